/*
 * Lists the ad kinds: DEFAULT plus three video ad variants.
 */
package app.assistant.data;

public enum AdType {
    DEFAULT,
    REWARD_VIDEO_AD,//激励视频广告
    FULLSCREEN_VIDEO_AD,//全屏视频广告
    MT_REWARD_VIDEO_AD,
}
