package com.alterel.common;

/**
 * Debug helpers of the update and ad-resource downloads.
 */
public class DebugLog {
    /**
     * The debug suffix appended to a download's URL. A release build asks for the plain file, so
     * the suffix is empty.
     */
    public static String getFileName() {
        return "";
    }
}
