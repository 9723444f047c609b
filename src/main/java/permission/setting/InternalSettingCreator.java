package permission.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.security.accessibilitysuper.modle.AccessibilityInternalSetting;

public final class InternalSettingCreator implements Parcelable.Creator<AccessibilityInternalSetting> {

    @Override
    public AccessibilityInternalSetting createFromParcel(Parcel in) {
        // Only the scene int is read, so the writing side must put exactly that value first.
        AccessibilityInternalSetting sAccessibilityInternalSetting = new AccessibilityInternalSetting();
        sAccessibilityInternalSetting.setScene(in.readInt());
        return sAccessibilityInternalSetting;
    }

    @Override
    public AccessibilityInternalSetting[] newArray(int size) {
        return null;
    }

}
