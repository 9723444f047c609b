/*
 * Sends a byte buffer and a label through a Parcel.
 */
package com.cmcm.rtstub;

import android.os.Parcel;
import android.os.Parcelable;

import app.stub.parcel.RTBatteryStatsCreator;

public class RTBatteryStats implements Parcelable {
    public static final Creator<RTBatteryStats> CREATOR = new RTBatteryStatsCreator();
    public byte[] data = new byte[0];
    public String label;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int flags) {
        // This explicit length int comes before writeByteArray's own length prefix, so a reader
        // must consume both, in order.
        p.writeInt(this.data.length);
        p.writeByteArray(this.data);
        p.writeString(this.label);
    }
}
