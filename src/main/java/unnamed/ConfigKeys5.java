/*
 * Declares eight string constants, each computed once by StringCipher.decrypt when the interface
 * is initialized and shared as implicitly public static final fields.
 */
package unnamed;

import com.syvetor.vipgift.StringCipher;

public interface ConfigKeys5 {
    String keyOne = StringCipher.decrypt(new byte[]{}, new byte[]{});
    String keyTwo = StringCipher.decrypt(new byte[]{}, new byte[]{});
    String keyThree = StringCipher.decrypt(new byte[]{}, new byte[]{});
    String keyFour = StringCipher.decrypt(new byte[]{}, new byte[]{});
    String keyFive = StringCipher.decrypt(new byte[]{}, new byte[]{});
    String keySix = StringCipher.decrypt(new byte[]{}, new byte[]{});
    String keySeven = StringCipher.decrypt(new byte[]{}, new byte[]{});
    String keyEight = StringCipher.decrypt(new byte[]{}, new byte[]{});
}
