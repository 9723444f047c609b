/*
 * Forwards a click on one hourly weather item to the item listener held by a DayWeatherView,
 * passing the item view, its position and the matching hourly entry.
 */
package weather.listener;

import android.view.View;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.view.DayWeatherItemView;
import com.special.weather.view.DayWeatherView;

import java.util.List;

public class DayWeatherClickListener implements View.OnClickListener {

   public final DayWeatherView weatherView;
   public final DayWeatherItemView itemView;
   public final int position;
   /**
    * Raw list whose element at position is cast to WeatherBean.HourlyBean when clicked.
    */
   public final List hourlyList;

    public DayWeatherClickListener(DayWeatherView weatherView, DayWeatherItemView itemView, int position, List hourlyList) {
        this.weatherView = weatherView;
        this.itemView = itemView;
        this.position = position;
        this.hourlyList = hourlyList;
    }

    @Override
    public void onClick(View view) {
        if(DayWeatherView.getItemClickListener(this.weatherView) == null) {
            return;
        }

        // With no listener set the click is dropped; otherwise the list is read at click time.
        DayWeatherView.getItemClickListener(this.weatherView).onItemClick(itemView, position,(WeatherBean.HourlyBean) hourlyList.get(position));
    }
}
