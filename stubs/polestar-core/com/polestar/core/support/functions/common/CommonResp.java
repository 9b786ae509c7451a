/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a result code and message. */
package com.polestar.core.support.functions.common;

import com.android.volley.VolleyError;
import com.polestar.core.base.net.StarbabaServerError;

public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** A server error keeps its code; any other failure is -1. */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        return new CommonResp(-1, error != null ? error.getMessage() : null);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
