package com.draromex.utillib.dialog;

import android.content.Context;

import com.cynobex.zzp.R;

/**
 * Asks the user to agree to the user agreement and the privacy policy, with links to both.
 */
public class AgreementDialog extends ConfirmDialog {

    public AgreementDialog(Context context, Callback callback) {
        super(context, R.string.disagree, callback::onDisagree, R.string.agree, callback::onAgree,
                callback::onAgreement, callback::onPrivacy);
        setContent(context.getString(R.string.agreement_message));
    }

    public interface Callback {
        void onAgree();

        void onDisagree();

        void onPrivacy();

        void onAgreement();
    }
}
