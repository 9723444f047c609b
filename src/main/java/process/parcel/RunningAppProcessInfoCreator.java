/*
 * Parcelable creator for RunningAppProcessInfo. It rebuilds an instance from a Parcel through the
 * constructor, passing null as its second argument, and allocates arrays of the given size.
 */
package process.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

public final class RunningAppProcessInfoCreator implements Parcelable.Creator<RunningAppProcessInfo> {
	@Override
	public RunningAppProcessInfo createFromParcel(final Parcel in) {
		return new RunningAppProcessInfo(in, null);
	}

	@Override
	public RunningAppProcessInfo[] newArray(final int size) {
		return new RunningAppProcessInfo[size];
	}
}
