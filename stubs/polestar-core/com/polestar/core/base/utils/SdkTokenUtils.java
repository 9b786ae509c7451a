/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: wraps an ad network's SDK token for a bidding
   request (Base64 of its UTF-8 bytes). */
package com.polestar.core.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SdkTokenUtils {

    public static String encode(String token) {
        if (token == null) {
            return "";
        }
        return Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
