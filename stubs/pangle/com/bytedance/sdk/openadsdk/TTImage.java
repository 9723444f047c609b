/* Stand-in for Pangle's TTImage (see StandIn): an image address that names the ad, never fetched. */
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String url;

    TTImage(String url) {
        this.url = url;
    }

    public String getImageUrl() { return url; }

    public boolean isValid() { return url != null && url.length() > 0; }
}
