/*
 * Groups CM_Alarm objects under a start time, an end time and a wakeup flag, and parcels them as
 * start, end, wakeup as an int, then the alarm list. The list is written and read through
 * CM_Alarm.CREATOR, so each element follows CM_Alarm's own parcel layout. toString prints start,
 * end and one line per alarm.
 */
package com.britenor.power;

import android.os.Parcel;
import android.os.Parcelable;

import app.power.parcel.CM_AlarmBatchCreator;

import java.util.ArrayList;

public class CM_AlarmBatch implements Parcelable {
    public static final Creator<CM_AlarmBatch> CREATOR = new CM_AlarmBatchCreator();
    public ArrayList<CM_Alarm> alarms = new ArrayList<>();
    public long end = 0;
    public long start = 0;
    public boolean wakeup = false;

    public CM_AlarmBatch() {
    }

    public CM_AlarmBatch(Parcel src, CM_AlarmBatchCreator creator) {
        this(src);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("start = ").append(this.start).append("\n");
        sb.append("end = ").append(this.end).append("\n");
        for (CM_Alarm alarm : this.alarms) {
            sb.append(alarm.toString()).append("\n");
        }
        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int wakeupFlag = 1;
        dest.writeLong(this.start);
        dest.writeLong(this.end);
        if (!this.wakeup) {
            wakeupFlag = 0;
        }
        dest.writeInt(wakeupFlag);
        dest.writeTypedList(this.alarms);
    }

    public CM_AlarmBatch(Parcel src) {
        boolean wakeup = true;
        this.start = src.readLong();
        this.end = src.readLong();
        if (src.readInt() != 1) {
            wakeup = false;
        }
        this.wakeup = wakeup;
        // readTypedList fills the list that the field initializer already created, because the
        // initializer runs before this body.
        src.readTypedList(this.alarms, CM_Alarm.CREATOR);
    }
}
