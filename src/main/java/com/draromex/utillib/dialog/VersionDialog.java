package com.draromex.utillib.dialog;

import android.app.Activity;

import com.cynobex.zzp.R;

/**
 * Offers a new version: its text, with update and cancel.
 */
public class VersionDialog extends ConfirmDialog {

    public VersionDialog(Activity activity, Listener listener) {
        super(activity, R.string.cancel, listener::onCancel, R.string.update, listener::onConfirm, null, null);
    }

    /**
     * Shows the dialog with the given update text.
     */
    public void showContent(String content) {
        setContent(content);
        show();
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
