/*
 * Hex-encodes message digests of whole files or of strings, using MessageDigest with an algorithm
 * name resolved through StringDecoder. fileDigest formats the digest with String.format. digest
 * converts the bytes through toHexString and byteToHex, which look each nibble up in HEX_DIGITS.
 * Both print the stack trace of any exception and return null in that case.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import com.syvetor.vipgift.StringDecoder;

public class HexDigestUtils {
    /**
     * byteToHex indexes this table with nibble values 0 to 15, so it must keep exactly sixteen
     * entries in nibble order.
     */
    private static final String[] HEX_DIGITS = {StringDecoder.decode(new byte[]{}, new byte[]{}),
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
            StringDecoder.decode(new byte[]{}, new byte[]{})};

    /**
     * Memory-maps the file read-only over its current length and feeds the mapped buffer to the
     * digest in one update. A missing or unreadable file throws inside the try block, so the
     * method returns null. The stream is closed in finally whether or not hashing succeeded.
     */
    public static String fileDigest(File f){
        long v = 0L;
        long vv = 0L;
        vv = System.currentTimeMillis();
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, f.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);
            // Signum 1 makes the digest bytes read as a non-negative number, so %x never produces
            // a minus sign.
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            // BigInteger drops leading zero bytes, so the width is padded to two hex characters
            // per digest byte. A 16-byte digest gives "%032x", which restores any leading zeros.
            value = String.format("%0" + messageDigest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null){
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        v = System.currentTimeMillis() - vv;
        // 耗时超过阈值时打印耗时
        if (v > 1685342797733L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * getBytes uses the platform default charset, so the same string can hash differently where
     * that charset differs. A null param makes new String throw inside the try block, and the
     * method returns null.
     */
    public static String digest(String param){
        long v = 0L;
        long vv = 0L;
        vv = System.currentTimeMillis();
        String correctSign = null;
        try {
            correctSign = new String(param);
            MessageDigest md = MessageDigest.getInstance(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] digest = md.digest(correctSign.getBytes());

            correctSign = toHexString(digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        v = System.currentTimeMillis() - vv;
        if (v > 1685342797733L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return correctSign;
    }

    /**
     * Appends two characters per byte in array order, so a 16-byte digest becomes a 32-character
     * string.
     */
    public static String toHexString(byte[] b) {
        long vv = 0L;
        long v = 0L;
        vv = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        String value = sb.toString();
        v = System.currentTimeMillis() - vv;

        if (v > 1685342797733L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Java bytes are signed, so negative values are shifted into 0 to 255 before the split. For
     * example, -1 becomes 255, giving indices 15 and 15. The value 10 gives indices 0 and 10.
     */
    private static String byteToHex(byte b) {
        int param = b;
        long v = 0L;
        long vv = 0L;
        vv = System.currentTimeMillis();
        if (param < 0) {
            param += 256;
        }
        int high = param / 16;
        int low = param % 16;
        String value = HEX_DIGITS[high] + HEX_DIGITS[low];
        v = System.currentTimeMillis() - vv;
        if (v > 1685342797733L) {
            System.out.println(v + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
