/*
 * Formats an int as 0x-prefixed lowercase hex and zero-pads a single digit, so 10 gives 0x0a.
 */
package app.category;

public class HexUtils {
    public static String toPaddedHex(int value) {
        String hex = Integer.toHexString(value);
        return hex.length() == 1 ? String.format("0x0%s", hex) : String.format("0x%s", hex);
    }
}
