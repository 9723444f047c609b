package weather.notification;

/**
 * A weather notification whose refresh can be resumed and stopped.
 */
public interface WeatherNotifyMarker {

    void resumeRefresh();

    void stopRefresh();
}
