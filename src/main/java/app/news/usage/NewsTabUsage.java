package app.news.usage;

/**
 * Time the news tab has been in view: the tab starts the clock when it shows and adds the seconds
 * when it hides. suspended skips one hide (the tab covered for a moment); keepStartTime reuses the
 * running start time once.
 */
public class NewsTabUsage {

    public static long startTime;
    public static boolean timing;
    public static boolean suspended;
    public static boolean keepStartTime;
    /** Seconds in view since the last reset. */
    public static int duration;

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long time) {
        startTime = time;
        timing = true;
    }

    public static boolean isTiming() {
        return timing;
    }

    public static void setTiming(boolean value) {
        timing = value;
    }

    public static boolean isSuspended() {
        return suspended;
    }

    public static void setSuspended(boolean value) {
        suspended = value;
    }

    public static boolean isKeepStartTime() {
        return keepStartTime;
    }

    public static void setKeepStartTime(boolean value) {
        keepStartTime = value;
    }

    public static void addDuration(int seconds) {
        duration += seconds;
    }

    public static void reset() {
        startTime = 0;
        timing = false;
        suspended = false;
        keepStartTime = false;
        duration = 0;
    }
}
