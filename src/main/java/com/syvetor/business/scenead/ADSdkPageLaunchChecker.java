package com.syvetor.business.scenead;

import com.blankj.utilcode.util.AppUtils;

import unnamed.RunInterceptor;

/**
 * The app's checker for the ad SDK's page launches (named to the SDK by class, and kept by AppConfig):
 * a launch asked for while the app is not in front is taken over and dropped.
 */
public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    @Override
    public boolean interceptRun(Runnable task) {
        return !AppUtils.isAppForeground();
    }
}
