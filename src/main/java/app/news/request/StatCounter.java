/*
 * Process-wide tallies of exposures, clicks and requests, kept in static fields. Each inc method
 * adds one, hasCounts reports whether any tally is nonzero, and resetCounts sets all three back to
 * zero.
 */
package app.news.request;

public class StatCounter {

    public static int exposureCount;
    public static int clickCount;
    public static int requestCount;

    public static void resetCounts() {
        exposureCount = 0;
        clickCount = 0;
        requestCount = 0;
    }

    public static int getExposureCount() {
        return exposureCount;
    }

    public static int getClickCount() {
        return clickCount;
    }

    public static int getRequestCount() {
        return requestCount;
    }

    /**
     * Returns false right after resetCounts until one of the inc methods runs again.
     */
    public static boolean hasCounts() {
        return exposureCount != 0 || clickCount != 0 || requestCount != 0;
    }

    public static void incClickCount() {
        clickCount++;
    }

    public static void incExposureCount() {
        exposureCount++;
    }

    public static void incRequestCount() {
        requestCount++;
    }
}
