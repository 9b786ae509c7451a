/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the configuration of one ad position, as the SDK's
   server would give it: which ad sources fill it, as which ad type. The server is not rebuilt; a position's configuration
   is what put(...) was given for it, else none. */
package com.polestar.core.adcore.ad.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PositionConfigBean {

    private static final Map<String, PositionConfigBean> CONFIGS = new HashMap<>();

    private final List<PositionConfigItem> adConfig = new ArrayList<>();
    private final List<String> limitAdId = new ArrayList<>();
    private final List<String> limitPlatform = new ArrayList<>();
    private String limitStg;

    public static synchronized void put(String positionId, PositionConfigBean config) {
        CONFIGS.put(positionId, config);
    }

    public static synchronized PositionConfigBean get(String positionId) {
        return CONFIGS.get(positionId);
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    /** One ad source of a position: the source's type, its own ad id there and the ad type asked of it. */
    public static class PositionConfigItem {

        private final String sourceType;
        private final String adId;
        private final int adType;
        private int adPositionType;
        private int adStyle;
        private boolean useIcon;

        public PositionConfigItem(String sourceType, String adId, int adType) {
            this.sourceType = sourceType;
            this.adId = adId;
            this.adType = adType;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getAdId() {
            return adId;
        }

        public int getAdType() {
            return adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }
    }
}
