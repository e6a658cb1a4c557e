package com.draromex.utillib.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynobex.zzp.R;

/**
 * The frame of the library's dialogs: a text, the two policy links (shown when they have actions)
 * and two buttons. Back and outside taps don't close it; a button closes it and then runs its
 * action.
 */
class ConfirmDialog extends AppCompatDialog {
    private final TextView contentText;

    ConfirmDialog(Context context, int cancelText, Runnable onCancel, int confirmText, Runnable onConfirm,
                  Runnable onAgreement, Runnable onPrivacy) {
        super(context);
        setContentView(R.layout.util_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentText = findViewById(R.id.tv_content);
        Button cancelButton = findViewById(R.id.btn_cancel);
        Button confirmButton = findViewById(R.id.btn_confirm);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        cancelButton.setOnClickListener(v -> {
            dismiss();
            onCancel.run();
        });
        confirmButton.setOnClickListener(v -> {
            dismiss();
            onConfirm.run();
        });
        if (onAgreement == null) {
            findViewById(R.id.layout_links).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_agreement).setOnClickListener(v -> onAgreement.run());
            findViewById(R.id.tv_privacy).setOnClickListener(v -> onPrivacy.run());
        }
    }

    void setContent(CharSequence content) {
        contentText.setText(content);
    }
}
