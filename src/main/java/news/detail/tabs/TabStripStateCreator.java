/*
 * Parcelable creator that rebuilds the tab strip's SavedState from a parcel, passing null as the
 * second constructor argument, and allocates arrays of that type.
 */
package news.detail.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import com.cm.content.almelor.ui.indicator.PagerSlidingTabStrip;

public final class TabStripStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in, null);
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
