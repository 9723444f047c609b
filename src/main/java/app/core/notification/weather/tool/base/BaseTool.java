package app.core.notification.weather.tool.base;

import android.content.Intent;

import com.special.base.application.BaseApplication;

/**
 * A tool button of the permanent notification. A tap on a button reaches the service, not an
 * activity, so the notification panel stays open: the base click closes it first.
 */
public abstract class BaseTool implements Tool {

    @Override
    public void onClick() {
        BaseApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
