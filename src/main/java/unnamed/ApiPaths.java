/*
 * Defines eleven string constants, each produced by StringDecoder.decode from a pair of byte
 * arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Interface fields are implicitly public, static and final, so each value is decoded once, when
 * the interface first initialises, and then shared by every reader.
 */
public interface ApiPaths {
    String apiA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiB = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiC = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiE = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiF = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiI = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiJ = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String apiK = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
