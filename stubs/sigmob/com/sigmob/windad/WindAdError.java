/* Stand-in for the Sigmob ad SDK's error (com.sigmob.windad.WindAdError), which no registry serves. */
package com.sigmob.windad;

public class WindAdError {

    private final int errorCode;
    private final String message;

    WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return errorCode + " " + message;
    }
}
