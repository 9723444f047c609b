/*
 * Item click handler for the concern page's city list. It looks up the clicked item in the
 * fragment's adapter. When the item is a WeatherBean with a CityBean, it asks WeatherRouter to
 * open the home service for that city's id.
 */
package e.p.G.concern;

import android.view.View;
import android.widget.AdapterView;

import com.special.connector.weather.bean.WeatherBean;

import weather.router.WeatherRouter;

public class CityItemClickListener implements AdapterView.OnItemClickListener {

    public final ConcernFragment fragment;

    public CityItemClickListener(ConcernFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Object item = ConcernFragment.getCityAdapter(fragment).getItem(position);
        if (!(item instanceof WeatherBean)) {
            return;
        }
        WeatherBean.CityBean city = ((WeatherBean) item).getCity();
        if (city == null) {
            return;
        }
        // Navigation is skipped once the fragment has no activity, because the activity is the
        // first argument of the router call.
        if (fragment.getActivity() != null) {
            WeatherRouter.getInstance()
                    .openHomeService(fragment.getActivity(),
                            city.getCityid());
        }
    }
}
