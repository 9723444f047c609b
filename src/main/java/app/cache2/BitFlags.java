/*
 * Static tests on an int flag word: each method masks one bit from 8 through 11, or the whole
 * second byte, and reports whether anything under the mask is set.
 */
package app.cache2;

public class BitFlags {

    public static boolean hasBit11(int flags) {
        return (flags & 0x800) != 0;
    }

    public static boolean hasHighByte(int flags) {
        return (flags & 0xff00) != 0;
    }

    public static boolean hasBit9(int flags) {
        return (flags & 0x200) != 0;
    }

    public static boolean hasBit10(int flags) {
        return (flags & 0x400) != 0;
    }

    public static boolean hasBit8(int flags) {
        return (flags & 0x100) != 0;
    }
}
