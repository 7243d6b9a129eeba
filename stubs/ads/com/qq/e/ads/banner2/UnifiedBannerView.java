// Stands in for com.qq.e.ads.banner2.UnifiedBannerView of the Tencent GDT (YLH) ad SDK, which no
// registry here serves.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * A banner ad view for a placement. No ad is ever served: loadAD answers, on the main thread as
 * the SDK does, through the listener's onNoAD, and the view stays empty.
 */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError("暂无广告")));
    }
}
