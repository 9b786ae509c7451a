/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the bidding records passed to Baidu as custom request
   parameters. No bids are recorded here, so there are none. */
package com.polestar.core.adcore.core.managers;

import android.util.ArrayMap;

public class BidRecordManager {

    private static final BidRecordManager INSTANCE = new BidRecordManager();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        return null;
    }
}
