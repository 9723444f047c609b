/*
 * Drives local weather notifications from a self-rescheduling alarm: scheduleAlarm starts this
 * service, and onStartCommand checks whether any of five notifications is due. If one is, it loads
 * weather through the provider with a callback built around this service; otherwise it re-arms the
 * alarm ten minutes out. Each due check pairs an hour window with a last-shown time in
 * NotificationPrefs, and each notify method writes that time back for the matching check to read
 * through TimeUtils.isToday. Every notification taps through NotificationClickReceiver, and both
 * display and click are reported through recordNotifyStat.
 */
package com.special.notification;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.special.base.application.BaseApplication;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.bean.WeatherBean;

import app.notification.NotificationPrefs;
import app.notification.WeatherNotifyCallback;
import weather.notification.NotificationChannelHelper;
import weather.notification.PermanentWeatherNotification;
import noti.local.NotiLocalReport;
import app.screen.StringUtils;
import app.common.util.TimeUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 通知弹窗
 */
public class WeatherLocalNotifyService extends Service {

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Afternoon window 14:00 to 15:59, keyed on the time notifyAirQuality stores.
     */
    public static boolean isAfternoonNotifyDue() {
        return isHourWindowDue(14, NotificationPrefs.getInstance().getWeatherAirShowTime());
    }

    /**
     * Unlike the other checks there is no hour window, so this is due at any hour until
     * notifyClothingTip stores a time that TimeUtils.isToday accepts.
     */
    public static boolean isClothingNotifyDue() {
        return !TimeUtils.isToday(NotificationPrefs.getInstance().getWeatherDressedShowTime());
    }

    /**
     * Morning window 6:00 to 7:59, keyed on the time notifyWeatherAlarms stores after receiving a
     * non-empty alarm list.
     */
    public static boolean isMorningNotifyDue() {
        return isHourWindowDue(6, NotificationPrefs.getInstance().getWeatherAlarmShowTime());
    }

    public static boolean isEveningNotifyDue() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Inclusive bounds give a three-hour window, 18:00 to 20:59, wider than the two hours
        // isHourWindowDue allows.
        if (hour < 18 || hour > 20) {
            return false;
        }

