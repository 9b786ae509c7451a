/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's own settings, as a module service. */
package com.polestar.core.base.services;

import android.app.Application;

public interface IModuleSceneAdService {

    Application getApplication();

    String getPrdId();

    boolean isDebug();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();
}
