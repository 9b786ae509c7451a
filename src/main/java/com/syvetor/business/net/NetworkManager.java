/*
 * Keeps the server host chosen in the debug menu in SPUtils' default store, so the choice survives
 * a process restart.
 */
package com.syvetor.business.net;

import com.blankj.utilcode.util.SPUtils;

/**
 * 调试菜单切换的服务器地址，保存在本地，进程重启后仍生效；为空时使用默认地址。
 */
public class NetworkManager {

    private static final String KEY_HOST = "network_dynamic_host";
    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public String getDynamicHost() {
        return SPUtils.getInstance().getString(KEY_HOST, "");
    }

    /**
     * A null host is stored as an empty string, so it reads back the same as a host that was never
     * set.
     */
    public void setHost(String host) {
        // 设置后调试菜单会重启进程，这里同步写入
        SPUtils.getInstance().put(KEY_HOST, host == null ? "" : host, true);
    }
}
