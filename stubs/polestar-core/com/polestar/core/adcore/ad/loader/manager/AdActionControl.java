/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: watches the clicks and shows of ads: whether a click
   repeats the last one, whether a show was seen with its view, whether an ad's resource was shown before. */
package com.polestar.core.adcore.ad.loader.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, ArrayList<String>> monitors = new HashMap<>();
    private final Set<String> resources = new HashSet<>();
    private long lastClick;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** True when this click comes within a second of the last one. */
    public synchronized boolean isClickSame() {
        long now = System.currentTimeMillis();
        boolean same = now - lastClick < 1000;
        lastClick = now;
        return same;
    }

    /** Records a shown resource; true when it was shown before. */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        return !resources.add(type + ":" + resourceId);
    }

    public synchronized void startMonitor(String key, ArrayList<String> ids) {
        monitors.put(key, ids != null ? ids : new ArrayList<>());
    }

    /** Ends a watch; true when it had been started (the show came with its view). */
    public synchronized boolean stopMonitor(String key) {
        return monitors.remove(key) != null;
    }
}
