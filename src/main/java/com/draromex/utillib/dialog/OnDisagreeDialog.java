/*
 * Second consent prompt built on ConfirmDialog, with exit as the cancel button, agree as the
 * confirm button, both policy links wired and the disagree_message text. Each button closes the
 * dialog before calling its Callback method.
 */
package com.draromex.utillib.dialog;

import android.content.Context;

import com.cynobex.zzp.R;

/**
 * Shown after a disagree: agree after all, or exit.
 */
public class OnDisagreeDialog extends ConfirmDialog {

    public OnDisagreeDialog(Context context, Callback callback) {
        super(context, R.string.exit, callback::onExit, R.string.agree, callback::onAgree,
                callback::onAgreement, callback::onPrivacy);
        setContent(context.getString(R.string.disagree_message));
    }

    public interface Callback {
        void onAgree();

        void onExit();

        void onPrivacy();

        void onAgreement();
    }
}
