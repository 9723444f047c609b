package com.alterel.activitymanagerhelper;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import process.parcel.RecentTaskInfoCreator;

/**
 * A copy of ActivityManager.RecentTaskInfo, as the process helper hands it over a parcel.
 */
public class RecentTaskInfo implements Parcelable {
    public static final Creator<RecentTaskInfo> CREATOR = new RecentTaskInfoCreator();

    public int id;
    public int persistentId;
    public Intent baseIntent;
    public ComponentName origActivity;
    public CharSequence description;

    public RecentTaskInfo() {
    }

    public RecentTaskInfo(Parcel in, RecentTaskInfoCreator creator) {
        id = in.readInt();
        persistentId = in.readInt();
        baseIntent = in.readInt() != 0 ? Intent.CREATOR.createFromParcel(in) : null;
        origActivity = ComponentName.readFromParcel(in);
        description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(persistentId);
        if (baseIntent != null) {
            dest.writeInt(1);
            baseIntent.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
        ComponentName.writeToParcel(origActivity, dest);
        TextUtils.writeToParcel(description, dest, flags);
    }
}
