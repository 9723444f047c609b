package com.ex.boost.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.ex.boost.process.util.IPhoneMemoryInfo;

import boost.memory.PhoneMemoryInfoCreator;

/**
 * The phone's memory: what can be had (free memory and this app's own), out of the total, and
 * the share in use. Written to a parcel in the order PhoneMemoryInfoCreator reads it.
 */
public class PhoneMemoryInfo implements IPhoneMemoryInfo {
    public static final Parcelable.Creator<IPhoneMemoryInfo> CREATOR = new PhoneMemoryInfoCreator();

    public long totalMemory;
    public long availableMemory;
    public long usedMemory;
    public int usedPercent;
    public int processCount;
    public boolean valid;

    public PhoneMemoryInfo() {
    }

    public PhoneMemoryInfo(long availableMemory, long totalMemory) {
        update(availableMemory, totalMemory);
    }

    public void update(long availableMemory, long totalMemory) {
        this.totalMemory = totalMemory;
        this.availableMemory = availableMemory;
        this.usedMemory = totalMemory - availableMemory;
        valid = totalMemory > 0 && availableMemory >= 0 && availableMemory <= totalMemory;
        usedPercent = valid ? (int) (usedMemory * 100 / totalMemory) : 0;
    }

    @Override
    public long getTotalMemory() {
        return totalMemory;
    }

    @Override
    public long getAvailableMemory() {
        return availableMemory;
    }

    @Override
    public int getUsedPercent() {
        return usedPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalMemory);
        dest.writeLong(availableMemory);
        dest.writeInt(usedPercent);
        dest.writeInt(processCount);
        dest.writeLong(usedMemory);
        dest.writeBooleanArray(new boolean[]{valid});
    }
}
