// Stands in for com.bytedance.sdk.openadsdk.AdSlot of the Pangle (CSJ) ad SDK, which no registry
// here serves.
package com.bytedance.sdk.openadsdk;

/**
 * What an ad request asks for: the slot id, deep-link support, the accepted express view size in
 * dp and the number of ads.
 */
public final class AdSlot {
    /**
     * The stub exposes no getters, unlike the SDK's AdSlot, which offers getters such as
     * getCodeId.
     */
    private final String codeId;
    private final boolean supportDeepLink;
    private final float expressViewWidth;
    private final float expressViewHeight;
    private final int adCount;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.supportDeepLink = builder.supportDeepLink;
        this.expressViewWidth = builder.expressViewWidth;
        this.expressViewHeight = builder.expressViewHeight;
        this.adCount = builder.adCount;
    }

    public static final class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private float expressViewWidth;
        private float expressViewHeight;
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
