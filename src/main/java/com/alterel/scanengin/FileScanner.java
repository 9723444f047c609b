package com.alterel.scanengin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alterel.model.APKModel;
import com.alterel.model.ScanFile;

import java.io.File;

/**
 * Reads the APK files that a scan found (between open and finish, until stop): what each holds,
 * and whether that package is installed and in which version. A file that does not parse reads
 * as null.
 */
public class FileScanner {

    public final Context context;
    public volatile boolean closed = true;

    public FileScanner(Context context) {
        this.context = context;
    }

    public void open() {
        closed = false;
    }

    public boolean isClosed() {
        return closed;
    }

    public void stop() {
        closed = true;
    }

    public void finish() {
        closed = true;
    }

    public APKModel isDuplicate(ScanFile scanFile) {
        File file = scanFile.getFile();
        if (closed || file == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (archive == null) {
            return null;
        }
        APKModel model = new APKModel();
        model.setType(1);
        model.setPackageName(archive.packageName);
        model.setVersion(archive.versionName);
        String title = file.getName();
        if (archive.applicationInfo != null) {
            archive.applicationInfo.sourceDir = file.getAbsolutePath();
            archive.applicationInfo.publicSourceDir = file.getAbsolutePath();
            title = String.valueOf(archive.applicationInfo.loadLabel(pm));
        }
        model.setTitle(title);
        model.setFileName(file.getName());
        model.setPath(file.getAbsolutePath());
        model.setSize(file.length());
        model.setModifyTime(file.lastModified());
        try {
            PackageInfo installed = pm.getPackageInfo(archive.packageName, 0);
            model.setInstalledByApkName(true);
            model.setApkInstallStatus(installed.versionCode >= archive.versionCode ? 1 : 2);
        } catch (PackageManager.NameNotFoundException e) {
            model.setApkInstallStatus(0);
        }
        return model;
    }
}
