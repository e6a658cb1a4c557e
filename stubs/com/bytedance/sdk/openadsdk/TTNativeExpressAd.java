// Stand-in for the ad SDK's express ad, an outside service that is not rebuilt here (see README).
package com.bytedance.sdk.openadsdk;

/**
 * A delivered banner ad; released when its screen closes.
 */
public interface TTNativeExpressAd {
    void destroy();
}
