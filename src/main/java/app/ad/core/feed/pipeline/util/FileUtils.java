package app.ad.core.feed.pipeline.util;

import java.io.File;

/**
 * File steps of the ad resource download.
 */
public class FileUtils {

    /**
     * The name without its extension: "a.b.png" gives "a.b"; a name without a dot stays whole.
     */
    public static String getBaseName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /**
     * Replaces any file at to.
     */
    public static boolean rename(String from, String to) {
        File target = new File(to);
        if (target.exists()) {
            target.delete();
        }
        return new File(from).renameTo(target);
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
