/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: an error code with its message. */
package com.polestar.core.adcore.core.bean;

public class ErrorInfo {

    private int code;
    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
