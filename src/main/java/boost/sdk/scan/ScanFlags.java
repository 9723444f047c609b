/*
 * Numeric scan-type ids; FLAG_ONE and FLAG_FOUR also key DataCache entries.
 */
package boost.sdk.scan;

public class ScanFlags {

    public static int FLAG_ONE = 1;

    public static int FLAG_FOUR = 4;

    public static int FLAG_SIXTEEN = 16;

}
