package com.draromex.utillib.dialog;

import android.app.Activity;

import com.cynobex.zzp.R;

/**
 * Offers a new version: its text, with update and cancel.
 */
public class VersionDialog extends ConfirmDialog {
    private final Listener listener;

    public VersionDialog(Activity activity, Listener listener) {
        super(activity, R.string.cancel, R.string.update, false);
        this.listener = listener;
    }

    /**
     * Shows the dialog with the given update text.
     */
    public void showContent(String content) {
        setContent(content);
        show();
    }

    @Override
    void onConfirm() {
        listener.onConfirm();
    }

    @Override
    void onCancel() {
        listener.onCancel();
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
