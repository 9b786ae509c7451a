/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the ad loading settings of the SDK's server. The server
   is not rebuilt: no server-to-server bidding (bidding mode 0), no revenue share, config version 0. */
package com.polestar.core.adcore.ad.loader.config;

public class AdLoaderConfig {

    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isOpenShareValueSwitch() {
        return false;
    }

    public static Double getShareRatio() {
        return null;
    }

    public int getBiddingMode() {
        return 0;
    }

    public int getConfigVersion() {
        return 0;
    }

    public boolean isBidPriceFillDisabled() {
        return false;
    }

    public boolean isPrimeRitEnabled() {
        return false;
    }
}
