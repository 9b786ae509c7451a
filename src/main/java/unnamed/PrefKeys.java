/*
 * Holds two string constants, each decoded by StringDecoder.decode when the interface initialises.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys {
    String prefKeyA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String prefKeyB = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
