package com.alterel.activitymanagerhelper;

import android.os.Parcel;
import android.os.Parcelable;

import process.parcel.MemoryInfoCreator;

/**
 * A copy of ActivityManager.MemoryInfo, as the process helper hands it over a parcel.
 */
public class MemoryInfo implements Parcelable {
    public static final Creator<MemoryInfo> CREATOR = new MemoryInfoCreator();

    public long availMem;
    public long totalMem;
    public long threshold;
    public boolean lowMemory;

    public MemoryInfo() {
    }

    public MemoryInfo(Parcel in, MemoryInfoCreator creator) {
        availMem = in.readLong();
        totalMem = in.readLong();
        threshold = in.readLong();
        lowMemory = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(availMem);
        dest.writeLong(totalMem);
        dest.writeLong(threshold);
        dest.writeInt(lowMemory ? 1 : 0);
    }
}
