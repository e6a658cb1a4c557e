package api;

import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.ApiService;
import network.HttpManager;

/**
 * The app's status check, and the ad switch that the remote config sets.
 */
public final class ApiClient {
    /**
     * 1 shows the splash ad; set by RemoteConfig.
     */
    public static int adSwitch;

    private ApiClient() {
    }

    /**
     * Hands the server's answer to onResult on the main thread, or null when the request fails.
     */
    public static void checkStatus(Callback callback) {
        HttpManager.getInstance().getRetrofit().create(ApiService.class).getStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull JsonObject response) {
                        callback.onResult(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        callback.onResult(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface Callback {
        void onResult(JsonObject response);

        void onSubscribe(Disposable d);
    }
}
