package remote;

import android.content.Context;

import api.ApiClient;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.ApiService;
import network.HttpManager;

/**
 * The remote config of the app's server.
 */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    /**
     * Fetches the config with the given id and sets ApiClient.adSwitch from it. onFinish runs on
     * the main thread whether or not the load succeeded; a failed load leaves the switch as it was.
     */
    public static void load(Context context, String id, Callback callback) {
        HttpManager.getInstance().getRetrofit().create(ApiService.class).getConfig(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull JsonObject response) {
                        if (response.get("code").getAsInt() == 200) {
                            ApiClient.adSwitch = response.getAsJsonObject("data").get("ad_switch").getAsInt();
                        }
                        callback.onFinish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callback.onFinish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface Callback {
        void onFinish();

        void onSubscribe(Disposable d);
    }
}
