package com.android.internal.os;

import android.os.BatteryStats;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the system's hidden battery statistics class, which no app can read on a current
 * device and which the framework jar here lacks: a parcelled copy cannot be rebuilt, so reading
 * one fails and the battery-stats hints stay empty.
 */
public abstract class BatteryStatsImpl extends BatteryStats {
    public static final Parcelable.Creator<BatteryStatsImpl> CREATOR = new Parcelable.Creator<BatteryStatsImpl>() {
        @Override
        public BatteryStatsImpl createFromParcel(Parcel in) {
            throw new UnsupportedOperationException("battery stats are not readable here");
        }

        @Override
        public BatteryStatsImpl[] newArray(int size) {
            return new BatteryStatsImpl[size];
        }
    };
}
