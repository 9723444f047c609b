package com.alterel.util;

import app.dataquery.IndexedIterator;
import app.dataquery.StringArrayIterator;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** Finds package (.apk) files under a folder. */
public class PackageFinder {

    /** A folder's names as the file system lists them. */
    public static class Source implements Iterable<String> {
        public final String[] names;

        public Source(String[] names) {
            this.names = names;
        }

        @Override
        public Iterator<String> iterator() {
            return new StringArrayIterator(this, names);
        }
    }

    /** Names gathered one by one. */
    public static class Indexed implements Iterable<String> {
        public final StringList names;

        public Indexed(StringList names) {
            this.names = names;
        }

        @Override
        public Iterator<String> iterator() {
            return new IndexedIterator(this, names);
        }
    }

    /**
     * Walks path's folders down to maxDepth levels below it and hands each .apk file to callback
     * with the given type, its size and its modification time. The paths in skipped are left
     * out (path itself is always walked); each folder walked is added to walked. count[0] counts
     * the files found, count[1] the folders walked. The walk ends early once stopper says stop.
     * minDepth and mode are the caller's scan settings and do not change which files are found.
     */
    public static void scanPath(String path, IProgressCtrl stopper, int type, int maxDepth, int minDepth,
            List skipped, List walked, int mode, IPathScanCallback callback, long[] count) {
        File root = new File(path);
        if (root.isDirectory()) {
            walk(root, 0, root.getAbsolutePath(), stopper, type, maxDepth, skipped, walked, callback, count);
        }
    }

    private static void walk(File dir, int depth, String start, IProgressCtrl stopper, int type, int maxDepth,
            List skipped, List walked, IPathScanCallback callback, long[] count) {
        String dirPath = dir.getAbsolutePath();
        if (!dirPath.equals(start) && skipped != null
                && (skipped.contains(dirPath) || skipped.contains(dirPath + File.separator))) {
            return;
        }
        String[] list = dir.list();
        if (list == null) {
            return;
        }
        Iterator<String> names = new Source(list).iterator();
        count[1]++;
        if (walked != null) {
            walked.add(dirPath);
        }
        while (names.hasNext()) {
            if (stopper != null && stopper.isStop()) {
                return;
            }
            File f = new File(dir, names.next());
            if (f.isDirectory()) {
                if (depth < maxDepth) {
                    walk(f, depth + 1, start, stopper, type, maxDepth, skipped, walked, callback, count);
                }
            } else if (f.getName().toLowerCase(Locale.US).endsWith(".apk")) {
                count[0]++;
                long time = f.lastModified();
                callback.onFile(f.getAbsolutePath(), f.length(), type, time, time, time, time);
            }
        }
    }
}
