package app.core.notification.weather.util;

import android.content.res.Configuration;
import android.os.Build;

import com.special.base.application.BaseApplication;

/**
 * Tells whether the notification shade is dark, so that the weather notification draws light
 * text on it.
 */
public class NotificationStyle {

    /**
     * The system is in night mode.
     */
    public static boolean isLightStyle() {
        int uiMode = BaseApplication.getContext().getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Before Lollipop the shade was dark whatever the mode.
     */
    public static boolean isLightStyleByDefault() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
