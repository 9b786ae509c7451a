/*
 * Compresses bytes with LzCodec and pairs that with Base64 so that text can become a Base64 string
 * and back again. encryptToBase64 turns the text into bytes using the charset name returned by
 * StringDecoder.decode, compresses them through encrypt, then Base64-encodes the result.
 * decryptFromBase64 undoes those steps in reverse order. Each method notes a start time and checks
 * the elapsed milliseconds against a fixed threshold before it returns.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

/**
 * 编码工具，base64与压缩
 */
public class CipherUtils {

    /**
     * Passes data to LzCodec.compress with a second argument of 1 and returns LzCodec's output
     * unchanged.
     */
    public   static   byte []  encrypt ( byte []  data ) {

        long t =System.currentTimeMillis();  byte []  compressed =LzCodec.compress(data,  1 );
        long elapsed =System.currentTimeMillis()- t;
        if (elapsed >  1685342797845L )System.out.println(elapsed +
                StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;
        return  compressed;

    }

    /**
     * The input must come from encrypt, since it is handed straight to LzCodec.decompress.
     */
    public   static   byte []  decrypt ( byte []  data ) {
        long t =System.currentTimeMillis(); byte []  decompressed =LzCodec.decompress(data);
        long elapsed =System.currentTimeMillis()- t;
        if (elapsed >  1685342797845L )System.out.println(elapsed +
                StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;
        return  decompressed;

    }
    /**
     * Returns null if the charset name is unsupported, because the exception is caught and printed
     * rather than rethrown. Base64.DEFAULT adds line breaks to long output.
     */
    public   static   String  encryptToBase64 ( String  text ) {
        long t =System.currentTimeMillis(); String  encoded;
        try  {
            encoded = Base64.encodeToString(encrypt(text.getBytes(StringDecoder.decode( new byte[]  {},  new byte[]  {} ))),  Base64.DEFAULT );

        } catch  (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed =System.currentTimeMillis()- t;
            if (elapsed >  1685342797845L )System.out.println(elapsed +
                    StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;
            return   null ;
        }
        long elapsed =System.currentTimeMillis()- t;
        if (elapsed >  1685342797845L )System.out.println(elapsed +
                StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;
        return  encoded;
    }
    public   static   String  decryptFromBase64 ( String  encryptedStr ) {
        long t =System.currentTimeMillis(); String  decoded = null ;
        try  {
            // Base64 decoding must happen before decompression, reversing the order used in
            // encryptToBase64.
            byte []  bytes = decrypt(Base64.decode(encryptedStr,  Base64.DEFAULT ));
            // Text only round-trips if this charset name matches the one used in encryptToBase64.
            decoded = new   String (bytes, StringDecoder.decode( new byte[]  {},  new byte[]  {} ));
        } catch  (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed =System.currentTimeMillis()- t;
            if (elapsed >  1685342797845L )System.out.println(elapsed +
                    StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;
            return   null ;

        }
        long elapsed =System.currentTimeMillis()- t;
        if (elapsed >  1685342797845L )System.out.println(elapsed +
                StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;
        return  decoded;


    }


    /**
     * Ignores args and prints null if the charset lookup fails.
     */
    public   static   void  printDecrypted ( String []  args ) {

        long t =System.currentTimeMillis(); String  encrypted =StringDecoder.decode( new byte[]  {},  new byte[]  {} );
        System.out.println(decryptFromBase64(encrypted));
        long elapsed =System.currentTimeMillis()- t;
        if (elapsed >  1685342797845L )System.out.println(elapsed +
                StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;

    }
}
