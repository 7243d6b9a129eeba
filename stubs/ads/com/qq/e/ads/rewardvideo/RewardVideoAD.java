// Stands in for com.qq.e.ads.rewardvideo.RewardVideoAD of the Tencent GDT (YLH) ad SDK, which no
// registry here serves.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * A rewarded video for a placement. No ad is ever served: loadAD answers, on the main thread as
 * the SDK does, through the listener's onError, so nothing is shown and no reward is granted.
 */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError("暂无广告")));
    }

    /** Shows the loaded video; none ever loads, so there is nothing to show. */
    public void showAD(Activity activity) {
    }
}
