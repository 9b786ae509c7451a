/*
 * Finds the device's current IPv4 address as text, using the application from AppHelper.
 * getCurrentIpAddress chooses a source by active network type: for type 0 it hands off to
 * getLocalIpv4Address, which scans the network interfaces; for type 1 it reads the Wi-Fi
 * connection's packed integer address and formats it with formatIpv4. No active connection, or any
 * other type, gives null.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtils {
    public static String getCurrentIpAddress() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == 0) {// 判断是否为手机数据网络
                return getLocalIpv4Address();
            } else if (info.getType() == 1) {// 判断是否为wifi网络
                WifiManager wifiManager = (WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // The int holds the first octet in its lowest byte, which is the order formatIpv4
                // expects.
                int ipAddress = wifiInfo.getIpAddress();
                return formatIpv4(ipAddress);
            }
        }
        return null;
    }

    public static String getLocalIpv4Address() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Repeats the active-network check so the method also works when called on its own; only
        // type 0 leads to the scan.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == 0) {// 判断是否为手机数据网络
                try {
                    // Returns the first non-loopback IPv4 address in enumeration order, which may
                    // belong to any interface, not just the mobile one.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                        NetworkInterface networkInterface = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses();
                             enumIpAddress.hasMoreElements();) {
                            InetAddress inetAddress = enumIpAddress.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    // A failure while listing interfaces ends in null.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String formatIpv4(int ipAddress) {
        // Emits the low byte first. For 0x0100A8C0 the parts are 192, 168, 0 and 1, in that order,
        // with decoded separators between them.
        return (ipAddress & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ipAddress >> 8 & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ipAddress >> 16 & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ipAddress >> 24 & 0xFF);
    }
}
