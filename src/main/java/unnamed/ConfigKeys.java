/*
 * Publishes application settings as static constants: a group of string keys decoded with
 * StringDecoder.decode and a larger group of values fetched from
 * ProviderRouter.getInstance().getAppService() during class initialisation. Fields initialise in
 * textual order, so the decoded keys and settingA are set by their declarations before the static
 * block fills in the rest. None of these is a compile-time constant, so every read from another
 * class goes through this initialisation, and each value stays fixed for the life of the class
 * even if the service later reports something else.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * If the app service is unavailable or a getter throws, initialisation fails with
 * ExceptionInInitializerError, and later uses of the class throw NoClassDefFoundError.
 */
public class ConfigKeys {
    /**
     * These keys are decoded locally rather than fetched from the app service, yet they are still
     * lost if a later initialiser fails, since the whole class then fails to load.
     */
    public static final String keyQ = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyR = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyU = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyV = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyW = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyA = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String keyBigS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * The first call into the app service happens here, ahead of the static block, because this
     * field is initialised in its declaration.
     */
    public static final int settingA = ProviderRouter.getInstance().getAppService().getSettingA();
    /**
     * The fields from here on are blank finals; the static block must assign each exactly once or
     * the class does not compile.
     */
    public static final String settingB;
    public static final String settingC;
    /**
     * Several fields are filled by getters whose letters differ from the field name, so check the
     * matching assignment in the static block before relying on a name.
     */
    public static final String APP_TAG;
    public static final String CLIENT_ID;
    public static final String settingF;
    public static final String settingG;
    public static final String settingH;
    public static final String settingI;
    public static final String settingJ;
    public static final String DEFAULT_HOST;
    public static final String DEFAULT_MIRROR_HOST;
    public static final String settingM;
    public static final String settingN;
    public static final String PRODUCT_ID;
    public static final String PRODUCT_NAME;
    public static final String settingX;
    public static final String settingY;
    public static final String settingZ;
    public static final String settingBB;
    public static final String settingCC;
    public static final String PRODUCT_TAG;
    public static final String RELEASE_ENV;
    public static final String SKIP_AD_CHANNEL;
    public static final String WX_MINI_PROGRAM_USER_NAME;
    public static final String settingHH;
    public static final String settingII;
    public static final String settingJJ;
    public static final String settingKK;
    public static final String settingLL;
    public static final String settingMM;
    public static final String settingNN;
    /**
     * The only int among the blank finals; ChannelUtil uses it as the default channel and the
     * default version number.
     */
    public static final int settingOO;
    public static final String settingPP;
    public static final String settingQQ;
    /**
     * Fetched from the app service through getKeyQ2, unlike keyQ above, which is decoded locally.
     */
    public static final String keyQ2;
    public static final String settingT;
    public static final String settingU;
    public static final String settingV;
    public static final String settingW2;
    public static final String settingX2;
    public static final String settingY2;
    public static final String settingZ2;
    public static final String settingAA;
    public static final String settingAB;
    public static final String settingAC;
    public static final String settingAD;
    public static final String settingAE;
    public static final String settingAF;
    public static final String settingAG;
    public static final String settingAH;
    public static final String settingAI;

