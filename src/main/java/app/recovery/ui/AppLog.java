/*
 * Forwards debug messages with their tag to Android's Log.d.
 */
package app.recovery.ui;

import android.util.Log;

public class AppLog {
    public static void debug(String tag,String msg){
        Log.d(tag,msg);
    }
}
