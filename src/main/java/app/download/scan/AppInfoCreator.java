package app.download.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.utilext.AppInfo;

/**
 * Rebuilds an AppInfo from the parcel that its writeToParcel wrote.
 */
public class AppInfoCreator implements Parcelable.Creator<AppInfo> {

    @Override
    public AppInfo createFromParcel(Parcel parcel) {
        return new AppInfo(parcel);
    }

    @Override
    public AppInfo[] newArray(int size) {
        return new AppInfo[size];
    }
}
