package com.alterel.activitymanagerhelper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import process.parcel.RunningAppProcessInfoCreator;

/**
 * A copy of ActivityManager.RunningAppProcessInfo that the scanners keep and pass around, so a
 * list read once stays unchanged while the rules run over it. processState is kept as a field
 * of its own, as the scan reads it by name.
 */
public class RunningAppProcessInfo implements Parcelable {
    public static final Creator<RunningAppProcessInfo> CREATOR = new RunningAppProcessInfoCreator();

    public String processName;
    public int pid;
    public int uid;
    public String[] pkgList;
    public int flags;
    public int lastTrimLevel;
    public int importance;
    public int lru;
    public int importanceReasonCode;
    public int importanceReasonPid;
    public ComponentName importanceReasonComponent;
    public int processState;

    public RunningAppProcessInfo() {
        importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public RunningAppProcessInfo(ActivityManager.RunningAppProcessInfo info) {
        processName = info.processName;
        pid = info.pid;
        uid = info.uid;
        pkgList = info.pkgList;
        lastTrimLevel = info.lastTrimLevel;
        importance = info.importance;
        lru = info.lru;
        importanceReasonCode = info.importanceReasonCode;
        importanceReasonPid = info.importanceReasonPid;
        importanceReasonComponent = info.importanceReasonComponent;
    }

    public RunningAppProcessInfo(Parcel in, RunningAppProcessInfoCreator creator) {
        processName = in.readString();
        pid = in.readInt();
        uid = in.readInt();
        pkgList = in.createStringArray();
        flags = in.readInt();
        lastTrimLevel = in.readInt();
        importance = in.readInt();
        lru = in.readInt();
        importanceReasonCode = in.readInt();
        importanceReasonPid = in.readInt();
        importanceReasonComponent = ComponentName.readFromParcel(in);
        processState = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(processName);
        dest.writeInt(pid);
        dest.writeInt(uid);
        dest.writeStringArray(pkgList);
        dest.writeInt(this.flags);
        dest.writeInt(lastTrimLevel);
        dest.writeInt(importance);
        dest.writeInt(lru);
        dest.writeInt(importanceReasonCode);
        dest.writeInt(importanceReasonPid);
        ComponentName.writeToParcel(importanceReasonComponent, dest);
        dest.writeInt(processState);
    }
}
