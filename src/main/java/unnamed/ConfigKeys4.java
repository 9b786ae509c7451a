/*
 * Holds four string constants in the nested Keys interface, each produced by StringDecoder.decode
 * once when Keys is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys4 {
    interface Keys {
        public static final String valueA = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String valueB = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String valueC = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String valueD = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
