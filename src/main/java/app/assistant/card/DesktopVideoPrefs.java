/*
 * Records when a desktop video ad was last shown, as one millisecond timestamp key in MMKV-backed
 * prefs. The single instance lives in a holder class that the JVM initializes on first access.
 */
package app.assistant.card;

import app.prefs.MmkvPrefsBase;

public class DesktopVideoPrefs extends MmkvPrefsBase {

    ///////////////////////////////////// SINGLETON ///////////////////////////////////////

    private static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first loaded by getInstance.
         */
        public static final DesktopVideoPrefs instance = new DesktopVideoPrefs();

        public static DesktopVideoPrefs get() {
            return instance;
        }
    }

    public static DesktopVideoPrefs getInstance() {
        return InstanceHolder.get();
    }

    private static final String KEY_VIDEO_AD_SHOW_TIME = "key_desktop_video_ad_show_time";

    /**
     * 将视频广告展示时间记为当前时间
     */
    public void setVideoAdShowTime() {
        putLong2(KEY_VIDEO_AD_SHOW_TIME, System.currentTimeMillis());
    }

    /**
     * 获取上一次展示视频广告的时间
     */
    public long getVideoAdShowTime() {
        // Returns 0 when no show has been recorded yet.
        return getLong2(KEY_VIDEO_AD_SHOW_TIME, 0);
    }
}
