/*
 * Computes a digest of a whole file or of a string's bytes and renders the result as hexadecimal
 * text. The algorithm name and the hex digit strings both come from StringDecoder.decode. md5File
 * formats its digest through BigInteger, while md5 goes through toHex, which looks up each
 * half-byte in HEX_DIGITS via byteToHex. Both catch every exception and print its stack trace
 * instead of throwing.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * Hash helpers for files, strings and byte arrays.
 */
public class HashUtils {

    /**
     * Maps the file read-only from offset 0 through file.length() and gives the whole mapping to
     * the digest in one update; returns null if opening, mapping or hashing throws.
     */
    public static String md5File(File file) {
        String value = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            // Signum 1 keeps the number non-negative, and %032x pads with zeros to at least 32 hex
            // digits, so leading zero bytes still appear.
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is null when the constructor threw, so close runs only on a stream that
            // opened.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * Hashes password.getBytes(), which uses the platform default charset. A null password throws
     * at the copy and yields null, while a failure after the copy returns the copy of the input.
     */
    public static String md5(String password) {
        String ret = null;
        try {
            ret = new String(password);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ret = toHex(md.digest(ret.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Appends two characters per byte in array order; an empty array gives an empty string.
     */
    public static String toHex(byte[] ba) {
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < ba.length; i++) {
            ret.append(byteToHex(ba[i]));
        }
        return ret.toString();
    }
    private static String byteToHex(byte b) {
        int tmpByte = b;
        // Moves a signed byte into 0..255, so -1 becomes 255, giving m = 15 and n = 15.
        if(b<0){
            tmpByte = b + 256;
        }
        // m indexes the high four bits and n the low four; 26 gives m = 1 and n = 10.
        int m = tmpByte / 16, n = tmpByte % 16;
        return HEX_DIGITS[m] + HEX_DIGITS[n];
    }
    /**
     * Sixteen entries, one for each half-byte value 0..15 that byteToHex looks up.
     */
    private static final String[] HEX_DIGITS = {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
    };

}
