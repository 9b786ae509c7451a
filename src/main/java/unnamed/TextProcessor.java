/*
 * Returns the input string after it passes through StringTransformer.transform, and times the call
 * like the other classes do.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextProcessor {

    public static String processText(String text) {
        long m = System.currentTimeMillis();
        try {
            return StringTransformer.transform(text);
        } finally {
            long n = System.currentTimeMillis() - m;
            if (n > 1685342797664L) {
                System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
