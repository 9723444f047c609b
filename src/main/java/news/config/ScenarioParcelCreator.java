package news.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.special.news.model.AlmeLorScenario;

/**
 * Parcelable creator for AlmeLorScenario. newArray returns an array of nulls of the requested size.
 */
public final class ScenarioParcelCreator implements Parcelable.Creator<AlmeLorScenario> {
    @Override
    public AlmeLorScenario createFromParcel(Parcel source) {
        return new AlmeLorScenario(source, null);
    }

    @Override
    public AlmeLorScenario[] newArray(int size) {
        return new AlmeLorScenario[size];
    }
}
