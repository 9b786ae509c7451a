package com.syvetor.business.statistics;

import com.tencent.mmkv.MMKV;

/** Keeps the id the statistics server gave to the last ad-stats upload, for the page to read back. */
public class MmkvStatsStore {
    private static final String KEY_STATS_ID = "ad_stats_id";

    public static void save(String statsId) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            mmkv.encode(KEY_STATS_ID, statsId);
        }
    }

    public static String load() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv == null ? "" : mmkv.decodeString(KEY_STATS_ID, "");
    }
}
