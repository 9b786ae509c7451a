package com.syvetor.vipgift.application;

import android.app.Application;

import unnamed.ProviderRouter;

/**
 * The application: hands its settings to the router, then runs the start steps of {@link MainAppInit}.
 */
public class VipgiftApplication extends Application {
    public static VipgiftApplication vipgiftApplication;

    private MainAppInit applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        VipgiftAppDelegate appDelegate = new VipgiftAppDelegate();
        appDelegate.init(this);
        ProviderRouter.getInstance().setAppService(appDelegate);
        applicationProxy = new MainAppInit(this);
        applicationProxy.init();
    }

    public MainAppInit getApplicationProxy() {
        return applicationProxy;
    }
}
