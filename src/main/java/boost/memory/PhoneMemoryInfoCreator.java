/*
 * Rebuilds a PhoneMemoryInfo from a Parcel in a fixed order: total, available, used percent,
 * process count, used memory, then a boolean array. Whatever writes the parcel must use the same
 * order.
 */
package boost.memory;

import android.os.Parcel;
import android.os.Parcelable;

import com.ex.boost.aidl.PhoneMemoryInfo;
import com.ex.boost.process.util.IPhoneMemoryInfo;

public final class PhoneMemoryInfoCreator implements Parcelable.Creator<IPhoneMemoryInfo> {

    @Override
    public IPhoneMemoryInfo createFromParcel(Parcel source) {
        PhoneMemoryInfo ret = new PhoneMemoryInfo();
        ret.totalMemory = source.readLong();
        ret.availableMemory = source.readLong();
        ret.usedPercent = source.readInt();
        ret.processCount = source.readInt();
        ret.usedMemory = source.readLong();

        // The valid flag arrives as a one-element boolean array; a null array or any other length
        // leaves the default.
        boolean flags[] = source.createBooleanArray();
        if (flags != null && flags.length == 1) ret.valid = flags[0];

        return ret;
    }

    @Override
    public IPhoneMemoryInfo[] newArray(int size) {
        return new PhoneMemoryInfo[size];
    }
}
