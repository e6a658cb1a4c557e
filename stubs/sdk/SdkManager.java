// Stand-in for the outside SDKs' shutdown, which is not rebuilt here (see README).
package sdk;

/**
 * Has no SDK to release.
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
