/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: AES encryption of request values. The SDK's key
   is not known: the key is the MD5 of the product id that the app's settings give to the SDK. */
package com.polestar.core.encode;

import android.util.Base64;

import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    public static String encrypt(String content) {
        if (content == null) {
            return null;
        }
        try {
            IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
            String prdId = service != null && service.getPrdId() != null ? service.getPrdId() : "";
            byte[] key = MessageDigest.getInstance("MD5").digest(prdId.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
