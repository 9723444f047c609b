/*
 * Forwards a click on one daily weather item to the item listener held by a ZzWeatherView, passing
 * the item view, its position and the matching daily entry.
 */
package weather.listener;

import android.view.View;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.view.WeatherItemView;
import com.special.weather.view.ZzWeatherView;

import java.util.List;

public class DailyWeatherClickListener implements View.OnClickListener {

    public final ZzWeatherView weatherView;
    public final WeatherItemView itemView;
    public final int position;
    /**
     * Raw list whose element at position is cast to WeatherBean.DailyBean when clicked.
     */
    public final List dailyList;


    public DailyWeatherClickListener(ZzWeatherView weatherView, WeatherItemView itemView, int position, List dailyList) {
        this.weatherView = weatherView;
        this.itemView = itemView;
        this.position = position;
        this.dailyList = dailyList;
    }

    @Override
    public void onClick(View view) {
        if(ZzWeatherView.getItemClickListener(this.weatherView) == null) {
            return;
        }

        // The listener is fetched again after the null check; the list is read at click time, so
        // later changes to it show here.
        ZzWeatherView.getItemClickListener(this.weatherView).onItemClick(this.itemView, this.position,(WeatherBean.DailyBean) dailyList.get(position));
    }
}
