package com.draromex.utillib.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynobex.zzp.R;

/**
 * The frame of the library's dialogs: a text, the two policy links and two buttons. Back and
 * outside taps don't close it; a button closes it and then runs its action.
 */
abstract class ConfirmDialog extends AppCompatDialog {
    private final TextView contentText;

    ConfirmDialog(Context context, int cancelText, int confirmText, boolean showLinks) {
        super(context);
        setContentView(R.layout.util_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentText = findViewById(R.id.tv_content);
        Button cancelButton = findViewById(R.id.btn_cancel);
        Button confirmButton = findViewById(R.id.btn_confirm);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        findViewById(R.id.layout_links).setVisibility(showLinks ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_agreement).setOnClickListener(v -> onAgreement());
        findViewById(R.id.tv_privacy).setOnClickListener(v -> onPrivacy());
    }

    void setContent(CharSequence content) {
        contentText.setText(content);
    }

    private void onCancelClick(View view) {
        dismiss();
        onCancel();
    }

    private void onConfirmClick(View view) {
        dismiss();
        onConfirm();
    }

    abstract void onConfirm();

    abstract void onCancel();

    void onAgreement() {
    }

    void onPrivacy() {
    }
}
