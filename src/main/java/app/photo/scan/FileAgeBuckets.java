/*
 * Classifies a file age in milliseconds against yearly marks spaced 364 days apart. Each "over"
 * test is a strict lower bound, and each "about" test is an open window five days either side of
 * the same mark.
 */
package app.photo.scan;

/**
 * 时间区间约束
 */
public class FileAgeBuckets {

    /**
     * True for any age above 359 days: for example, 360 days passes isAboutOneYear, and everything
     * past 364 days passes isOverOneYear.
     */
    public static boolean isInAnyAgeBucket(long ageMs) {
        return isOverOneYear(ageMs) ||
                isOverTwoYears(ageMs) ||
                isOverThreeYears(ageMs) ||
                isOverFourYears(ageMs) ||
                isAboutOneYear(ageMs) ||
                isAboutTwoYears(ageMs) ||
                isAboutThreeYears(ageMs) ||
                isAboutFourYears(ageMs);
    }

    public static boolean isOverOneYear(long ageMs) {
        // 364 days; the two-, three- and four-year marks are 728, 1092 and 1456 days.
        return ageMs > 31449600000L;
    }

    public static boolean isAboutOneYear(long ageMs) {
        return ageMs > 31017600000L && ageMs < 31881600000L;
    }

    public static boolean isOverTwoYears(long ageMs) {
        return ageMs > 62899200000L;
    }

    public static boolean isAboutTwoYears(long ageMs) {
        return ageMs > 62467200000L && ageMs < 63331200000L;
    }

    public static boolean isOverThreeYears(long ageMs) {
        return ageMs > 94348800000L;
    }

    public static boolean isAboutThreeYears(long ageMs) {
        return ageMs > 93916800000L && ageMs < 94780800000L;
    }

    public static boolean isOverFourYears(long ageMs) {
        return ageMs > 125798400000L;
    }

    public static boolean isAboutFourYears(long ageMs) {
        return ageMs > 125366400000L && ageMs < 126230400000L;
    }


}
