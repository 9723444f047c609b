package com.alterel.packages.crypto;

/**
 * Stand-in for the code's value decrypter. The values it was given are hidden from readers, and
 * this project decodes none of them: a value comes back as it is, an empty one as the default.
 */
public class PackageCrypto {
    private static final PackageCrypto INSTANCE = new PackageCrypto();

    public static PackageCrypto getInstance() {
        return INSTANCE;
    }

    public String decrypt(String value, String defaultValue, int length, String prefix, Object key) {
        return value == null || value.length() == 0 ? defaultValue : value;
    }
}
