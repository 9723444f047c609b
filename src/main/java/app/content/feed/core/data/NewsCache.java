package app.content.feed.core.data;

import android.content.Context;

import java.io.File;

/**
 * The news module's file cache, a folder under the app's cache directory. reset empties it, so a
 * start never reads what an earlier version left there.
 */
public class NewsCache {

    public static File getDir(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    public static void reset(Context context, String name) {
        if (context == null) {
            return;
        }
        File dir = getDir(context, name);
        delete(dir);
        dir.mkdirs();
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
