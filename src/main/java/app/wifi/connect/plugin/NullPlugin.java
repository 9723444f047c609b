package app.wifi.connect.plugin;

/**
 * An empty plugin implementation
 */
public class NullPlugin implements Plugin {

    @Override
    public Object invoke(int m, Object... args) {
        // Every method id yields null, so callers must accept a null result.
        return null;
    }

}
