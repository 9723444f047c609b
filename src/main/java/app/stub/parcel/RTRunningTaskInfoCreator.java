package app.stub.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cmcm.rtstub.RTRunningTaskInfo;

/** Reads a RTRunningTaskInfo back from its parcel. */
public class RTRunningTaskInfoCreator implements Parcelable.Creator<RTRunningTaskInfo> {
    @Override
    public RTRunningTaskInfo createFromParcel(Parcel source) {
        return new RTRunningTaskInfo(source, this);
    }

    @Override
    public RTRunningTaskInfo[] newArray(int size) {
        return new RTRunningTaskInfo[size];
    }
}
