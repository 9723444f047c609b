/*
 * Parcelable creator for RunningTaskInfo. It builds an instance from a Parcel with null as the
 * second constructor argument, and allocates arrays of the requested size.
 */
package process.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.activitymanagerhelper.RunningTaskInfo;

public final class RunningTaskInfoCreator implements Parcelable.Creator<RunningTaskInfo> {
	@Override
	public RunningTaskInfo createFromParcel(final Parcel in) {
		return new RunningTaskInfo(in, null);
	}

	@Override
	public RunningTaskInfo[] newArray(final int size) {
		return new RunningTaskInfo[size];
	}
}
