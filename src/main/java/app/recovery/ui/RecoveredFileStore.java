/*
 * Copies chosen PhotoFile items into a single recovery folder on external storage and lists what
 * MediaStore has indexed from there. saveAll queues one SaveFileTask per file on a four-thread
 * pool. Each task reserves a free target name through makeUniquePath and copies the bytes with
 * copyFile, then either has the media scanner index the copy or removes the reserved placeholder.
 * existingPaths is seeded from the folder's contents at construction and is the shared record of
 * names that tasks have taken. cancelPendingTasks stops the pool and hands back the files whose
 * tasks never started.
 */
package app.recovery.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.photo.scan.FileFormat;
import app.recovery.ui.model.RecoveredPhoto;
import app.recovery.scan.PhotoFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 恢复文件管理器。
 *
 * 统一封装：SUPPORTED_EXTENSIONS / RECOVERY_DIR_PATH / executor /
 *           existingPaths / 公开方法 saveAll/copyFile。
 */
public class RecoveredFileStore {

    /**
     * Absolute, so the paths makeUniquePath builds from it compare equal to the absolute paths
     * scanExistingFiles stores in existingPaths.
     */
    public static final String RECOVERY_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "\u624b\u673a\u7167\u7247\u6062\u590d"; // 外部存储根目录/手机照片恢复
    /**
     * Filled once by the static block with each FileFormat's extension; ensureExtension keeps a
     * file's own extension when it appears here, compared case-insensitively.
     */
    public static List<String> SUPPORTED_EXTENSIONS = new ArrayList<>();

    public Context context;
    /**
     * Fixed pool of four threads shared by all saves; once it is shut down, the pool rejects any
     * further execute call from saveAll.
     */
    public ExecutorService executor;
    /** 已扫描到的物理文件路径（用于避免重命名冲突） */
    public List<String> existingPaths;

    static {
        loadSupportedExtensions();
    }

    public RecoveredFileStore(Context context) {
        this.executor = Executors.newFixedThreadPool(4);
        // A CopyOnWriteArrayList because pool threads remove entries after failed copies without
        // holding the lock that makeUniquePath reads and adds under.
        this.existingPaths = new CopyOnWriteArrayList<>();
        this.context = context;
        // Seeding here means names already in the folder count as taken before the first save.
        scanExistingFiles();
    }

    public static void loadSupportedExtensions() {
        for (FileFormat format : FileFormat.values()) {
            SUPPORTED_EXTENSIONS.add(format.extension);
        }
    }

    public void shutdownExecutor() {
        if (this.executor.isShutdown()) {
            return;
        }
        // Graceful stop: tasks already queued still run, but no new ones are accepted.
        this.executor.shutdown();
    }

    /**
     * 立即停止线程池，返回尚未执行的保存任务对应的文件
     */
    public ArrayList<PhotoFile> cancelPendingTasks() {
        // Returns null rather than an empty list when the pool was already shut down, so callers
        // must check for null.
        if (this.executor.isShutdown()) {
            return null;
        }
        // shutdownNow returns only the queued tasks that never started; tasks already running are
        // not in this list.
        List<Runnable> pending = this.executor.shutdownNow();
        ArrayList<PhotoFile> remained = new ArrayList<>();
        Iterator<Runnable> it = pending.iterator();
        while (it.hasNext()) {
            Runnable t = it.next();
            // The instanceof check works because execute queues the SaveFileTask object itself;
            // runnables of any other type are skipped.
            if (t instanceof SaveFileTask) {
                remained.add(((SaveFileTask) t).getItem());
            }
        }
        return remained;
    }

    /** 保存文件回调 */
    public interface FileSaveCallback {
        /**
         * Called from a pool thread once per file, after its copy attempt, whether or not the copy
         * succeeded.
         */
        void onSaved(PhotoFile file);
    }

    /**
     * 单个文件保存任务
     */
    public class SaveFileTask implements Runnable {
        public Context context;
        public PhotoFile item;
        public FileSaveCallback listener;

        public SaveFileTask(Context context, PhotoFile file, FileSaveCallback listener) {
            this.context = context;
            this.item = file;
            this.listener = listener;
        }

        public PhotoFile getItem() {
            return item;
        }

