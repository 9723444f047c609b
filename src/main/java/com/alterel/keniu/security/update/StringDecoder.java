package com.alterel.keniu.security.update;

import java.nio.charset.Charset;

/**
 * Stand-in for the code's string decoder. The strings it was given are hidden from readers, and
 * this project decodes none of them: it hands back the text's own bytes unchanged.
 */
public class StringDecoder {

    public static byte[] decode(String text) {
        return text == null ? new byte[0] : text.getBytes(Charset.forName("UTF-8"));
    }
}
