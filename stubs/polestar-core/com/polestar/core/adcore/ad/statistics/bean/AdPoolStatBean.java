/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: what the SDK records of its ad cache pool, for its statistics. */
package com.polestar.core.adcore.ad.statistics.bean;

public class AdPoolStatBean {

    private double adEcpm;
    private int adModule;
    private String adModuleName;
    private String adPosDbId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private int adType;
    private double bidEcpm;
    private int bidResult;
    private long bidTake;
    private String cacheInfo;
    private String placementId;
    private int poolType;
    private String positionId;
    private int resultCode;
    private int resultCount;
    private String sessionId;
    private int showResult;
    private int showType;
    private String sourceId;
    private String stgId;
    private String stgName;
    private String vAdPosId;
    private String vAdPosName;

    public double getAdEcpm() {
        return adEcpm;
    }

    public int getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public int getAdType() {
        return adType;
    }

    public double getBidEcpm() {
        return bidEcpm;
    }

    public int getBidResult() {
        return bidResult;
    }

    public long getBidTake() {
        return bidTake;
    }

    public String getCacheInfo() {
        return cacheInfo;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPoolType() {
        return poolType;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getResultCount() {
        return resultCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getShowResult() {
        return showResult;
    }

    public int getShowType() {
        return showType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }
}
