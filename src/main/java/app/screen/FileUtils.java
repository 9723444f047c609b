package app.screen;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    /** Deletes the folder with everything under it. */
    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }
}
