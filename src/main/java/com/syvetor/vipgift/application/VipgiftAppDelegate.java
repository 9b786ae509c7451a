/*
 * Loads a properties resource from the classpath once, in the constructor, and answers each
 * setting getter by key lookup. Each getter reads the key named by its own name minus "get", with
 * the first letter lowered, for example getKeyQ2 reads "keyQ2". A missing key gives an empty
 * string, and the two int getters parse the value. Construction fails with IllegalStateException
 * when reading the resource throws IOException.
 */
package com.syvetor.vipgift.application;

import com.syvetor.business.router.app.AppDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import unnamed.BaseApplication;

/**
 * The app's settings, read from the settings file that ships with the code ({@value #SETTINGS_FILE}).
 */
public class VipgiftAppDelegate extends BaseApplication implements AppDelegate {
    /**
     * The leading slash makes Class.getResourceAsStream search from the classpath root, not from
     * this class's package.
     */
    static final String SETTINGS_FILE = "/vipgift-settings.properties";

    /**
     * Filled only by the constructor and read afterwards by every getter.
     */
    private final Properties settings = new Properties();

    public VipgiftAppDelegate() {
        // Try-with-resources closes the stream whether or not load succeeds.
        try (InputStream in = VipgiftAppDelegate.class.getResourceAsStream(SETTINGS_FILE)) {
            settings.load(in);
        } catch (IOException e) {
            // The IOException is wrapped unchecked, so the constructor either returns with loaded
            // settings or throws.
            throw new IllegalStateException(e);
        }
    }

    private String get(String key) {
        // A missing key returns the empty default, never null, so the string getters need no null
        // check.
        return settings.getProperty(key, "");
    }

    /**
     * Each getter does one lookup in the loaded table; the resource is not read again.
     */
    @Override public String getKeyQ2() { return get("keyQ2"); }
    /**
     * Integer.parseInt rejects the empty default, so a missing or non-numeric settingA throws
     * NumberFormatException: "42" gives 42, while "4.2" throws.
     */
    @Override public int getSettingA() { return Integer.parseInt(get("settingA")); }
    @Override public String getSettingAA() { return get("settingAA"); }
    @Override public String getSettingAB() { return get("settingAB"); }
    @Override public String getSettingAC() { return get("settingAC"); }
    @Override public String getSettingAD() { return get("settingAD"); }
    @Override public String getSettingAE() { return get("settingAE"); }
    @Override public String getSettingAF() { return get("settingAF"); }
    @Override public String getSettingAG() { return get("settingAG"); }
    @Override public String getSettingAH() { return get("settingAH"); }
    @Override public String getSettingAI() { return get("settingAI"); }
    @Override public String getSettingB() { return get("settingB"); }
    @Override public String getSettingBB() { return get("settingBB"); }
    @Override public String getSettingC() { return get("settingC"); }
    @Override public String getSettingCC() { return get("settingCC"); }
    @Override public String getSettingD() { return get("settingD"); }
    @Override public String getSettingDD() { return get("settingDD"); }
    @Override public String getSettingE() { return get("settingE"); }
    @Override public String getSettingEE() { return get("settingEE"); }
    @Override public String getSettingF() { return get("settingF"); }
    @Override public String getSettingFF() { return get("settingFF"); }
    @Override public String getSettingG() { return get("settingG"); }
    @Override public String getSettingGG() { return get("settingGG"); }
    @Override public String getSettingH() { return get("settingH"); }
    @Override public String getSettingHH() { return get("settingHH"); }
    @Override public String getSettingI() { return get("settingI"); }
    @Override public String getSettingII() { return get("settingII"); }
    @Override public String getSettingJ() { return get("settingJ"); }
    @Override public String getSettingJJ() { return get("settingJJ"); }
    @Override public String getSettingK() { return get("settingK"); }
    @Override public String getSettingKK() { return get("settingKK"); }
    @Override public String getSettingL() { return get("settingL"); }
    @Override public String getSettingLL() { return get("settingLL"); }
    @Override public String getSettingM() { return get("settingM"); }
    @Override public String getSettingMM() { return get("settingMM"); }
    @Override public String getSettingN() { return get("settingN"); }
    @Override public String getSettingNN() { return get("settingNN"); }
    @Override public String getSettingO() { return get("settingO"); }
    /**
     * The same parsing rule as getSettingA applies to settingOO.
     */
    @Override public int getSettingOO() { return Integer.parseInt(get("settingOO")); }
    @Override public String getSettingP() { return get("settingP"); }
    @Override public String getSettingPP() { return get("settingPP"); }
    @Override public String getSettingQQ() { return get("settingQQ"); }
    @Override public String getSettingT() { return get("settingT"); }
    @Override public String getSettingU() { return get("settingU"); }
    @Override public String getSettingV() { return get("settingV"); }
    @Override public String getSettingW2() { return get("settingW2"); }
    @Override public String getSettingX() { return get("settingX"); }
    @Override public String getSettingX2() { return get("settingX2"); }
    @Override public String getSettingY() { return get("settingY"); }
    @Override public String getSettingY2() { return get("settingY2"); }
    @Override public String getSettingZ() { return get("settingZ"); }
    @Override public String getSettingZ2() { return get("settingZ2"); }
}
