/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's MMKV stores, one per id. */
package com.polestar.core.base.utils;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
