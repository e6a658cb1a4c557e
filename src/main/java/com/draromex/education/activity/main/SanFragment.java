/*
 * Runs a 5×5 bomb-finding grid. Each cell holds a drawable id, or 0 for an opened empty cell.
 * startGame picks BombConfig.getBombCount() distinct random positions. Tapping a bomb swaps in the
 * bomb image, plays a sound, vibrates and lowers the counter. Tapping any other cell clears it.
 * Play stops when BombConfig.canContinue() is false, and the reset button or the BombDialog
 * callback starts a new round.
 */
package com.draromex.education.activity.main;

import android.app.Service;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynobex.zzp.R;
import com.cynobex.zzp.databinding.MainSanFragmentBinding;
import com.draromex.education.dialog.BombDialog;
import com.draromex.utillib.activity.BaseFragment;
import com.draromex.utillib.adapter.LAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import config.BombConfig;
import sound.SoundPlayer;
import utils.DensityUtil;

public class SanFragment extends BaseFragment {
    private MainSanFragmentBinding binding;
    private LAdapter adapter;
    /**
     * Grid indexes 0 to 24 that hold bombs; startGame refills it each round.
     */
    private Set<Integer> bombPositions;
    /**
     * Bomb positions already tapped, so a second tap on the same bomb neither counts nor vibrates
     * again.
     */
    private Set<Integer> openedPositions;
    private int bombsLeft;
    /**
     * False once BombConfig.canContinue() says to stop; onItemClick then ignores taps until
     * startGame runs.
     */
    private boolean gameRunning;
    private Vibrator vibrator;

    private void showBombDialog(View v) {
        // startGame is passed to BombDialog as its callback.
        new BombDialog(requireContext(), this::startGame).show();
    }

    private void onRestartClick(View v) {
        startGame();
    }

    private void onItemClick(LAdapter adapter, View v, final int position) {
        if (!gameRunning) return;
        if (bombPositions.contains(position)) {
            if (!openedPositions.contains(position)) {
                openedPositions.add(position);
                SoundPlayer.getInstance().play();
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                bombsLeft--;
                binding.tvTop.setText("剩余炸弹：" + bombsLeft);
                // The adapter's list is copied and changed, then handed back through setData,
                // rather than edited in place.
                List<Integer> list = new ArrayList<>(this.adapter.getData());
                list.set(position, R.mipmap.main_san_item_bomb);
                this.adapter.setData(list);
                // The game is only ended after a bomb tap, and BombConfig decides whether play may
                // continue.
                if (!BombConfig.canContinue()) {
                    gameRunning = false;
                }
            }
        } else {
            List<Integer> list = new ArrayList<>(this.adapter.getData());
            // 0 tells bindItem to clear the image, so the cell shows as opened.
            list.set(position, 0);
            this.adapter.setData(list);
        }
    }

    private void startGame() {
        bombsLeft = BombConfig.getBombCount();
        binding.tvTop.setText("剩余炸弹：" + bombsLeft);
        List<Integer> list = new ArrayList<>();
        // 25 cells in the 5-column grid below make five rows.
        for (int i = 0; i < 25; i++) {
            list.add(R.mipmap.main_san_item_img);
        }
        openedPositions.clear();
        bombPositions.clear();
        // The Set drops repeats, so the loop draws until it holds the full count of distinct
        // positions; with a count of 3, draws 7, 7, 12, 0 give {7, 12, 0}.
        while (bombPositions.size() < BombConfig.getBombCount()) {
            int random = new Random().nextInt(list.size());
            bombPositions.add(random);
        }
        this.adapter.setData(list);
        gameRunning = true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MainSanFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vibrator = (Vibrator) requireContext().getSystemService(Service.VIBRATOR_SERVICE);
        binding.ivSetting.setOnClickListener(this::showBombDialog);
        binding.btnReset.setOnClickListener(this::onRestartClick);
        bombPositions = new HashSet<>();
        openedPositions = new HashSet<>();
        adapter = new LAdapter(R.layout.main_san_item) {
            @Override
            public void convert(View view, Object bean, int position) {
                bindItem(view, (Integer) bean, position);
            }

            public void bindItem(View view, Integer item, final int position) {
                AppCompatImageView imageView = view.findViewById(R.id.iv_image);
                if (item == 0) {
                    imageView.setImageDrawable(null);
                } else {
                    imageView.setImageResource(item);
                }
            }
        };
        adapter.setOnLItemClickListener(this::onItemClick);
        // With no item animator, each setData redraws the changed cells without animation.
        binding.rvCard.setItemAnimator(null);
        binding.rvCard.setAdapter(adapter);
        binding.rvCard.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        final int offset = DensityUtil.dp2px(requireContext(), 15);
        binding.rvCard.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Positions 0–4 form the first row and get a top gap too; with a 15 dp offset the
                // first row has 15 dp above and below, and later rows 15 dp below only.
                if (position < 5) {
                    outRect.set(0, offset, 0, offset);
                } else {
                    outRect.set(0, 0, 0, offset);
                }
            }
        });
        // The first round starts as soon as the grid is set up.
        startGame();
    }
}
