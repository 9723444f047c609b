package com.alterel.lanmevo.core.residual;

import com.alterel.lanmevo.CloudDatabase;
import com.alterel.lanmevo.core.base.PathCache;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * The follow-up of answered dir queries: the sub folders they list (queryResult 3) that are on
 * this device's storage, less those the filter takes (the app's known package folders).
 */
public class ResidualMerger {

    public interface Filter {
        boolean accepts(String path);
    }

    public static Collection<String> merge(Collection items, PathCache paths, Filter filter) {
        LinkedHashSet<String> dirs = new LinkedHashSet<String>();
        for (Object o : items) {
            CloudDatabase.DirQueryData item = (CloudDatabase.DirQueryData) o;
            if (item.errorCode != 0 || item.result == null || item.result.queryResult != 3 || item.result.dirs == null) {
                continue;
            }
            for (Object d : item.result.dirs) {
                String path = paths.toRelativePath(String.valueOf(d));
                if (path != null && (filter == null || !filter.accepts(path))) {
                    dirs.add(path);
                }
            }
        }
        return dirs;
    }
}
