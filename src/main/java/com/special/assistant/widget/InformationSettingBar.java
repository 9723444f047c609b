package com.special.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.assistant.R;
import com.special.connector.weather.bean.WeatherBean;

import assistant.provider.AssistantDataSource;
import assistant.widget.InformationMenuWindow;
import assistant.widget.SettingBarWeatherCallback;
import locker.provider.WeatherManager;

/**
 * The assistant card's top bar: the city of the weather, and the menu (settings, back).
 */
public class InformationSettingBar extends LinearLayout implements View.OnClickListener {

    public final TextView cityText;
    public final Button menuButton;

    public InformationSettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        cityText = new TextView(context);
        menuButton = new Button(context);
        menuButton.setText(R.string.assistant_menu);
        menuButton.setOnClickListener(this);
        addView(cityText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(menuButton);
        AssistantDataSource.getInstance().requestWeather(new SettingBarWeatherCallback(this));
    }

    @Override
    public void onClick(View v) {
        new InformationMenuWindow(getContext()).showAt(menuButton);
    }

    public static void onWeatherLoaded(InformationSettingBar bar, WeatherBean bean) {
        bar.cityText.setText(WeatherManager.getInstance().getCitySummary(bean.getCity()));
    }
}
