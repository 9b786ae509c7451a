/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: one result of the integration check. */
package com.polestar.core.debug.check;

public class CheckResult {

    /** Integer.MIN_VALUE marks a failed check. */
    public int code;
    public String name;
    public String message;

    public CheckResult(int code, String name, String message) {
        this.code = code;
        this.name = name;
        this.message = message;
    }
}
