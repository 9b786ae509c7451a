/*
 * Holds three public string constants, each decoded once at class initialization from a one-byte
 * array.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class GiftConstants2 {
    public static final String SP_NAME = StringDecoder.decode(new byte[]{-86}, new byte[]{});
    public static final String SP_KEY = StringDecoder.decode(new byte[]{-97}, new byte[]{});
    public static final String SP_TOKEN = StringDecoder.decode(new byte[]{-94}, new byte[]{});
}
