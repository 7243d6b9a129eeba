// Stands in for com.qq.e.ads.nativ.NativeADEventListener of the Tencent GDT (YLH) ad SDK, which no
// registry here serves.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
