package com.ads.sdk.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.interstitial2.AdSlotMatcher;
import ad.sdk.core.api.AdSlotResolver;

/**
 * The positions' default settings: those set through AdManager.setConfig, else those the slot
 * resolver builds for the position.
 */
public final class AdSdkRegistry {
    private static final AdSdkRegistry INSTANCE = new AdSdkRegistry();

    private final AdSlotResolver resolver = new AdSlotMatcher();
    private final Config config = new Config();

    public static AdSdkRegistry getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public AdSlotResolver getAdChecker() {
        return resolver;
    }

    public final class Config {
        private final Map<String, String> configs = new ConcurrentHashMap<>();

        public void setDefaultConfig(String posId, String json) {
            configs.put(posId, json);
        }

        public String getDefaultConfig(String posId) {
            String json = configs.get(posId);
            return json != null ? json : resolver.getRequestConfig(posId);
        }
    }
}
