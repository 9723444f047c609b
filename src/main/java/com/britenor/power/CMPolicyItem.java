/*
 * Carries a priority, an int array and a long array across a Parcel, and rebuilds a BitSet from
 * the long array when reading. writeToParcel and the Parcel constructor must stay in step:
 * priority, then a count and the ints, then a count and the longs.
 */
package com.britenor.power;

import android.os.Parcel;
import android.os.Parcelable;

import app.power.parcel.CMPolicyItemCreator;

import java.util.BitSet;

public class CMPolicyItem implements Parcelable {
    public static final Creator<CMPolicyItem> CREATOR = new CMPolicyItemCreator();
    public BitSet bitSet;
    public int[] intValues;
    public long[] longValues;
    public int priority;

    public CMPolicyItem() {
        this.priority = -1;
        this.intValues = null;
        this.bitSet = null;
    }

    public CMPolicyItem(Parcel src, CMPolicyItemCreator creator) {
        this(src);
    }

    public CMPolicyItem(Parcel src) {
        this.priority = -1;
        this.intValues = null;
        this.bitSet = null;
        this.priority = src.readInt();
        int tmp = src.readInt();
        // A zero or negative count leaves intValues null, so an empty array that was written out
        // comes back as null.
        if (tmp > 0) {
            this.intValues = new int[tmp];
            src.readIntArray(this.intValues);
        }
        tmp = src.readInt();
        if (tmp > 0) {
            this.longValues = new long[tmp];
            src.readLongArray(this.longValues);
            // bitSet is built from the longs here, and writeToParcel does not write it itself.
            this.bitSet = BitSet.valueOf(this.longValues);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int i = 0;
        dest.writeInt(this.priority);
        int length = this.intValues != null ? this.intValues.length : 0;
        dest.writeInt(length);
        if (length > 0) {
            dest.writeIntArray(this.intValues);
        }
        if (this.longValues != null) {
            i = this.longValues.length;
        }
        dest.writeInt(i);
        if (i > 0) {
            dest.writeLongArray(this.longValues);
        }
    }
}
