package com.alterel.lanmevo.core.residual;

import java.nio.charset.Charset;
import java.util.Collection;

/**
 * The full residual query's wire form. The product's cloud protocol is not known to this
 * project and the code names no server for it: a request is written as plain text (its fields,
 * then one key a line), and no answer is decoded.
 */
public class FullQueryCodec {

    public static byte[] encode(Collection keys, int channelId, int clientVersion, int apiVersion, String language,
            String requestKey) {
        StringBuilder sb = new StringBuilder();
        sb.append(channelId).append(' ').append(clientVersion).append(' ').append(apiVersion).append(' ')
                .append(language).append('\n');
        for (Object key : keys) {
            sb.append(key).append('\n');
        }
        return sb.toString().getBytes(Charset.forName("UTF-8"));
    }

    public static boolean decode(byte[] data, String responseKey, Collection keys) {
        return false;
    }
}
