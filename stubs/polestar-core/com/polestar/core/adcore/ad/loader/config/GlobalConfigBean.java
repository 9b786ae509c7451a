/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's global configuration, as its server gives it;
   adFrequencyConfig.l is the frequency-limit switch (1 on). */
package com.polestar.core.adcore.ad.loader.config;

public class GlobalConfigBean {

    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {

        public int l;
    }
}
