/*
 * Maps each Mode ordinal to a small int, DOMESTIC to 1 and OVERSEAS to 2. Each slot is set in its
 * own try, so a missing constant leaves only its own slot at 0.
 */
package app.news.request;

public class ModeSwitchMap {
    public static final int[] modeOrdinals = new int[BaseRequest.Mode.values().length];

    static {
        try {
            modeOrdinals[BaseRequest.Mode.DOMESTIC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeOrdinals[BaseRequest.Mode.OVERSEAS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
