/*
 * Reads and writes one string entry of a PreferenceStore, which is opened on the SDK context when
 * the object is built. The key is produced by StringCipher.decrypt on every call. Each call prints
 * its elapsed time only above a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringCipher;
import com.polestar.core.adcore.core.SdkCore;

public class StringStore {

    private final PreferenceStore prefs;

    public StringStore() {
        this.prefs = new PreferenceStore(SdkCore.getContext(), StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    public String getStoredString() {
        long startTime = System.currentTimeMillis();
        try {
            return prefs.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797577L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setStoredString(String value) {
        long startTime = System.currentTimeMillis();
        try {
            // Overwrites the single entry that getStoredString reads, so only the most recent
            // value is kept.
            prefs.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), value);
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797577L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }
}
