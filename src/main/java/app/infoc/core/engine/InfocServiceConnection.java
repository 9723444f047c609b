package app.infoc.core.engine;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import infoc.sdk.core.impl.report.IInfocService;

/**
 * The binding of a non-host process to the host's InfocService.
 */
public class InfocServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        ContentResolverHelper.service = IInfocService.Stub.asInterface(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ContentResolverHelper.service = null;
    }
}
