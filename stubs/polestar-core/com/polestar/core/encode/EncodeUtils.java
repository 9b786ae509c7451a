/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: signs request headers and wraps request and
   response bodies. The SDK's own body encoding is not known, so bodies go as plain JSON text. */
package com.polestar.core.encode;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncodeUtils {

    /** MD5 (hex) of the header JSON. */
    public static String a(JSONObject header) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(header).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String c(String body) {
        return body;
    }

    public static String d(String body) {
        return body;
    }
}
