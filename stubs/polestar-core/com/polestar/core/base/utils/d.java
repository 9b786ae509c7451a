/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's MMKV stores, one per id (as MmkvUtils). */
package com.polestar.core.base.utils;

import com.tencent.mmkv.MMKV;

public class d {

    public static MMKV a(String id) {
        return MmkvUtils.getMmkv(id);
    }
}
