/*
 * Formats an int as "0x" plus lowercase hex, padding only a single digit: 5 gives "0x05", 255
 * gives "0xff", 4096 gives "0x1000".
 */
package news.config;

public class HexFormatUtil {

    public static String formatHex(int value) {
        String hex = Integer.toHexString(value);
        if (hex.length() == 1) {
            return String.format("0x0%s", hex);
        } else {
            return String.format("0x%s", hex);
        }
    }
}
