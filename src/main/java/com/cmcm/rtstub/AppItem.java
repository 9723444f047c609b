/*
 * Holds an app's rank, state, flag set and timestamp, sorts items by rank, and parcels state,
 * flags and timestamp in that order.
 */
package com.cmcm.rtstub;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

import app.stub.parcel.AppItemCreator;

public class AppItem implements Comparable<AppItem>, Parcelable {
    public static final Creator<AppItem> CREATOR = new AppItemCreator();
    public SparseBooleanArray flags = new SparseBooleanArray();
    public int rank;
    public int state = 0;
    public long timestamp;

    public AppItem() {
        this.state = 0;
    }

    public int describeContents() {
        return 0;
    }

    public int compareTo(AppItem item) {
        // Lower rank sorts first, and on equal rank the larger timestamp sorts first: with
        // this.timestamp 500 and item.timestamp 300 the result is -1.
        int cmp = Integer.compare(this.rank, item.rank);
        if (cmp == 0) {
            return item.timestamp < this.timestamp ? -1 : item.timestamp == this.timestamp ? 0 : 1;
        } else {
            return cmp;
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeSparseBooleanArray(this.flags);
        dest.writeLong(this.timestamp);
    }

    /**
     * rank is not in the parcel, so here it keeps its default of 0.
     */
    public AppItem(Parcel src) {
        this.state = src.readInt();
        this.flags = src.readSparseBooleanArray();
        this.timestamp = src.readLong();
    }
}
