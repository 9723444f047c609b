package app.download3.util;

import java.io.File;

public class FileUtil {

    /**
     * Returns whether the file is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
