package com.draromex.education.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cynobex.zzp.R;

import config.BombConfig;

/**
 * Sets the bomb game's bomb count (1 to 24 of the 25 cells) and whether a round goes on after a
 * bomb, then calls back so that a new game starts with them.
 */
public class BombDialog extends AppCompatDialog {
    private final TextView countText;
    private final SeekBar countBar;

    public BombDialog(Context context, Callback callback) {
        super(context);
        setContentView(R.layout.bomb_dialog);
        countText = findViewById(R.id.tv_count);
        countBar = findViewById(R.id.sb_count);
        CheckBox continueBox = findViewById(R.id.cb_continue);
        Button confirmButton = findViewById(R.id.btn_confirm);
        // The bar runs from 0 to 23, one less than the count.
        countBar.setProgress(BombConfig.getBombCount() - 1);
        continueBox.setChecked(BombConfig.canContinue());
        showCount();
        countBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showCount();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        confirmButton.setOnClickListener(v -> {
            BombConfig.setBombCount(countBar.getProgress() + 1);
            BombConfig.setCanContinue(continueBox.isChecked());
            dismiss();
            callback.onConfirm();
        });
    }

    private void showCount() {
        countText.setText("炸弹数量：" + (countBar.getProgress() + 1));
    }

    public interface Callback {
        void onConfirm();
    }
}
