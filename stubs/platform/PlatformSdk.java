// Stand-in for the platform SDK, an outside service that is not rebuilt here (see README).
package platform;

import android.content.Context;

/**
 * Accepts the app key and channel and does nothing with them.
 */
public class PlatformSdk {
    private static final PlatformSdk INSTANCE = new PlatformSdk();

    public static PlatformSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String channel) {
    }
}
