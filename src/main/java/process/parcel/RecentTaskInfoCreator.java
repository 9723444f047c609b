/*
 * Parcelable creator for RecentTaskInfo. It builds an instance from a Parcel with null as the
 * second constructor argument, and allocates arrays of the requested size.
 */
package process.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.activitymanagerhelper.RecentTaskInfo;

public final class RecentTaskInfoCreator implements Parcelable.Creator<RecentTaskInfo> {
	@Override
	public RecentTaskInfo createFromParcel(final Parcel in) {
		return new RecentTaskInfo(in, null);
	}

	@Override
	public RecentTaskInfo[] newArray(final int size) {
		return new RecentTaskInfo[size];
	}
}
