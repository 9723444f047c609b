/*
 * Holds defaultKey, the shared int used as scan flag bit, map key and scan type.
 */
package app.boost.clean;

public class CleanConfig {

    public static int defaultKey = 1;

}
