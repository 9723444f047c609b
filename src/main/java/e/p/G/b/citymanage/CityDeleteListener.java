/*
 * Click handler for a city row's delete icon. On click it asks the stored adapter to remove the
 * row at the position captured when the row was bound.
 */
package e.p.G.b.citymanage;

import android.view.View;

public class CityDeleteListener implements View.OnClickListener {

    public final CityListAdapter adapter;

    public final int position;

    public CityDeleteListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.removeCity(position);
    }
}
