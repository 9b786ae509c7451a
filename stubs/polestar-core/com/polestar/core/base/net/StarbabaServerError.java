/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: an error answer of the SDK's server. */
package com.polestar.core.base.net;

import com.android.volley.VolleyError;

public class StarbabaServerError extends VolleyError {

    private int errorCode;
    private String message;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
