/*
 * Formats an int as "0x" plus lowercase hex, padding only a single digit, and exposes a default
 * hex string. Example: 10 gives "0x0a", 300 gives "0x12c".
 */
package news.config;

public class HexFormatter {

    public static String DEFAULT_HEX = "0x67";

    public static String formatHex(int value) {
        String hex = Integer.toHexString(value);
        if (hex.length() == 1) {
            return String.format("0x0%s", hex);
        } else {
            return String.format("0x%s", hex);
        }
    }
}
