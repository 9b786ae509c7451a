/*
 * Encrypts and decrypts strings with a symmetric cipher whose transformation and key algorithm
 * names come from StringDecoder, turning ciphertext into unpadded Base64 text and back. Both
 * methods reject a null key or one whose length is not 16 characters. They return an empty string
 * on those checks or on any exception, so an empty result may mean failure rather than empty
 * plaintext. Each path ends by timing the call and printing the duration only above a fixed
 * threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * key.length() counts chars, not bytes, and the key bytes here come from the platform default
     * charset. A 16-character key with non-ASCII characters can therefore give more than 16 key
     * bytes. A null plainText throws inside the try and also yields an empty string.
     */
    public static String encryptAes(String key, String plainText) {
        long x1 = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long x2 = System.currentTimeMillis();
            if((x2 - x1) > 1685342798676L) {
                System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long x2 = System.currentTimeMillis();
            if((x2 - x1) > 1685342798676L) {
                System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            try {
                Cipher cipher;
                (cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))).init(1, new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // withoutPadding drops the trailing '=' characters, so the output length need not
                // be a multiple of 4; for example, 16 cipher bytes give 22 characters instead of
                // 24.
                String encrypted = java.util.Base64.getEncoder().withoutPadding().encodeToString(cipher.doFinal(plainText.getBytes()));
                long x2 = System.currentTimeMillis();
                if((x2 - x1) > 1685342798676L) {
                    System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return encrypted;
            } catch (Exception e) {
                long x2 = System.currentTimeMillis();
                if((x2 - x1) > 1685342798676L) {
                    System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        }
    }

    /**
     * Mirrors encryptAes but takes the ciphertext first and the key second. Here the key bytes are
     * taken as UTF-8.
     */
    public static String decryptAes(String encryptedStr, String key) {
        long x1 = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long x2 = System.currentTimeMillis();
            if ((x2 - x1) > 1685342798676L) {
                System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long x2 = System.currentTimeMillis();
            if ((x2 - x1) > 1685342798676L) {
                System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            try {
                byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec secretKey = new SecretKeySpec(keyBytes,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKey);
                // The basic Base64 decoder accepts input without '=' padding, so text from
                // encryptAes decodes directly. A null or malformed string throws and is caught
                // below.
                byte[] encryptedBytes = java.util.Base64.getDecoder().decode(encryptedStr);
                // A wrong key or bad padding makes doFinal throw, which also ends in the
                // empty-string return.
                String decryptedStr = new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8.name());
                long x2 = System.currentTimeMillis();
                if ((x2 - x1) > 1685342798676L) {
                    System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decryptedStr;
            } catch (Exception e) {
                long x2 = System.currentTimeMillis();
                if ((x2 - x1) > 1685342798676L) {
                    System.out.println((x2 - x1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        }
    }

}
