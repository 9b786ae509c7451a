/*
 * Singleton whose three accessors all return the device's System.currentTimeMillis(), with no
 * server offset applied.
 */
package com.syvetor.base.utils;

/**
 * 当前时间（毫秒）的统一入口。
 */
public class ServerTime {

    private static final ServerTime INSTANCE = new ServerTime();

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }

    public long getCurrentTimeMillis() {
        return getServerTime();
    }

    public long now() {
        return getServerTime();
    }
}
