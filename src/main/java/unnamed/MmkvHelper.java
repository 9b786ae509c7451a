/*
 * Returns the MMKV instance that d.a gives for the name s, passing it back unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.utils.d;
import com.tencent.mmkv.MMKV;

public class MmkvHelper {
    public static MMKV openStore(String s) {
        long currentTimeMillis = System.currentTimeMillis();

        MMKV store = d.a(s);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797507L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return store;
    }
}
