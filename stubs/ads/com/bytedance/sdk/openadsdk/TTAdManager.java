// Stands in for com.bytedance.sdk.openadsdk.TTAdManager of the Pangle (CSJ) ad SDK, which no
// registry here serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The stand-in shows no ads, so it needs no permission and asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
