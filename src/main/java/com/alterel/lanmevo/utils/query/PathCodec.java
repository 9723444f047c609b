package com.alterel.lanmevo.utils.query;

import java.nio.charset.Charset;

/**
 * The residual data keeps folder keys as blobs (their UTF-8 bytes): encode gives a key's bytes in
 * hex, for a blob literal; decode reads a blob back.
 */
public class PathCodec {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String key) {
        return QueryUtils.toHex(key.getBytes(UTF8));
    }

    public static String decode(byte[] blob) {
        return blob == null ? null : new String(blob, UTF8);
    }
}
