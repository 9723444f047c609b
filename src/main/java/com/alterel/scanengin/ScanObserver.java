package com.alterel.scanengin;

import com.alterel.model.APKModel;

import java.io.File;

/** Hears each APK file a scan reads; the model is null for a file that does not parse. */
public interface ScanObserver {

    boolean onApkFound(File apkFile, APKModel app);
}
