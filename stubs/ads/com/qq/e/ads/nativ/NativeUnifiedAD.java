// Stands in for com.qq.e.ads.nativ.NativeUnifiedAD of the Tencent GDT (YLH) ad SDK, which no
// registry here serves.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Loads native ads for a placement. No ad is ever served: every load answers, on the main thread
 * as the SDK does, through the listener's onNoAD.
 */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /** Shortest video, in seconds, an ad may have; with no ad served there is nothing to bound. */
    public void setMinVideoDuration(int seconds) {
    }

    /** Longest video, in seconds, an ad may have; with no ad served there is nothing to bound. */
    public void setMaxVideoDuration(int seconds) {
    }

    public void loadData(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError("暂无广告")));
    }
}
