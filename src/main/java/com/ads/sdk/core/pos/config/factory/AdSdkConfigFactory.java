package com.ads.sdk.core.pos.config.factory;

import com.ads.sdk.core.pos.config.AdSdkConfig;

public final class AdSdkConfigFactory {
    public static AdSdkConfig create() {
        return new AdSdkConfig();
    }
}
