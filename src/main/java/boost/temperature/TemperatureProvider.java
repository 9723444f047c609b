/*
 * Serves the two TemperatureHelper temperatures through ValuesProvider and passes the update flag
 * on.
 */
package boost.temperature;

import app.evmetor.values.ValuesProvider;

public final class TemperatureProvider implements ValuesProvider {
    @Override
    public float[] getFloatValues(boolean update) {
        return TemperatureHelper.computeTemperatures(update);
    }
}
