/*
 * Turns monitor events into a broadcast restricted to this app's package, carrying an IpcEvent
 * extra under the IPC action that MonitorReceiver passes to MonitorManager.handleIpcBroadcast. It
 * always returns 0.
 */
package app.monitor;

import android.content.Intent;

import com.alterel.keniu.security.SecurityApp;
import com.alterel.keniu.security.monitor.MonitorManager;

public class MonitorIpcSender implements MonitorManager.PackageEventListener {

    public final MonitorManager monitor;

    public MonitorIpcSender(MonitorManager monitor) {
        this.monitor = monitor;
    }

    @Override
    public int onMonitorEvent(int type, Object subject, Object param) {
        Intent intent = new Intent();
        MonitorManager.IpcEvent event = new MonitorManager.IpcEvent(type, subject, param);
        // setPackage limits delivery to receivers in this app's package.
        intent.setPackage(SecurityApp.getPackageName());
        intent.putExtra("extra_ipc_broadcast", event);
        intent.setAction("action.com.alterel.ipc.broadcast");
        MonitorManager.getContext(this.monitor).sendBroadcast(intent);
        return 0;
    }
}
