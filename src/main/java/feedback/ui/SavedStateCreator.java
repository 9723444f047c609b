/*
 * Recreates PagerSlidingTabStrip.SavedState from a Parcel and allocates arrays of it, as the
 * Parcelable.Creator contract requires.
 */
package feedback.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.special.setting.feedback.widget.PagerSlidingTabStrip;

public final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
    public SavedStateCreator() {
    }

    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel parcel) {
        // The second constructor argument is passed as null.
        return new PagerSlidingTabStrip.SavedState(parcel, null);
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
