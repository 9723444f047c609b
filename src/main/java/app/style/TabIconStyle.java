package app.style;

import app.legacy.LegacyPrefsHelper;

/**
 * Which selected icon the news tab shows: the alternative one when the cloud config turns it on
 * (module 1, section "news_tab_icon": "alt" on, or "alt_default" for the default style).
 */
public class TabIconStyle {

    private static final int MODULE_ID = 1;
    private static final String SECTION = "news_tab_icon";

    public static boolean isAltIconEnabled() {
        return LegacyPrefsHelper.getBooleanValue(MODULE_ID, SECTION, "alt", false);
    }

    public static boolean isAltIconDefault() {
        return LegacyPrefsHelper.getBooleanValue(MODULE_ID, SECTION, "alt_default", false);
    }
}
