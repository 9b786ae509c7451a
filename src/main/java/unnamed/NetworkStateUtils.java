/*
 * Static network checks: whether the active network is available, whether one of two named network
 * interfaces exists, and a 1 or 0 connection state.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkStateUtils {
    /**
     * 检查网络是否可用.
     */
    public static boolean isNetworkAvailable(Context context) {
        long v=0L,vv=0L;
        boolean result = false;
        vv = System.currentTimeMillis();
        // A null context, a missing service or no active network all give false; otherwise the
        // result is the active network's isAvailable.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    result = networkInfo.isAvailable();
                }
            }
        }
        v = System.currentTimeMillis()-vv;
        // 耗时超过阈值时打印耗时
        if(v > 1685342797734L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查是否存在指定名称的网络接口.
     */
    public static boolean hasMatchingNetworkInterface() {
        long v=0L,vv=0L;
        boolean found = false;
        vv = System.currentTimeMillis();
        try {
            // Stops at the first interface matching either of the two names. Any exception,
            // including a null interface list, is printed and leaves the result false.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    found = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        v = System.currentTimeMillis() - vv;
        if(v > 1685342797734L){
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return found;
    }

    /** 1 while the device is connected to a network, else 0. */
    public static int getNetworkState() {
        // Based on NetworkUtils.isConnected, not on isNetworkAvailable above, so the two checks
        // can disagree.
        return com.blankj.utilcode.util.NetworkUtils.isConnected() ? 1 : 0;
    }
}
