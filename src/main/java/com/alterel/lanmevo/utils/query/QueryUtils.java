package com.alterel.lanmevo.utils.query;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/** The language code the data uses, and the literal lists of the lookups' "in" clauses. */
public class QueryUtils {

    /** "en", "cn" for Chinese, "tw" for traditional Chinese, else the language part in lower case. */
    public static String normalizeLang(String lang) {
        String lower = lang.toLowerCase(Locale.US).replace('-', '_');
        if (lower.startsWith("zh")) {
            return lower.endsWith("tw") || lower.endsWith("hk") ? "tw" : "cn";
        }
        int end = lower.indexOf('_');
        return end > 0 ? lower.substring(0, end) : lower;
    }

    /** The page-th slice of pageSize keys as "('a','b')"; null past the last key. */
    public static String buildInClause(Collection keys, int pageSize, int page) {
        return build(keys, pageSize, page, false, true);
    }

    /** The same as blob literals: keys in hex when hex is set, else their UTF-8 bytes. */
    public static String buildBlobInClause(Collection keys, int pageSize, int page, boolean hex) {
        return build(keys, pageSize, page, true, hex);
    }

    private static String build(Collection keys, int pageSize, int page, boolean blob, boolean hex) {
        if (keys == null) {
            return null;
        }
        Iterator it = keys.iterator();
        for (int i = 0; i < page * pageSize && it.hasNext(); i++) {
            it.next();
        }
        if (!it.hasNext()) {
            return null;
        }
        StringBuilder sb = new StringBuilder("(");
        for (int n = 0; n < pageSize && it.hasNext(); n++) {
            String key = String.valueOf(it.next());
            if (n > 0) {
                sb.append(',');
            }
            if (blob) {
                String h = hex ? key : toHex(key.getBytes(Charset.forName("UTF-8")));
                sb.append("X'").append(h.replaceAll("[^0-9a-fA-F]", "")).append('\'');
            } else {
                sb.append('\'').append(key.replace("'", "''")).append('\'');
            }
        }
        return sb.append(')').toString();
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
