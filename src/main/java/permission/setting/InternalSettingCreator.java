/*
 * Rebuilds an AccessibilityInternalSetting from a parcel by reading a single int as its scene;
 * nothing else is read from the parcel.
 */
package permission.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.security.accessibilitysuper.modle.AccessibilityInternalSetting;

public final class InternalSettingCreator implements Parcelable.Creator<AccessibilityInternalSetting> {

    @Override
    public AccessibilityInternalSetting createFromParcel(Parcel in) {
        // The writer must put the scene int first, because it is the only value read back here.
        AccessibilityInternalSetting setting = new AccessibilityInternalSetting();
        setting.setScene(in.readInt());
        return setting;
    }

    @Override
    public AccessibilityInternalSetting[] newArray(int size) {
        return null;
    }

}
