/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the kind of ad a loader gives, from its position's
   configured position type. */
package com.polestar.core.adcore.ad.loader;

import com.polestar.core.adcore.global.AdSourceType;

public class AdSourceTypeResolver {

    public static AdSourceType resolve(AdLoader loader) {
        int type = loader.getPositionType();
        for (AdSourceType value : AdSourceType.values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
