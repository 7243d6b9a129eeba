// Stands in for com.bytedance.sdk.openadsdk.TTAdSdk of the Pangle (CSJ) ad SDK, which no registry
// here serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Entry point of the ad SDK stand-in: holds the one ad manager, whose loads never serve an ad.
 */
public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Starts the SDK for the app the config names; the stand-in has nothing to start. */
    public static TTAdManager init(Context context, TTAdConfig config) {
        return AD_MANAGER;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
