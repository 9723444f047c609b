/*
 * Persists assistant display bookkeeping through the MmkvPrefsBase helpers: last-show timestamps,
 * per-period show counters, a shown flag, and a wifi-card map stored as Gson JSON. Callers reach
 * the shared instance through getInstance, which returns factory.get(); PrefsFactory is the
 * LazySingleton that constructs it. Counters start at 0 when their key is absent and are raised by
 * reading and then writing back. resetShowCounts zeroes the five counters together and leaves the
 * timestamps, the shown flag and the wifi map as they are.
 */
package app.assistant.card;

import android.text.TextUtils;

import app.prefs.MmkvPrefsBase;
import app.screen.LazySingleton;

import com.google.gson.Gson;

import java.util.HashMap;

public class AssistantPrefs extends MmkvPrefsBase {

    ///////////////////////////////////// SINGLETON ///////////////////////////////////////

    public static final LazySingleton<AssistantPrefs> factory = new PrefsFactory();

    public static AssistantPrefs getInstance() {
        return factory.get();
    }

    ///////////////////////////////////// CONSTNATS  //////////////////////////////////////

    private static final String KEY_ASSISTANT_IS_SHOW = "assistant_is_show";

    /**
     * Timestamp keys hold millisecond values. The setters either take a caller value or stamp
     * System.currentTimeMillis themselves.
     */
    private static final String KEY_ASSISTANT_LAST_SHOW_TIME = "key_assistant_last_show_time";

    private static final String KEY_ASSISTANT_REGISTER_RECEIVER_TIME = "key_assistant_register_receiver_time";

    private static final String KEY_ASSISTANT_ALL_CARD_SHOW_TIME = "key_assistant_all_card_show_time";

    /**
     * Holds the JSON text of the wifi card map, not a timestamp.
     */
    private static final String KEY_ASSISTANT_WIFI_CARD_MAP = "shared_preferences_key_locker_wifi_card";

    private static final String KEY_ASSISTANT_WIFI_CARD_SHOW_TIME = "key_assistant_wifi_card_show_time";

    // 上一次展示任务的时间
    private static final String KEY_LAST_SHOW_TASK_TIME = "last_show_task_time";

    private static final String KEY_OPEN_MAIN_ACTIVITY_TIME_BY_UNLOCK = "open_main_activity_time_by_unlock";

    // 首页内容广告展示时间
    private static final String KEY_HOME_CLICK_AD_SHOW_TIME = "key_home_click_ad_show_time";

    private static final String KEY_ASSISTANT_MORNING_SHOW_COUNT = "key_assistant_morning_show_count";

    private static final String KEY_ASSISTANT_NIGHT_SHOW_COUNT = "key_assistant_night_show_count";

    private static final String KEY_ASSISTANT_LAST_NIGHT_SHOW_COUNT = "key_assistant_last_night_show_count";

    private static final String KEY_ASSISTANT_NOON_SHOW_COUNT = "key_assistant_noon_show_count";

    private static final String KEY_ASSISTANT_CARE_SHOW_COUNT = "key_assistant_care_show_count";

    ///////////////////////////////////// CONSTRUCTOR  ////////////////////////////////////

    public AssistantPrefs() {
    }

    ///////////////////////////////////// GET & SET  //////////////////////////////////////

    public void increaseCareShowCount() {
        // A missing key reads as 0, so the first call stores 1 and the next stores 2.
        int count = getInt3(KEY_ASSISTANT_CARE_SHOW_COUNT, 0);
        putInt2(KEY_ASSISTANT_CARE_SHOW_COUNT, count + 1);
    }

    public int getCareShowCount() {
        return getInt3(KEY_ASSISTANT_CARE_SHOW_COUNT, 0);
    }

    public void increaseLastNightShowCount() {
        int count = getInt3(KEY_ASSISTANT_LAST_NIGHT_SHOW_COUNT, 0);
        putInt2(KEY_ASSISTANT_LAST_NIGHT_SHOW_COUNT, count + 1);
    }

    public int getLastNightShowCount() {
        return getInt3(KEY_ASSISTANT_LAST_NIGHT_SHOW_COUNT, 0);
    }

    public void setLastShowTime(long millis) {
        putLong2(KEY_ASSISTANT_LAST_SHOW_TIME, millis);
    }

    public long getLastShowTime() {
        return getLong2(KEY_ASSISTANT_LAST_SHOW_TIME, 0);
    }

    public void increaseMorningShowCount() {
        int count = getInt3(KEY_ASSISTANT_MORNING_SHOW_COUNT, 0);
        putInt2(KEY_ASSISTANT_MORNING_SHOW_COUNT, count + 1);
    }

