// Stands in for com.bytedance.sdk.openadsdk.TTAdConfig of the Pangle (CSJ) ad SDK, which no
// registry here serves.
package com.bytedance.sdk.openadsdk;

/**
 * The app's registration with the ad SDK: its app id.
 */
public final class TTAdConfig {
    private final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
