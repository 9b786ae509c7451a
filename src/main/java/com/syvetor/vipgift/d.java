package com.syvetor.vipgift;

/** Short name of the hidden-string decoder; hands on to {@link StringDecoder}. */
public final class d {

    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
