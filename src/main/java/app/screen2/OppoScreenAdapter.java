/*
 * Decides from device brand, SDK level and remote config whether this device needs screen-state
 * polling, and caches the answer in static fields. pollScreenState returns the cached shouldAdapt.
 * While that is false and no check is pending, it posts a ScreenCheckTask to the background
 * handler once checkInterval has passed since lastCheckTime. That task recomputes shouldAdapt and
 * doubles the interval. Once shouldAdapt is true, pollScreenState schedules no more checks.
 */
package app.screen2;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.background2.BackgroundThread2;
import app.cloud.store.ConfigHelper;
import app.screen.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OppoScreenAdapter {

    /**
     * Volatile because pollScreenState sets it on the polling thread and ScreenCheckTask clears it
     * on the background thread; it stops a second task being posted while one is queued.
     */
    public static volatile boolean checkPending;

    public static long lastCheckTime;

    /**
     * Milliseconds, compared with differences of SystemClock.uptimeMillis.
     */
    public static long checkInterval;

    public static boolean shouldAdapt;

    public static long setLastCheckTime(long time) {
        lastCheckTime = time;
        return time;
    }

    public static boolean isAdaptable() {
        return isAdapterSupported();
    }

    public static long getCheckInterval() {
        return checkInterval;
    }

    public static boolean setShouldAdapt(boolean adapt) {
        shouldAdapt = adapt;
        return adapt;
    }

    public static boolean setCheckPending(boolean pending) {
        checkPending = pending;
        return pending;
    }

    static {
        checkInterval = 1000;
    }

    /**
     * All three brands need adapter_switch true and an SDK inside adapter_version's range. After
     * that, OPPO on API 27 (O_MR1) passes without a model list, while every other case needs
     * Build.MODEL listed in adapter_model.
     */
    public static boolean isAdapterSupported() {
        if (isOppoDevice() || isVivoDevice() || isMeizuDevice()) {
            boolean switchOn = ConfigHelper.getBooleanValue(1, "oppo_screensaver_adapter", "adapter_switch", false);
            if (!switchOn) {
                return false;
            }
            String version = ConfigHelper.getStringValue(1, "oppo_screensaver_adapter", "adapter_version", "");
            if (!isVersionSupported(version)) {
                return false;
            }
            if (isOppoDevice() && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                return true;
            } else {
                String supportedModels = ConfigHelper.getStringValue(1, "oppo_screensaver_adapter", "adapter_model", "");
                Logger2.log("Plugged_locker", "models:" + supportedModels);
                if (!isModelSupported(supportedModels)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    public static boolean isMeizuDevice() {
        return "Meizu".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isOppoDevice() {
        return "OPPO".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isVivoDevice() {
        return "VIVO".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Example: with lastCheckTime 5000 and interval 1000, uptime 6200 gives due 1200, so a check
     * is posted; uptime 5800 posts nothing. Setting checkPending before posting keeps the next
     * poll from posting again.
     */
    public static boolean pollScreenState() {
        if (!shouldAdapt && checkPending == false) {
            long due = SystemClock.uptimeMillis() - lastCheckTime;
            if (due >= checkInterval) {
                Logger2.log("OppoScreenStateWatcher", "SystemClock.uptimeMillis():" + SystemClock.uptimeMillis() + "  mLastCheckTime:" + lastCheckTime);

                checkPending = true;
                BackgroundThread2.getHandler().post(new ScreenCheckTask());
            }
        }
        return shouldAdapt;
    }

    public static boolean isShouldAdapt() {
        return shouldAdapt;
    }

    public static long setCheckInterval(long interval) {
        checkInterval = interval;
        return interval;
    }

    /**
     * Expects a JSON array of model strings and matches Build.MODEL exactly, case-sensitive. Empty
     * text, malformed JSON or no match gives false.
     */
    public static boolean isModelSupported(String models) {
        if (TextUtils.isEmpty(models)) {
            return false;
        } else {
            try {
                JSONArray jsonArray = new JSONArray(models);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    String model = jsonArray.getString(i);
                    if (TextUtils.equals(Build.MODEL, model)) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Expects a JSON object whose inclusive SDK bounds are min_version and max_version; for
     * example, 26 and 28 accept 26 through 28. Malformed JSON leaves both bounds at 0, and a
     * missing max_version gives 0, so no real SDK level passes.
     */
    public static boolean isVersionSupported(String version) {
        if (TextUtils.isEmpty(version)) {
            return false;
        } else {
            int minVersion = 0;
            int maxVersion = 0;
            try {
                JSONObject jsonObject = new JSONObject(version);
                minVersion = jsonObject.optInt("min_version", 0);
                maxVersion = jsonObject.optInt("max_version", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= minVersion && sdkInt <= maxVersion) {
                return true;
            } else {
                return false;
            }

        }
    }
}
