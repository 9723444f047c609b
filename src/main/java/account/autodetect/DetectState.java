package account.autodetect;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

/**
 * When accounts were last checked and how many automatic checks have run.
 */
public class DetectState {
    public static final String PREFS = "account_detect_state";
    public static DetectState instance;

    public final SharedPreferences prefs;

    public DetectState(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized DetectState getInstance() {
        if (instance == null) {
            instance = new DetectState(BaseApplication.getContext());
        }
        return instance;
    }

    public void updateLastTime() {
        prefs.edit().putLong("last_time", System.currentTimeMillis()).apply();
    }

    public void recordDetect() {
        prefs.edit().putInt("detect_count", getDetectCount() + 1).putLong("last_time", System.currentTimeMillis()).apply();
    }

    public long getLastTime() {
        return prefs.getLong("last_time", 0);
    }

    public int getDetectCount() {
        return prefs.getInt("detect_count", 0);
    }
}
