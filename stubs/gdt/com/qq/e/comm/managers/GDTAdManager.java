/* Stand-in for the Tencent GDT ad SDK's manager (com.qq.e.comm.managers), which no registry serves.
 * No buyer id: there is no server bidding. */
package com.qq.e.comm.managers;

import java.util.Map;

public class GDTAdManager {

    public String getBuyerId(Map<String, Object> params) {
        return "";
    }
}
