package app.core.common.version;

/**
 * Turns a version code into its dotted name: the code is major (1 digit and up), minor (2),
 * patch (1) and build (4 digits), so 10810367 reads "1.8.1.367". A negative code (a failed
 * lookup) gives "".
 */
public class VersionFormatter {

    public static String format(int code) {
        if (code < 0) {
            return "";
        }
        return (code / 10000000) + "." + (code / 100000 % 100) + "." + (code / 10000 % 10) + "." + (code % 10000);
    }
}
