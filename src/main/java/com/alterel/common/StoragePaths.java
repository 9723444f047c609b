package com.alterel.common;

import android.content.Context;
import android.os.Environment;

import com.alterel.keniu.security.MoSecurityApplication;

import java.io.File;
import java.util.ArrayList;

/** The roots of the device's mounted storage volumes. */
public class StoragePaths {

    /**
     * The primary external storage first, then each other volume that holds the app's files
     * folder (the part of that path before "/Android/data/").
     */
    public ArrayList<String> getStorageRoots() {
        ArrayList<String> roots = new ArrayList<String>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        Context context = MoSecurityApplication.getInstance().getApplicationContext();
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int end = path.indexOf("/Android/data/");
                String root = end > 0 ? path.substring(0, end) : null;
                if (root != null && !roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }
}
