/*
 * Encrypts and decrypts strings with a javax.crypto Cipher and carries the ciphertext as Base64
 * text. Both public methods first pass the key and IV through getString, which pads short strings
 * at the front and cuts long ones to 16 characters, then build a SecretKeySpec and an
 * IvParameterSpec from their bytes. The algorithm and transformation names come from
 * StringDecoder.decode. encrypt UTF-8 encodes the plaintext and Base64 encodes the result without
 * line wraps; decrypt reverses these steps, so the same key and IV must be given to both.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    /**
     * 加密
     */
    public static String encrypt(String plainText, String keyStr, String iv) throws Exception {
        // Normalizing here and again in decrypt means equal key and IV strings yield equal key and
        // IV bytes on both sides; a null key or IV fails at origin.length() with a
        // NullPointerException.
        iv = getString(iv);
        keyStr = getString(keyStr);
        //获取秘钥对象
        SecretKeySpec skeySpec = new SecretKeySpec(keyStr.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //设置加密模式
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //设置偏移量  偏移量和秘钥长度一致
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        //进行转变成bytes
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        //转成base64字符串
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }

    /**
     * 解密
     */
    public static String decrypt(String cipherText, String keyStr, String iv) throws Exception {
        iv = getString(iv);
        keyStr = getString(keyStr);
        //获取秘钥对象
        SecretKeySpec skeySpec = new SecretKeySpec(keyStr.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //设置解密模式
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //根据偏移量进行解密
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        //将base64字符串转成bytes
        byte[] encrypted = Base64.decode(cipherText, Base64.DEFAULT);
        //进行解密
        byte[] original = cipher.doFinal(encrypted);

        // Failures from Base64 decoding or doFinal are not caught here and reach the caller
        // through throws Exception.
        return new String(original,StandardCharsets.UTF_8);
    }

    /**
     * 补齐或截断为16位
     *
     * @param origin
     * @return
     */
    private static String getString(String origin) {

        // A negative offset means the input is too short and a positive one means it is too long;
        // for example, a 10-character input gives -6, so six pad pieces are added, and a
        // 20-character input gives 4, so it is cut to its first 16.
        int offset = origin.length() - 16;

        if (offset < 0) {

            StringBuilder ivBuilder = new StringBuilder("");

            // Pad pieces are appended before origin, so the original text ends up at the end of
            // the result.
            for (int i = 0; i < -offset; i++) {
                ivBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            ivBuilder.append(origin);

            origin = ivBuilder.toString();
        } else if (offset > 0) {
            origin = origin.substring(0, 16);
        }

        return origin;
    }
}
