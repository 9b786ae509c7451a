/*
 * Groups string constants in nested interfaces. Each value is produced by StringDecoder when its
 * interface is initialised, and the fields are implicitly public static final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants2 {
    interface Tags {
        String TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface Keys {
            String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Paths {

        String CONTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface Extras {
            String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
