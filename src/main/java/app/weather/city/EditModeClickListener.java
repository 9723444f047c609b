/*
 * Enters edit mode: shows enterLayout in place of btnLayout and puts the adapter in edit mode, in
 * which CityItemToggleListener ignores row taps.
 */
package app.weather.city;

import android.view.View;

/**
 * 编辑模式
 */
public class EditModeClickListener implements View.OnClickListener {

    public final CityManagerFragment fragment;

    public EditModeClickListener(CityManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CityManagerFragment.getBtnLayout(fragment).setVisibility(View.GONE);
        CityManagerFragment.getEnterLayout(fragment).setVisibility(View.VISIBLE);
        // The adapter exists only after the first list build, so it may still be null here.
        if (CityManagerFragment.getAdapter(fragment) != null) {
            CityManagerFragment.getAdapter(fragment).setEditMode(true);
        }
    }
}
