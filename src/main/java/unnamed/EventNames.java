/*
 * Defines five shared string constants, each decoded once by StringDecoder.decode from a pair of
 * byte arrays when the interface first initialises.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EventNames {
    String eventA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String eventB = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String eventC = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String eventD = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String eventE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
