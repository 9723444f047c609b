package com.alterel.common;

import com.alterel.keniu.security.update.PathUtils;

import java.io.File;

/** Whether the APK scan's filter data is in place, so that the scan can read its rules. */
public class ScanSettings {

    /** True once the filter data file exists; defaultValue when its place can't be had. */
    public static boolean isEnabled(boolean defaultValue) {
        try {
            return new File(PathUtils.getFilterDbPath()).isFile();
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
