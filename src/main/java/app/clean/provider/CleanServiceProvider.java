/*
 * Service entry of the clean module, registered with ARouter under /clean/service so callers reach
 * it through ICleanProvider. startPreScan sends a start action to PreScanService only when
 * shouldAutoScan agrees, while stopPreScan always sends the stop action. The size and time getters
 * read the CleanPrefs singleton directly, so they report whatever was last stored there, such as
 * the totals ScanProgressListener writes after a scan.
 */
package app.clean.provider;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.clean.PreScanService;
import com.special.connector.clean.ICleanProvider;

import app.prescan.alterel.CleanPrefs;
import app.screen.Logger2;

@Route(path = "/clean/service")
public class CleanServiceProvider implements ICleanProvider {

    /**
     * Nothing to set up: the provider holds no state, and each call reads CleanPrefs or builds a
     * fresh Intent.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void startPreScan(Context context) {
        if (shouldAutoScan(context)) {
            Intent intent = new Intent(context, PreScanService.class);
            // The action string selects which command PreScanService runs; stopPreScan sends the
            // other action to the same service.
            intent.setAction("com.special.clean.START_SCANNING");
            // startService can throw, for instance IllegalStateException for a background app on
            // Android 8 and later; the error is only logged and the pre-scan is skipped.
            try {
                context.startService(intent);
            } catch (Exception e) {
                Logger2.error("CleanService", "start service exception, " + e.getMessage());
            }
        }
    }

    @Override
    public void stopPreScan(Context context){
        Intent intent = new Intent(context, PreScanService.class);
        // Stop skips the shouldAutoScan check, so it is sent every time it is asked for.
        intent.setAction("com.special.clean.STOP_SCANNING");
        try {
            context.startService(intent);
        } catch (Exception e) {
            Logger2.error("CleanService", "start service exception, " + e.getMessage());
        }
    }


    @Override
    public long getPreCleanSize() {
        return CleanPrefs.getInstance().getPreCleanSize();
    }

    @Override
    public long getLastCleanTime() {
        return CleanPrefs.getInstance().getLastCleanTime();
    }

    /**
     * Returns false without WRITE_EXTERNAL_STORAGE (the scan could read nothing); otherwise
     * compares the time since setPreCleanLastTime, 21,600,000 ms being 6 hours.
     */
    public final boolean shouldAutoScan(Context context) {
        // Example: with the last pre-scan stored at time T, a call at T plus 5 hours returns false
        // and one at T plus 7 hours returns true.
        int permission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // more than 6 hours since the last pre-scan
        return System.currentTimeMillis() - CleanPrefs.getInstance().getPreCleanLastTime() > 21600000L;
    }
}
