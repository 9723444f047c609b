package app.power.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.britenor.power.CMPolicyItem;

/** Rebuilds a CMPolicyItem from a Parcel. */
public final class CMPolicyItemCreator implements Parcelable.Creator<CMPolicyItem> {
    @Override
    public CMPolicyItem createFromParcel(Parcel in) {
        return new CMPolicyItem(in, this);
    }

    @Override
    public CMPolicyItem[] newArray(int size) {
        return new CMPolicyItem[size];
    }
}
