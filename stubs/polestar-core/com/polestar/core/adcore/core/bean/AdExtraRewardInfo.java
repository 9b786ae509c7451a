/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the extra reward of a rewarded video. */
package com.polestar.core.adcore.core.bean;

public class AdExtraRewardInfo extends a {
}
