package com.alterel.scanengin;

/** Which folders a path scan walks, and where it starts by default. */
public interface PathFilter {

    boolean shouldScanFolder(String folderName);

    String getDefaultPath();
}
