// Stands in for com.qq.e.ads.nativ.NativeUnifiedADData of the Tencent GDT (YLH) ad SDK, which no
// registry here serves.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * One loaded native ad. The stand-in never loads one.
 */
public interface NativeUnifiedADData {
    /** 2 for a video ad. */
    int getAdPatternType();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
            List<View> clickableViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void bindImageViews(List<ImageView> imageViews, int defaultImageRes);

    void setNativeAdEventListener(NativeADEventListener listener);
}
