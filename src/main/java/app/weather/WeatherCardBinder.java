/*
 * Turns one WeatherBean into four display cards in a fixed order (hourly, daily, realtime, AQI)
 * and passes the list to a listener. bind and update store the context, listener and bean and then
 * rebuild at once. release drops those references but leaves the last built cards and card fields
 * in place.
 */
package app.weather;

import android.content.Context;

import com.special.connector.weather.bean.WeatherBean;

import app.weather.ui.AqiCard;
import app.weather.ui.DailyCard;
import app.weather.ui.HourlyCard;
import app.weather.ui.RealtimeCard;
import app.weather.ui.WeatherListItem;

import java.util.ArrayList;
import java.util.List;

public class WeatherCardBinder {
    public Context context;
    public OnCardsReadyListener listener;
    public WeatherBean bean;

    /**
     * A single list instance is reused. Each rebuild clears and refills it, so a listener that
     * keeps the reference will see later rebuilds in it too.
     */
    public List<WeatherListItem> cards = new ArrayList<>();

    public HourlyCard hourlyCard;

    public DailyCard dailyCard;

    public RealtimeCard realtimeCard;

    public AqiCard aqiCard;

    public void bind(Context context, OnCardsReadyListener listener, WeatherBean bean) {
        this.context = context;
        this.listener = listener;
        this.bean = bean;
        buildCards();
    }

    public void update(Context context, OnCardsReadyListener listener, WeatherBean bean) {
        this.context = context;
        // Only the first non-null listener is kept. A listener passed here is ignored until
        // release has cleared the field.
        if (this.listener == null) {
            this.listener = listener;
        }
        this.bean = bean;

        buildCards();
    }

    public void release() {
        context = null;
        listener = null;
        bean = null;
    }

    public final void buildCards() {
        // With no bean, the previous cards stay as they are and the listener is not called.
        if (bean == null) {
            return;
        }
        cards.clear();
        hourlyCard = new HourlyCard(bean.getHourly(), bean.getSunrise(), bean.getSunset());
        cards.add(hourlyCard);

        dailyCard = new DailyCard(bean.getDaily());
        cards.add(dailyCard);

        realtimeCard = new RealtimeCard(bean);
        cards.add(realtimeCard);

        aqiCard = new AqiCard(bean.getAqi());
        cards.add(aqiCard);

        // The callback runs synchronously inside bind or update, so the receiver must already be
        // ready to use the cards.
        if (listener != null) {
            listener.onCardsReady(cards);
        }
    }

    public interface OnCardsReadyListener {
        void onCardsReady(List<WeatherListItem> cards);
    }
}
