package app.power.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.britenor.power.CM_AlarmBatch;

/** Rebuilds a CM_AlarmBatch from a Parcel. */
public final class CM_AlarmBatchCreator implements Parcelable.Creator<CM_AlarmBatch> {
    @Override
    public CM_AlarmBatch createFromParcel(Parcel in) {
        return new CM_AlarmBatch(in, this);
    }

    @Override
    public CM_AlarmBatch[] newArray(int size) {
        return new CM_AlarmBatch[size];
    }
}
