package app.download.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import app.download.model.FileSaveResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The network and file checks of a download run.
 */
public class NetworkUtils {

    public static final Random random = new Random();

    public static final Pattern DISPOSITION_NAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Picks a new file in the app's download folder and opens it. The name comes from the hint,
     * else the Content-Disposition, else the Content-Location, else the url; a taken name gets
     * "-1", "-2", ... before its extension. Without external storage the result holds status 499,
     * with less free space than contentLength status 498, and no stream.
     */
    public static FileSaveResult generateSaveFile(Context context, String url, String hint, String contentDisposition,
                                                  String contentLocation, String mimeType, int destination,
                                                  long contentLength) throws FileNotFoundException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            return new FileSaveResult(null, null, 499);
        }
        dir.mkdirs();
        if (contentLength > 0 && dir.getUsableSpace() < contentLength) {
            return new FileSaveResult(null, null, 498);
        }
        String name = lastSegment(hint);
        if (TextUtils.isEmpty(name) && contentDisposition != null) {
            Matcher m = DISPOSITION_NAME.matcher(contentDisposition);
            if (m.find()) {
                name = lastSegment(m.group(1));
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = lastSegment(contentLocation);
        }
        if (TextUtils.isEmpty(name) && url != null) {
            name = lastSegment(Uri.parse(url).getPath());
        }
        if (TextUtils.isEmpty(name)) {
            name = "downloadfile";
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File file = new File(dir, name);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, String.format(Locale.ENGLISH, "%s-%d%s", base, i, ext));
        }
        return new FileSaveResult(file.getPath(), new FileOutputStream(file), 0);
    }

    public static String lastSegment(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1).trim();
        return ".".equals(name) || "..".equals(name) ? null : name;
    }

    /**
     * A download may only write inside the app's own folders.
     */
    public static boolean isPathAllowed(String path, Context context) {
        try {
            String target = new File(path).getCanonicalPath();
            File[] allowed = {context.getExternalFilesDir(null), context.getFilesDir(), context.getCacheDir()};
            for (File dir : allowed) {
                if (dir != null && target.startsWith(dir.getCanonicalPath() + File.separator)) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
