/*
 * Wraps ActivityManager.RunningAppProcessInfo for Parcel transfer and leaves the whole byte layout
 * to that framework class's readFromParcel and writeToParcel. Each constructor creates its own
 * info object, and getInfo returns that same instance, so changes made through it appear in the
 * next writeToParcel.
 */
package com.cmcm.rtstub;

import android.app.ActivityManager;
import android.os.Parcel;
import android.os.Parcelable;

import app.stub.parcel.RTRunningAppProcessInfoCreator;

public class RTRunningAppProcessInfo implements Parcelable {
    public static final Creator<RTRunningAppProcessInfo> CREATOR = new RTRunningAppProcessInfoCreator();
    public ActivityManager.RunningAppProcessInfo info;

    public RTRunningAppProcessInfo() {
        this.info = new ActivityManager.RunningAppProcessInfo();
    }

    public RTRunningAppProcessInfo(Parcel source, RTRunningAppProcessInfoCreator creator) {
        this(source);
    }

    public RTRunningAppProcessInfo(Parcel source) {
        this.info = new ActivityManager.RunningAppProcessInfo();
        readInfo(source);
    }

    public void readInfo(Parcel source) {
        // Overwrites the fields of the existing info object in place rather than replacing it.
        this.info.readFromParcel(source);
    }

    public ActivityManager.RunningAppProcessInfo getInfo() {
        return this.info;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        this.info.writeToParcel(dest, flags);
    }
}
