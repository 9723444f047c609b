package com.alterel.keniu.security.update.lzma;

import java.io.IOException;

/**
 * Corrupt or short LZMA data.
 */
public class LzmaException extends IOException {

    public LzmaException(String message) {
        super(message);
    }
}
