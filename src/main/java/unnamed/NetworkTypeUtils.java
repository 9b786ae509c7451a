/*
 * Maps the current network type reported by the utilcode NetworkUtils to a label string.
 * getNetworkName switches over the NetworkType enum and yields one decoded string per case. Like
 * the date helpers, it times itself and prints the elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeUtils {
    /**
     * 获取当前的网络类型
     */
    public static String getNetworkName(Context context) {
        long startTime = System.currentTimeMillis();

        // The type is queried fresh on each call and nothing is cached, so the label reflects the
        // connection at the moment of the call.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String netWork;
        // Ethernet and the default branch assign netWork and break to the shared return at the
        // end. Every other case returns from inside its own block. Either way, exactly one decoded
        // label is returned per type.
        switch (networkType) {
            case NETWORK_ETHERNET: {
                netWork = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342797579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
            case NETWORK_WIFI: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342797579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_4G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342797579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_3G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342797579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_2G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342797579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            case NETWORK_UNKNOWN: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342797579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            // NETWORK_NO and NETWORK_UNKNOWN each have their own case, so neither falls into the
            // default branch.
            case NETWORK_NO: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342797579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
            // Catches any NetworkType constant without its own case, which guarantees netWork is
            // assigned before the final return.
            default: {
                netWork = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685342797579L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            }
        }
        // Reached only from the Ethernet and default branches, since every other case has already
        // returned.
        return netWork;
    }
}
