/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: how often ads were shown and clicked today. */
package com.polestar.core.base.services;

import android.content.Context;

public interface ISdkConfigService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
