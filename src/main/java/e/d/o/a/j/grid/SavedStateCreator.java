/*
 * Parcelable creator that rebuilds GridLayoutManager.SavedState through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package e.d.o.a.j.grid;

import android.os.Parcel;
import android.os.Parcelable;

import com.alterel.security.accessibilitysuper.ui.view.GridLayoutManager;

public final class SavedStateCreator implements Parcelable.Creator<GridLayoutManager.SavedState> {
    @Override
    public GridLayoutManager.SavedState createFromParcel(Parcel in) {
        return new GridLayoutManager.SavedState(in);
    }

    @Override
    public GridLayoutManager.SavedState[] newArray(int size) {
        return new GridLayoutManager.SavedState[size];
    }
}
