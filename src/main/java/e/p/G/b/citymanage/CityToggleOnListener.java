/*
 * Click handler for the location placeholder row. On click it passes the stored position and
 * selected=true to the adapter's item toggle listener, and skips the call while none is set.
 */
package e.p.G.b.citymanage;

import android.view.View;

public class CityToggleOnListener implements View.OnClickListener {

    public final CityListAdapter adapter;

    public final int position;

    public CityToggleOnListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (CityListAdapter.getItemToggleListener(adapter) != null) {
            CityListAdapter.getItemToggleListener(adapter)
                    .onItemToggled(position, true);
        }
    }
}