        @Override
        public void run() {
            PhotoFile file = this.item;
            // Clears the file's selection flag as soon as its save starts.
            file.checked = false;
            // makeUniquePath has already created an empty placeholder at this path, which is why a
            // failed copy below has to delete it.
            File targetFile = new File(RecoveredFileStore.this.makeUniquePath(file.getFileName(), file.dateText));
            // The broadcast follows only when copyFile succeeds; otherwise the placeholder is
            // removed. The callback follows either way: the recovering screen counts every file
            // done to know when it is finished.
            if (!RecoveredFileStore.this.copyFile(file.getFile(), targetFile)) {
                targetFile.delete();
                // Frees the name so that a later save may use it again.
                RecoveredFileStore.this.existingPaths.remove(targetFile.getPath());
            } else {
                // Asks the media scanner to index the copy so that it appears in MediaStore
                // queries such as queryRecoveredImages.
                this.context.sendBroadcast(new Intent(
                        "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(targetFile)));
            }
            // A null callback is allowed and is simply skipped.
            if (this.listener != null) {
                this.listener.onSaved(file);
            }
        }
    }

    /** 生成 UUID */
    public synchronized String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /** 扫描 RECOVERY_DIR_PATH 填充 existingPaths */
    public final void scanExistingFiles() {
        File dir = new File(RECOVERY_DIR_PATH);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the path cannot be listed as a directory; nothing is seeded
        // then.
        if (files == null) {
            return;
        }
        for (File f : files) {
            this.existingPaths.add(f.getAbsolutePath());
        }
    }

    /** 生成不冲突的目标路径 */
    public final synchronized String makeUniquePath(String fileName, String extension) {
        String candidateName;
        // A null or empty name is replaced by a random UUID, which ensureExtension then gives the
        // extension.
        if (TextUtils.isEmpty(fileName)) {
            fileName = generateUuid();
        }
        String normalizedName = ensureExtension(fileName, extension);
        String path = RECOVERY_DIR_PATH + File.separator + normalizedName;
        // Tries the plain name first, then numbered variants; e.g. with photo.jpg and photo(1).jpg
        // taken, the tries are photo.jpg, photo(1).jpg, photo(2).jpg, and photo(2).jpg is
        // returned.
        int conflictIndex = 0;
        // At most 101 candidates are tried; if all are taken, the loop ends and the last
        // candidate, numbered (100), is used.
        while (conflictIndex <= 100) {
            try {
                if (conflictIndex != 0) {
                    try {
                        int dotIndex = normalizedName.lastIndexOf(".");
                        // Without a dot the number goes at the end, as in abc(1); otherwise it
                        // goes before the last dot so the extension stays last.
                        if (dotIndex == -1) {
                            candidateName = normalizedName + "(" + conflictIndex + ")";
                        } else {
                            candidateName = normalizedName.substring(dotIndex);
                            String baseName = normalizedName.substring(0, dotIndex);
                            candidateName = baseName + "(" + conflictIndex + ")" + candidateName;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        candidateName = normalizedName;
                    }
                } else {
                    candidateName = normalizedName;
                }
                conflictIndex++;
                path = RECOVERY_DIR_PATH + File.separator + candidateName;
                File file = new File(path);
                // Creates the recovery folder on first use so that the placeholder below can be
                // created.
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // A name counts as taken if an earlier call reserved it or a file already exists
                // there.
                if (!this.existingPaths.contains(path) && !file.exists()) {
                    break;
                }
            } catch (Exception e2) {
                // Any other error stops the search and keeps the current candidate.
                e2.printStackTrace();
                break;
            }
        }
        // The path is recorded and an empty file is created while the lock is still held, so a
        // concurrent task cannot pick the same name.
        this.existingPaths.add(path);
        File outFile = new File(path);
        if (!outFile.exists()) {
            try {
                // A failed createNewFile is only logged; copyFile later opens the path itself.
                outFile.createNewFile();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return path;
    }

    /**
     * 把若干 PhotoFile 提交到 SaveFileTask 线程池
     */
    public void saveAll(List<PhotoFile> selectedFiles, FileSaveCallback listener) {
        // One task per file, in list order; the pool runs up to four at once, so callbacks may
        // arrive in any order.
        Iterator<PhotoFile> it = selectedFiles.iterator();
        while (it.hasNext()) {
            this.executor.execute(new SaveFileTask(this.context, it.next(), listener));
        }
    }

    /**
     * 字节流复制
     */
    public boolean copyFile(File srcFile, File dstFile) {
        boolean result;
        FileInputStream in = null;
        FileOutputStream out = null;
        // A missing source yields false without opening anything, and SaveFileTask then removes
        // the placeholder.
        if (!srcFile.exists()) {
            return false;
        }
        try {
            try {
                in = new FileInputStream(srcFile);
                // Opening the output truncates the empty placeholder that makeUniquePath created.
                out = new FileOutputStream(dstFile);
                // Copies in 4096-byte chunks; read returns -1 at end of stream, which the length
                // <= 0 check stops on.
                byte[] buffer = new byte[4096];
                while (true) {
                    int length = in.read(buffer);
                    if (length <= 0) {
                        break;
                    }
                    out.write(buffer, 0, length);
                }
                // Success is decided here, once every byte has been written; errors while syncing
                // or closing below are logged but do not change it.
                result = true;
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (out != null) {
                    try {
                        out.flush();
                        // flush and getFD().sync() push the bytes to the device before close,
                        // ahead of the caller's scan broadcast.
                        out.getFD().sync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                // Reached when either file cannot be opened; whichever stream was opened is
                // closed.
                result = false;
                e.printStackTrace();
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.flush();
                        out.getFD().sync();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    try {
                        out.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            } catch (IOException e) {
                // A read or write error part-way through; the partly written destination is left
                // for SaveFileTask to delete.
                result = false;
                e.printStackTrace();
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.flush();
                        out.getFD().sync();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                    try {
                        out.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
            return result;
        } catch (Throwable th) {
            // Other throwables, such as runtime exceptions, still close both streams before they
            // are rethrown to the task thread.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.getFD().sync();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
                try {
                    out.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
    }

    /** 补全或修正文件扩展名 */
    public final String ensureExtension(String fileName, String extension) {
        try {
            // A leading dot is dropped, so ".hidden" becomes "hidden" and then gets the extension;
            // an empty name makes substring throw, and the catch below handles it.
            if (fileName.substring(0, 1).equals(".")) {
                fileName = fileName.substring(1);
            }
            int dotIndex = fileName.lastIndexOf(".");
            // With no dot, the lower-cased extension is appended, e.g. IMG_1 with JPG gives
            // IMG_1.jpg.
            if (dotIndex == -1) {
                return fileName + "." + extension.toLowerCase();
            }
            String originExtension = fileName.substring(dotIndex + 1);
            // A matching extension, in any case, keeps the name as it is.
            if (originExtension.toLowerCase().equals(extension.toLowerCase())) {
                return fileName;
            }
            // A different extension is still kept if it is one of SUPPORTED_EXTENSIONS; otherwise
            // the whole name becomes a new UUID plus the extension, e.g. note.txt with jpg gives a
            // UUID name ending .jpg when txt is not listed.
            Iterator<String> it = SUPPORTED_EXTENSIONS.iterator();
            while (it.hasNext()) {
                if (it.next().toLowerCase().equals(originExtension.toLowerCase())) {
                    return fileName;
                }
            }
            return generateUuid() + "." + extension.toLowerCase();
        } catch (Exception e) {
            // Any exception, such as a null extension, returns the name after the leading-dot
            // removal, or the empty name unchanged.
            e.printStackTrace();
            return fileName;
        }
    }

    public static List<RecoveredPhoto> queryRecoveredImages(Context context) {
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        List<RecoveredPhoto> list = new ArrayList<>();
        try {
            // Selects external images by one fixed bucket display name, newest date_modified
            // first.
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "bucket_display_name=?", new String[]{"手机照片恢复"}, "date_modified DESC");
            while (cursor != null && cursor.moveToNext()) {
                // _data holds the file path; getColumnIndexOrThrow throws if that column is
                // missing, and the catch below then ends the loop.
                File file = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                RecoveredPhoto photo = new RecoveredPhoto();
                photo.file = file;
                // 默认不勾选
                photo.selected = false;
                list.add(photo);
            }
        } catch (Exception e) {
            // Errors are only logged; any rows read before the error are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
