/*
 * Wires the settings icon and six image views to launch other activities, one click handler each.
 * iv2 and iv4 both open CardActivity, with 2 and 1 respectively; the rest open their own activity
 * with no arguments.
 */
package com.draromex.education.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynobex.zzp.databinding.MainMineFragmentBinding;
import com.draromex.education.activity.SettingActivity;
import com.draromex.education.activity.other.BottleActivity;
import com.draromex.education.activity.other.CardActivity;
import com.draromex.education.activity.other.CoinActivity;
import com.draromex.education.activity.other.CrocodileActivity;
import com.draromex.education.activity.other.RpsActivity;
import com.draromex.utillib.activity.BaseFragment;

/**
 * 各个判断
 */
public class MineFragment extends BaseFragment {
    /**
     * Set in onCreateView and read in onViewCreated to attach the click listeners.
     */
    private MainMineFragmentBinding binding;

    private void openSetting(View v) {
        SettingActivity.start(requireContext());
    }

    private void openCoin(View v) {
        CoinActivity.start(requireContext());
    }

    /**
     * Opens CardActivity with argument 2; openCardOne passes 1 to the same activity.
     */
    private void openCardTwo(View v) {
        CardActivity.start(requireContext(), 2);
    }

    private void openCrocodile(View v) {
        CrocodileActivity.start(requireContext());
    }

    private void openCardOne(View v) {
        CardActivity.start(requireContext(), 1);
    }

    private void openRps(View v) {
        RpsActivity.start(requireContext());
    }

    private void openBottle(View v) {
        BottleActivity.start(requireContext());
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MainMineFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are attached in onViewCreated because the binding views exist only after
        // onCreateView returns.
        binding.ivSetting.setOnClickListener(this::openSetting);
        binding.iv1.setOnClickListener(this::openCoin);
        binding.iv2.setOnClickListener(this::openCardTwo);
        binding.iv3.setOnClickListener(this::openCrocodile);
        binding.iv4.setOnClickListener(this::openCardOne);
        binding.iv5.setOnClickListener(this::openRps);
        binding.iv6.setOnClickListener(this::openBottle);
    }
}
