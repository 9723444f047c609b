package com.alterel.model;

import java.io.File;

/** A file that a scan found and has yet to read. */
public class ScanFile {

    public File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