    public int getMorningShowCount() {
        return getInt3(KEY_ASSISTANT_MORNING_SHOW_COUNT, 0);
    }

    public void increaseNightShowCount() {
        int count = getInt3(KEY_ASSISTANT_NIGHT_SHOW_COUNT, 0);
        putInt2(KEY_ASSISTANT_NIGHT_SHOW_COUNT, count + 1);
    }

    public int getNightShowCount() {
        return getInt3(KEY_ASSISTANT_NIGHT_SHOW_COUNT, 0);
    }

    public void increaseNoonShowCount() {
        int count = getInt3(KEY_ASSISTANT_NOON_SHOW_COUNT, 0);
        putInt2(KEY_ASSISTANT_NOON_SHOW_COUNT, count + 1);
    }

    public int getNoonShowCount() {
        return getInt3(KEY_ASSISTANT_NOON_SHOW_COUNT, 0);
    }

    /**
     * Clears morning, night, last-night, noon and care counters; every other key keeps its value.
     */
    public void resetShowCounts() {
        putInt2(KEY_ASSISTANT_MORNING_SHOW_COUNT, 0);
        putInt2(KEY_ASSISTANT_NIGHT_SHOW_COUNT, 0);
        putInt2(KEY_ASSISTANT_LAST_NIGHT_SHOW_COUNT, 0);
        putInt2(KEY_ASSISTANT_NOON_SHOW_COUNT, 0);
        putInt2(KEY_ASSISTANT_CARE_SHOW_COUNT, 0);
    }

    public long getRegisterReceiverTime() {
        return getLong2(KEY_ASSISTANT_REGISTER_RECEIVER_TIME, 0);
    }

    public void setRegisterReceiverTime() {
        // Takes no argument and records the current wall-clock time.
        putLong2(KEY_ASSISTANT_REGISTER_RECEIVER_TIME, System.currentTimeMillis());
    }

    public boolean isAssistantShow() {
        return getBoolean3(KEY_ASSISTANT_IS_SHOW, false);
    }

    public void setAssistantShow(boolean isShow) {
        putBoolean2(KEY_ASSISTANT_IS_SHOW, isShow);
    }

    /**
     * This class writes the value but has no getter for it.
     */
    public void setAllCardShowTime(long showTime) {
        putLong2(KEY_ASSISTANT_ALL_CARD_SHOW_TIME, showTime);
    }

    public long getWifiCardShowTime() {
        return getLong2(KEY_ASSISTANT_WIFI_CARD_SHOW_TIME, 0);
    }

    public void setWifiCardShowTime(long showTime) {
        putLong2(KEY_ASSISTANT_WIFI_CARD_SHOW_TIME, showTime);
    }

    public long getLastShowTaskTime() {
        return getLong2(KEY_LAST_SHOW_TASK_TIME, 0);
    }

    public void setLastShowTaskTime(long showTime) {
        putLong2(KEY_LAST_SHOW_TASK_TIME, showTime);
    }

    public long getOpenMainActivityTimeByUnlock() {
        return getLong2(KEY_OPEN_MAIN_ACTIVITY_TIME_BY_UNLOCK, 0);
    }

    public void setOpenMainActivityTimeByUnlock() {
        putLong2(KEY_OPEN_MAIN_ACTIVITY_TIME_BY_UNLOCK, System.currentTimeMillis());
    }

    public long getHomeClickAdShowTime() {
        return getLong2(KEY_HOME_CLICK_AD_SHOW_TIME, 0);
    }

    public void setHomeClickAdShowTime(long homeClickAdShowTime) {
        putLong2(KEY_HOME_CLICK_AD_SHOW_TIME, homeClickAdShowTime);
    }

    public HashMap<String, Long> getWifiCardMap() {
        // An empty default stands for nothing stored yet.
        String json = getString3(KEY_ASSISTANT_WIFI_CARD_MAP, "");
        if (TextUtils.isEmpty(json)) {
            // Returns a new empty map rather than null, so callers can add entries and save it
            // back with setWifiCardMap.
            return new HashMap<>();
        }
        // WifiCardMapType carries the full HashMap<String, Long> type, so Gson restores the values
        // as Long rather than its default Double for untyped numbers.
        WifiCardMapType type = new WifiCardMapType();
        return new Gson().fromJson(json, type.getType());
    }

    public void setWifiCardMap(HashMap<String, Long> map) {
        // A null map is ignored, and the stored JSON stays unchanged.
        if (map == null) {
            return;
        }
        String json = new Gson().toJson(map);
        putString2(KEY_ASSISTANT_WIFI_CARD_MAP, json);
    }

}
