/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a raw statistics event. */
package com.polestar.core.adcore.ad.statistics.bean;

public class RawStatisticsBean {
}
