/*
 * Classifies ad slot strings against AdPosition constants. Through the AdSlotResolver overrides it
 * turns a slot into the string from AdRequestConfig.toJson and into a report code. Each predicate
 * tests one slot or a small group, some case-sensitively and some not. getRequestConfig and
 * getReportCode walk the predicates in a fixed if-else order where the first match wins, so
 * reordering branches changes which settings or code a slot gets. SlotRangeConfig supplies stored
 * min and max cache counts for some slots, and canShow judges an AdData by its status.
 */
package ad.interstitial2;

import android.text.TextUtils;

import app.ads.sdk.AdPosition;
import app.ads.sdk.model.AdData;
import ad.sdk.core.api.AdSlotResolver;
import ad.sdk.core.config.cloud.slot.range.SlotRangeConfig;
import ad.settings.AdRequestConfig;

public class AdSlotMatcher implements AdSlotResolver {
    public static boolean isStandalone(String slot) {
        return AdPosition.STANDALONE.equalsIgnoreCase(slot);
    }

    /**
     * Predicates that call compareToIgnoreCase on slot, or pass slot to it, throw
     * NullPointerException on null; those guarded by TextUtils.isEmpty or using equals or
     * equalsIgnoreCase return false instead.
     */
    public static boolean isSlot700023(String slot) {
        return slot.compareToIgnoreCase(AdPosition.SLOT_700023) == 0;
    }

    /**
     * Matches, ignoring case, any of nine positions; getRequestConfig tests this before most other
     * predicates, so every slot in this list gets the same shared configuration whatever later
     * branches could also match it.
     */
    public static boolean isKnownAdType(String slot) {
        return slot.compareToIgnoreCase(AdPosition.SLOT_700023) == 0 || slot.compareToIgnoreCase(AdPosition.BANNER) == 0 || slot.compareToIgnoreCase(AdPosition.BANNER_ALT) == 0 || slot.compareToIgnoreCase(AdPosition.POPUP) == 0 || slot.compareToIgnoreCase(AdPosition.SPLASH) == 0 || slot.compareToIgnoreCase(AdPosition.REWARD) == 0 || slot.compareToIgnoreCase(AdPosition.INTERSTITIAL) == 0 || slot.compareToIgnoreCase(AdPosition.NATIVE) == 0 || slot.compareToIgnoreCase(AdPosition.SLOT_700036) == 0;
    }

    /**
     * An exact, case-sensitive match, unlike the plain-size predicates, which ignore case.
     */
    public static boolean isStyledSmall(String slot) {
        if (TextUtils.isEmpty(slot)) {
            return false;
        }
        return AdPosition.STYLED_SMALL.equals(slot);
    }

    public static boolean isStyledMedium(String slot) {
        if (TextUtils.isEmpty(slot)) {
            return false;
        }
        return AdPosition.STYLED_MEDIUM.equals(slot);
    }

    /**
     * Ignores case across the same three constants that isSlot700001 matches exactly; both
     * resolver methods test isSlot700001 first, so a slot equal to one of those constants never
     * reaches a branch that uses this check.
     */
    public static boolean isSlot700001IgnoreCase(String slot) {
        return AdPosition.SLOT_700001_FIRST.compareToIgnoreCase(slot) == 0 || AdPosition.SLOT_700001_SECOND.compareToIgnoreCase(slot) == 0 || AdPosition.SLOT_700001_THIRD.compareToIgnoreCase(slot) == 0;
    }

    public static boolean isSlot700034(String slot) {
        return AdPosition.SLOT_700034.compareToIgnoreCase(slot) == 0;
    }

    public static boolean isPlainSmall(String slot) {
        return AdPosition.PLAIN_SMALL.compareToIgnoreCase(slot) == 0;
    }

    public static boolean isPlainMedium(String slot) {
        return slot.compareToIgnoreCase(AdPosition.PLAIN_MEDIUM) == 0;
    }

    /**
     * Ignores case; getRequestConfig tests it before isInterstitialSlot, which lists the same
     * constant, so that slot is configured by this earlier branch.
     */
    public static boolean isInterstitialSource108Type1(String slot) {
        if (TextUtils.isEmpty(slot)) {
            return false;
        }
        return AdPosition.INTERSTITIAL_SOURCE_108_TYPE_1.equalsIgnoreCase(slot);
    }

