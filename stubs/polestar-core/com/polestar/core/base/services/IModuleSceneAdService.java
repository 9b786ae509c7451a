/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's own settings, as a module service. */
package com.polestar.core.base.services;

import android.app.Application;

import java.util.Collections;
import java.util.List;

public interface IModuleSceneAdService {

    Application getApplication();

    String getPrdId();

    boolean isDebug();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    /** Events that are not uploaded. */
    default List<String> getFilterUploadEventList() {
        return Collections.emptyList();
    }
}
