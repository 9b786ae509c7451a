/*
 * Holds build-wide constants: logging and update switches, the version code and name, service
 * hosts, SDK and storage credentials, app-store developer IDs, amount bounds and ad placement IDs
 * grouped by ad network. The class is final and has only static fields, so callers read each value
 * directly as AppConstants.NAME.
 */
package com.syvetor.vipgift;

public final class AppConstants {

    /**
     * A static final primitive or String is a compile-time constant, so Java inlines it into every
     * class that reads it; changing this or any String constant here takes effect only after those
     * classes are recompiled too.
     */
    public static final boolean LOG_ENABLED = false;
    public static final String MODULE_STUB = "";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "";
    /**
     * Kept in step with VERSION_NAME: code 100 pairs with name 1.0.0.
     */
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    public static final String API_HOST = "";
    public static final String QINIU_KEY = "";
    public static final String UMENG_KEY =
            "";
    /**
     * Boxed Integer, so it is not a compile-time constant and is not inlined. 2500000 lies outside
     * the Integer cache range of -128 to 127, so two equal boxed values can be different objects;
     * compare with equals or after unboxing, never with ==.
     */
    public static final Integer MAX_FILE_SIZE = 2500000;
    // the ad SDK's page size (MainAppInit.buildAdConfig); its value is not in the code
    public static final Integer PAGE_SIZE = 20;
    public static final String HUAWEI_CODE_TYPE = "";
    public static final boolean FIR_UPDATE_ENABLED = false;

    public static final String SDK_APP_KEY =
            "";
    public static final String SDK_APP_SECRET =
            "";
    public static final String SDK_PUBLIC_KEY =
            "";
    public static final String SDK_APP_ID = "";
    public static final String SDK_CHANNEL_ID = "";
    public static final String SDK_CHANNEL_KEY = "";

    public static final String PRODUCTION_HOST = "https://service.example/";
    public static final String TEST_HOST = "https://service.example/";


    public static final String ACCOUNT_ID = "";
    public static final String ACCOUNT_TOKEN = "";

    public static final String SERVICE_REGION = "";
    public static final String SERVICE_BUCKET = "";

    public static final String ACCOUNT_SECRET = "";

    /**
     * Also a boxed Integer, and 210 is above 127, so the same equals-not-== rule as MAX_FILE_SIZE
     * applies.
     */
    public final static Integer DATA_LENGTH = 210;

    public static final String QINIU_ACCESS_KEY = "";
    public static final String QINIU_SECRET_KEY = "";


    public static final String SHORT_NAME = "";
    public static final String DEVICE_LABEL = "";
    public static final String TEST_PHONE = "";
    public static final String DEFAULT_FLAG = "";

    /**
     * Both amount bounds are Strings, "20" and "20000", so they must be parsed to numbers before
     * any numeric comparison.
     */
    public static final String MIN_AMOUNT = "20";
    public static final String MAX_AMOUNT = "20000";
    /**
     * Store developer IDs are kept as Strings, not numbers.
     */
    public static final String STORE_DEVELOPER_ID = "30085";
    public static final String STORE_PACKAGE_NAME = "";


    public static final String YYB_DEVELOPER_ID = "20021";
    public static final String YYB_PACKAGE_NAME = "";


    public static final String PERMISSION_DOT_APP_ID = "";
    public static final String PERMISSION_DOT_APP_KEY = "";
    public static final String PERMISSION_DOT_SPLASH_ID = "";
    public static final String PERMISSION_DOT_BANNER_ID = "";
    public static final String PERMISSION_DOT_REWARD_ID = "";


    public static final String GDT_APP_ID = "";
    public static final String GDT_SPLASH_ID = "";
    public static final String GDT_BANNER_ID = "";
    public static final String GDT_REWARD_ID = "";


    public static final String GDT_ALT_APP_ID = "";
    public static final String GDT_ALT_SPLASH_ID = "";
    public static final String GDT_ALT_BANNER_ID = "";
    public static final String GDT_ALT_INTERSTITIAL_ID = "";
    public static final String GDT_ALT_REWARD_ID = "";
    public static final String GDT_ALT_FULL_VIDEO_ID = "";
    public static final String GDT_ALT_FEED_ID = "";
    public static final String GDT_ALT_DRAW_ID = "";

    public static final String AD_MEDIATION_ID ="";

    public static final String PANGLE_APP_ID ="";
    public static final String PANGLE_SPLASH_ID = "";
    public static final String PANGLE_REWARD_ID = "";
    public static final String PANGLE_FEED_ID ="";

}
