/*
 * Shows as many card slots as the count extra asks for and fills them from a freshly shuffled deck
 * on each tap of start. The number of slots is fixed in onCreate and decides how many cards each
 * draw reads.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynobex.zzp.R;
import com.draromex.utillib.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws the given number of cards from a 52-card deck; one draw never holds the same card twice.
 */
public class CardActivity extends BaseActivity {
    private static final String EXTRA_COUNT = "count";
    private static final String[] SUITS = {"♠", "♥", "♣", "♦"};
    private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    private LinearLayout cardsLayout;

    public static void start(Context context, int count) {
        context.startActivity(new Intent(context, CardActivity.class).putExtra(EXTRA_COUNT, count));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_activity);
        setupToolbar(findViewById(R.id.toolbar));
        cardsLayout = findViewById(R.id.layout_cards);
        // Without the extra, one card slot is shown.
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        for (int i = 0; i < count; i++) {
            // Each inflate with a parent adds one card_item to cardsLayout, so the layout's
            // children are exactly these slots.
            getLayoutInflater().inflate(R.layout.card_item, cardsLayout);
        }
        findViewById(R.id.btn_start).setOnClickListener(this::onDrawClick);
    }

    private void onDrawClick(View view) {
        // A new 52-card deck is built on every draw, so earlier draws never take cards away from
        // later ones.
        List<String> deck = new ArrayList<>();
        for (String suit : SUITS) {
            for (String rank : RANKS) {
                deck.add(suit + rank);
            }
        }
        Collections.shuffle(deck);
        // Slot i shows card i of the shuffled deck, and taking distinct positions is what keeps
        // cards in one draw apart; for 3 slots the first three shuffled cards are shown.
        for (int i = 0; i < cardsLayout.getChildCount(); i++) {
            ((TextView) cardsLayout.getChildAt(i)).setText(deck.get(i));
        }
    }
}
