// Stands in for com.qq.e.ads.nativ.MediaView of the Tencent GDT (YLH) ad SDK, which no registry
// here serves.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a video ad plays in; a plain container here, since no ad is ever served.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
