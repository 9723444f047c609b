/*
 * Chooses and creates the folders used for image caching. It prefers the app's external files
 * folder, then a named folder under external storage, and uses the app's internal files folder
 * when storage is not mounted. init or setContext must run before createDir or
 * getExternalFilesDir, since both read appContext. Failures along the way are swallowed and come
 * back as a null path.
 */
package app.image.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import app.AdSdkHolder;

public class ImageCacheDirs {
    
    /**
     * Set by init; ImageLoaderManager checks it and skips init once it is set.
     */
    public static boolean initialized = false;

    /**
     * Folder name used under the external storage root when the external files folder is
     * unavailable.
     */
    public static String cacheDirName;

    public static Context appContext;

    public static void init(Context context, String dirName) {
        initialized = true;
        setContext(context);
        cacheDirName = dirName;
    }

    public static String getCacheDir() {
        File f = null;
        try {
            f = getExternalFilesDir();
        } catch (NullPointerException ne) {}

        String path = null;

        // A returned folder that does not exist is treated as unavailable.
        if (f != null && f.exists()) {
            path = f.getAbsolutePath();
        }

        // 获取系统扩展sdcard路径
        try {
            if (path == null && Environment.getExternalStorageDirectory() != null) {
                path = new File(Environment.getExternalStorageDirectory(), cacheDirName).getAbsolutePath();
            }
            // Makes sure the chosen folder exists. Errors are printed, and the path is returned
            // anyway.
            File file = new File(path + "/");
            file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String getIconCacheDir() {
        String dir = "/iconcache/";
        // The .nomedia marker file keeps Android's media scanner from indexing the cached icons.
        return createDir(dir, ".nomedia");
    }

    /**
     * 保存应用级context，传入为空时使用SDK持有的context
     */
    public static void setContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        } else {
            appContext = AdSdkHolder.getInstance().getContext();
        }
    }

    /**
     * 创建文件夹，新建时在其中创建filename文件
     *
     * @param path     the path
     * @param filename the filename
     * @return 文件夹路径，失败时为null
     */
    public static String createDir(String path, String filename) {
        String result = null;
        // With external storage mounted, the path is appended to getCacheDir's result. Otherwise
        // it becomes /data/data/ plus the package name plus /files plus the path, for example
        // ending in /files/iconcache/.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            result = getExternalCacheDir(path);
        } else {
            String file = Environment.getDataDirectory() + "/data/" + appContext.getPackageName() + "/files" + path;
            result = file;
        }

        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            File dir = new File(result);
            // The marker file is only created together with a newly made folder; an existing
            // folder is returned as it is.
            if (!dir.exists()) {
                boolean re = dir.mkdirs();
                if (!re) {
                    return null;
                }
                File files = new File(result, filename);
                if (!files.exists()) {
                    files.createNewFile();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return result;
    }

    public static String getExternalCacheDir(final String dir) {
        String r = null;
        String extsdcard = getCacheDir();
        Log.e("project", "extsdcard==" + extsdcard);
        if (extsdcard != null) {
            extsdcard += dir;
            File file = new File(extsdcard);
            // A regular file in the way is deleted so the folder can take its place; the path is
            // returned only if a folder exists afterwards.
            if (!file.exists() || file.isFile()) {
                file.delete();
                file.mkdirs();
            }
            if (file.exists() && file.isDirectory()) {
                r = extsdcard;
            }
        }
        return r;

    }

    public static File getExternalFilesDir() {
        File extDir = null;
        try {
            extDir = appContext.getExternalFilesDir(null);
        } catch (NullPointerException ne) {} catch (SecurityException se) {} catch (ArrayIndexOutOfBoundsException ae) {}
        return extDir;
    }
}
