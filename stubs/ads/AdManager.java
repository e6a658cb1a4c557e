// Stand-in for the ad service, an outside service that is not rebuilt here (see README). It
// starts, delivers no ad, and closes the splash at once so the app goes on.
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * The ad service as the screens call it: init reports success, the splash closes with no ad, and
 * banners and interstitials never load.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitCallback callback) {
        callback.onSuccess();
    }

    public void setFlag(boolean flag) {
    }

    public void preload() {
    }

    public void prepare() {
    }

    public void showSplash(Activity activity, ViewGroup container, SplashCallback callback) {
        callback.onAdClose();
    }

    public void record(Context context, int type) {
    }

    public void showBanner(Activity activity, ViewGroup container, int width, int height, String pageName,
                           BannerCallback callback) {
    }

    public void loadAd(Activity activity, int type, AdListener listener) {
    }

    public void showAd(Activity activity, int type) {
    }

    public interface InitCallback {
        void onFail();

        void onSuccess();
    }

    public interface SplashCallback {
        void onShow();

        void onAdClose();
    }

    public interface BannerCallback {
        void onAdLoaded(TTNativeExpressAd ad);
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdClose();
    }
}
