/*
 * Wraps ActivityManager.RunningTaskInfo for Parcel transfer, with both directions handled by the
 * framework object's readFromParcel and writeToParcel, so the layout follows that class.
 */
package com.cmcm.rtstub;

import android.app.ActivityManager;
import android.os.Parcel;
import android.os.Parcelable;

import app.stub.parcel.RTRunningTaskInfoCreator;

public class RTRunningTaskInfo implements Parcelable {
    public static final Creator<RTRunningTaskInfo> CREATOR = new RTRunningTaskInfoCreator();
    public ActivityManager.RunningTaskInfo info;

    public RTRunningTaskInfo() {
        this.info = new ActivityManager.RunningTaskInfo();
    }

    public RTRunningTaskInfo(Parcel source, RTRunningTaskInfoCreator creator) {
        // The creator argument is ignored, and this simply forwards to the single-argument Parcel
        // constructor.
        this(source);
    }

    public RTRunningTaskInfo(Parcel source) {
        this.info = new ActivityManager.RunningTaskInfo();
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
