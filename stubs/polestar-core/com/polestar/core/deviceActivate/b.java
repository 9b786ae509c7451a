/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: device activation. The activation service is
   a server (like a sign-in) and is not rebuilt: activate() answers locally, as an organic install of the
   channel the app gives, and the answer is kept for later readers. */
package com.polestar.core.deviceActivate;

import java.util.HashMap;
import java.util.Map;

public class b {

    private static final b INSTANCE = new b();

    private DeviceActivateBean bean;
    private final Map<Integer, String> arpu = new HashMap<>();

    public static b a() {
        return INSTANCE;
    }

    /** The local answer of the activation service. */
    public synchronized DeviceActivateBean activate(int activityType, String channel) {
        DeviceActivateBean answer = new DeviceActivateBean();
        answer.code = 200;
        answer.isNatureChannel = true;
        answer.activityChannel = channel;
        answer.attributionCount = bean != null ? bean.attributionCount + 1 : 1;
        answer.winningIdea = "";
        bean = answer;
        return answer;
    }

    /** The last activation answer, or null before activation. */
    public synchronized DeviceActivateBean d() {
        return bean;
    }

    /** Keeps the latest ARPU that an ad revenue reporter of this priority gave. */
    public synchronized void a(int priority, String value) {
        arpu.put(priority, value);
    }
}
