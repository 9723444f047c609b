package app.infoc.core.util;

import android.content.SharedPreferences;

/**
 * How the stats engine keeps its settings: shared through the host's provider in multi-process
 * mode, else in a private preferences file.
 */
public class InfocConfig {

    public static boolean multiProcess;

    public static SharedPreferences preferences;
}
