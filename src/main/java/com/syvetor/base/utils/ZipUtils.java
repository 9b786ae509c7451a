/*
 * Turns strings into compressed bytes and back in two separate ways. compress and decompress store
 * the text's bytes as a single entry of an in-memory ZIP archive and read back the first entry.
 * deflateString and inflateString call Deflater and Inflater directly, where the nowrap flag
 * chooses between zlib-wrapped and bare deflate data, so both sides must pass the same flag. All
 * four methods encode text with ENCODING and handle errors by printing the stack trace and
 * returning null instead of throwing.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * zip压缩工具类
 */
public class ZipUtils {
    /**
     * The charset name for every getBytes and new String call in this class, so the compressing
     * and decompressing sides agree on it.
     */
    public static final String ENCODING = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 字符串压缩
     *
     * @param text
     *
     * @return
     */
    public static byte[] compress(String text) {
        // Null or empty text yields null rather than an archive, and decompress(null) also returns
        // null, so an empty string does not round-trip.
        if (TextUtils.isEmpty(text)) { return null; }
        ByteArrayOutputStream out = null;
        ZipOutputStream zip = null;
        try {
            out = new ByteArrayOutputStream();
            zip = new ZipOutputStream(out);
            // All the text goes into one entry, which matches decompress reading only the first
            // entry.
            zip.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            zip.write(text.getBytes(ENCODING));
            zip.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zip != null) {
                try { zip.close(); } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs after the finally block has closed zip, which writes the rest of the archive
        // into out; reading before that close would return an incomplete archive.
        return out.toByteArray();
    }

    /**
     * 字符串解压缩
     *
     * @param bytes
     *
     * @return
     */
    public static String decompress(byte[] bytes) {
        if (bytes == null) { return null; }
        ByteArrayInputStream in = null;
        ZipInputStream zip = null;
        ByteArrayOutputStream out = null;
        String text = null;
        try {
            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(bytes);
            zip = new ZipInputStream(in);
            // Positions the stream at the first entry, and read then returns that entry's data
            // until it ends with -1.
            zip.getNextEntry();
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = zip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            // Decoding happens only after the whole entry is buffered, so a multi-byte character
            // split across two 1024-byte reads stays whole.
            text = out.toString(ENCODING);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try { zip.close(); } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try { in.close(); } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try { out.close(); } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    /**
     * 字符串压缩
     *
     * @param deflaterString      压缩值
     * @param compressionLevel
     * @param isNeedNowwrapBuffer
     *
     * @return
     */
    public static byte[] deflateString(String deflaterString, int compressionLevel, boolean isNeedNowwrapBuffer) {
        byte[] bts = null;
        if (TextUtils.isEmpty(deflaterString)) { return bts; }
        try {
            Deflater deflater = null;
            deflater = new Deflater(compressionLevel, isNeedNowwrapBuffer);
            byte[] input;
            input = deflaterString.getBytes(ENCODING);
            // The capacity is the input length plus 10 plus a quarter of it rounded up; for
            // example, 100 bytes gives 100 + 10 + 25 = 135.
            int byteLength = input.length + 10;
            double float1 = Math.ceil((0.25f * input.length));
            byteLength += (new Double(float1)).intValue();
            byte[] output = new byte[byteLength];
            deflater.setInput(input);
            deflater.finish();
            // After finish, a single deflate call writes as much as fits in output, and copyOf
            // below trims the array to the returned length.
            int compresslen = deflater.deflate(output);
            // end frees the Deflater's native resources, so it cannot be used after this line.
            deflater.end();
            bts = Arrays.copyOf(output, compresslen);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bts;
    }

    /**
     * 字符串解压缩
     *
     * @param decompressData
     * @param outputStreamCapacity
     * @param isNeedNowwrapBuffer
     *
     * @return
     */
    public static String inflateString(byte[] decompressData, int outputStreamCapacity, boolean isNeedNowwrapBuffer) {
        if (decompressData == null) { return null; }
        String inflateString;
        try {
            // nowrap must match the flag given to deflateString; otherwise inflate throws
            // DataFormatException, which is caught below and gives null.
            Inflater inflater = new Inflater(isNeedNowwrapBuffer);
            inflater.setInput(decompressData);
            // One inflate call fills at most outputStreamCapacity bytes, so the caller must pass
            // at least the uncompressed size to get the whole string back.
            byte[] output = new byte[outputStreamCapacity];
            int decompressed = inflater.inflate(output);
            inflater.end();
            byte[] bytes = Arrays.copyOf(output, decompressed);
            inflateString = new String(bytes, ENCODING);
            return inflateString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
