package ad.interstitial2.store;

import app.prefs.MmkvPrefsBase;

/** How often and when last each interstitial position showed, kept in MMKV. */
public class CountStore extends MmkvPrefsBase {
    private static final CountStore INSTANCE = new CountStore();

    public static int getCount(String key) {
        return INSTANCE.getInt3("interstitial_count_" + key, 0);
    }

    public static void setCount(int count, String key) {
        INSTANCE.putInt2("interstitial_count_" + key, count);
    }

    public static void setLastTime(long time, String key) {
        INSTANCE.putLong2("interstitial_time_" + key, time);
    }
}
