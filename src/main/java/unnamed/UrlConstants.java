/*
 * Provides five string constants, each decoded once by StringDecoder.decode from two byte arrays
 * when the interface first initialises.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface UrlConstants {
    String urlA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String urlB = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String urlC = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String urlD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String urlE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
