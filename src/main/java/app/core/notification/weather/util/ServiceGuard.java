package app.core.notification.weather.util;

import android.content.Context;
import android.content.Intent;

import com.special.base.service.PermanentService;

import weather.notification.PermanentWeatherNotification;

/**
 * Keeps the permanent service up: starts it when the weather notification has no live service to
 * show its notification in the foreground.
 */
public class ServiceGuard {

    public static void check(Context context) {
        PermanentWeatherNotification notification = PermanentWeatherNotification.getInstance();
        if (notification.serviceRef == null || notification.serviceRef.get() == null) {
            context.startService(new Intent(context, PermanentService.class));
        }
    }
}
