// Stands in for com.bytedance.sdk.openadsdk.TTNativeExpressAd of the Pangle (CSJ) ad SDK, which no
// registry here serves.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * A loaded express (template) ad. The stand-in never loads one.
 */
public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();

    void destroy();
}
