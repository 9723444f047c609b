package com.alterel.activitymanagerhelper;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import process.parcel.RunningTaskInfoCreator;

/**
 * A copy of ActivityManager.RunningTaskInfo, as the process helper hands it over a parcel.
 */
public class RunningTaskInfo implements Parcelable {
    public static final Creator<RunningTaskInfo> CREATOR = new RunningTaskInfoCreator();

    public int id;
    public ComponentName baseActivity;
    public ComponentName topActivity;
    public CharSequence description;
    public int numActivities;
    public int numRunning;

    public RunningTaskInfo() {
    }

    public RunningTaskInfo(Parcel in, RunningTaskInfoCreator creator) {
        id = in.readInt();
        baseActivity = ComponentName.readFromParcel(in);
        topActivity = ComponentName.readFromParcel(in);
        description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        numActivities = in.readInt();
        numRunning = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        ComponentName.writeToParcel(baseActivity, dest);
        ComponentName.writeToParcel(topActivity, dest);
        TextUtils.writeToParcel(description, dest, flags);
        dest.writeInt(numActivities);
        dest.writeInt(numRunning);
    }
}
