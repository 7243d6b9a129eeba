// Stands in for com.bytedance.sdk.openadsdk.TTAdConstant of the Pangle (CSJ) ad SDK, which no
// registry here serves.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    /** The scene a rewarded video is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
