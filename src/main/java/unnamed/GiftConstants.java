/*
 * Groups the constants used for gift handling. The ten string keys are each resolved through
 * StringDecoder.decode once, when the nested interface is initialized. The three int codes are
 * consecutive, starting at 0.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftConstants {

    interface KeyNames {
        /**
         * These are not compile-time constants, so unlike the CodeValues ints they cannot be used
         * as switch case labels or be inlined by the compiler.
         */
        static final String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        static final String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});

        static final String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});

        static final String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});

        static final String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});

        static final String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});

        static final String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});

        static final String KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});

        static final String KEY_9 = StringDecoder.decode(new byte[]{}, new byte[]{});

        static final String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface CodeValues {

        int CODE_FIRST = 0;

        int CODE_SECOND = 1;

        int CODE_THIRD = 2;
    }
}
