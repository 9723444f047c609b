package weather.notification;

/**
 * Declares no members.
 */
public interface WeatherNotifyMarker {
}