    public static boolean isVideoSlot(String slot) {
        return AdPosition.VIDEO.equalsIgnoreCase(slot);
    }

    public static boolean isPlainMediumSecond(String slot) {
        return AdPosition.PLAIN_MEDIUM_SECOND.compareToIgnoreCase(slot) == 0;
    }

    /**
     * Case-sensitive, and slot must not be null.
     */
    public static boolean isInterstitialSlot(String slot) {
        return slot.equals(AdPosition.INTERSTITIAL_DEFAULT) || slot.equals(AdPosition.INTERSTITIAL_SOURCE_108) || slot.equals(AdPosition.INTERSTITIAL_TYPE_1) || slot.equals(AdPosition.INTERSTITIAL_SOURCE_108_TYPE_1);
    }

    public static boolean isPlainExtraLarge(String slot) {
        return AdPosition.PLAIN_EXTRA_LARGE.compareToIgnoreCase(slot) == 0;
    }

    public static boolean isPlainLarge(String slot) {
        return slot.compareToIgnoreCase(AdPosition.PLAIN_LARGE) == 0;
    }

    public static boolean isPlainMediumThird(String slot) {
        return AdPosition.PLAIN_MEDIUM_THIRD.compareToIgnoreCase(slot) == 0;
    }

    public static boolean isSlot700001(String slot) {
        if (TextUtils.isEmpty(slot)) {
            return false;
        }
        return AdPosition.SLOT_700001_FIRST.equals(slot) || AdPosition.SLOT_700001_SECOND.equals(slot) || AdPosition.SLOT_700001_THIRD.equals(slot);
    }

    public static boolean isSlot700002(String slot) {
        return AdPosition.SLOT_700002.equals(slot);
    }

    /**
     * Ignores case; in getReportCode both banner constants map to one shared code.
     */
    public final boolean isBannerType(String slot) {
        return slot.compareToIgnoreCase(AdPosition.BANNER) == 0 || slot.compareToIgnoreCase(AdPosition.BANNER_ALT) == 0;
    }

    public final boolean isSlot700036(String slot) {
        return AdPosition.SLOT_700036.equals(slot);
    }

    public final boolean isRewardType(String slot) {
        return AdPosition.REWARD.equals(slot);
    }

    public final boolean isInterstitialType(String slot) {
        return AdPosition.INTERSTITIAL.equals(slot);
    }

    public final boolean isNativeType(String slot) {
        return AdPosition.NATIVE.equals(slot);
    }

    /**
     * Ignores case; this and the predicates below are instance methods, though none of them reads
     * instance state.
     */
    public final boolean isFeedType(String slot) {
        return AdPosition.FEED.equalsIgnoreCase(slot);
    }

    /**
     * Ignores case; it is the first check in both resolver methods, and both reject empty or null
     * slots before calling it.
     */
    public final boolean isTitleType(String slot) {
        return slot.compareToIgnoreCase(AdPosition.TITLE) == 0;
    }

    public final boolean isVideoType(String slot) {
        if (TextUtils.isEmpty(slot)) {
            return false;
        }
        return AdPosition.VIDEO.equalsIgnoreCase(slot);
    }
    public final boolean isDrawType(String slot) {
        if (TextUtils.isEmpty(slot)) {
            return false;
        }
        return AdPosition.DRAW.equalsIgnoreCase(slot);
    }

    public final boolean isSplashType(String slot) {
        return AdPosition.SPLASH.equals(slot);
    }

    public final boolean isPopupType(String slot) {
        return AdPosition.POPUP.equals(slot);
    }

    /**
     * adData must not be null; a status of 1 or 2 accepts it at once, and any other status falls
     * through to isAllowed.
     */
    @Override
    public boolean canShow(AdData adData) {
        if (isValidStatus(adData.getStatus())) {
            return true;
        }
        return isAllowed(adData);
    }

    public final boolean isValidStatus(int status) {
        return status == 1 || status == 2;
    }

    public final boolean isAllowed(AdData adData) {
        return true;
    }

