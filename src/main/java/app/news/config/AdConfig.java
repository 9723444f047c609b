/*
 * Reads news-tab feature switches through LegacyPrefsHelper. The ad gap and the touch assistant
 * use module 1, and the novel switch uses module 15. The two experiment flags are constant false.
 */
package app.news.config;

import app.legacy.LegacyPrefsHelper;

/**
 * Config switches for the news tab
 */
public class AdConfig {
    private static final int MODULE_ID = 1;
    private static final String SCREEN_NEWS_AD_KEY = "screen_news_ad";
    private static final String SCREEN_NEWS_AD_GAP_KEY = "gap";
    private static final String TOUCH_CLICK_KEY = "cm_touch_click";
    private static final String ASSISTANT_TOUCH_KEY = "assistant_touch";
    private final static String NOVEL_MODULE_NAME = "Liebao_novel";
    private static final String NOVEL_MODULE_KEY = "novel_switch";

    public static int getScreenNewsAdGap() {
        // Defaults to a gap of 3 when no value is stored.
        return LegacyPrefsHelper.getIntValue(MODULE_ID, SCREEN_NEWS_AD_KEY, SCREEN_NEWS_AD_GAP_KEY, 3);
    }

    public static boolean isTouchAssistantEnabled() {
        return LegacyPrefsHelper.getBooleanValue(MODULE_ID, TOUCH_CLICK_KEY, ASSISTANT_TOUCH_KEY, false);
    }

    public static boolean isExperimentFlagA() {
        return false;
    }

    public static boolean isExperimentFlagB() {
        return false;
    }

    public static boolean isNovelEnabled() {
        // The default of 2 is not 1, so the novel feature stays off unless the stored value is
        // exactly 1.
        int val = LegacyPrefsHelper.getIntValue(15, NOVEL_MODULE_NAME, NOVEL_MODULE_KEY, 2);
        return 1 == val;
    }

}
