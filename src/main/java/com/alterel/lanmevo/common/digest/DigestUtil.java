package com.alterel.lanmevo.common.digest;

import com.alterel.lanmevo.utils.query.QueryUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * The keys the residual data is looked up under: MD5 in lower-case hex, of a folder name in lower
 * case (storage folder names are matched ignoring case), of a package name as it is.
 */
public class DigestUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String hash(MessageDigest digest, String path) {
        return hashName(digest, path.toLowerCase(Locale.US));
    }

    public static String hashName(MessageDigest digest, String name) {
        digest.reset();
        return QueryUtils.toHex(digest.digest(name.getBytes(UTF8)));
    }
}
