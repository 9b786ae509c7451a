/*
 * Wraps one boolean entry of a PreferenceStore, which is opened on the SDK context when the object
 * is built; getFlag reads the entry and setFlag writes it. Each method times its own body and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringCipher;
import com.polestar.core.adcore.core.SdkCore;

public class BooleanStore {

    private final PreferenceStore prefs = new PreferenceStore(SdkCore.getContext(),
            StringCipher.decrypt(new byte[]{}, new byte[]{}));

    public boolean getFlag() {
        long startTime = System.currentTimeMillis();
        try {
            // An entry that was never written reads as true, so callers see the flag as set until
            // setFlag(false) stores a value.
            return prefs.getBooleanOr(StringCipher.decrypt(new byte[]{}, new byte[]{}), true);
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797577L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setFlag(boolean flag) {
        long startTime = System.currentTimeMillis();
        try {
            prefs.putBoolean(StringCipher.decrypt(new byte[]{}, new byte[]{}), flag);
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797577L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }
}
