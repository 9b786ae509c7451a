// Stand-in for Umeng share (com.umeng.socialize.PlatformConfig): the platforms' app keys and the
// FileProvider authority through which shared image files are handed to other apps.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> KEYS = new HashMap<>();
    private static String fileProvider;

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setWXFileProvider(String authority) {
        fileProvider = authority;
    }

    static String getFileProvider() {
        return fileProvider;
    }
}