    static {
        // Each line looks up the singleton and the app service again rather than holding one
        // reference; the getters run in this order, one call per field.
        settingB = ProviderRouter.getInstance().getAppService().getSettingB();
        settingC = ProviderRouter.getInstance().getAppService().getSettingC();
        // APP_TAG and CLIENT_ID are filled by getSettingD and getSettingE.
        APP_TAG = ProviderRouter.getInstance().getAppService().getSettingD();
        CLIENT_ID = ProviderRouter.getInstance().getAppService().getSettingE();
        settingF = ProviderRouter.getInstance().getAppService().getSettingF();
        settingG = ProviderRouter.getInstance().getAppService().getSettingG();
        settingH = ProviderRouter.getInstance().getAppService().getSettingH();
        settingI = ProviderRouter.getInstance().getAppService().getSettingI();
        settingJ = ProviderRouter.getInstance().getAppService().getSettingJ();
        // The host pair comes from getSettingK and getSettingL.
        DEFAULT_HOST = ProviderRouter.getInstance().getAppService().getSettingK();
        DEFAULT_MIRROR_HOST = ProviderRouter.getInstance().getAppService().getSettingL();
        settingM = ProviderRouter.getInstance().getAppService().getSettingM();
        settingN = ProviderRouter.getInstance().getAppService().getSettingN();
        // PRODUCT_ID and PRODUCT_NAME come from getSettingO and getSettingP, while settingX,
        // settingY and settingZ below use the getters of the same letters.
        PRODUCT_ID = ProviderRouter.getInstance().getAppService().getSettingO();
        PRODUCT_NAME = ProviderRouter.getInstance().getAppService().getSettingP();
        settingX = ProviderRouter.getInstance().getAppService().getSettingX();
        settingY = ProviderRouter.getInstance().getAppService().getSettingY();
        settingZ = ProviderRouter.getInstance().getAppService().getSettingZ();
        settingBB = ProviderRouter.getInstance().getAppService().getSettingBB();
        settingCC = ProviderRouter.getInstance().getAppService().getSettingCC();
        // PRODUCT_TAG, RELEASE_ENV, SKIP_AD_CHANNEL and WX_MINI_PROGRAM_USER_NAME map in order to
        // getSettingDD through getSettingGG.
        PRODUCT_TAG = ProviderRouter.getInstance().getAppService().getSettingDD();
        RELEASE_ENV = ProviderRouter.getInstance().getAppService().getSettingEE();
        SKIP_AD_CHANNEL = ProviderRouter.getInstance().getAppService().getSettingFF();
        WX_MINI_PROGRAM_USER_NAME = ProviderRouter.getInstance().getAppService().getSettingGG();
        settingHH = ProviderRouter.getInstance().getAppService().getSettingHH();
        settingII = ProviderRouter.getInstance().getAppService().getSettingII();
        settingJJ = ProviderRouter.getInstance().getAppService().getSettingJJ();
        settingKK = ProviderRouter.getInstance().getAppService().getSettingKK();
        settingLL = ProviderRouter.getInstance().getAppService().getSettingLL();
        settingMM = ProviderRouter.getInstance().getAppService().getSettingMM();
        // StoragePaths joins settingNN into its crash directory paths, so reading those paths also
        // runs this block.
        settingNN = ProviderRouter.getInstance().getAppService().getSettingNN();
        settingOO = ProviderRouter.getInstance().getAppService().getSettingOO();
        settingPP = ProviderRouter.getInstance().getAppService().getSettingPP();
        settingQQ = ProviderRouter.getInstance().getAppService().getSettingQQ();
        keyQ2 = ProviderRouter.getInstance().getAppService().getKeyQ2();
        settingT = ProviderRouter.getInstance().getAppService().getSettingT();
        settingU = ProviderRouter.getInstance().getAppService().getSettingU();
        settingV = ProviderRouter.getInstance().getAppService().getSettingV();
        settingW2 = ProviderRouter.getInstance().getAppService().getSettingW2();
        settingX2 = ProviderRouter.getInstance().getAppService().getSettingX2();
        settingY2 = ProviderRouter.getInstance().getAppService().getSettingY2();
        settingZ2 = ProviderRouter.getInstance().getAppService().getSettingZ2();
        settingAA = ProviderRouter.getInstance().getAppService().getSettingAA();
        settingAB = ProviderRouter.getInstance().getAppService().getSettingAB();
        settingAC = ProviderRouter.getInstance().getAppService().getSettingAC();
        settingAD = ProviderRouter.getInstance().getAppService().getSettingAD();
        settingAE = ProviderRouter.getInstance().getAppService().getSettingAE();
        settingAF = ProviderRouter.getInstance().getAppService().getSettingAF();
        settingAG = ProviderRouter.getInstance().getAppService().getSettingAG();
        settingAH = ProviderRouter.getInstance().getAppService().getSettingAH();
        settingAI = ProviderRouter.getInstance().getAppService().getSettingAI();
    }
}
