package com.alterel.scanengin;

import android.content.Context;

import com.alterel.lanmevo.CloudQuery;
import com.alterel.util.IProgressCtrl;
import com.alterel.whitelist.WhiteList;

import java.io.File;

import scan.callbacks.EmptyFolderCollector;
import scan.callbacks.LibraryProgressAdapter;

/**
 * The junk scan's empty-folder walk over the storage: a folder that holds no file, only empty
 * folders if any, is handed on once with the number of folders it counts; the folders the white
 * list keeps are left alone. An EmptyFolderCollector gathers them into one item for the listener
 * (event 13), after the top folders walked (1) and the progress (4), before the end (5).
 */
public class ScanEngine extends ScanTaskBase.Base {

    /** Hears the walk. */
    public interface FolderScanCallback {
        boolean isFiltered(String path);

        void onScanPath(String path);

        void onEmptyFolder(String path, int folders);

        void onProgress(int percent);

        void onFinish();
    }

    public final Context context;
    public final File root;
    /** Resolves names for a CloudNameResolver; none unless one is given. */
    public CloudQuery.NameResolver nameResolver;

    public ScanEngine(Context context, File root) {
        this.context = context;
        this.root = root;
    }

    public static boolean isFiltered(ScanEngine engine, String path) {
        return WhiteList.getInstance().contains(path);
    }

    public static CloudQuery.NameResolver getNameResolver(ScanEngine engine) {
        return engine.nameResolver;
    }

    /** The path below the storage root, as the user sees it. */
    public static String toDisplayPath(ScanEngine engine, String path) {
        String root = engine.root.getPath();
        return path != null && path.startsWith(root) ? path.substring(root.length()) : path;
    }

    @Override
    public boolean startScan(CancelChecker checker) {
        EmptyFolderCollector collector = new EmptyFolderCollector(this, context);
        IProgressCtrl stop = new LibraryProgressAdapter(this, checker);
        File[] top = root.listFiles();
        top = top == null ? new File[0] : top;
        for (int i = 0; i < top.length && !stop.isStop(); i++) {
            if (top[i].isDirectory() && !collector.isFiltered(top[i].getPath())) {
                collector.onScanPath(top[i].getPath());
                int folders = walk(top[i], collector, stop);
                if (folders > 0) {
                    collector.onEmptyFolder(top[i].getPath(), folders);
                }
            }
            collector.onProgress((i + 1) * 100 / top.length);
        }
        collector.reportEmptyFolders();
        collector.onFinish();
        return true;
    }

    /**
     * The number of folders in dir, itself included, when it holds no file; else -1, once its
     * empty sub folders are handed on.
     */
    private static int walk(File dir, FolderScanCallback callback, IProgressCtrl stop) {
        File[] files = dir.listFiles();
        if (files == null || stop.isStop()) {
            return -1;
        }
        int folders = 1;
        boolean empty = true;
        int[] counts = new int[files.length];
        for (int i = 0; i < files.length; i++) {
            counts[i] = !files[i].isDirectory() || callback.isFiltered(files[i].getPath())
                    ? -1 : walk(files[i], callback, stop);
            empty &= counts[i] > 0;
            folders += Math.max(counts[i], 0);
        }
        if (empty) {
            return folders;
        }
        for (int i = 0; i < files.length; i++) {
            if (counts[i] > 0) {
                callback.onEmptyFolder(files[i].getPath(), counts[i]);
            }
        }
        return -1;
    }
}
