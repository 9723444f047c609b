/*
 * Wraps ActivityManager.RecentTaskInfo so it can cross a Parcel, and leaves both reading and
 * writing to the framework object's own readFromParcel and writeToParcel. Every constructor
 * creates a fresh RecentTaskInfo before filling it, so info is never null right after
 * construction.
 */
package com.cmcm.rtstub;

import android.app.ActivityManager;
import android.os.Parcel;
import android.os.Parcelable;

import app.stub.parcel.RTRecentTaskInfoCreator;

public class RTRecentTaskInfo implements Parcelable {
    public static final Creator<RTRecentTaskInfo> CREATOR = new RTRecentTaskInfoCreator();
    public ActivityManager.RecentTaskInfo info;

    public RTRecentTaskInfo() {
        this.info = new ActivityManager.RecentTaskInfo();
    }

    public RTRecentTaskInfo(Parcel source, RTRecentTaskInfoCreator creator) {
        this(source);
    }

    public RTRecentTaskInfo(Parcel source) {
        this.info = new ActivityManager.RecentTaskInfo();
        readInfo(source);
    }

    public void readInfo(Parcel source) {
        this.info.readFromParcel(source);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        this.info.writeToParcel(dest, flags);
    }
}
