/*
 * Parcelable creator for MemoryInfo. It rebuilds an instance from a Parcel through the
 * two-argument constructor, with null as the second argument, and allocates arrays of the
 * requested size.
 */
package process.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.activitymanagerhelper.MemoryInfo;

public final class MemoryInfoCreator implements Parcelable.Creator<MemoryInfo> {
	@Override
	public MemoryInfo createFromParcel(final Parcel in) {
		return new MemoryInfo(in, null);
	}

	@Override
	public MemoryInfo[] newArray(final int size) {
		return new MemoryInfo[size];
	}
}
