/*
 * Picks one random boolean per tap and shows it as a coin image and a word. Both the image and the
 * word come from the same value, so they always agree.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynobex.zzp.R;
import com.draromex.utillib.activity.BaseActivity;

import java.util.Random;

/**
 * Coin toss: heads or tails at random, shown as image and word.
 */
public class CoinActivity extends BaseActivity {
    private ImageView coinImage;
    private TextView resultText;
    private final Random random = new Random();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CoinActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coin_activity);
        setupToolbar(findViewById(R.id.toolbar));
        coinImage = findViewById(R.id.iv_coin);
        resultText = findViewById(R.id.tv_result);
        findViewById(R.id.btn_start).setOnClickListener(this::onTossClick);
    }

    private void onTossClick(View view) {
        boolean heads = random.nextBoolean();
        // true selects the coin_front image with the first word, false the coin_back image with
        // the second.
        coinImage.setImageResource(heads ? R.mipmap.coin_front : R.mipmap.coin_back);
        resultText.setText(heads ? "正面" : "反面");
    }
}
