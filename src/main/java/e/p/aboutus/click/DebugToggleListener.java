/*
 * Dialog button handler that flips the shared debug flag on both loggers and passes the new value
 * to the log service in an intent extra.
 */
package e.p.aboutus.click;

import android.content.DialogInterface;
import android.content.Intent;

import com.special.setting.aboutus.CnAboutActivity;
import com.special.setting.service.LogService;

import app.screen.Logger;
import app.screen.Logger2;

public class DebugToggleListener implements DialogInterface.OnClickListener {
    public final CnAboutActivity activity;

    public DebugToggleListener(CnAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 切换调试模式并通知日志服务
        Logger.debugMode ^= true;
        // Logger2 copies the flipped value so that both loggers hold the same flag after the
        // click.
        Logger2.debugMode = Logger.debugMode;
        Intent intent = new Intent(activity, LogService.class);
        // The extra holds the value after the toggle, e.g. a flag that was false is sent as true.
        intent.putExtra("isDebug", Logger.debugMode);
        activity.startService(intent);
        activity.stopService(intent);
    }
}
