package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;

/** Property names of the share and scene-ad analytics events. */
public class StatsFieldKeys {
    public static final String sessionKeyS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sessionKeyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
}
