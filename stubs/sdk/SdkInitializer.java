// Stand-in for the outside SDKs' start-up, which is not rebuilt here (see README).
package sdk;

import android.content.Context;

/**
 * Starts no SDK.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context) {
    }
}
