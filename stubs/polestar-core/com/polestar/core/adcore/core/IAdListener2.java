/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the ad listener that also hears error details and extra rewards. */
package com.polestar.core.adcore.core;

import com.polestar.core.adcore.core.bean.ErrorInfo;

public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(com.polestar.core.adcore.core.bean.a rewardInfo);
}
