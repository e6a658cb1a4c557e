/*
 * Plays a dice-cup game in which a button rolls five dice to random faces, then the cup image
 * shakes sideways and slides up to reveal them. The three animators are built once in
 * onViewCreated and reused on every roll. cancelAnimations stops them both before a new roll and
 * when the view is destroyed.
 */
package com.draromex.education.activity.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynobex.zzp.R;
import com.cynobex.zzp.databinding.MainErFragmentBinding;
import com.draromex.utillib.activity.BaseFragment;

import effects.EffectPlayer;

import java.util.Random;

import utils.DensityUtil;

public class ErFragment extends BaseFragment {
    private MainErFragmentBinding binding;
    private ObjectAnimator shakeAnimator;
    private ObjectAnimator translateAnimator;
    private AnimatorSet animatorSet;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MainErFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        cancelAnimations();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int translationDis = DensityUtil.dp2px(requireContext(), 170);
        int shakeDis = DensityUtil.dp2px(requireContext(), 15);

        // Makes four left-right swings of 15 dp within one second, starting and ending at 0 so the
        // cup is back in the centre before it rises.
        shakeAnimator = ObjectAnimator.ofFloat(binding.ivCup, "translationX",
                0,
                shakeDis, -shakeDis,
                shakeDis, -shakeDis,
                shakeDis, -shakeDis,
                shakeDis, -shakeDis,
                0
        );
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.setDuration(1000);

        // Moves the cup 170 dp upward over half a second, and the cup stays raised when the
        // animation ends.
        translateAnimator = ObjectAnimator.ofFloat(binding.ivCup, "translationY",
                0, -translationDis
        );
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.setDuration(500);

        // 使用 AnimatorSet 来按顺序播放两个动画
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(shakeAnimator, translateAnimator);

        binding.btnStart.setOnClickListener(this::onRollClick);
    }

    private void onRollClick(View view) {
        // Stops any roll in progress before starting over.
        cancelAnimations();
        EffectPlayer.getInstance().play();
        // The faces change while the cup is still raised from the previous roll. Moving it back to
        // translationY 0 covers them before the shake, which moves only along X.
        randomizeDice();
        binding.ivCup.setTranslationY(0);
        animatorSet.start();
    }

    private void cancelAnimations() {
        // The set and both child animators are cancelled, and cancel leaves each property at its
        // current value.
        animatorSet.cancel();
        shakeAnimator.cancel();
        translateAnimator.cancel();
    }

    private void randomizeDice() {
        // nextInt(6) + 1 yields 1 to 6, with one independent draw per die.
        int num1 = new Random().nextInt(6) + 1;
        binding.ivYao1.setImageResource(getDiceImageRes(num1));

        int num2 = new Random().nextInt(6) + 1;
        binding.ivYao2.setImageResource(getDiceImageRes(num2));

        int num3 = new Random().nextInt(6) + 1;
        binding.ivYao3.setImageResource(getDiceImageRes(num3));

        int num4 = new Random().nextInt(6) + 1;
        binding.ivYao4.setImageResource(getDiceImageRes(num4));

        int num5 = new Random().nextInt(6) + 1;
        binding.ivYao5.setImageResource(getDiceImageRes(num5));
    }

    private int getDiceImageRes(int number) {
        // Numbers 2 to 6 map to their own face images; anything else, including 1, gives the one
        // face.
        switch (number) {
            case 2:
                return R.mipmap.yao_2;
            case 3:
                return R.mipmap.yao_3;
            case 4:
                return R.mipmap.yao_4;
            case 5:
                return R.mipmap.yao_5;
            case 6:
                return R.mipmap.yao_6;
            default:
                return R.mipmap.yao_1;
        }
    }
}
