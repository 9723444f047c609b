package com.alterel.util;

/** Hears each file a path scan finds: path, size, type, then its four times. */
public interface IPathScanCallback {
    void onFile(String path, long size, int type, long time1, long time2, long time3, long time4);
}
