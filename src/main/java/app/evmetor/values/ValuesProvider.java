package app.evmetor.values;

/**
 * Values Provider Interface
 */
public interface ValuesProvider {

    /**
     * The boolean selects which variant the implementation returns.
     */
    float[] getFloatValues(boolean isReverse);

}
