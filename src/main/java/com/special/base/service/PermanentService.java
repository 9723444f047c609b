package com.special.base.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.interfaces.INotificationToolService;

import app.battery.receiver.BatteryReceiver;
import app.power.autorule.AutoRuleReceiver;

/**
 * The app's long-lived service: the permanent weather notification is shown as its foreground
 * notification, and the notification's tool buttons come back here with their tool id.
 */
public class PermanentService extends Service {

    public boolean foreground;
    public BatteryReceiver batteryReceiver;
    public AutoRuleReceiver autoRuleReceiver;

    public static INotificationToolService getToolService() {
        return (INotificationToolService) ARouter.getInstance().build("/notification/INotificationToolService").navigation();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        batteryReceiver = new BatteryReceiver(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        autoRuleReceiver = AutoRuleReceiver.start(this);
        INotificationToolService toolService = getToolService();
        if (toolService != null) {
            toolService.attachService(this);
            toolService.resumeRefresh();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        INotificationToolService toolService = getToolService();
        if (intent != null && intent.hasExtra("extra_tool_id") && toolService != null) {
            toolService.handleClick(intent.getExtras());
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(autoRuleReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The weather notification now runs in the foreground with this service.
     */
    public void onNotificationPosted() {
        foreground = true;
    }

    public void removeForegroundNotification() {
        stopForeground(true);
        foreground = false;
    }

    /**
     * Leaves the foreground, dropping the notification when asked, and enters it again with the
     * given notification, if any.
     */
    public void resetForeground(boolean removeNotification, Notification notification, int id) {
        stopForeground(removeNotification);
        foreground = false;
        if (notification != null) {
            startForeground(id, notification);
            foreground = true;
        }
    }
}
