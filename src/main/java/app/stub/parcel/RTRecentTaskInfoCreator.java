package app.stub.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cmcm.rtstub.RTRecentTaskInfo;

/** Reads a RTRecentTaskInfo back from its parcel. */
public class RTRecentTaskInfoCreator implements Parcelable.Creator<RTRecentTaskInfo> {
    @Override
    public RTRecentTaskInfo createFromParcel(Parcel source) {
        return new RTRecentTaskInfo(source, this);
    }

    @Override
    public RTRecentTaskInfo[] newArray(int size) {
        return new RTRecentTaskInfo[size];
    }
}
