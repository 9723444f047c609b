package com.alterel.scanengin;

import com.alterel.model.ScanFile;

import java.io.File;

/** The files found and waiting to be read. */
public interface FileQueue {

    boolean enqueueFile(File file);

    ScanFile popFile();

    File getCurrentFile();
}
