/*
 * Shows one of rock, paper or scissors at random on each tap of start. One random index picks both
 * the image and its name, which becomes the image's content description.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynobex.zzp.R;
import com.cynobex.zzp.databinding.RpsActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import java.util.Random;

/**
 * Rock, paper, scissors: start shows one of the three at random.
 */
public class RpsActivity extends BaseActivity {
    /**
     * IMAGES and NAMES are parallel arrays: index 0 is rock, 1 paper, 2 scissors in both, so their
     * order must stay in step.
     */
    private static final int[] IMAGES = {R.mipmap.rps_rock, R.mipmap.rps_paper, R.mipmap.rps_scissors};
    private static final String[] NAMES = {"石头", "布", "剪刀"};
    private RpsActivityBinding binding;
    private final Random random = new Random();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RpsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RpsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);
        binding.btnStart.setOnClickListener(this::onStartClick);
    }

    private void onStartClick(View view) {
        // The index runs from 0 to 2, each choice equally likely.
        int index = random.nextInt(IMAGES.length);
        binding.ivImage.setImageResource(IMAGES[index]);
        // The name goes into the content description so that the choice is readable without seeing
        // the image.
        binding.ivImage.setContentDescription(NAMES[index]);
    }
}
