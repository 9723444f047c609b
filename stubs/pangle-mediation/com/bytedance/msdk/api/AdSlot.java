/* Stand-in for the mediation SDK's AdSlot (see TTAdsSdk): the settings the app passes. */
package com.bytedance.msdk.api;

public class AdSlot {
    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setTTVideoOption(TTVideoOption option) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return slot; }
    }
}
