/*
 * Wraps TTAdSdk in two static calls: init configures the SDK with APP_ID and the given context,
 * and get returns the SDK's shared TTAdManager, so callers do no SDK setup of their own.
 */
package io.mix.mixwallpaper.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the CSJ (Pangle) ad SDK for the app and hands out its ad manager.
 */
public class TTAdManagerHolder {

    /**
     * The app's id at CSJ; the code holds none, so this stands in for it.
     */
    private static final String APP_ID = "YOUR_CSJ_APP_ID";

    /**
     * Called once at start, before any get().
     */
    public static void init(Context context) {
        // The config sets only the app id; every other TTAdConfig option keeps the builder's
        // default.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(APP_ID).build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
