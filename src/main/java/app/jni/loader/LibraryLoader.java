package app.jni.loader;

import android.content.Context;

/**
 * Loads a native library that ships in the app's lib folder.
 */
public class LibraryLoader {

    public static void load(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
