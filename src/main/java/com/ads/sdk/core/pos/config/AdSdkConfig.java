package com.ads.sdk.core.pos.config;

/** The ad positions' shared settings, made by AdSdkConfigFactory. */
public class AdSdkConfig {
}
