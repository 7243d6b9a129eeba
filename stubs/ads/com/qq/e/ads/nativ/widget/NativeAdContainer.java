// Stands in for com.qq.e.ads.nativ.widget.NativeAdContainer of the Tencent GDT (YLH) ad SDK, which
// no registry here serves.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout container a native ad is bound to; a plain container here, since no ad is ever
 * served.
 */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
