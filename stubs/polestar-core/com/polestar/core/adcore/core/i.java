/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's configuration and its builder
   (i.L()....a()), as MainAppInit.buildAdConfig hands it in. Every value is kept (values, by setter); the ones the SDK and the
   app read back have fields: debug (a(boolean)), log file (k(boolean)), install reminder (b(boolean)), channel (p),
   product id (a(String)), app name (aj), main activity class (c(Class)), launch checker class (d(Class)), statistics class
   (a(Class)), launch callback (j.a), device parameters (c), nature prejudge callback (a(Object)). */
package com.polestar.core.adcore.core;

import android.app.Activity;

import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i extends SdkParams {

    private final Map<String, Object> values = new HashMap<>();
    private boolean installReminder;
    private j.a launchCallback;
    private c deviceParams;
    private b extraCallback;
    private final List<String> knownNames = new ArrayList<>();
    private final List<String> brands = new ArrayList<>();

    public static i L() {
        return new i();
    }

    /** Builds: the configuration is the builder itself. */
    public i a() {
        return this;
    }

    private i put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public i a(String value) {
        productId = value;
        return put("a", value);
    }

    public i b(String value) {
        return put("b", value);
    }

    public i c(String value) {
        return put("c", value);
    }

    public i d(String value) {
        return put("d", value);
    }

    public i f(String value) {
        return put("f", value);
    }

    public i g(String value) {
        return put("g", value);
    }

    public i h(String value) {
        return put("h", value);
    }

    public i j(String value) {
        return put("j", value);
    }

    public i k(String value) {
        return put("k", value);
    }

    public i l(String value) {
        return put("l", value);
    }

    public i m(String value) {
        return put("m", value);
    }

    public i p(String value) {
        channel = value;
        return put("p", value);
    }

    public i r(String value) {
        return put("r", value);
    }

    public i s(String value) {
        return put("s", value);
    }

    public i t(String value) {
        return put("t", value);
    }

    public i u(String value) {
        return put("u", value);
    }

    public i v(String value) {
        return put("v", value);
    }

    public i z(String value) {
        return put("z", value);
    }

    public i A(String value) {
        return put("A", value);
    }

    public i B(String value) {
        return put("B", value);
    }

    public i C(String value) {
        return put("C", value);
    }

    public i G(String value) {
        return put("G", value);
    }

    public i H(String value) {
        return put("H", value);
    }

    public i K(String value) {
        return put("K", value);
    }

    public i L(String value) {
        return put("L", value);
    }

    public i M(String value) {
        return put("M", value);
    }

    public i O(String value) {
        return put("O", value);
    }

    public i P(String value) {
        return put("P", value);
    }

    public i Q(String value) {
        return put("Q", value);
    }

    public i S(String value) {
        return put("S", value);
    }

    public i T(String value) {
        return put("T", value);
    }

    public i Y(String value) {
        return put("Y", value);
    }

    public i Z(String value) {
        return put("Z", value);
    }

    public i ah(String value) {
        return put("ah", value);
    }

    public i ai(String value) {
        return put("ai", value);
    }

    public i aj(String value) {
        appName = value;
        return put("aj", value);
    }

    public i ak(String value) {
        return put("ak", value);
    }

    public i a(int value) {
        return put("a#int", value);
    }

    public i b(int value) {
        return put("b#int", value);
    }

    public i c(int value) {
        return put("c#int", value);
    }

    public i f(int value) {
        return put("f#int", value);
    }

    public i g(int value) {
        return put("g#int", value);
    }

    public i a(boolean debug) {
        this.debug = debug;
        return put("a#boolean", debug);
    }

    public i b(boolean installReminder) {
        this.installReminder = installReminder;
        return put("b#boolean", installReminder);
    }

    public i j(boolean value) {
        return put("j#boolean", value);
    }

    public i k(boolean writeLogFile) {
        this.writeLogFile = writeLogFile;
        return put("k#boolean", writeLogFile);
    }

    public i m(boolean value) {
        return put("m#boolean", value);
    }

    public i c(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public i d(Class<?> launchCheckerClass) {
        this.launchCheckerClass = launchCheckerClass;
        return this;
    }

    public i a(Class<? extends IThirdPartyStatistics> statisticsClass) {
        this.statisticsClass = statisticsClass;
        return this;
    }

    public i a(j.a launchCallback) {
        this.launchCallback = launchCallback;
        return this;
    }

    public i a(c deviceParams) {
        this.deviceParams = deviceParams;
        return this;
    }

    public i a(b extraCallback) {
        this.extraCallback = extraCallback;
        return this;
    }

    public i a(Object natureCallback) {
        this.natureCallback = natureCallback;
        return this;
    }

    public i c(List<String> knownNames) {
        this.knownNames.clear();
        if (knownNames != null) {
            this.knownNames.addAll(knownNames);
        }
        return this;
    }

    public i a(List<String> brands) {
        this.brands.clear();
        if (brands != null) {
            this.brands.addAll(brands);
        }
        return this;
    }

    /** Whether the SDK shows its debug toasts. */
    public boolean O() {
        return debug;
    }

    /** The app's main activity. */
    public Class<? extends Activity> aX() {
        return activityClass;
    }

    /** The app's launch checker, which may hold back the SDK's page launches. */
    public Class<?> aY() {
        return launchCheckerClass;
    }

    public String aj() {
        return appName;
    }

    /** Whether the install reminder of downloaded ad apps is on. */
    public boolean be() {
        return installReminder;
    }

    public j.a getLaunchCallback() {
        return launchCallback;
    }

    public c getDeviceParams() {
        return deviceParams;
    }
}
