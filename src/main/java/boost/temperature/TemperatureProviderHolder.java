/*
 * Creates a TemperatureProvider on the first request and returns that same object afterwards,
 * unless the public field is replaced.
 */
package boost.temperature;

import app.evmetor.values.ValuesProvider;

public class TemperatureProviderHolder {
    public static ValuesProvider provider;

    public static ValuesProvider getProvider(){
        if (provider != null) {
            return provider;
        } else {
            provider = new TemperatureProvider();
            return provider;
        }
    }
}
