/*
 * Runs the launch flow. It gets agreement to the terms and seeds default data on first agreement;
 * once a network is available it initializes the SDKs, checks a remote status, loads remote
 * config, and then either shows a splash ad or goes straight to MainActivity. A connectivity
 * receiver, registered in onCreate and unregistered in onDestroy, retries initialization when the
 * network comes back. The initStarted flag, shared by the receiver, checkNetworkAndInit and init,
 * keeps init from running more than once per activity. Every Rx subscription from the status and
 * config calls is added to the activity's compositeDisposable.
 */
package com.draromex.education.activity;

import ads.AdManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;

import api.ApiClient;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynobex.zzp.databinding.SplashActivityBinding;
import com.draromex.education.activity.main.MainActivity;
import com.draromex.education.db.ItemData;
import com.draromex.jspagelib.JSContractActivity;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.dialog.AgreementDialog;
import com.draromex.utillib.dialog.OnDisagreeDialog;

import database.DbManager;
import database.ItemDao;

import io.reactivex.rxjava3.disposables.Disposable;

import platform.PlatformSdk;

import prefs.AppPrefs;

import remote.RemoteConfig;

import sdk.SdkInitializer;

import stats.StatsManager;

import utils.DensityUtil;

public class SplashActivity extends BaseActivity {
    private SplashActivityBinding binding;
    private boolean initStarted;
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts also arrive when the network drops, so nothing happens
            // unless the network is up, the user has agreed and init has not started yet.
            if (!DensityUtil.isNetworkAvailable(SplashActivity.this)) {
                return;
            }
            if (!AppPrefs.isAgreed()) {
                return;
            }
            if (initStarted) {
                return;
            }
            showMessage("网络可用，正在初始化！");
            init();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SplashActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Context.RECEIVER_EXPORTED exists only from API 33, so older versions use the overload
        // without a flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(networkReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(networkReceiver, filter);
        }

        // The receiver is registered before the agreement check, so a network change that arrives
        // while a dialog is open is ignored by the isAgreed test until the user agrees.
        checkAgreement();
    }

    private void checkAgreement() {
        // Agreeing in either the first dialog or the follow-up dialog shown on disagreement leads
        // to the same three steps: store the agreement, seed the data, and try to init. Only
        // onExit in the follow-up closes the activity; the privacy and agreement links only open
        // the matching pages.
        if (!AppPrefs.isAgreed()) {
            AgreementDialog dialog = new AgreementDialog(this, new AgreementDialog.Callback() {
                @Override
                public void onAgree() {
                    AppPrefs.setAgreed(true);
                    insertDefaultData();
                    checkNetworkAndInit();
                }

                @Override
                public void onDisagree() {
                    OnDisagreeDialog dialog = new OnDisagreeDialog(SplashActivity.this, new OnDisagreeDialog.Callback() {
                        @Override
                        public void onAgree() {
                            AppPrefs.setAgreed(true);
                            insertDefaultData();
                            checkNetworkAndInit();
                        }

                        @Override
                        public void onExit() {
                            finish();
                        }

                        @Override
                        public void onPrivacy() {
                            JSContractActivity.startPrivacy(SplashActivity.this);
                        }

                        @Override
                        public void onAgreement() {
                            JSContractActivity.startAgreement(SplashActivity.this);
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onPrivacy() {
                    JSContractActivity.startPrivacy(SplashActivity.this);
                }

                @Override
                public void onAgreement() {
                    JSContractActivity.startAgreement(SplashActivity.this);
                }
            });
            dialog.show();
        } else {
            checkNetworkAndInit();
        }
    }

    /**
     * Called only from the agree callbacks, which are reached only while agreement is not yet
     * stored. It stores two items with fixed ids 1 and 2, each with a title and its option list
     * serialized as a JSON array string in detailJson, the format HomeFragment parses back.
     */
    private void insertDefaultData() {
        ItemDao itemDao = DbManager.getInstance().getDatabase().itemDao();
        ItemData dare = new ItemData();
        dare.id = 1;
        dare.title = "大冒险";
        JsonArray dareDetail = new JsonArray();
        dareDetail.add("背起一位异性");
        dareDetail.add("做一个鬼脸");
        dareDetail.add("作便秘状");
        dareDetail.add("大喊我是猪");
        dareDetail.add("做个性感的动作");
        dareDetail.add("表演倒立洗头");
        dare.detailJson = dareDetail.toString();
        itemDao.insert(dare);
        ItemData truth = new ItemData();
        truth.id = 2;
        truth.title = "真心话";
        JsonArray truthDetail = new JsonArray();
        truthDetail.add("自己最喜爱的歌");
        truthDetail.add("你最想要的5样东西");
        truthDetail.add("我在你眼里什么样");
        truthDetail.add("最喜欢哪部电影");
        truthDetail.add("如果有来生，你选择当");
        truthDetail.add("最喜欢的食物是什么");
        truth.detailJson = truthDetail.toString();
        itemDao.insert(truth);
    }

    private void checkNetworkAndInit() {
        // Prevents a second init when the receiver has already started one.
        if (initStarted) {
            return;
        }
        if (DensityUtil.isNetworkAvailable(this)) {
            init();
        } else {
            // When offline, only a message is shown; the receiver starts init later when
            // connectivity returns.
            showMessage("网络不可用，请先连接网络！");
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        // Clears the splash ad views from the container as the activity goes away.
        binding.layoutAd.removeAllViews();
        super.onDestroy();
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the splash screen, so going back from MainActivity does not return to it.
        finish();
    }

    private void init() {
        // The flag is set before any work, so a connectivity broadcast that arrives during
        // initialization does not start a second run.
        initStarted = true;
        SdkInitializer.init(this);
        PlatformSdk.getInstance().init(this, "YOUR_APP_KEY", "138");
        ApiClient.checkStatus(new ApiClient.Callback() {
            @Override
            public void onResult(JsonObject response) {
                // The activity closes without opening MainActivity when the response is null, its
                // code is not 200, or data.status is not 1; only status 1 continues. For example,
                // code 200 with status 0 finishes at once.
                if (response != null) {
                    if (response.get("code").getAsInt() == 200) {
                        int status = response.get("data").getAsJsonObject()
                                .get("status")
                                .getAsInt();
                        if (status != 1) {
                            SplashActivity.this.finish();
                            return;
                        }

                        StatsManager.getInstance().init(SplashActivity.this);
                        RemoteConfig.load(SplashActivity.this, "1", new RemoteConfig.Callback() {
                            @Override
                            public void onFinish() {
                                // ApiClient.adSwitch is read only after the remote config load
                                // finishes. A value of 1 goes through ad initialization, and any
                                // other value opens MainActivity directly.
                                if (ApiClient.adSwitch == 1) {
                                    AdManager.getInstance().init(SplashActivity.this, null, new AdManager.InitCallback() {
                                        @Override
                                        public void onFail() {
                                            // If ad initialization fails, the flow still continues
                                            // to MainActivity without an ad.
                                            goToMain();
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // After setFlag, preload and prepare, the splash ad is
                                            // shown in layoutAd. MainActivity opens only when the
                                            // ad closes, and onShow records a display with the
                                            // value 1.
                                            AdManager.getInstance().setFlag(false);
                                            AdManager.getInstance().preload();
                                            AdManager.getInstance().prepare();
                                            AdManager.getInstance().showSplash(SplashActivity.this,
                                                    binding.layoutAd, new AdManager.SplashCallback() {
                                                        @Override
                                                        public void onShow() {
                                                            AdManager.getInstance().record(SplashActivity.this, 1);
                                                        }

                                                        @Override
                                                        public void onAdClose() {
                                                            goToMain();
                                                        }
                                                    });
                                        }
                                    });
                                } else {
                                    goToMain();
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                SplashActivity.this.compositeDisposable.add(d);
                            }
                        });
                    } else {
                        SplashActivity.this.finish();
                    }
                } else {
                    SplashActivity.this.finish();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                SplashActivity.this.compositeDisposable.add(d);
            }
        });
    }
}
