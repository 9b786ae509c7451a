/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's server address. No fixed address:
   the host is the one set here by the SDK's start, else the app's manifest meta-data "polestar_net_host";
   with neither, requests go nowhere and fail through their error listeners. */
package com.polestar.core.base.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.polestar.core.base.ContextProvider;

public class NetUrls {

    static final String HOST_META_DATA = "polestar_net_host";

    private static String host;

    public static synchronized void setHost(String newHost) {
        host = newHost;
    }

    public static synchronized String getHost() {
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        Context context = ContextProvider.getContext();
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    return info.metaData.getString(HOST_META_DATA, "");
                }
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    public static String getPath() {
        return getHost();
    }

    /** Joins host and path pieces with single slashes, leaving empty pieces out. */
    public static String buildUrl(String host, String service, String path) {
        StringBuilder sb = new StringBuilder(host == null ? "" : host);
        for (String piece : new String[]{service, path}) {
            if (TextUtils.isEmpty(piece)) {
                continue;
            }
            boolean slashEnd = sb.length() > 0 && sb.charAt(sb.length() - 1) == '/';
            boolean slashStart = piece.startsWith("/");
            if (slashEnd && slashStart) {
                sb.append(piece.substring(1));
            } else if (!slashEnd && !slashStart && sb.length() > 0) {
                sb.append('/').append(piece);
            } else {
                sb.append(piece);
            }
        }
        return sb.toString();
    }
}
