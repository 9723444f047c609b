/*
 * On a click, first reports a card event with code 3 and the weather view's report value, then
 * notifies the home activity through onWeatherClicked.
 */
package assistant.widget;

import android.view.View;

import assistant.report.CardCoreInfoReport;

import com.special.assistant.ui.CMAssisantHomeActivity;
import com.special.assistant.widget.WeatherView;

public class WeatherViewClickListener implements View.OnClickListener {
    public final WeatherView view;

    public WeatherViewClickListener(WeatherView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        CardCoreInfoReport.report(3, WeatherView.getReportValue(view));
        CMAssisantHomeActivity.onWeatherClicked();
    }
}
