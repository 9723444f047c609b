package app.stub.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cmcm.rtstub.RTBatteryStats;

/** Reads an RTBatteryStats back in the order writeToParcel wrote it: length, data, label. */
public class RTBatteryStatsCreator implements Parcelable.Creator<RTBatteryStats> {
    @Override
    public RTBatteryStats createFromParcel(Parcel source) {
        RTBatteryStats stats = new RTBatteryStats();
        stats.data = new byte[source.readInt()];
        source.readByteArray(stats.data);
        stats.label = source.readString();
        return stats;
    }

    @Override
    public RTBatteryStats[] newArray(int size) {
        return new RTBatteryStats[size];
    }
}
