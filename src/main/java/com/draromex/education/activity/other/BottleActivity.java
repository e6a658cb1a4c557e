/*
 * Spins a bottle image with a rotation animation that starts from where the last spin ended. A new
 * tap is ignored while a spin is still running, so two animators never drive the image at once.
 */
package com.draromex.education.activity.other;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.cynobex.zzp.R;
import com.draromex.utillib.activity.BaseActivity;

import java.util.Random;

/**
 * Spin the bottle: the bottle turns two full turns plus a random angle, slowing to a stop.
 */
public class BottleActivity extends BaseActivity {
    private View bottleImage;
    private ObjectAnimator animator;
    private final Random random = new Random();

    public static void start(Context context) {
        context.startActivity(new Intent(context, BottleActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottle_activity);
        setupToolbar(findViewById(R.id.toolbar));
        bottleImage = findViewById(R.id.iv_bottle);
        findViewById(R.id.btn_start).setOnClickListener(this::onSpinClick);
    }

    private void onSpinClick(View view) {
        // Returning early keeps the running spin intact, so the bottle never jumps to a new start
        // angle in mid-turn.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Starts from the angle it stopped at, kept below 360.
        float from = bottleImage.getRotation() % 360;
        // The turn is 720 plus 0 to 359 degrees; for a bottle resting at 1000 degrees the spin
        // starts at 280 and, with a random 100, ends at 1100.
        animator = ObjectAnimator.ofFloat(bottleImage, "rotation", from, from + 720 + random.nextInt(360));
        animator.setInterpolator(new DecelerateInterpolator());
        // With the decelerating interpolator the two seconds start fast and slow down towards the
        // end angle.
        animator.setDuration(2000);
        animator.start();
    }
}
