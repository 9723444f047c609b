package app.launcher;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.special.base.application.BaseApplication;

import java.io.File;
import java.util.Locale;
import java.util.Random;

/**
 * App-wide helpers: starting screens safely, the app's identity (channel, product, uuid,
 * country), the device's lock and screen state, and chance draws.
 */
public class ActivityLauncher {
    public static final String TAG = "ActivityLauncher";
    public static final int PRODUCT_ID = 21;
    public static final Random random = new Random();

    public static Context get() {
        return BaseApplication.getContext();
    }

    /**
     * Starts the screen, from a non-activity context in a new task; a screen that is not there
     * is logged, not thrown. Returns whether it started.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot start " + intent, e);
            return false;
        }
    }

    public static boolean launch(Context context, Intent intent) {
        return startActivity(context, intent);
    }

    public static boolean launch(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "cannot start " + intent, e);
            return false;
        }
    }

    /**
     * True with the given chance in percent: 45 is true about 45 times in 100.
     */
    public static boolean randomChance(int percent) {
        return random.nextInt(100) < percent;
    }

    /**
     * A cloud probability in percent: 100 and above always pass, 0 and below never. With
     * perDevice the draw is this device's fixed number (from its uuid), so the answer stays the
     * same between runs; otherwise a fresh draw.
     */
    public static boolean checkProbability(int percent, boolean perDevice) {
        if (percent >= 100) {
            return true;
        }
        if (percent <= 0) {
            return false;
        }
        int draw = perDevice ? Math.abs(getUuid().hashCode() % 100) : random.nextInt(100);
        return draw < percent;
    }

    public static String getChannelId() {
        return e.p.o.stats.DeviceInfo.getChannelId();
    }

    public static String getCnValue() {
        return getChannelId();
    }

    public static int getProductId() {
        return PRODUCT_ID;
    }

    public static String getUuid() {
        return e.p.o.stats.DeviceInfo.getUuid();
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }

    /**
     * The app's log file, logs/0.log in its files folder.
     */
    public static String getLogFilePath() {
        return new File(get().getFilesDir(), "logs/0.log").getAbsolutePath();
    }

    public static boolean isLocked() {
        KeyguardManager km = (KeyguardManager) get().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) get().getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
