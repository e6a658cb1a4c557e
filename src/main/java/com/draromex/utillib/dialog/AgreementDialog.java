package com.draromex.utillib.dialog;

import android.content.Context;

import com.cynobex.zzp.R;

/**
 * Asks the user to agree to the user agreement and the privacy policy, with links to both.
 */
public class AgreementDialog extends ConfirmDialog {
    private final Callback callback;

    public AgreementDialog(Context context, Callback callback) {
        super(context, R.string.disagree, R.string.agree, true);
        this.callback = callback;
        setContent(context.getString(R.string.agreement_message));
    }

    @Override
    void onConfirm() {
        callback.onAgree();
    }

    @Override
    void onCancel() {
        callback.onDisagree();
    }

    @Override
    void onAgreement() {
        callback.onAgreement();
    }

    @Override
    void onPrivacy() {
        callback.onPrivacy();
    }

    public interface Callback {
        void onAgree();

        void onDisagree();

        void onPrivacy();

        void onAgreement();
    }
}
