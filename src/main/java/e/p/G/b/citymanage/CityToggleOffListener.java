/*
 * Click handler for a bound city row. On click it passes the stored position and selected=false to
 * the adapter's item toggle listener, and does nothing while no listener is set.
 */
package e.p.G.b.citymanage;

import android.view.View;

public class CityToggleOffListener implements View.OnClickListener {

    public final CityListAdapter adapter;

    public final int position;

    public CityToggleOffListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (CityListAdapter.getItemToggleListener(adapter) != null) {
            CityListAdapter.getItemToggleListener(adapter)
                    .onItemToggled(position, false);
        }
    }
}
