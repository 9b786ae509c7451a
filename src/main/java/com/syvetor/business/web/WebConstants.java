/*
 * Groups constant values into nested interfaces: four integer state codes and a set of string
 * constants. Each string is produced by StringDecoder.decode from two byte arrays when its nested
 * interface is first initialized, so its value exists only at runtime.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {
    /**
     * Four distinct codes numbered 1 to 4, so zero is never one of them.
     */
    interface StateCodes {
        public static final int STATE_IDLE = 0x1;
        public static final int STATE_LOADING = 0x2;
        public static final int STATE_READY = 0x3;
        public static final int STATE_ERROR = 0x4;
    }

    /**
     * These fields are initialized by a method call, so they are not compile-time constants; Java
     * does not inline them into callers, and they are read from this interface after it is
     * initialized.
     */
    interface UrlConstants {
        public static final String schemeHttp = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String schemeHttps = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String schemeFile = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Thirteen string fields, all decoded together the first time any of them is read.
     */
    interface ScriptConstants {
        public static final String scriptBridge = StringDecoder.decode(new byte[]{},
                new byte[]{});
        public static final String scriptInit = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptCallback = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptReady = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptError = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptLoad = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptClose = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptEvent = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptResult = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptName = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptArgs = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String scriptPayload = StringDecoder.decode(new byte[]{},
                new byte[]{});
        public static final String scriptTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Three string fields, decoded on first access in the same way as the other groups.
     */
    interface KeyConstants {
        public static final String keyToken = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String keyUser = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String keySession = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
