/*
 * Runs on the given looper and maps message codes to manager calls: 2006 reloads, 2005 passes the
 * manager state to the host's onPageChanged, 2004 dispatches state; other codes are ignored.
 */
package app.recovery.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ScanHandler extends Handler {
    public ScanHandler(PhotoScanManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2006:
                manager.reload();
                break;
            case 2005:
                manager.getHost().onPageChanged(manager.getState());
                break;
            case 2004:
                manager.dispatchState();
                break;
        }
    }

    public final PhotoScanManager manager;
}
