package com.alterel.model;

/**
 * An APK file that the APK scan found: what it holds (package, version, title), where it is, and
 * how the list shows it (display type, ticked, shown). Install status: 0 not installed, 1 the same
 * or a newer version installed, 2 an older version installed. Sorted by title.
 */
public class APKModel implements Comparable<APKModel> {

    public String title;
    public String fileName;
    public String path;
    public String packageName;
    public String version;
    public long size;
    public long modifyTime;
    public int type;
    public int displayType;
    public int apkInstallStatus;
    public int apkFoundPriority;
    public boolean broken;
    public boolean installedByApkName;
    public boolean backup;
    public boolean checked;
    public boolean display = true;
    public boolean inUserFilterFolder;
    public boolean uninstalledNewDL;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getApkInstallStatus() {
        return apkInstallStatus;
    }

    public void setApkInstallStatus(int apkInstallStatus) {
        this.apkInstallStatus = apkInstallStatus;
    }

    public int getApkFoundPriority() {
        return apkFoundPriority;
    }

    public void setBroken(boolean broken) {
        this.broken = broken;
    }

    public boolean isInstalledByApkName() {
        return installedByApkName;
    }

    public void setInstalledByApkName(boolean installedByApkName) {
        this.installedByApkName = installedByApkName;
    }

    public boolean isBackup() {
        return backup;
    }

    public void setIsBackup(boolean backup) {
        this.backup = backup;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setIsDisplay(boolean display) {
        this.display = display;
    }

    public boolean IsInUserFilterFolder() {
        return inUserFilterFolder;
    }

    public void SetCurrentApkIsInUserFolder() {
        this.inUserFilterFolder = true;
    }

    public void setIsUninstalledNewDL(boolean uninstalledNewDL) {
        this.uninstalledNewDL = uninstalledNewDL;
    }

    @Override
    public int compareTo(APKModel other) {
        String a = title == null ? "" : title;
        String b = other.title == null ? "" : other.title;
        return a.compareToIgnoreCase(b);
    }
}
