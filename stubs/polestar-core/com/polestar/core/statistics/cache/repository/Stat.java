/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: one cached statistics event. */
package com.polestar.core.statistics.cache.repository;

public class Stat {

    public long id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    /** Taken into an upload batch. */
    public boolean uploadEnable;
    /** Uploaded; removed by the next clean-up. */
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + eventName + ", session " + sessionId + ", " + content + "}";
    }
}
