package app.aegis.core;

import android.content.Context;

/**
 * Stand-in for the Aegis keep-alive library's configuration: the app's context and its daemon
 * flags.
 */
public class DisplayInfo {
    public final Context context;
    public int daemonFlags;

    public DisplayInfo(Context context) {
        this.context = context;
    }

    public void setDaemonFlags(int daemonFlags) {
        this.daemonFlags = daemonFlags;
    }
}
