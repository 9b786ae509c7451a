package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

/**
 * 编码工具，base64与压缩
 */
public class CipherUtils {

    public   static   byte []  encrypt ( byte []  byteX ) {

        long t =System.currentTimeMillis();  byte []  bb =LzCodec.compress(byteX,  1 );
        long elapsed =System.currentTimeMillis()- t;
        if (elapsed >  1685342797845L )System.out.println(elapsed +
                StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;
        return  bb;

    }

    public   static   byte []  decrypt ( byte []  byteX ) {
        long t =System.currentTimeMillis(); byte []  bb =LzCodec.decompress(byteX);
        long elapsed =System.currentTimeMillis()- t;
        if (elapsed >  1685342797845L )System.out.println(elapsed +
                StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;
        return  bb;

    }
    public   static   String  encryptToBase64 ( String  strX ) {
        long t =System.currentTimeMillis(); String  rs;
        try  {
            rs = Base64.encodeToString(encrypt(strX.getBytes(StringDecoder.decode( new byte[]  {},  new byte[]  {} ))),  0 );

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
        return  rs;
    }
    public   static   String  decryptFromBase64 ( String  encryptedStr ) {
        long t =System.currentTimeMillis(); String  rs = null ;
        try  {
            byte []  bb = decrypt(Base64.decode(encryptedStr,  0 ));
            rs = new   String (bb, StringDecoder.decode( new byte[]  {},  new byte[]  {} ));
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
        return  rs;


    }


    public   static   void  printDecrypted ( String []  args ) {

        long t =System.currentTimeMillis(); String  keyX =StringDecoder.decode( new byte[]  {},  new byte[]  {} );
        System.out.println(decryptFromBase64(keyX));
        long elapsed =System.currentTimeMillis()- t;
        if (elapsed >  1685342797845L )System.out.println(elapsed +
                StringDecoder.decode( new byte[]  {},  new byte[]  {} )) ;

    }
}
