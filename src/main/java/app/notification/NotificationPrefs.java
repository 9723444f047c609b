/*
 * Provides a singleton store of notification settings and last-shown timestamps, built on
 * MmkvPrefsBase's putInt2, getInt3, putLong2 and getLong2 helpers. Each getter pairs with its
 * setter through one fixed key, and preshow click times use a separate key for each id.
 */
package app.notification;

import app.prefs.MmkvPrefsBase;

public class NotificationPrefs extends MmkvPrefsBase {
    /**
     * The nested holder's static field is created by JVM class initialization on the first
     * getInstance call, which gives lazy, one-time construction.
     */
    private static class SingletonHolder {
        public static final NotificationPrefs INSTANCE = new NotificationPrefs();

        public static NotificationPrefs getInstance() {
            return INSTANCE;
        }
    }

    public static NotificationPrefs getInstance() {
        return SingletonHolder.getInstance();
    }


    public void setNotificationToolSwitch(int value) {
        putInt2("notification_tool_switch", value);
    }

    public int getNotificationToolSwitch() {
        // -1 means no value has been stored. NotificationEnabledChecker treats it as its default
        // state and then writes a real value.
        return getInt3("notification_tool_switch", -1);
    }

    /**
     * 上次提示过的穿衣
     */
    public void setWeatherDressedShowTime(long lastTipClothings) {
        putLong2("notification_weather_dressed_local_showtime", lastTipClothings);

    }

    public void setPreshowClickTime(int preshowId, long time) {
        // The key embeds the id. For example, id 7 gives
        // "cm_notification_preshow_click_time_id_7", and getPreshowClickTime must build the same
        // string to read it back.
        putLong2(String.format("cm_notification_preshow_click_time_id_%d", preshowId).toString(), time);
    }

    public long getLastNotificationShowTime() {
        // Like the other timestamp getters, this returns 0 when no time has been stored.
        return getLong2("lastNotification_showtime", 0L);
    }

    public void setLastNotificationShowTime(long value) {
        putLong2("lastNotification_showtime", value);
    }

    public long getWeatherAlarmShowTime() {
        return getLong2("notification_weather_alarm_local_showtime", 0L);
    }

    public void setWeatherAlarmShowTime(long lastShowTimeAlarm) {
        putLong2("notification_weather_alarm_local_showtime", lastShowTimeAlarm);
    }

    public void setWeatherAirShowTime(long lastShowTimeAir) {
        putLong2("notification_weather_air_local_showtime", lastShowTimeAir);

    }

    public long getPreshowClickTime(int preshowId) {
        return getLong2(String.format("cm_notification_preshow_click_time_id_%d", preshowId), 0L);
    }

    public long getWeatherDressedShowTime() {
        return getLong2("notification_weather_dressed_local_showtime", 0L);
    }

    public long getWeatherAirShowTime() {
        return getLong2("notification_weather_air_local_showtime", 0L);
    }

    public long getWeatherTripShowTime() {
        return getLong2("notification_weather_trip_local_showtime", 0L);
    }

    public void setWeatherTripShowTime(long time) {
        putLong2("notification_weather_trip_local_showtime", time);

    }

}
