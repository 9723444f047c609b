package com.alterel.utilext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5Util {

    /** The MD5 of the UTF-8 text, as 32 lower-case hex digits; null for null. */
    public static String getStringMd5(String text) {
        if (text == null) {
            return null;
        }
        return toHex(md5(text.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
