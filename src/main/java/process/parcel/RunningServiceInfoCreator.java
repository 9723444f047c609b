/*
 * Parcelable creator for RunningServiceInfo. It rebuilds an instance from a Parcel through the
 * constructor, passing null as its second argument, and allocates arrays of the given size.
 */
package process.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.activitymanagerhelper.RunningServiceInfo;

public final class RunningServiceInfoCreator implements Parcelable.Creator<RunningServiceInfo> {
	@Override
	public RunningServiceInfo createFromParcel(final Parcel in) {
		return new RunningServiceInfo(in, null);
	}

	@Override
	public RunningServiceInfo[] newArray(final int size) {
		return new RunningServiceInfo[size];
	}
}
