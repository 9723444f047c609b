package app.power.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.britenor.power.CM_Alarm;

/** Rebuilds a CM_Alarm from a Parcel. */
public final class CM_AlarmCreator implements Parcelable.Creator<CM_Alarm> {
    @Override
    public CM_Alarm createFromParcel(Parcel in) {
        return new CM_Alarm(in);
    }

    @Override
    public CM_Alarm[] newArray(int size) {
        return new CM_Alarm[size];
    }
}
