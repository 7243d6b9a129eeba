// Stands in for com.bytedance.sdk.openadsdk.TTFullScreenVideoAd of the Pangle (CSJ) ad SDK, which
// no registry here serves. The app only declares a field of this type.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}
