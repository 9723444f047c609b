/*
 * Parcelable creator that rebuilds a HostBean through its Parcel constructor and allocates
 * HostBean arrays of the requested size.
 */
package wifi.scan.network.host;

import android.os.Parcel;
import android.os.Parcelable;

import com.special.wifi.lib.antivirus.scan.network.wifi.HostBean;

public final class HostBeanCreator implements Parcelable.Creator<HostBean> {
    @Override
    public HostBean createFromParcel(final Parcel parcel) {
        return new HostBean(parcel);
    }

    @Override
    public HostBean[] newArray(final int size) {
        return new HostBean[size];
    }
}
