/*
 * Holds one alarm's type, wakeup flag, count, trigger times, user id and an optional
 * PendingIntent, and moves them through a Parcel. writeToParcel and the Parcel constructor use the
 * same order: type, wakeup as an int, count, when, whenElapsed, maxWhen, userId, then a presence
 * marker for the PendingIntent. toString lists every field except the PendingIntent.
 */
package com.britenor.power;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.power.parcel.CM_AlarmCreator;

public class CM_Alarm implements Parcelable {
    public static final Creator<CM_Alarm> CREATOR = new CM_AlarmCreator();
    public int count = 0;
    public long maxWhen = 0;
    public PendingIntent operation = null;
    public long when = 0;
    public long whenElapsed = 0;
    public boolean wakeup = false;
    public int type = 0;
    public int userId = 0;

    public CM_Alarm() {
    }

    public String toString() {
        return "type = " + this.type + " , wakeup = " + this.wakeup + " , count = " + this.count + " , when = " + this.when + " , whenElapsed = " + this.whenElapsed + " , maxWhen = " + this.maxWhen + " , userId = " + this.userId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int wakeupFlag;
        dest.writeInt(this.type);
        if (this.wakeup) {
            wakeupFlag = 1;
        } else {
            wakeupFlag = 0;
        }
        dest.writeInt(wakeupFlag);
        dest.writeInt(this.count);
        dest.writeLong(this.when);
        dest.writeLong(this.whenElapsed);
        dest.writeLong(this.maxWhen);
        dest.writeInt(this.userId);
        // The 1 or 0 marker tells the reader whether a PendingIntent follows, so a null operation
        // writes only the 0.
        if (this.operation != null) {
            dest.writeInt(1);
            this.operation.writeToParcel(dest, flags);
            return;
        }
        dest.writeInt(0);
    }

    public CM_Alarm(Parcel src) {
        boolean wakeup = true;
        this.type = src.readInt();
        // Only the exact value 1 reads back as true, and 0 or any other int gives false.
        if (src.readInt() != 1) {
            wakeup = false;
        }
        this.wakeup = wakeup;
        this.count = src.readInt();
        this.when = src.readLong();
        this.whenElapsed = src.readLong();
        this.maxWhen = src.readLong();
        this.userId = src.readInt();
        if (src.readInt() != 0) {
            this.operation = PendingIntent.CREATOR.createFromParcel(src);
        } else {
            this.operation = null;
        }
    }
}
