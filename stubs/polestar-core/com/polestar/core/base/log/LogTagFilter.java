/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: log tags that are kept out of the log. */
package com.polestar.core.base.log;

import java.util.HashSet;
import java.util.Set;

public class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();
    private final Set<String> filtered = new HashSet<>();

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        return tag != null && filtered.contains(tag);
    }
}
