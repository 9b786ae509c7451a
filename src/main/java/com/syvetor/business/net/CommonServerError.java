/*
 * A Volley error for a failure the server reports, carrying a status, an error code and a message
 * that are each set after construction.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回业务失败时的错误。
 */
public class CommonServerError extends VolleyError {

    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // A message given through setMessage takes precedence; when none is set, the detail passed
        // to the constructor is returned.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
