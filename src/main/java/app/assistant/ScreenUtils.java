/*
 * Reads display state through Android system services (screen power, rotation-based orientation,
 * pixel height) and offers a bounded random-integer helper.
 */
package app.assistant;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import app.screen.Logger2;

import java.util.Random;

public class ScreenUtils {

    /**
     * A null context or a missing PowerManager is treated as the screen being on.
     */
    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return true;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return true;
        }
        return pm.isScreenOn();
    }

    /**
     * The result lies in start..alter when start <= alter and alter > 0. For example, with start 2
     * and alter 5, nextInt gives 0..4, modulo 4 gives 0..3, and adding 2 gives 2..5.
     */
    public static int randomInRange(int start, int alter) {
        Random rand = new Random();
        int range = rand.nextInt(alter);
        return range % (alter - start + 1) + start;
    }

    /**
     * Only 90 and 270 degree rotations count as landscape; a null context gives false.
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns 0 when the context is null.
     */
    public static int getScreenHeight(Context context){
        if (context == null) {
            Logger2.warn("Assistant", "getScreenWidth context is null");
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }
}
