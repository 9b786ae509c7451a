/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the id of this app session (one per process). */
package com.polestar.core.base.utils;

import java.util.UUID;

public class SessionUtils {

    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getSessionId() {
        return SESSION_ID;
    }
}
