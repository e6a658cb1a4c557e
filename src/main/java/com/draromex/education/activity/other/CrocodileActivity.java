/*
 * Builds a row of eight teeth, each of which the player can press once, and hides a biting tooth
 * among them. deal picks the biting tooth and resets every tooth, and it runs on create and on
 * each restart. Pressing a safe tooth only disables that tooth, while pressing the biting one
 * marks it and disables them all.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cynobex.zzp.R;
import com.draromex.utillib.activity.BaseActivity;

import java.util.Random;

/**
 * Crocodile teeth: players press the teeth in turn, and one of them bites, which ends the round.
 * Restart deals a new biting tooth.
 */
public class CrocodileActivity extends BaseActivity {
    private static final int TEETH = 8;
    private LinearLayout teethLayout;
    private final Random random = new Random();
    /**
     * Index of the biting tooth, from 0 to 7; changed only by deal.
     */
    private int bitingTooth;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CrocodileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crocodile_activity);
        setupToolbar(findViewById(R.id.toolbar));
        teethLayout = findViewById(R.id.layout_teeth);
        for (int i = 0; i < TEETH; i++) {
            getLayoutInflater().inflate(R.layout.crocodile_tooth, teethLayout);
            // A final copy of the index lets each listener remember its own tooth.
            final int tooth = i;
            teethLayout.getChildAt(i).setOnClickListener(v -> onToothClick(tooth));
        }
        findViewById(R.id.btn_start).setOnClickListener(this::onRestartClick);
        // Dealing once here means a round is ready before the first press.
        deal();
    }

    private void deal() {
        // nextInt(TEETH) gives an index from 0 to 7, so each tooth is equally likely to bite.
        bitingTooth = random.nextInt(TEETH);
        for (int i = 0; i < TEETH; i++) {
            // Re-enabling and clearing the selection undoes both marks that onToothClick sets in
            // the round before.
            teethLayout.getChildAt(i).setEnabled(true);
            teethLayout.getChildAt(i).setSelected(false);
        }
    }

    private void onToothClick(int tooth) {
        // A pressed tooth is disabled whether it bites or not, so the same tooth can't be pressed
        // twice in a round.
        teethLayout.getChildAt(tooth).setEnabled(false);
        if (tooth != bitingTooth) {
            return;
        }
        // The round is over: the biting tooth shows red and no tooth can be pressed.
        teethLayout.getChildAt(tooth).setSelected(true);
        for (int i = 0; i < TEETH; i++) {
            teethLayout.getChildAt(i).setEnabled(false);
        }
        showMessage("被咬了！");
    }

    private void onRestartClick(View view) {
        deal();
    }
}
