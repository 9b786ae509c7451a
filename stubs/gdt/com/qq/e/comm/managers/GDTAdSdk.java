/* Stand-in for the Tencent GDT ad SDK entry (com.qq.e.comm.managers.GDTAdSdk), which no registry serves. */
package com.qq.e.comm.managers;

public class GDTAdSdk {

    private static final GDTAdManager MANAGER = new GDTAdManager();

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }
}
