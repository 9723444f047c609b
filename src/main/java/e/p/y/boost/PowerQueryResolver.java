/*
 * Picks the query type: the default is 2 in ps mode and 5 otherwise, and any configured value
 * outside 0 to 5 is replaced by that default, so a configured 7 returns 5 outside ps mode.
 */
package e.p.y.boost;

public class PowerQueryResolver {

    public static int getDefaultQueryType(boolean psMode) {
        final int defaultValue = psMode ? 2 : 5;
        return resolveQueryType(psMode, defaultValue);
    }

    public static int resolveQueryType(boolean psMode, int defaultValue) {
        final int type = ConfigReader.getQueryType(defaultValue, psMode);
        if (0 != type && 1 != type && 2 != type && 3 != type && 4 != type && 5 != type) {
            return defaultValue;
        }
        return type;
    }
}
