/*
 * Hosts the app's five tab pages in one container and runs a one-time update check plus an ad on
 * resume. onCreate adds all five fragments under fixed tags with only the home page visible, or
 * picks them back up by tag after recreation. Bottom-navigation taps go through onTabSelected to
 * showFragment, which hides currentFragment and shows the chosen one. The version response may
 * open a VersionDialog; confirming downloads the APK into the cache dir and hands it to the system
 * installer, and a forced update finishes the activity on cancel or download error.
 */
package com.draromex.education.activity.main;

import ads.AdManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.cynobex.zzp.R;
import com.cynobex.zzp.databinding.MainActivityBinding;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.dialog.VersionDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import sdk.SdkManager;

import network.ApiService;
import network.HttpManager;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity {
    private MainActivityBinding binding;
    private HomeFragment homeFragment;      // 首页
    private ErFragment erFragment;          // 二
    private SanFragment sanFragment;        // 三
    private SiFragment siFragment;          // 四
    private MineFragment mineFragment;      // 我的
    /**
     * The single tab fragment now visible; showFragment hides it before showing the next one and
     * then replaces it.
     */
    private Fragment currentFragment;
    /**
     * Set on the first resume so the version request runs once per activity instance; it is not
     * saved, so a recreated activity checks again.
     */
    private boolean updateChecked;

    /**
     * 检查版本
     */
    private void checkVersion() {
        // The request runs on the io scheduler and delivers on the main thread, which the dialog
        // in handleResponse needs.
        ApiService service = HttpManager.getInstance().getRetrofit().create(ApiService.class);
        service.getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    public void handleResponse(JsonObject response) {
                        // The dialog appears only for code 200 with non-null data; any other
                        // response, or an error (onError is empty), leaves the user with no
                        // feedback.
                        if (response.get("code").getAsInt() == 200 && !response.get("data").isJsonNull()) {
                            JsonObject data = response.get("data").getAsJsonObject();
                            int isEnforce = data.get("is_enforce").getAsInt();// 强制更新
                            String version = data.get("version").getAsString();// 版本号
                            String content = data.get("content").getAsString();// 更新内容
                            final String downloadUrl = data.get("download_url").getAsString();// 下载地址

                            // For version "2.0" with is_enforce 1 this builds "新版本：2.0", then
                            // "类型：强制", then the content, one per line.
                            String str = "新版本：" + version;
                            str = str + "\n类型：" + (isEnforce == 1 ? "强制" : "非强制");
                            str = str + "\n更新内容：" + content;
                            new VersionDialog(MainActivity.this, new VersionDialog.Listener() {

                                @Override
                                public void onConfirm() {
                                    downloadApk(downloadUrl, isEnforce);
                                }

                                @Override
                                public void onCancel() {
                                    // 如果强制更新，关闭应用
                                    if (isEnforce == 1) {
                                        // Cancelling a forced update closes this activity;
                                        // cancelling an optional one only dismisses the dialog.
                                        finish();
                                    }
                                }
                            }).showContent(str);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to the inherited compositeDisposable rather than
                        // being held here.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Object data) {
                        // The cast assumes the service emits a JsonObject; any other type throws
                        // ClassCastException here.
                        handleResponse((JsonObject) data);
                    }
                });
    }

    /**
     * @param downloadUrl 下载地址
     * @param isEnforce   是否是强制更新
     */
    private void downloadApk(final String downloadUrl, final int isEnforce) {
        showLoading();
        // The file name is the last URL path segment, e.g. ".../files/app.apk" gives "app.apk"; a
        // URL with no "/" gives lastIndexOf -1, so the whole string is used.
        String name = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        File file = new File(getCacheDir(), name);
        final String filePath = file.getAbsolutePath();
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(downloadUrl).setPath(filePath);
        baseDownloadTask.setListener(new FileDownloadListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                dismissLoading();
                File apkFile = new File(filePath);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start as its own task, and the read grant lets it
                // open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared with package name plus
                // ".fileprovider", or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
                // The activity finishes once the installer is launched, so the old version is not
                // left running underneath.
                finish();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                dismissLoading();
                // After a failed optional update the user stays in the app; a forced one closes
                // it.
                showMessage("网络连接错误，请重试！");
                // 如果强制更新，关闭应用
                if (isEnforce == 1) {
                    finish();
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Computing in float keeps soFarBytes * 100 from overflowing int on large files;
                // 3,000,000 of 12,000,000 bytes gives 25.
                int progress = (int) (soFarBytes * 100.0f / totalBytes);
                setLoadingText("下载新版本：" + progress + "%");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }
        });
        baseDownloadTask.start();
    }

    /**
     * Tab切换事件
     *
     * @param item item
     * @return 结果
     */
    private boolean onTabSelected(@NonNull MenuItem item) {
        // Returning false stops the navigation view from marking the item itself, so each branch
        // checks it by menu index; menu order must be home, er, san, si, mine at indexes 0 to 4.
        int id = item.getItemId();
        if (id == R.id.home) {
            binding.bottomNav.getMenu().getItem(0).setChecked(true);
            showFragment(homeFragment);
        } else if (id == R.id.er) {
            binding.bottomNav.getMenu().getItem(1).setChecked(true);
            showFragment(erFragment);
        } else if (id == R.id.san) {
            binding.bottomNav.getMenu().getItem(2).setChecked(true);
            showFragment(sanFragment);
        } else if (id == R.id.si) {
            binding.bottomNav.getMenu().getItem(3).setChecked(true);
            showFragment(siFragment);
        } else if (id == R.id.mine) {
            binding.bottomNav.getMenu().getItem(4).setChecked(true);
            showFragment(mineFragment);
        }
        return false;
    }

    /**
     * Ensures the ad is shown at most once per activity instance, even though a load is requested
     * on every resume.
     */
    private boolean adShown;

    private void showAd() {
        // Slot 1 is loaded each time; only the first onAdLoaded in this instance calls showAd.
        AdManager.getInstance().loadAd(this, 1, new AdManager.AdListener() {
            @Override
            public void onAdLoaded() {
                if (!adShown) {
                    adShown = true;
                    AdManager.getInstance().showAd(MainActivity.this, 1);
                }
            }

            @Override
            public void onAdClose() {

            }
        });
    }

    /**
     * Guards checkVersion so repeated onResume calls send at most one request.
     */
    private void checkUpdateOnce() {
        if (!updateChecked) {
            updateChecked = true;
            checkVersion();
        }
    }

    /**
     * 显示页面，隐藏其他页面
     *
     * @param fragment 页面
     */
    private void showFragment(Fragment fragment) {
        if (currentFragment != null) {
            // Hide and show share one transaction; fragments stay added, so each tab keeps its
            // views and state between switches.
            getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
        currentFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // fitStatusBar, from BaseActivity, is applied to the content container.
        fitStatusBar(binding.layoutContent);
        // 解决Icon显示灰色问题
        binding.bottomNav.setItemIconTintList(null);
        // A method reference routes every tab tap through onTabSelected.
        binding.bottomNav.setOnNavigationItemSelectedListener(this::onTabSelected);
        // 重建时系统已恢复页面：取回它们和显示中的页面，不再重复添加
        if (savedInstanceState != null) {
            FragmentManager manager = getSupportFragmentManager();
            homeFragment = (HomeFragment) manager.findFragmentByTag("home");
            erFragment = (ErFragment) manager.findFragmentByTag("er");
            sanFragment = (SanFragment) manager.findFragmentByTag("san");
            siFragment = (SiFragment) manager.findFragmentByTag("si");
            mineFragment = (MineFragment) manager.findFragmentByTag("mine");
            // Restored fragments come back with their hidden state; the last non-hidden one in
            // getFragments order becomes currentFragment.
            for (Fragment fragment : manager.getFragments()) {
                if (!fragment.isHidden()) {
                    currentFragment = fragment;
                }
            }
            // Returning here skips creating and adding fresh fragments, which would otherwise
            // stack a second set on top of the restored ones.
            return;
        }
        // 获取需要加载的页面
        homeFragment = new HomeFragment();
        erFragment = new ErFragment();
        sanFragment = new SanFragment();
        siFragment = new SiFragment();
        mineFragment = new MineFragment();

        // The tags must match the findFragmentByTag lookups above; only home is left visible.
        getSupportFragmentManager().beginTransaction()
                // 首页
                .add(R.id.layout_content, homeFragment, "home")
                .add(R.id.layout_content, erFragment, "er")
                .hide(erFragment)
                .add(R.id.layout_content, sanFragment, "san")
                .hide(sanFragment)
                .add(R.id.layout_content, siFragment, "si")
                .hide(siFragment)
                // 个人中心
                .add(R.id.layout_content, mineFragment, "mine")
                .hide(mineFragment)
                .commit();
        currentFragment = homeFragment;
    }

    @Override
    protected void onDestroy() {
        // The SDK is released and all FileDownloader tasks are paused before super.onDestroy, so a
        // download does not outlive this activity.
        SdkManager.getInstance().destroy();
        FileDownloader.getImpl().pauseAll();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume requests an ad, but the update check runs only once.
        showAd();
        checkUpdateOnce();
    }
}
