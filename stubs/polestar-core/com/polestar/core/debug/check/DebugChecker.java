/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: checks that the app set the SDK up (its
   module service, product id, and the activity it was opened from). */
package com.polestar.core.debug.check;

import android.app.Activity;
import android.text.TextUtils;

import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ModuleServices;

import java.util.ArrayList;
import java.util.List;

public class DebugChecker {

    private static final DebugChecker INSTANCE = new DebugChecker();

    private final List<CheckResult> results = new ArrayList<>();
    private final List<CheckResult> detailedResults = new ArrayList<>();

    public static DebugChecker getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Activity activity) {
        results.clear();
        detailedResults.clear();
        IModuleSceneAdService service = ModuleServices.getService(IModuleSceneAdService.class);
        add(service != null, "module service", service != null ? "registered" : "not registered");
        String prdId = service != null ? service.getPrdId() : null;
        add(!TextUtils.isEmpty(prdId), "product id", TextUtils.isEmpty(prdId) ? "missing" : prdId);
        if (activity != null) {
            detailedResults.add(new CheckResult(0, "activity", activity.getClass().getName()));
            detailedResults.add(new CheckResult(0, "package", activity.getPackageName()));
        }
    }

    private void add(boolean ok, String name, String message) {
        CheckResult result = new CheckResult(ok ? 0 : Integer.MIN_VALUE, name, message);
        results.add(result);
        detailedResults.add(result);
    }

    public synchronized List<CheckResult> getResults() {
        return new ArrayList<>(results);
    }

    public synchronized List<CheckResult> getDetailedResults() {
        return new ArrayList<>(detailedResults);
    }
}
