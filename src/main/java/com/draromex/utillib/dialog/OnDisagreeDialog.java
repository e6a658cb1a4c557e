package com.draromex.utillib.dialog;

import android.content.Context;

import com.cynobex.zzp.R;

/**
 * Shown after a disagree: agree after all, or exit.
 */
public class OnDisagreeDialog extends ConfirmDialog {
    private final Callback callback;

    public OnDisagreeDialog(Context context, Callback callback) {
        super(context, R.string.exit, R.string.agree, true);
        this.callback = callback;
        setContent(context.getString(R.string.disagree_message));
    }

    @Override
    void onConfirm() {
        callback.onAgree();
    }

    @Override
    void onCancel() {
        callback.onExit();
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

        void onExit();

        void onPrivacy();

        void onAgreement();
    }
}
