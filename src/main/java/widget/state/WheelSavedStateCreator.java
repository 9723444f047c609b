/*
 * Parcelable creator that rebuilds ProgressWheel.WheelSavedState from a Parcel, passing null as
 * the second constructor argument, and allocates arrays of that type.
 */
package widget.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.special.wifi.common.controls.widget.ProgressWheel;

public final class WheelSavedStateCreator implements Parcelable.Creator<ProgressWheel.WheelSavedState> {

    @Override
    public ProgressWheel.WheelSavedState createFromParcel(Parcel in) {
        return new ProgressWheel.WheelSavedState(in, null);
    }

    @Override
    public ProgressWheel.WheelSavedState[] newArray(int size) {
        // Returns an array of the requested size whose slots all start out null.
        return new ProgressWheel.WheelSavedState[size];
    }

}
