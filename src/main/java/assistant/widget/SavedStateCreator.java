/*
 * Parcelable creator that rebuilds CircleProgressBar saved state from a Parcel and allocates typed
 * arrays, letting the framework restore that view's state.
 */
package assistant.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.special.assistant.widget.CircleProgressBar;

public final class SavedStateCreator implements Parcelable.Creator<CircleProgressBar.SavedState> {

    @Override
    public CircleProgressBar.SavedState createFromParcel(Parcel source) {
        return new CircleProgressBar.SavedState(source);
    }

    @Override
    public CircleProgressBar.SavedState[] newArray(int size) {
        return new CircleProgressBar.SavedState[size];
    }
}
