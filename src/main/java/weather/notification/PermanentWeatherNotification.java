/*
 * Drives the persistent weather notification. A refresh timer calls refreshWeather, which takes a
 * weather bean from the provider found through the router, renders it into a custom RemoteViews
 * layout with tool buttons, wraps that in a Notification and posts it, trying to make the owning
 * service foreground first. Clicks on the tool buttons come back as bundles carrying a tool id,
 * and handleClick routes each one to the matching Tool from the list built during the last render.
 * The notificationShown flag is set on a foreground-path post and cleared on cancel, and
 * postNotification and cancelNotification synchronize on the instance.
 */
package weather.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;

import app.cloud.store.ConfigHelper;
import app.screen.LazySingleton;
import com.special.base.application.BaseApplication;
import com.special.base.service.PermanentService;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.bean.WeatherBean;
import com.special.notification.R;

import app.core.detect.gate.DetectGate;
import app.notification.NotificationPrefs;
import app.core.notification.weather.report.ExposureReport;
import notification.tool.HomePageTool;
import app.core.notification.weather.tool.base.Tool;
import app.core.notification.weather.tool.base.ToolRegistry;
import app.core.notification.weather.util.NotificationStyle;
import app.core.notification.weather.util.RefreshTimer;
import app.core.notification.weather.util.ServiceGuard;
import app.core.state.check.FeatureState;
import app.launch.splash.ad.state.SplashState;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermanentWeatherNotification implements WeatherNotifyMarker {
    /**
     * Shared instance, created lazily by the factory; getInstance reads it through this holder.
     */
    public static LazySingleton<PermanentWeatherNotification> instanceHolder = new NotificationHelperFactory();

    /**
     * Click targets for the tool slots, matched to the tool list by index, so at most two tools
     * are wired even if more are registered.
     */
    public static final int[] layoutIds = {R.id.big_view_switcher_row_layout, R.id.weather_noti_tips_layout};
    public List<Tool> tools = null;

    // refresh params
    public boolean visible = true;
    public RefreshTimer refreshTimer = null;
    public boolean notificationShown = false;
    public int lastStatus = 0;
    /**
     * Tool ids in slot order; 20 and 21 are the ids that SplashTool and HomePageTool return.
     */
    public int[] toolIds = {20, 21};
    /**
     * Held softly, so the service can be collected; cancelNotification and startForeground check
     * the referent before they use it.
     */
    public SoftReference<PermanentService> serviceRef = null;

    /**
     * Stays true until the first post through the foreground path; buildNotification also requires
     * 12 hours since the last recorded ticker.
     */
    public boolean showTicker = true;

    public static PermanentWeatherNotification getInstance() {
        return instanceHolder.get();
    }

    /**
     * Gives the timer a RefreshRunnable bound to this instance, so each tick acts on this object.
     */
    public PermanentWeatherNotification() {
        refreshTimer = new RefreshTimer();
        refreshTimer.setTask(new RefreshRunnable(this));
    }

    /**
     * The factory argument is ignored, and setup is the same as in the no-arg constructor.
     */
    public PermanentWeatherNotification(NotificationHelperFactory factory) {
        this();
    }

    /**
     * Rebuilds the tools on every call: the same list object is cleared and refilled with new
     * instances from ToolRegistry, one per id in toolIds order, so any state set on earlier tools
     * is dropped.
     */
    public final List<Tool> getTools() {
        if (tools == null) {
            tools = new ArrayList<>(toolIds.length);
        }
        if (!tools.isEmpty()) {
            tools.clear();
        }
        for (int toolId : toolIds) {
            Tool tool = ToolRegistry.create(toolId);
            tools.add(tool);
        }
        return tools;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void refreshWeather() {
        // The interval comes from remote config; 0 (the default when unset) and any value up to
        // 5000 fall back to 3600000. For example, 2000 gives 3600000, while 60000 is used as is.
        long refreshTime = ConfigHelper.getLongValue(9, "section_notification_refresh_time", "notification_tools_refresh_time", 0L);
        if (refreshTime == 0 || refreshTime <= 5000) {
            refreshTimer.setInterval(3600000L);
        } else {
            refreshTimer.setInterval(refreshTime);
        }
        // Weather is shown only when either feature flag is on, but the interval above is updated
        // even when both are off.
        if (FeatureState.isPrimaryEnabled() || FeatureState.isSecondaryEnabled()) {
            IWeatherProvider provider = getWeatherProvider();
            if (provider == null) {
                return;
            }
            // Tries four sources in turn and keeps the first non-null bean, so cached data can be
            // drawn before the fresh load below completes.
            WeatherBean bean = provider.getNotiWeather();
            if (bean == null) {
                bean = provider.getCachedWeather();
                if (bean == null) {
                    bean = provider.getData();
                    if (bean == null) {
                        bean = provider.getWeather("");
                        if (bean == null) {
                            bean = null;
                        }
                    }
                }
            }
            if (bean != null) {
                showWeather(bean);
            }
            // Asks for a fresh load even after a bean was shown; the result comes back through a
            // callback that holds this instance and the provider.
            provider.loadWeather(BaseApplication.getContext(), new WeatherUpdateCallback(this, provider));
        }
    }

    /**
     * Looks the weather service up by route on every call; each caller here checks for a null
     * result.
     */
    public static IWeatherProvider getWeatherProvider() {
        return (IWeatherProvider) ARouter.getInstance()
                .build("/weather/service")
                .navigation();
    }

    /**
     * Cancels id 4097 and then drops the service's foreground state: above JELLY_BEAN_MR1 the
     * foreground notification is removed, and older versions reset foreground with id 4098.
     * notificationShown is cleared only while the service is still reachable, so a later call
     * tries again if it is not.
     */
    public final synchronized void cancelNotification() {
        if (!notificationShown) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                notificationManager.cancel(4097);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (serviceRef != null) {
            PermanentService service = serviceRef.get();
            if (service != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    service.removeForegroundNotification();
                } else {
                    service.resetForeground(true, null, 4098);
                }
                notificationShown = false;
            }
        }
    }

    @Override
    public void resumeRefresh() {
        // The timer is reset and restarted only when the permanent notification setting is on;
        // otherwise it stays as it was.
        DetectGate.check();
        if (NotificationEnabledChecker.isPermanentNotificationEnabled()) {
            visible = true;
            refreshTimer.reset();
            refreshTimer.start();
        }
    }

    @Override
    public void stopRefresh() {
        // The timer is stopped before cancelling, so a scheduled refresh does not post the
        // notification again right after the cancel.
        DetectGate.check();
        refreshTimer.stop();
        cancelNotification();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final void showWeather(WeatherBean bean) {
        // Because getTools runs on each render, the tools field holds the instances whose content
        // buildRemoteViews sets, which are the same ones handleClick later searches.
        RemoteViews views = buildRemoteViews(bean, getTools());
        Notification notification = buildNotification(views, bean);

        postNotification(notification);
    }

    /**
     * Logs an exposure with the tip value derived in buildRemoteViews, which is "0" when no tip
     * value was found.
     */
    public final void reportExposure(String content) {
        ExposureReport.create((byte) 1,
                (byte) 99,
                20,
                99, 99, 99, 99, content)
                .report();

    }

    public void handleClick(Bundle extra) {

        // The guard check runs before any input test, so it happens even for a null or empty
        // bundle.
        ServiceGuard.check(BaseApplication.getContext());

        if (extra == null) {
            return;
        }
        // A missing key and an id of 0 both read as 0 and are ignored; non-zero ids are the ones
        // put into the tool PendingIntents.
        int toolId = extra.getInt("extra_tool_id", 0);
        if (toolId == 0) {
            return;
        }
        if (FeatureState.isPrimaryEnabled() || FeatureState.isSecondaryEnabled()) {
            // Reuses the tools from the last render instead of rebuilding them, so a HomePageTool
            // keeps the content set when its button was drawn; getTools runs only if nothing has
            // been rendered yet.
            if (tools == null) {
                getTools();
            }
            if (tools == null) {
                return;
            }
            // Every tool whose id matches receives the click, not just the first one.
            for (Tool tool : tools) {
                if (tool.getToolId() == toolId) {
                    tool.onClick();
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public final RemoteViews buildRemoteViews(WeatherBean bean, List<Tool> tools) {
        int resId = R.layout.not_tool_weather_layout;
        Context context = BaseApplication.getContext();
        RemoteViews views = new RemoteViews(context.getPackageName(), resId);

        // Light style, whether explicit or by default, selects the first color of each pair; the
        // values are color ints passed straight to setTextColor.
        boolean isLightMode = NotificationStyle.isLightStyle()
                || NotificationStyle.isLightStyleByDefault();

        int titleColor = isLightMode ? -2829100 : -13421773;
        int minorColor = isLightMode ? -2133535532 : -10197916;

        views.setTextColor(R.id.weather_noti_temp, titleColor);
        views.setTextColor(R.id.weather_noti_current, minorColor);
        views.setTextColor(R.id.weather_noti_tips, minorColor);
        views.setTextColor(R.id.weather_noti_city, titleColor);

        // 温度
        views.setTextViewText(R.id.weather_noti_temp, bean.getTemp() + "");
        // weather condition
        StringBuilder currentBuilder = new StringBuilder();
        // Builds the condition line from the sky condition plus today's range when daily data
        // exists. For example, condition CLEAR with min 18 and max 25 gives "CLEAR 18~25"; without
        // daily data, only the condition shows.
        currentBuilder.append(bean.getSkycon());
        List<WeatherBean.DailyBean> dailyBeans = bean.getDaily(); // daily
        if (dailyBeans != null && dailyBeans.size() > 0) {
            WeatherBean.DailyBean dailyBean = dailyBeans.get(0);
            currentBuilder.append(" ");
            currentBuilder.append(dailyBean.getTempmin()); // min
            currentBuilder.append("~");
            currentBuilder.append(dailyBean.getTempmax()); // max
            currentBuilder.append("");
        }
        views.setTextViewText(R.id.weather_noti_current, currentBuilder.toString());

        // Without a provider, the AQI, city and icon views keep their layout defaults.
        IWeatherProvider provider = getWeatherProvider();
        if (provider != null) {

            views.setTextViewText(R.id.weather_noti_aqi, provider.getAirQualityDesc(bean.getAqi()));
            views.setInt(R.id.weather_noti_aqi, "setBackgroundResource", provider.getAqiBackground(bean.getAqi()));

            views.setTextViewText(R.id.weather_noti_city, provider.getCityName(bean.getCity()));
            views.setImageViewResource(R.id.weather_noti_icon, provider.getSkyIcon(bean.getSkycon()));
        }


        // show alarm
        views.setTextViewText(R.id.weather_noti_alarm, "");
        StringBuilder alarmBuilder = new StringBuilder();

        // Only the first alarm is shown, as a space followed by its type and rank; its text is
        // colored by rank only when a provider exists.
        List<WeatherBean.AlarmBean> alarms = bean.getAlarm();
        if (alarms != null && alarms.size() > 0) {
            WeatherBean.AlarmBean alarmBean = alarms.get(0);
            if (alarmBean != null) {
                alarmBuilder.append(" ")
                        .append(alarmBean.getType())
                        .append(alarmBean.getRank())
                        .append("");

                views.setTextViewText(R.id.weather_noti_alarm, alarmBuilder.toString());
                if (provider != null) {
                    // set alarm color
                    views.setTextColor(R.id.weather_noti_alarm, context.getResources().getColor(provider.getColorByName(alarmBean.getRank())));
                }
            }
        }
        // show suggestion
        String result = "0";
        // A tip must have the form "text,value" with exactly two parts. For example, "Carry an
        // umbrella,3" shows the text and sets result to "3". An empty value leaves result at "0",
        // and a non-empty tip in any other shape changes neither the text nor the tips layout
        // visibility.
        String tips = null;
        if (provider != null) {
            tips = provider.getNotiTip(bean);
        }
        if (!TextUtils.isEmpty(tips)) {
            String[] strs = tips.split(",");
            if (strs != null && strs.length == 2) {
                String content = strs[0];
                if (!TextUtils.isEmpty(content)) {
                    views.setTextViewText(R.id.weather_noti_tips, content);
                    views.setViewVisibility(R.id.weather_noti_tips_layout, View.VISIBLE);
                    String exp = strs[1];
                    if (!TextUtils.isEmpty(exp)) {
                        result = exp;
                    }
                }
            }
        } else {
            views.setViewVisibility(R.id.weather_noti_tips_layout, View.GONE);
        }

        // update tools
        Intent intent = new Intent(context, PermanentService.class);
        // One service Intent is reused for every slot, and only its tool id extra changes between
        // iterations.
        intent.putExtra("cheOnAppUsageChangeExck_type", 101);

        int size;
        if (tools != null && (size = tools.size()) > 0) {
            for (int i = 0; i < size && i < layoutIds.length; i++) {
                Tool tool = tools.get(i);
                intent.putExtra("extra_tool_id", tool.getToolId());
                intent.setPackage(context.getPackageName());
                // The slot index is the request code, so each slot gets its own PendingIntent;
                // FLAG_CANCEL_CURRENT replaces an earlier one for that slot, so the tool id it
                // carries is current.
                PendingIntent pIntent = PendingIntent.getService(context, i, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                views.setOnClickPendingIntent(layoutIds[i], pIntent);

                // The HomePageTool receives the tip value, so its later click report carries the
                // same value as the exposure report below.
                if (tool instanceof HomePageTool) {
                    ((HomePageTool) tool).setContent(result);
                }
            }
        }
        reportExposure(result);
        return views;
    }


    public final Notification buildNotification(RemoteViews remoteViews, WeatherBean bean) {
        Context context = BaseApplication.getContext();

        // The helper is called with the same channel id that the builder then uses.
        NotificationChannelHelper.createChannel(context, "the_weather_permanent");
        Notification n = new NotificationCompat.Builder(context, "the_weather_permanent").build();

        // A bean with a provider gets the sky icon and a null bean gets the app drawable; a bean
        // without a provider keeps the builder's default icon.
        if (bean != null) {
            IWeatherProvider provider = getWeatherProvider();
            if (provider != null) {
                n.icon = provider.getSkyIcon(bean.getSkycon());
            }
        } else {
            n.icon = R.drawable.main_icon_36_white;
        }

        long currentTime = System.currentTimeMillis();
        long lastNotifyTime = NotificationPrefs.getInstance().getLastNotificationShowTime();
        // The ticker shows only when showTicker allows it and more than 12 hours in milliseconds
        // have passed since it was last recorded, and showing it stores the new time. For example,
        // a ticker last shown 13 hours ago passes, while one shown 11 hours ago does not.
        boolean isShowTickerBySensitive = currentTime - lastNotifyTime > 12 * 60 * 60 * 1000;

        if (showTicker && isShowTickerBySensitive) {
            n.tickerText = context.getString(R.string.notif_start_txt);
            NotificationPrefs.getInstance().setLastNotificationShowTime(System.currentTimeMillis());
        }


        n.when = System.currentTimeMillis();
        // The content intent stays empty unless splash is enabled and the splash class loads; in
        // that case it opens that activity in a new, cleared task.
        Intent intent = new Intent();
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.special.splash.SplashAdActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (SplashState.isSplashEnabled()) {
            if (clazz != null) {
                intent.setClass(context, clazz);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

        }
        n.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            // Priority is set by reflection: API 16 to 25 writes PRIORITY_LOW into the priority
            // field, and other versions OR in the value read from the FLAG_HIGH_PRIORITY field.
            // Any reflection failure is swallowed, and the build carries on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Field flagPriority = Notification.class.getField("priority");
                flagPriority.setInt(n, Notification.PRIORITY_LOW);
            } else {
                Field priority = Notification.class.getDeclaredField("FLAG_HIGH_PRIORITY");
                n.flags |= priority.getInt(null);
            }
        } catch (Exception e) {
        }

        // The custom layout replaces the default content view.
        n.contentView = remoteViews;
        return n;
    }

    public final synchronized void postNotification(Notification notification) {
        NotificationManager nm = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // On this one model the notification is posted only through NotificationManager; the
            // foreground attempt and the state updates below are skipped, so notificationShown
            // stays as it was.
            if (Build.MODEL.equalsIgnoreCase("vivo X9Plus")) {
                nm.notify(4097, notification);
            } else {
                // Tries foreground through the service first, falling back to a plain notify under
                // the same id 4097 that cancelNotification removes.
                if (!startForeground(4097, notification)) {
                    nm.notify(4097, notification);
                }

                // the ticker is only shown on the first post
                showTicker = false;
                visible = false;
                notificationShown = true;

                if (serviceRef != null) {
                    serviceRef.get().onNotificationPosted();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces any earlier reference; posts made before this call find no service, so
     * postNotification falls back to notify.
     */
    public void setService(PermanentService service) {
        serviceRef = new SoftReference<PermanentService>(service);
    }


    /**
     * Static wrappers that call into the given instance.
     */
    public static void refreshWeatherOf(PermanentWeatherNotification notification) {
        notification.refreshWeather();
    }

    public static void updateWeather(PermanentWeatherNotification notification, WeatherBean bean) {
        notification.showWeather(bean);
    }

    /**
     * Calls startForeground reflectively through the service's public methods. Returns true only
     * when the invoke did not throw, and false when the service is unset or collected or the call
     * fails.
     */
    public final boolean startForeground(int id, Notification notification) {
        boolean startSuccess = false;
        if (serviceRef != null) {
            Service service = serviceRef.get();
            if (service != null) {
                final Class<?>[] paramTypes = new Class[]{int.class, Notification.class};
                try {
                    Method startForegroundMethod = service.getClass().getMethod("startForeground", paramTypes);
                    if (startForegroundMethod != null) {
                        startForegroundMethod.invoke(service, id, notification);
                        startSuccess = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return startSuccess;
    }
}
