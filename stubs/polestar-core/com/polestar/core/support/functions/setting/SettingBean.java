/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: which entries the SDK's settings page shows. */
package com.polestar.core.support.functions.setting;

import java.util.LinkedHashMap;
import java.util.Map;

public class SettingBean {

    private final Map<String, Boolean> entries = new LinkedHashMap<>();

    public void setShowPrivacy(boolean show) {
        entries.put("Privacy policy", show);
    }

    public void setShowUserTerm(boolean show) {
        entries.put("User terms", show);
    }

    public void setShowSDKList(boolean show) {
        entries.put("SDK list", show);
    }

    public void setShowPermission(boolean show) {
        entries.put("Permissions", show);
    }

    public void setShowRollback(boolean show) {
        entries.put("Rollback", show);
    }

    public void setShowFeedback(boolean show) {
        entries.put("Feedback", show);
    }

    public void setShowLogoutAccount(boolean show) {
        entries.put("Log out", show);
    }

    public void setShowPushMessage(boolean show) {
        entries.put("Push messages", show);
    }

    public Map<String, Boolean> getEntries() {
        return entries;
    }
}
