/*
 * Makes PhotoFile objects from paths, either fresh on each call or through a static map keyed by
 * path, so one path returns one instance.
 */
package app.recovery.scan;

import androidx.annotation.NonNull;

import app.recovery.ui.AppLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 照片文件工厂
 *
 * 功能：
 * 1. 根据路径创建 PhotoFile 对象
 * 2. 按路径缓存已创建的 PhotoFile 对象，避免重复创建（同步方法保证线程安全）
 */
public class PhotoFileFactory {
    /**
     * 根据文件路径创建 PhotoFile 对象（不使用缓存）
     *
     */
    public static PhotoFile createPhotoFile(String filePath) {
        return new PhotoFile(new File(filePath));
    }

    public static Map<String, PhotoFile> cache = new HashMap<>();

    /**
     * Class-level synchronization makes lookup and insert atomic for callers of this method; each
     * call logs its elapsed milliseconds.
     */
    public static synchronized PhotoFile getCachedPhotoFile(@NonNull String filePath) {
        long t = System.currentTimeMillis();
        PhotoFile photoFile = cache.get(filePath);
        if (photoFile == null) {
            photoFile = new PhotoFile(new File(filePath));
            cache.put(filePath, photoFile);
        }
        AppLog.debug("photo-recovery-photo-model", "" + (System.currentTimeMillis() - t));
        return photoFile;
    }
}
