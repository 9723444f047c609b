package app.ads.sdk;

/**
 * The app's ad positions. Each is its own id; the network code ids come with the positions'
 * placement settings (ad.config.AdConfigManager).
 */
public final class AdPosition {
    /** The app's ids at the ad networks and at the news service. */
    public static final String APP_ID = "5001121";
    public static final String SPLASH_CODE_ID = "887291201";
    public static final String APP_KEY = "1104001";

    public static final String SLOT_700001_FIRST = "700001";
    public static final String SLOT_700001_SECOND = "700101";
    public static final String SLOT_700001_THIRD = "700201";
    public static final String SLOT_700002 = "700002";
    public static final String BANNER = "700006";
    public static final String BANNER_ALT = "700106";
    public static final String AD_DEFAULT = "700007";
    public static final String FEED = "700012";
    public static final String TITLE = "700019";
    public static final String SLOT_700023 = "700023";
    public static final String POPUP = "700024";
    public static final String SPLASH = "700026";
    public static final String REWARD = "700031";
    public static final String INTERSTITIAL = "700032";
    public static final String NATIVE = "700033";
    public static final String SLOT_700034 = "700034";
    public static final String SLOT_700036 = "700036";
    public static final String DRAW = "700040";
    public static final String VIDEO = "700041";
    public static final String STANDALONE = "700042";
    public static final String STYLED_SMALL = "700043";
    public static final String STYLED_MEDIUM = "700044";
    public static final String PLAIN_SMALL = "700045";
    public static final String PLAIN_MEDIUM = "700046";
    public static final String PLAIN_MEDIUM_SECOND = "700047";
    public static final String PLAIN_MEDIUM_THIRD = "700048";
    public static final String PLAIN_LARGE = "700049";
    public static final String PLAIN_EXTRA_LARGE = "700050";
    public static final String INTERSTITIAL_DEFAULT = "700051";
    public static final String INTERSTITIAL_SOURCE_108 = "700052";
    public static final String INTERSTITIAL_TYPE_1 = "700053";
    public static final String INTERSTITIAL_SOURCE_108_TYPE_1 = "700054";
    public static final String PRELOAD = INTERSTITIAL_DEFAULT;
    public static final String SCENARIO_18 = "700118";
    public static final String SCENARIO_25 = "700125";
    public static final String SCENARIO_28 = "700128";
    public static final String NEWS_PRIMARY = "700060";
    public static final String NEWS_SECONDARY = "700061";
    public static final String NEWS_TERTIARY = "700062";
    public static final String NEWS_QUATERNARY = "700063";
    public static final String INFO_FLOW = "700064";
    public static final String RESULT_PAGE = "700065";
    public static final String DETAIL_DEFAULT = "700066";
    public static final String DETAIL_MEDIA = "700067";
    public static final String DETAIL_SCENARIO_18 = "700068";
    public static final String RELATED_DEFAULT = "700069";
    public static final String RELATED_MEDIA = "700070";
    public static final String FEED_POSITION = "700071";
    public static final String FEED_ALT_POSITION = "700072";
    public static final String FALLBACK_POSITION = "700073";
    public static final String LOCKER_MAIN = "700080";
    public static final String LOCKER_BACKUP = "700081";
    public static final String LOCKER_EXTRA = "700082";
    public static final String ASSISTANT_CARD = "700090";
    public static final String ASSISTANT_WIFI = "700091";
    public static final String LIST_POSITION = "700092";
    public static final String SCENE_POSITION = "700093";
    public static final String DEFAULT_POSITION = "700099";

    public static String getAppId() { return APP_ID; }

    /** The splash ad's code id. */
    public static String getCodeId() { return SPLASH_CODE_ID; }

    /** The reward video before the account check (home). */
    public static String getRewardVideoPosId() { return "700131"; }

    public static String getRewardVideoPositionId() { return "700231"; }

    /** The assistant's reward video. */
    public static String getRewardPosId() { return "700331"; }

    /** The photo recovery's reward video. */
    public static String getRewardUnitId() { return "700431"; }

    /** The assistant's full-screen video. */
    public static String getFullscreenPosId() { return "700132"; }
}
