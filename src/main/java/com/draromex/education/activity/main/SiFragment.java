/*
 * Shows a layout whose selectView has its points cleared whenever this fragment pauses.
 */
package com.draromex.education.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynobex.zzp.databinding.MainSiFragmentBinding;
import com.draromex.utillib.activity.BaseFragment;

public class SiFragment extends BaseFragment {
    private MainSiFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MainSiFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Hiding this tab does not pause it, so the points are cleared when the hosting activity
        // pauses, before super.onPause.
        binding.selectView.clearPoints();
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
