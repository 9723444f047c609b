/*
 * Receives the cleaner service binding and starts the whole scan once the service is connected. On
 * disconnect it only clears the cleaner reference and logs.
 */
package app.prescan.alterel;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.alterel.sdk.IKSCleaner;

public class CleanServiceConnection implements ServiceConnection {
    public final AlteRelUtils alteRelUtils;

    public CleanServiceConnection(AlteRelUtils alteRelUtils) {
        this.alteRelUtils = alteRelUtils;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.i("PreScanService-AlteRelUtils", "getIKScleaner()-onServiceConnected()");
        // Order matters: the cleaner must be set before initLocale and startScan use it.
        AlteRelUtils.setCleaner(this.alteRelUtils, IKSCleaner.Stub.asInterface(iBinder));
        AlteRelUtils.initLocale(this.alteRelUtils, AlteRelUtils.getContextOf(this.alteRelUtils));
        this.alteRelUtils.startScan();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // After this, scan calls fail with NullPointerException until the service connects again.
        AlteRelUtils.setCleaner(this.alteRelUtils, null);
        Log.i("PreScanService-AlteRelUtils", "getIKScleaner()-onServiceDisconnected()");
        Log.e("PreScanService-AlteRelUtils", "onServiceDisconnected: ");
    }
}
