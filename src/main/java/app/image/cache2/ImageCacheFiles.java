/*
 * Picks and creates directories for image caching, preferring external storage and falling back to
 * the app's internal data folder. A static Context and folder name are shared by every method, so
 * init or setContext must run before lookups. getDirectory chooses external or internal storage;
 * the external route goes through getExternalDir and getStorageDir, which start from the
 * app-specific external files directory and fall back to the external storage root plus
 * folderName. Failures mostly yield null rather than throwing.
 */
package app.image.cache2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class ImageCacheFiles {
    /**
     * Set once init runs; ImageLoaderManager checks it so a second manager construction does not
     * overwrite the context or folder name.
     */
    public static boolean initialized;
    public static Context appContext;
    public static String folderName;

    public static void init(Context context, String path){
        initialized = true;
        setContext(context);
        // Used only by getStorageDir, as the subfolder under the external storage root when the
        // app-specific external directory is unavailable.
        folderName = path;
    }

    /**
     * Returns the app-specific external files path when it exists; otherwise it returns the
     * external root joined with folderName, e.g. "<root>/a.b_volley" for folderName "a.b_volley".
     * It creates the chosen directory and prints any exception instead of throwing.
     */
    public static String getStorageDir()
    {
        String dir = null;
        File filesDir = null;
        try
        {
            // getExternalFilesDir already returns null on its own failures; this catch also covers
            // a null result from an internal helper.
            filesDir = getExternalFilesDir();
        }
        catch (NullPointerException ignored)
        {
        }
        if ((filesDir != null) && (filesDir.exists())) {
            dir = filesDir.getAbsolutePath();
        }
        try
        {
            if ((dir == null) && (Environment.getExternalStorageDirectory() != null)) {
                dir = new File(Environment.getExternalStorageDirectory(), folderName).getAbsolutePath();
            }
            new File(dir + "/").mkdirs();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return dir;
    }


    public static String getIconCacheDir() {
        // Uses the ".nomedia" marker, the Android convention that keeps the media scanner from
        // indexing the cached images.
        return getDirectory("/iconcache/", ".nomedia");
    }

    public static void setContext(Context context) {
        if (context != null) {
            // Keeps the application context rather than the caller's, so this static field does
            // not hold an Activity alive; a null argument leaves the previous context in place.
            appContext = context.getApplicationContext();
        }
        return;
    }
    /**
     * Returns a directory path ending in subDir, or null when none can be made. With external
     * storage mounted it builds "<storage dir>" + subDir; otherwise "/data/data/<package>/files" +
     * subDir, which needs appContext to be set.
     */
    public static String getDirectory(String subDir, String markerName)
    {
        String dir =null;
        // Compares against the literal value of the mounted storage state.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            dir = getExternalDir(subDir);
        } else {
            dir = Environment.getDataDirectory() + "/data/" + appContext.getPackageName() + "/files" + subDir;
        }
        if (!TextUtils.isEmpty(dir)) {
            try
            {
                File file = new File(dir);
                if (!file.exists())
                {
                    // If the directory cannot be created the method gives up with null rather than
                    // returning an unusable path.
                    if (!file.mkdirs()) {
                        return null;
                    }
                    // The marker file is written only when the directory was just created; an
                    // existing directory is returned as is, even without the marker.
                    file = new File(dir, markerName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                }
                return dir;
            }
            catch (IOException ioException)
            {
                return null;
            }
        }
        return null;
    }
    /**
     * Appends subDir to getStorageDir's result and returns it only when it ends up as an existing
     * directory; null storage or a failed creation yields null.
     */
    public static String getExternalDir(String subDir)
    {
        String storageDir = getStorageDir();
        // Logs the resolved storage path at error level on every call.
        Log.e("project", "extsdcard==" + storageDir);
        if (storageDir != null)
        {
            subDir = storageDir + subDir;
            File file = new File(subDir);
            // A plain file sitting at the target path is deleted so a directory of the same name
            // can be made there.
            if ((!file.exists()) || (file.isFile()))
            {
                file.delete();
                file.mkdirs();
            }
            if ((file.exists()) && (file.isDirectory())) {
                return subDir;
            }
        }
        return null;
    }


    /**
     * Wraps Context.getExternalFilesDir(null), turning the listed runtime exceptions, including a
     * null appContext, into a null result.
     */
    public static File getExternalFilesDir()
    {
        File dir = null;
        try
        {
            File filesDir = appContext.getExternalFilesDir(null);
            dir = filesDir;
        }
        catch (ArrayIndexOutOfBoundsException ignored)
        {
        }
        catch (NullPointerException ignored)
        {
        }
        catch (SecurityException ignored)
        {
        }
        return dir;
    }
}
