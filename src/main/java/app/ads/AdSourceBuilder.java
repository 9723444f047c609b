/*
 * Turns the per-placement ad configs held by AdConfigManager into loader objects, choosing each
 * loader by the config's platform string compared case-insensitively. createAdSources builds
 * ChannelAdLoader entries for "tt" configs. createAdSourcesWithFallback fills one
 * RewardAdSourceLoader list: it runs addMtSources first when AdNetworkUtils enables it, and runs
 * addAdSources if that added nothing. Each builder reads the config list afresh. Each stops
 * scanning at the first config that is null, lacks a platform or code id, or has a non-positive
 * weight, and keeps whatever it added before that entry.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import ad.callback2.AdLoader;
import ad.loader2.ChannelAdLoader;
import e.f.ad.reward.api.RewardAdSourceLoader;
import e.f.ad.reward.platform.ConfigIdRewardSource;
import e.f.ad.reward.platform.GdtRewardLoader;
import e.f.ad.reward.platform.ToutiaoRewardLoader;
import ad.config.AdConfigManager;
import ad.config.model.AdConfig;
import app.ads.sdk.next.AdNetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class AdSourceBuilder {

    public static List<AdLoader> createAdSources(Context context, String placeId) {
        // The capacity of 6 is only an initial size, and the list grows if there are more tt
        // configs.
        List<AdLoader> adLoaders = new ArrayList<>(6);
        List<AdConfig> adConfigs = AdConfigManager.getInstance().getAdConfigs(placeId);
        if (adConfigs == null) {
            return adLoaders;
        }
        for (AdConfig adConfig : adConfigs) {
            if (adConfig == null || TextUtils.isEmpty(adConfig.getPlatform())
                    || TextUtils.isEmpty(adConfig.codeId) || (adConfig.weight <= 0)) {
                return adLoaders;
            }
            if ("tt".equalsIgnoreCase(adConfig.getPlatform())) {
                adLoaders.add(new ChannelAdLoader(context, placeId, adConfig.codeId));
            } else if ("cm".equalsIgnoreCase(adConfig.getPlatform())) {
            }
        }
        return adLoaders;
    }


    public static List<RewardAdSourceLoader> createAdSourcesWithFallback(Context context, String placeId) {
        List<RewardAdSourceLoader> targets = new ArrayList<>();
        // mt sources first when enabled, the other platforms otherwise
        if (AdNetworkUtils.isMtEnabled()) {
            AdSourceBuilder.addMtSources(context, placeId, targets);
            // Returning here keeps the mt loader alone. The other platforms are tried only when
            // addMtSources added nothing, either because no mt config exists or because an invalid
            // entry came before one.
            if (!targets.isEmpty()) {
                return targets;
            }
        }
        AdSourceBuilder.addAdSources(context, placeId, targets);
        return targets;
    }

    public static void addMtSources(Context context, String placeId, List<RewardAdSourceLoader> adLoaders) {
        List<AdConfig> adConfigs = AdConfigManager.getInstance().getAdConfigs(placeId);
        if (adConfigs == null) {
            return;
        }
        for (AdConfig adConfig : adConfigs) {
            if (adConfig == null || TextUtils.isEmpty(adConfig.getPlatform())
                    || TextUtils.isEmpty(adConfig.codeId)
                    || (adConfig.weight <= 0)) {
                return;
            }
            if ("mt".equalsIgnoreCase(adConfig.getPlatform())) {
                // only the first mt source is added
                adLoaders.add(new ToutiaoRewardLoader(context, placeId, adConfig.codeId));
                return;
            }
        }
    }

    /**
     * Appends to the caller's list instead of returning a new one, so createAdSourcesWithFallback
     * can share one list between both builders.
     */
    public static void addAdSources(Context context, String placeId, List<RewardAdSourceLoader> adLoaders) {
        List<AdConfig> adConfigs = AdConfigManager.getInstance().getAdConfigs(placeId);
        if (adConfigs == null) {
            return;
        }
        for (AdConfig adConfig : adConfigs) {
            if (adConfig == null || TextUtils.isEmpty(adConfig.getPlatform())
                    || TextUtils.isEmpty(adConfig.codeId)
                    || (adConfig.weight <= 0)) {
                return;
            }
            if ("tt".equalsIgnoreCase(adConfig.getPlatform())) {
                adLoaders.add(new ConfigIdRewardSource(context, placeId, adConfig.codeId));
            } else if ("cm".equalsIgnoreCase(adConfig.getPlatform())) {
            } else if ("gdt".equalsIgnoreCase(adConfig.getPlatform())) {
                String codeId = adConfig.codeId;
                if (TextUtils.isEmpty(codeId)) {
                    return;
                }
                // only the part after the first '_' is used as code id
                if (codeId.contains("_")) {
                    // For example "a_b" gives "b", and "a_b_c" also gives "b". "a_" splits to just
                    // ["a"] because split drops trailing empty strings, so it stays "a_".
                    String[] allIds = codeId.split("_");
                    if (allIds.length > 1) {
                        codeId = allIds[1];
                    }
                }
                adLoaders.add(new GdtRewardLoader(context, placeId, codeId));
            }
        }
    }


}
