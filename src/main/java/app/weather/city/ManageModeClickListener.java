/*
 * Leaves edit mode, the reverse of EditModeClickListener: it shows btnLayout, hides enterLayout
 * and turns off the adapter's edit mode, so row taps open cities again.
 */
package app.weather.city;

import android.view.View;

/**
 * 管理模式
 */
public class ManageModeClickListener implements View.OnClickListener {

    public final CityManagerFragment fragment;

    public ManageModeClickListener(CityManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CityManagerFragment.getBtnLayout(fragment).setVisibility(View.VISIBLE);
        CityManagerFragment.getEnterLayout(fragment).setVisibility(View.GONE);
        // Skipped when no list has been built yet, because the adapter is still null then.
        if (CityManagerFragment.getAdapter(fragment) != null) {
            CityManagerFragment.getAdapter(fragment).setEditMode(false);
        }
    }
}