    // Builds the request configuration string for the given slot; a stored count range wins over the defaults where checked.
    @Override
    public String getRequestConfig(String slot) {
        AdRequestConfig config;
        // Returning early on an empty or null slot keeps the predicates that throw on null from
        // ever receiving one.
        if (TextUtils.isEmpty(slot)) {
            return "";
        }
        // Read once up front; only the isSlot700002, isRewardType, isVideoType, isDrawType and
        // isInterstitialSource108Type1 branches consult it, while the final default branch reads
        // the stored counts without it.
        boolean hasRange = SlotRangeConfig.hasRange(slot);
        // Title slots turn caching off and take their request version from DisplayInfo.getStyle
        // rather than the fixed 23 used by most branches.
        if (isTitleType(slot)) {
            AdRequestConfig titleConfig = new AdRequestConfig(slot);
            titleConfig.setNeedToCache(false);
            titleConfig.setTtAdLoaderType(3);
            titleConfig.setPicksAdRequestVersion(DisplayInfo.getStyle(slot));
            titleConfig.setAdReqType(1);
            titleConfig.setAdIsLoadFromJuhe(false);
            config = titleConfig;
        } else if (isKnownAdType(slot)) {
            config = new AdRequestConfig(slot);
            config.setPicksAdRequestVersion(23);
            config.setCacheSize(2, 4);
            config.setTtAdLoaderType(3);
            config.setAdRequestCnt(3);
        } else if (isPlainMedium(slot)) {
            config = new AdRequestConfig(AdPosition.PLAIN_MEDIUM);
            config.setCacheSize(1, 3);
            config.setTtAdLoaderType(2);
            config.setPicksAdRequestVersion(23);
        } else if (isSlot700001(slot)) {
            config = new AdRequestConfig(slot);
            config.setPicksAdRequestVersion(23);
            config.setTtAdLoaderType(2);
            config.setCacheSize(2, 4);
            config.setAdRequestCnt(3);
            config.setAdShowedCacheSize(1);
        } else if (isSlot700002(slot)) {
            // With a stored range of, for example, min 1 and max 5, the cache size becomes (1, 5);
            // without one it is (2, 4), and all other settings are the same either way.
            if (hasRange) {
                int min = SlotRangeConfig.getMinCount(slot);
                int max = SlotRangeConfig.getMaxCount(slot);
                config = new AdRequestConfig(slot);
                config.setPicksAdRequestVersion(23);
                config.setTtAdLoaderType(2);
                config.setCacheSize(min, max);
                config.setAdRequestCnt(3);
                config.setAdShowedCacheSize(1);
            } else {
                config = new AdRequestConfig(slot);
                config.setPicksAdRequestVersion(23);
                config.setTtAdLoaderType(2);
                config.setCacheSize(2, 4);
                config.setAdRequestCnt(3);
                config.setAdShowedCacheSize(1);
            }
        } else if (isFeedType(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            config.setNeedToCache(false);
            config.setPicksAdRequestVersion(DisplayInfo.getStyle(slot));
        } else if (isRewardType(slot)) {
            if (hasRange) {
                int min = SlotRangeConfig.getMinCount(slot);
                int max = SlotRangeConfig.getMaxCount(slot);
                config = new AdRequestConfig(slot);
                config.setCacheSize(min, max);
                config.setTtAdLoaderType(2);
                config.setPicksAdRequestVersion(23);
            } else {
                config = new AdRequestConfig(slot);
                config.setCacheSize(2, 4);
                config.setTtAdLoaderType(2);
                config.setPicksAdRequestVersion(23);
            }
        } else if (isSlot700034(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            config.setCacheSize(2, 6);
            config.setPicksAdRequestVersion(DisplayInfo.getStyle(slot));
        } else if (isSlot700001IgnoreCase(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            config.setCacheSize(2, 4);
            config.setAdShowedCacheSize(1);
            config.setPicksAdRequestVersion(DisplayInfo.getStyle(slot));
        } else if (isSlot700036(slot)) {
            // isSlot700036 matches exactly, so building on the constant gives the same text as
            // slot.
            config = new AdRequestConfig(AdPosition.SLOT_700036);
            config.setCacheSize(2, 4);
            config.setTtAdLoaderType(3);
            config.setPicksAdRequestVersion(23);
        } else if (isVideoType(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            config.setPicksAdRequestVersion(23);
            // The stored counts are read even without a range but applied only when hasRange is
            // true; otherwise the cache size stays at (2, 4).
            int min = SlotRangeConfig.getMinCount(slot);
            int max = SlotRangeConfig.getMaxCount(slot);
            if (hasRange) {
                config.setCacheSize(min, max);
            } else {
                config.setCacheSize(2, 4);
            }
        } else if (isStyledMedium(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            config.setPicksAdRequestVersion(DisplayInfo.getStyle(slot));
            config.setCacheSize(1, 3);
        } else if (isStyledSmall(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(1);
            config.setPicksAdRequestVersion(DisplayInfo.getStyle(slot));
            config.setCacheSize(1, 2);
        } else if (isDrawType(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(3);
            config.setPicksAdRequestVersion(23);
            int min = SlotRangeConfig.getMinCount(slot);
            int max = SlotRangeConfig.getMaxCount(slot);
            // Without a stored range, draw slots fall back to (1, 3) rather than the video
            // branch's (2, 4).
            if (hasRange) {
                config.setCacheSize(min, max);
            } else {
                config.setCacheSize(1, 3);
            }
        } else if (isInterstitialSource108Type1(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            // The only branch that requests version 24.
            config.setPicksAdRequestVersion(24);
            if (hasRange) {
                int min = SlotRangeConfig.getMinCount(slot);
                int max = SlotRangeConfig.getMaxCount(slot);
                config.setCacheSize(min, max);
            } else {
                config.setCacheSize(1, 3);
            }
        } else if (isPlainLarge(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            config.setPicksAdRequestVersion(23);
            config.setCacheSize(2, 4);
        } else if (isPlainMediumThird(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            config.setPicksAdRequestVersion(23);
            config.setCacheSize(1, 3);
        } else if (isInterstitialSlot(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            config.setPicksAdRequestVersion(23);
            config.setCacheSize(2, 4);
        } else if (isPlainMediumSecond(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(2);
            config.setPicksAdRequestVersion(23);
            config.setCacheSize(1, 3);
        } else if (isPlainExtraLarge(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(3);
            config.setPicksAdRequestVersion(23);
            config.setCacheSize(3, 6);
        } else if (isPlainSmall(slot)) {
            config = new AdRequestConfig(slot);
            config.setTtAdLoaderType(1);
            config.setPicksAdRequestVersion(23);
            config.setCacheSize(1, 2);
        } else {
            // Fallback for any slot no predicate matched: the cache size comes straight from
            // SlotRangeConfig, with no hasRange check and no fixed default.
            int min = SlotRangeConfig.getMinCount(slot);
            int max = SlotRangeConfig.getMaxCount(slot);
            AdRequestConfig defaultConfig = new AdRequestConfig(slot);
            defaultConfig.setTtAdLoaderType(2);
            defaultConfig.setCacheSize(min, max);
            defaultConfig.setPicksAdRequestVersion(23);
            config = defaultConfig;
        }
        // Every branch above assigns config, so it is non-null here.
        return config.toJson();
    }

    // Maps a slot to its report code, or "" when no slot matches.
    @Override
    public String getReportCode(String slot) {
        String code;
        // Empty or null slots return an empty string before any predicate runs.
        if (TextUtils.isEmpty(slot)) {
            return "";
        }
        // First match wins, as in getRequestConfig: an exact 700001 constant yields "700001",
        // while the same text in other letter case is skipped by isSlot700001 and can reach
        // isSlot700001IgnoreCase for "700035".
        if (isTitleType(slot)) {
            code = "700019";
        } else if (isSlot700001(slot)) {
            code = "700001";
        } else if (isSlot700002(slot)) {
            code = "700002";
        } else if (isBannerType(slot)) {
            code = "700006";
        } else if (isSlot700023(slot)) {
            code = "700023";
        } else if (AdPosition.SLOT_700023.equals(slot)) {
            code = "700007";
        } else if (isPopupType(slot)) {
            code = "700024";
        } else if (isSplashType(slot)) {
            code = "700026";
        } else if (isRewardType(slot)) {
            code = "700031";
        } else if (isInterstitialType(slot)) {
            code = "700032";
        } else if (isNativeType(slot)) {
            code = "700033";
        } else if (isSlot700034(slot)) {
            code = "700034";
        } else if (isSlot700001IgnoreCase(slot)) {
            code = "700035";
        } else {
            // An unmatched slot gets the same empty code as an empty slot.
            code = isSlot700036(slot) ? "700036" : "";
        }
        return code;
    }
}
