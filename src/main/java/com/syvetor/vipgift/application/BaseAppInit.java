package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * One step of the application's start, run from {@link VipgiftApplication#onCreate()}.
 */
public abstract class BaseAppInit {
    protected final Application application;

    public BaseAppInit(Application application) {
        this.application = application;
    }

    public abstract void init();
}
