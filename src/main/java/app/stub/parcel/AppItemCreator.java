package app.stub.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cmcm.rtstub.AppItem;

/** Reads an AppItem back from its parcel. */
public class AppItemCreator implements Parcelable.Creator<AppItem> {
    @Override
    public AppItem createFromParcel(Parcel source) {
        return new AppItem(source);
    }

    @Override
    public AppItem[] newArray(int size) {
        return new AppItem[size];
    }
}