        // Reads the key notifyTomorrowForecast writes after posting; 0 when never shown.
        long lastTime = NotificationPrefs.getInstance().getLong2("key_weather_local_notify_showtime", 0L);
        return !TimeUtils.isToday(lastTime);
    }

    /**
     * Commute window 8:00 to 9:59, keyed on the time notifyTravelTip stores.
     */
    public static boolean isCommuteNotifyDue() {
        return isHourWindowDue(8, NotificationPrefs.getInstance().getWeatherTripShowTime());
    }

    public static void scheduleNextCheck() {
        boolean shouldScheduleQuick = isEveningNotifyDue()
                || isClothingNotifyDue()
                || isMorningNotifyDue()
                || isCommuteNotifyDue()
                || isAfternoonNotifyDue();
        if (!shouldScheduleQuick) {
            // Nothing due: poll again in ten minutes without forcing a show.
            scheduleAlarm(BaseApplication.getAppContext(), TEN_MINUTES);
        } else {
            // Something due: fire in 30 seconds; scheduleAlarm marks that exact delay with
            // is_show_notify, so the next start fetches weather even if the window has just
            // closed.
            scheduleAlarm(BaseApplication.getAppContext(), DEFAULT_DELAY);
        }
    }

    /**
     * The provider reports back through a WeatherNotifyCallback built around this service; with no
     * provider this returns without fetching or rescheduling.
     */
    public final void fetchWeatherAndNotify() {
        IWeatherProvider provider = PermanentWeatherNotification.getWeatherProvider();
        if (provider == null) {
            return;
        }
        provider.loadWeather(BaseApplication.getAppContext(), new WeatherNotifyCallback(this));
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // The flag is set only by scheduleAlarm for the 30-second delay, so it forces a fetch that
        // skips the due checks.
        boolean isShowNotify = intent.getBooleanExtra("is_show_notify", false);

        if(!isShowNotify && !isEveningNotifyDue()
               && !isClothingNotifyDue()
               && !isMorningNotifyDue()
               && !isCommuteNotifyDue()
               && !isAfternoonNotifyDue()) {
            // No forced show and nothing due: skip the weather load and just re-arm the alarm.
            scheduleAlarm(BaseApplication.getAppContext(), TEN_MINUTES);
        } else {
            fetchWeatherAndNotify();
        }

        return START_NOT_STICKY;
    }

    /**
     * This and the dispatch and canNotify statics below only pass through to the instance method
     * or due check of the matching name.
     */
    public static boolean checkServiceRunning(WeatherLocalNotifyService service, Context context, String className) {
        return service.isServiceRunning(context, className);
    }

    public static boolean canNotifyEvening() {
        return isEveningNotifyDue();
    }

    public static boolean canNotifyClothing() {
        return isClothingNotifyDue();
    }

    public static boolean canNotifyMorning() {
        return isMorningNotifyDue();
    }

    public static boolean canNotifyCommute() {
        return isCommuteNotifyDue();
    }

    public static boolean canNotifyAfternoon() {
        return isAfternoonNotifyDue();
    }

    public static void dispatchWeatherAlarms(WeatherLocalNotifyService service, WeatherBean bean) {
        service.notifyWeatherAlarms(bean);
    }

    /**
     * Posts one notification per non-null alarm entry, each opening WeatherAlarmActivity with the
     * whole bean attached.
     */
    public final void notifyWeatherAlarms(WeatherBean weather) {
        if (weather == null) {
            return;
        }
        List<WeatherBean.AlarmBean> alarmList = weather.getAlarm();
        if (alarmList == null || alarmList.size() == 0) {
            return;
        }

        // Ids step by ten from REQUEST_WEATHER_ALARM, e.g. index 2 gives 0x1011 + 20 = 4133, so
        // alarms in one batch don't replace each other; recordNotifyStat maps all of them to code
        // 1.
        for (int i = 0; i < alarmList.size(); i++) {
            WeatherBean.AlarmBean alarmBean = alarmList.get(i);
            if (alarmBean == null) {
                continue;
            }
            String type = alarmBean.getType();
            String rank = alarmBean.getRank();
            String title = type + rank + "预警";
            String content = alarmBean.getInfo();

            // 如果要传bean对象，必须实现Serializable，或者提取其中的字段
            Intent intent = createActivityIntent("com.special.weather.alarm.WeatherAlarmActivity");
            intent.putExtra("key_weatherbean", weather);
            showNotification(title, content, REQUEST_WEATHER_ALARM + i * 10, intent);
        }
        // Stored once the list is non-empty, even if every entry was null, and read back by
        // isMorningNotifyDue.
        NotificationPrefs.getInstance().setWeatherAlarmShowTime(System.currentTimeMillis());

        scheduleAlarm(BaseApplication.getAppContext(), TEN_MINUTES);
    }

    public static void dispatchClothingTip(WeatherLocalNotifyService service, WeatherBean weatherBean) {
        service.notifyClothingTip(weatherBean);
    }

    public final void notifyClothingTip(WeatherBean weather) {
        notifyWeatherTip(weather, "穿衣指数", "1000", NOTIFYID_WEATHER_DRESSED);
        // Recorded whether or not notifyWeatherTip actually posted, so a missing tip still sets
        // the time isClothingNotifyDue checks.
        NotificationPrefs.getInstance().setWeatherDressedShowTime(System.currentTimeMillis());

        scheduleAlarm(BaseApplication.getAppContext(), TEN_MINUTES);
    }

    public static void dispatchAirQuality(WeatherLocalNotifyService service, WeatherBean weatherBean) {
        service.notifyAirQuality(weatherBean);
    }

    public final void notifyAirQuality(WeatherBean weather) {
        notifyWeatherTip(weather, "空气质量", "0001", NOTIFYID_WEATHER_AIR);
        // Read back by isAfternoonNotifyDue, tying the air-quality tip to the 14:00 window.
        NotificationPrefs.getInstance().setWeatherAirShowTime(System.currentTimeMillis());

        scheduleAlarm(BaseApplication.getAppContext(), TEN_MINUTES);
    }

    public static void dispatchTravelTip(WeatherLocalNotifyService service, WeatherBean weatherBean) {
        service.notifyTravelTip(weatherBean);
    }

    public final void notifyTravelTip(WeatherBean weather) {
        notifyWeatherTip(weather, "出行建议", "0101", NOTIFYID_WEATHER_TRIP);
        // Read back by isCommuteNotifyDue for the 8:00 window.
        NotificationPrefs.getInstance().setWeatherTripShowTime(System.currentTimeMillis());

        scheduleAlarm(BaseApplication.getAppContext(), TEN_MINUTES);
    }

    /**
     * Shows the provider tip for tipkey under the title alter; returns quietly when the bean,
     * either string, the provider or the tip is missing.
     */
    public final void notifyWeatherTip(WeatherBean weatherBean, String alter, String tipkey, int notifyId) {
        if (weatherBean == null || StringUtils.isEmpty(tipkey) || StringUtils.isEmpty(alter)) {
            return;
        }

        IWeatherProvider provider = PermanentWeatherNotification.getWeatherProvider();
        if (provider == null) {
            return;
        }

        String info = provider.getTip(weatherBean, tipkey);
        if (StringUtils.isEmpty(info)) {
            return;
        }

        if (!TextUtils.isEmpty(info)) {
            // The tip must split into exactly two comma-separated parts and only the first becomes
            // the text, e.g. "a,b" shows "a", while "a,b,c" or "a" shows nothing.
            String[] values = info.split(",");
            if (values != null && values.length == 2) {
                String title = alter;
                String content = values[0];

                if (!TextUtils.isEmpty(content)) {
                    Intent intent = createActivityIntent("com.special.splash.SplashAdActivity");
                    showNotification(title, content, notifyId, intent);
                    String tip = values[1];
                    if (!TextUtils.isEmpty(tip)) {
                    }
                }
            }
        }

    }

    public static void dispatchTomorrowForecast(WeatherLocalNotifyService service, Context context, WeatherBean weatherBean) {
        service.notifyTomorrowForecast(context, weatherBean);
    }

    /**
     * Builds tomorrow's summary from daily entries 0 (today) and 1 (tomorrow); with fewer than two
     * entries nothing is shown and no alarm is re-armed.
     */
    public final void notifyTomorrowForecast(Context context, WeatherBean weatherBean) {

        if (context == null || weatherBean == null) {
            return;
        }
        IWeatherProvider provider = PermanentWeatherNotification.getWeatherProvider();

        StringBuilder stringBuilder = new StringBuilder();

        WeatherBean.CityBean cityBean = weatherBean.getCity();
        String cityName = "";
        // Without a provider the city name and wind scale stay empty strings but the notification
        // is still built.
        if (provider != null) {
            cityName = provider.getCityName(cityBean);
        }
        List<WeatherBean.DailyBean> dailyList = weatherBean.getDaily();
        if (dailyList != null && dailyList.size() >= 2) {
            double degree1 = 0, degree2 = 0;
            WeatherBean.DailyBean todweather = dailyList.get(0);
            // Days are compared by the midpoint of max and min, e.g. 20 and 10 give 15.0.
            degree1 = (todweather.getTempmax() + todweather.getTempmin()) / 2.0;

            WeatherBean.DailyBean tomweather = dailyList.get(1);

            //得到明天天气
            String weather = tomweather.getSkycon();
            //得到明天最高气温和最低气温
            int maxtemp = tomweather.getTempmax();
            int mintemp = tomweather.getTempmin();
            //得到明天风向
            String windDir = tomweather.getWd();
            //得到明天风速
            String wpStr = "";
            if (provider != null) {
                wpStr = provider.getWindScale(tomweather.getWp());
            }

            double degreeTom = (maxtemp + mintemp) / 2.0;
            degree2 = degreeTom;

            StringBuilder tip = new StringBuilder();
            // Positive when tomorrow is cooler, e.g. today 15.0 and tomorrow (12+4)/2 = 8.0 give
            // 7.0, which takes the lower branch and prints 7℃.
            double difDegree = degree1 - degree2;
            if (degree2 == degree1) {
                tip.append("类似");
            } else if (degree2 > degree1) {
                tip.append("高");
                // The cast truncates, so a 2.5 degree gap prints as 2.
                tip.append((int) Math.abs(difDegree));
                tip.append("℃");
            } else {
                tip.append("低");
                tip.append((int) Math.abs(difDegree));
                tip.append("℃");
            }

            tip.append("，");
            // Specific clothing advice only when tomorrow is at least 5 degrees cooler; the 8.0
            // example falls in the 5 to 15 band. Warmer or similar days get the generic reminder.
            if (difDegree >= 5) {
                if (degree2 < 0) {
                    tip.append("请裹紧你的小棉袄~");
                } else if (degree2 >= 0 && degree2 < 5) {
                    tip.append("是时候换厚一点的外套啦~");
                } else if (degree2 >= 5 && degree2 < 15) {
                    tip.append("该把风衣穿起来咯！");
                } else if (degree2 >= 15 && degree2 < 20) {
                    tip.append("记得在早晚穿件外套~");
                } else {
                    tip.append("请注意增减衣物。");
                }
            } else {
                tip.append("请注意增减衣物。");
            }


            // Text reads city, tomorrow's sky, min~max range, wind direction and scale, then the
            // comparison, joined with full-width commas.
            stringBuilder.append(cityName).append("，");
            stringBuilder.append("明日").append(weather).append("，");
            stringBuilder.append(mintemp).append("~").append(maxtemp).append("℃").append("，");
            stringBuilder.append(windDir).append(" ").append(wpStr).append("，");
            stringBuilder.append("温度较今日").append(tip);

            Intent intent = createActivityIntent("com.special.splash.SplashAdActivity");
            showNotification("明日天气预报", stringBuilder.toString(), NOTIFYID_TOMORROW_WEATHER, intent);
            // This key is what isEveningNotifyDue checks.
            NotificationPrefs.getInstance().putLong2("key_weather_local_notify_showtime", System.currentTimeMillis());

            // 延时 10 分钟
            scheduleAlarm(BaseApplication.getAppContext(), TEN_MINUTES);
        }
    }

    public static void rescheduleAlarm(Context context, long delay) {
        scheduleAlarm(context, delay);
    }

    /**
     * Due when the current hour is startHour or startHour + 1, a two-hour window such as 6:00 to
     * 7:59, and timeMillis is not today per TimeUtils.isToday.
     */
    public static boolean isHourWindowDue(int startHour, long timeMillis) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < startHour || hour > startHour + 1) {
            return false;
        }
        return !TimeUtils.isToday(timeMillis);
    }

    /**
     * Resolves the activity class by name through reflection; a missing class is only logged.
     */
    public final Intent createActivityIntent(final String activityName) {
        Intent intent = new Intent();
        Class clazz = null;
        try {
            clazz = Class.forName(activityName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        intent.setClass(BaseApplication.getAppContext(), clazz);

        return intent;
    }

    public final void showNotification(String title, String contentText, int id, Intent targetIntent) {
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);


        // Every notification shares one channel id, created before the builder uses it.
        NotificationChannelHelper.createChannel(this, "the_weather_tomorrow");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "the_weather_tomorrow");

        builder.setContentTitle(title);
        builder.setContentText(contentText);
        builder.setSmallIcon(R.drawable.main_icon_36_white);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(contentText);
        builder.setStyle(bigTextStyle);

        builder.setAutoCancel(true); //点击后，自动清除
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        if (targetIntent == null) {
            targetIntent = createActivityIntent("com.special.splash.SplashAdActivity");
        }
        // The receiver starts this intent from a broadcast context, which is not an activity, so a
        // new task is required.
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The tap goes to NotificationClickReceiver, which unwraps content_intent and reports the
        // click.
        Intent intent = new Intent(BaseApplication.getAppContext(), NotificationClickReceiver.class);
        intent.putExtra("content_intent", targetIntent);
        intent.putExtra("notifyId", id);
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Using the notification id as request code keeps one PendingIntent per notification;
        // FLAG_UPDATE_CURRENT refreshes extras when the same id is reposted.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, pendingFlags);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
        // Reports display with type 1; the receiver reports clicks with type 2.
        recordNotifyStat((byte) 1, id);
    }

    /**
     * Also a marker: scheduleAlarm treats exactly this delay as a forced show.
     */
    private static final long DEFAULT_DELAY = 30 * 1000; // 30秒
    private static final long TEN_MINUTES = 10 * 60 * 1000; // 10分钟
    private static final int NOTIFYID_TOMORROW_WEATHER = 0x1003;
    private static final int NOTIFYID_WEATHER_DRESSED = 0x1012;
    private static final int NOTIFYID_WEATHER_AIR = 0x1014;
    private static final int NOTIFYID_WEATHER_TRIP = 0x1013;
    private static final int REQUEST_WEATHER_ALARM = 0x1011;

    /**
     * A fixed request code 301 with the same action and class means each call replaces the one
     * pending alarm instead of adding another.
     */
    public static void scheduleAlarm(Context context, long delay) {
        if (context == null) return;

        Intent notifyIntent = new Intent("com.special.service.WeatherLocalNotifyService.action").setClass(context, WeatherLocalNotifyService.class);
        // Only the 30-second delay forces a show; any other delay leaves the flag off, and
        // FLAG_UPDATE_CURRENT replaces the extras, dropping a flag left from an earlier call.
        if (delay == DEFAULT_DELAY) notifyIntent.putExtra("is_show_notify", true);
        AlarmManager alarm = (AlarmManager) context.getSystemService(ALARM_SERVICE);

        PendingIntent pendingIntent = PendingIntent.getService(context, 301, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        long timeTarget = System.currentTimeMillis() + delay;

        // Below KitKat none of the branches runs, so no alarm is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeTarget, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarm.setAlarmClock(new AlarmManager.AlarmClockInfo(timeTarget, pendingIntent), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarm.setExact(AlarmManager.RTC_WAKEUP, timeTarget, pendingIntent);
        }
    }

    /**
     * Maps the four fixed notification ids to codes 2 to 5; weather-alarm ids and anything else
     * report code 1.
     */
    public static void recordNotifyStat(byte type, int id) {
        byte resultId = 1;
        switch (id) {
            case NOTIFYID_TOMORROW_WEATHER:
                resultId = 5;
                break;
            case NOTIFYID_WEATHER_DRESSED:
                resultId = 2;
                break;
            case NOTIFYID_WEATHER_AIR:
                resultId = 4;
                break;
            case NOTIFYID_WEATHER_TRIP:
                resultId = 3;
                break;
            default:
                break;
        }

        NotiLocalReport report = new NotiLocalReport();
        report.reportAction(type, resultId);
    }

    /**
     * Linear scan of running services comparing the full class name exactly; false when none
     * matches.
     */
    public final boolean isServiceRunning(Context context, String serviceName) {
        boolean result = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceInfos = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : serviceInfos) {
            String name = serviceInfo.service.getClassName();
            if (serviceName.equals(name)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
