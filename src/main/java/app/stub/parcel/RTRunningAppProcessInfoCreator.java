package app.stub.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cmcm.rtstub.RTRunningAppProcessInfo;

/** Reads a RTRunningAppProcessInfo back from its parcel. */
public class RTRunningAppProcessInfoCreator implements Parcelable.Creator<RTRunningAppProcessInfo> {
    @Override
    public RTRunningAppProcessInfo createFromParcel(Parcel source) {
        return new RTRunningAppProcessInfo(source, this);
    }

    @Override
    public RTRunningAppProcessInfo[] newArray(int size) {
        return new RTRunningAppProcessInfo[size];
    }
}
