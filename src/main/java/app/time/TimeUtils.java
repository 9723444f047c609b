package app.time;

public class TimeUtils {

    /** Whole seconds of a duration in milliseconds, e.g. 2500 gives 2. */
    public static int toSeconds(long millis) {
        return (int) (millis / 1000);
    }
}
