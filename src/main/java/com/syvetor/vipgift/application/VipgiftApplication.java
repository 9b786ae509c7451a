package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;

import unnamed.ProviderRouter;

/**
 * The application: hands its settings to the router, listens for network changes (which Android hands only to a
 * receiver registered while the app runs), then runs the start steps of {@link MainAppInit}.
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
        registerReceiver(new NetWorkChangeBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        applicationProxy = new MainAppInit(this);
        applicationProxy.init();
    }

    public MainAppInit getApplicationProxy() {
        return applicationProxy;
    }
}
