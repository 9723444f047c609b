package com.alterel.whitelist;

import java.util.HashSet;
import java.util.Set;

/** The paths that the user keeps: the APK scan's backup mode leaves these out or marks them. */
public class WhiteList {

    private static final WhiteList INSTANCE = new WhiteList();

    public final Set<String> paths = new HashSet<String>();

    public static WhiteList getInstance() {
        return INSTANCE;
    }

    public synchronized boolean contains(String path) {
        return path != null && paths.contains(path);
    }
}
