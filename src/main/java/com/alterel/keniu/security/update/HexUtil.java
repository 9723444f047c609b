package com.alterel.keniu.security.update;

/**
 * Lower-case hex of bytes, as digests are compared.
 */
public class HexUtil {

    public static String toHexString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
