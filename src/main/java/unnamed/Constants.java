/*
 * Groups two decoded strings under the nested Strings interface; each is computed once, when
 * Strings first initialises.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class Constants {
    public interface Strings {
        String stringA = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String stringB = StringDecoder.decode(new byte[]{-123, 16},
                new byte[]{-60, 34});
    }
}
