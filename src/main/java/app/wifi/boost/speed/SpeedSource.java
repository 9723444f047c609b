/*
 * Speed readings used by WifiSpeedMonitor: getRxSpeed returns the current speed and getTxSpeed
 * returns the average.
 */
package app.wifi.boost.speed;

public interface SpeedSource {

    public int getCurrentSpeed();

    public int getAverageSpeed();


}
