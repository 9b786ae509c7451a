package com.syvetor.vipgift;

/**
 * Decoder of the app's hidden strings. The owner keeps the hidden text hidden:
 * nothing is decoded here and no text stands in for it, so every call answers "".
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decodeFromArrays(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String transhash(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
