/* Stand-in for Pangle's TTFeedAd (see StandIn and TTNativeAd). */
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(String title) {
        super(title);
    }
}
