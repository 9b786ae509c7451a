package com.syvetor.vipgift;

/** Cipher-named entry to the hidden strings; hands on to {@link StringDecoder}. */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decrypt(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
