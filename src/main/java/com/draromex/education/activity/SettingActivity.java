/*
 * Shows a settings screen whose rows open the feedback, agreement, privacy and about pages or
 * clear the app's cache directory, and it also hosts a banner ad. onCreate wires every click
 * handler and requests the banner, and the ad object delivered by the ad callback is kept in a
 * field so onDestroy can destroy it.
 */
package com.draromex.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ads.AdManager;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cynobex.zzp.databinding.SettingActivityBinding;
import com.draromex.education.activity.main.MineFragment;
import com.draromex.jspagelib.JSAboutActivity;
import com.draromex.jspagelib.JSContractActivity;
import com.draromex.jspagelib.JSFeedbackListActivity;
import com.draromex.utillib.activity.BaseActivity;

import java.io.File;

import utils.DensityUtil;

public class SettingActivity extends BaseActivity {
    private SettingActivityBinding binding;
    /**
     * Set only from the banner callback, so it stays null if no ad arrives.
     */
    private TTNativeExpressAd adView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);
        setSupportActionBar(binding.toolbar);


        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        binding.tvFeedback.setOnClickListener(this::onFeedbackClick);
        binding.tvAgreement.setOnClickListener(this::onContractClick);
        binding.tvPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.tvAbout.setOnClickListener(this::onAboutClick);
        binding.tvClear.setOnClickListener(this::onClearCacheClick);

        loadBannerAd();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onFeedbackClick(View view) {
        JSFeedbackListActivity.start(this);
    }

    private void onPrivacyClick(View view) {
        JSContractActivity.startPrivacy(this);
    }

    private void onContractClick(View view) {
        JSContractActivity.startAgreement(this);
    }

    private void onAboutClick(View view) {
        JSAboutActivity.start(this);
    }

    private void onClearCacheClick(View view) {
        File dir = getCacheDir();
        // The size is measured before deletion so the message reports how much was freed.
        String size = DensityUtil.getFormatSize(dir);
        // listFiles returns null when the directory cannot be listed, and then nothing is deleted;
        // only the children are deleted, while the cache directory itself stays.
        File[] subFiles = dir.listFiles();
        if (subFiles != null) {
            for (File file : subFiles) {
                DensityUtil.deleteFile(file);
            }
        }
        showMessage("释放" + size);
    }

    private void loadBannerAd() {
        String pageName = MineFragment.class.getSimpleName() + "-banner";
        // Width is the screen width minus 17 dp on each side, and height keeps a 300:45 ratio. For
        // example, if the screen is 1080 px and 17 dp is 51 px, the width is 978, 978/300 = 3.26,
        // and the height is (int) 146.7 = 146.
        int targetWidth = DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 17) * 2;
        float height = targetWidth / 300f;
        int targetHeight = (int) (height * 45);
        AdManager.getInstance().showBanner(this, binding.layoutAd, targetWidth, targetHeight, pageName, this::setAdView);
    }

    private void setAdView(TTNativeExpressAd adView) {
        this.adView = adView;
    }

    @Override
    protected void onDestroy() {
        // Releases the ad stored by setAdView; the null check covers screens where no ad was
        // delivered.
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
        super.onDestroy();
    }
}
