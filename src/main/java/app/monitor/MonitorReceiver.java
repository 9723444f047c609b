/*
 * Maps four system broadcast actions to MonitorManager event constants and passes the IPC action
 * to handleIpcBroadcast; any other action is ignored.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alterel.keniu.security.monitor.MonitorManager;

/**
 * 广播接收器，转发至MonitorManager
 */
public class MonitorReceiver extends BroadcastReceiver {

    public final MonitorManager monitor;

    public MonitorReceiver(MonitorManager monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // compareTo == 0 is exact string equality, so actions must match fully, including case.
        if (action.compareTo("android.intent.action.PACKAGE_ADDED") == 0) {
            // Each branch passes the receiver's context and the original intent on unchanged.
            this.monitor.handleEvent(MonitorManager.EVENT_PACKAGE_ADDED, context, intent);
        }
        else if (action.compareTo("android.intent.action.PACKAGE_REMOVED") == 0) {
            this.monitor.handleEvent(MonitorManager.EVENT_PACKAGE_REMOVED, context, intent);
        }
        else if (action.compareTo("android.intent.action.SCREEN_ON") == 0) {
            this.monitor.handleEvent(MonitorManager.EVENT_SCREEN_ON, context, intent);
        }
        else if (action.compareTo("android.intent.action.SCREEN_OFF") == 0) {
            this.monitor.handleEvent(MonitorManager.EVENT_SCREEN_OFF, context, intent);
        }
        else if (action.compareTo("action.com.alterel.ipc.broadcast") == 0) {
            // This is the action MonitorIpcSender sends, with the event stored under
            // extra_ipc_broadcast.
            MonitorManager.handleIpcBroadcast(this.monitor, intent);
        }
    }
}
