package app.core.detect.gate;

import android.os.Looper;
import android.util.Log;

/**
 * Checks that the permanent notification's refresh is switched from the main thread, where its
 * timer runs.
 */
public class DetectGate {

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("DetectGate", "notification refresh switched off the main thread", new Throwable());
        }
    }
}
