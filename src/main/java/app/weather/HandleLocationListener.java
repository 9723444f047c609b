package app.weather;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Receives the fix that getCurrentLocation asked for when there was no last known one: stops the
 * updates and refreshes the page, which now finds the new position and locates its city.
 */
public class HandleLocationListener implements LocationListener {
    public final WeatherFragment2 fragment;

    public HandleLocationListener(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (fragment.getActivity() == null) {
            return;
        }
        LocationManager locationManager = (LocationManager) fragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(this);
        fragment.refreshWeather(false);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
