/*
 * Runs the full application startup on top of AnalyticsAppInit. init() sets up crash reporting,
 * calls the analytics pre-init, then sets up routing, images, Sensors, push pre-init, the update
 * notification channel, prefs, the ad SDK and the WebView cache. Umeng, sharing, launch tracking
 * and login checks start in initUmeng, which runs from init() only if AppConfig reports
 * isDismissed, or else later from onPrivacyAccepted. The analyticsStarted flag makes sure it runs
 * only once per instance. The ad config is built once into the static adConfig and reused by both
 * the initAdSdk and trackAppLaunch paths.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.DisplayBitmapUtils;
import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.DeviceCheckUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppConstants;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.DebugConfig;
import unnamed.AsyncRunner;
import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.NotificationHelper;
import unnamed.PageRouter;
import unnamed.ProviderRouter;

public class MainAppInit extends AnalyticsAppInit {
    private final boolean testMode = false;
    /**
     * Shared by init() and onPrivacyAccepted(): whichever path runs first sets it, and the other
     * path then skips initUmeng.
     */
    private boolean analyticsStarted = false;

    public MainAppInit(Application application) {
        super(application);
    }

    @Override
    public void init() {
        // Started before super.init(), so it is already in place before the Umeng pre-init and
        // every later step.
        new CrashReporter().init();
        super.init();
        // initRouter runs before the first ProviderRouter lookup on the next line.
        initRouter();
        ProviderRouter.getInstance().getMainService().refresh();

        DisplayBitmapUtils.init(application);

        SensorsTracker.initSensors(application);

        ProviderRouter.getInstance().getPushService().preInit(application);
        NotificationHelper.getInstance(application)
                .createOrReplaceChannel(UpdateNotificationFactory.getTaskInfo(), true, true);

        AsyncRunner.execute(PrefsHelper::initPrefs);
        AppConfig.getInstance().resetInitState();

        // The ad SDK starts whatever the consent state is; only the Umeng path below waits on
        // AppConfig.
        initAdSdk();
        if (AppConfig.getInstance().isDismissed()) {
            // Set before initUmeng so that a later onPrivacyAccepted returns at its guard.
            analyticsStarted = true;
            initUmeng();
        }

        setupWebViewCache();
    }

    // Starts the SDKs that need the user's consent; runs only once.
    public void onPrivacyAccepted() {
        if (analyticsStarted) return;
        analyticsStarted = true;
        AppConfig.getInstance().markEnabled();
        initUmeng();
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // The Sensors id joins ConfigKeys.settingNN, a decoded string and the device id, and is
        // set only after data collection is enabled on the line above.
        SensorsDataAPI.sharedInstance().identify(ConfigKeys.settingNN + StringDecoder.decode(new byte[]{

          }, new byte[]{

          })
                + ApiRequestParams.getDeviceId(AppHelper.getApplication()));
    }

    private void initAdSdk() {
        // Both calls get the application held by the base class; the second one gets the cached
        // config from buildAdConfig, the same instance trackAppLaunch passes later.
        j.a(application, true);
        j.b(application, buildAdConfig());
        // super.init() set DebugConfig to false earlier in init(), before this check runs.
        if (DebugConfig.isDebug()) {
            j.i(ApiRequestParams.getDeviceId(application));
        }
    }


    private void setupWebViewCache() {
        // Both cache directories sit under the app cache dir. The size limit is 1024 * 1024 * 100
        // = 104,857,600 bytes. Both timeouts are 20, and FORCE is the cache type.
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        builder.setCacheDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{

        }, new byte[]{

        })))
                .setResourceCacheDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{

                }, new byte[]{

                })))
                .setCacheSize(1024 * 1024 * 100)
                .setReadTimeout(20).setConnectTimeout(20)
                .setCacheType(CacheType.FORCE);
        ren.yale.android.cachewebviewlib.config.a cacheConfig = new ren.yale.android.cachewebviewlib.config.a();
        cacheConfig.e(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        cacheConfig.e(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        // The builder must be fully set up, including this extension config and the debug flag,
        // before it is handed to WebViewCacheManager.init.
        builder.setExtensionConfig(cacheConfig);
        builder.setDebug(DebugConfig.isDebug());
        WebViewCacheManager.getInstance().init(builder);
    }

    private void initRouter() {
        ARouter.init(application);
        // ARouter finds its own route tables by scanning the apk's dex files, which a JVM host has not: hand in the
        // group of its services (the autowired injection that BaseActivity asks for)
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }

    /**
     * Static, so it is shared by all instances; buildAdConfig fills it on its first call and
     * returns the same object after that.
     */
    private static i adConfig;

    private void initUmeng() {
        // Share setup is posted to AsyncRunner; trackAppLaunch and the Umeng init then go on
        // without waiting for it.
        AsyncRunner.post(MainAppInit::initShareSdk);

        trackAppLaunch();

        final String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        final String channel = String.valueOf(ChannelUtil.getChannel(AppHelper.getApplication()));
        // Unlike preInit in AnalyticsAppInit, this is the full Umeng start; it uses
        // ConfigKeys.settingAH as its last argument and reads the key and channel from the
        // application through AppHelper.
        UMConfigure.init(AppHelper.getApplication(), umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, ConfigKeys.settingAH);

        final String versionCode = Integer.toString(AppPackageUtils.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName()));
        final String versionName = AppPackageUtils.getVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        // A debug build reports AppConfig's stored code and a release build reports
        // ConfigKeys.settingOO. For example, a code of 42 becomes "42", which is passed as the
        // second version argument and is also added at the end of the crash callback's string.
        final String timstemp = Integer.toString(DebugConfig.isDebug() ? AppConfig.getInstance().getStoredCode() : ConfigKeys.settingOO);
        UMCrash.setAppVersion(versionName, timstemp, versionCode);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{

                }, new byte[]{

                }) + timstemp;
            }
        });

        // checkLogin runs only when an access token exists and AppConfig says the date has not
        // expired; refresh below runs in either case, after the one already done in init().
        if (!TextUtils.isEmpty(ProviderRouter.getInstance().getAccountService().getAccessToken()) &&
                !(AppConfig.getInstance().isDateExpired())) {
            ProviderRouter.getInstance().getMainService().checkLogin();
        }
        ProviderRouter.getInstance().getMainService().refresh();

        // initUpdateCheck runs last, so the push service's full init comes after Umeng is set up.
        initUpdateCheck();
    }



    /**
     * Static with no arguments, so it can be posted as a method reference. The share config is
     * applied to the UMShareAPI instance before the platform keys from ConfigKeys are registered.
     */
    public static void initShareSdk() {
        UMShareAPI.get(AppHelper.getApplication());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppHelper.getApplication()).setShareConfig(config);

        PlatformConfig.setWeixin(ConfigKeys.settingB, ConfigKeys.settingC);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        PlatformConfig.setQQZone(ConfigKeys.settingF, ConfigKeys.settingG);
        PlatformConfig.setSinaWeibo(ConfigKeys.settingH, ConfigKeys.settingI, ConfigKeys.settingJ);
    }

    private static void trackAppLaunch() {
        String storedChannel = ProviderRouter.getInstance().getAccountService().getActivityChannel();
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
        // build's channel from ChannelUtil.
        String channel = TextUtils.isEmpty(storedChannel)
                ? ChannelUtil.getChannel(AppHelper.getApplication()) : storedChannel;
        // A failure while building or sending the event is only printed, so the ad SDK calls below
        // still run.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), channel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{

            }, new byte[]{

            }), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        j.a(AppHelper.getApplication(), false);
        // The config passed here is the cached one from buildAdConfig, the same object initAdSdk
        // used.
        j.a(AppHelper.getApplication(), buildAdConfig());
        // ADSdkPageLaunchChecker is also handed to the ad config's class setter in buildAdConfig;
        // this gives AppConfig an instance as its callback.
        AppConfig.getInstance().setCallback(new ADSdkPageLaunchChecker());
    }

    private void initUpdateCheck() {
        ApplicationInfo info = null;
        // If the package lookup throws, info stays null and the null check below ends the method
        // without starting push.
        try {
            info = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return;
        }
        String appCode = info.metaData.getString(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        // The push service's full init happens only when this meta-data value is present and
        // non-empty.
        if (TextUtils.isEmpty(appCode)) {
            return;
        }
        ProviderRouter.getInstance().getPushService().init(AppHelper.getApplication());
    }

    /**
     * Reached only through the lambda that buildAdConfig hands to the config builder.
     */
    private static void requestAdLaunch() {
        PageRouter.getInstance().navigate(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }),
                AppHelper.getApplication(), null);
    }

    // Built once and reused for every ad SDK initialization.
    private static i buildAdConfig() {
        // The config is built lazily and only once. The debug flag, host type, channel, device
        // checks and brand values are read at the first call, and later calls do not re-read them.
        if (adConfig == null) {
            // The host maps to a number as follows: the preview host gives 0, the staging host
            // gives 2, and any other host gives 1. For example, isPreviewHost false and
            // isStagingHost true gives 2.
            adConfig = i.L()
                    .a(DebugConfig.isDebug())
                    .a(ApiRequestParams.isPreviewHost() ? 0 : ApiRequestParams.isStagingHost() ? 2 : 1)
                    .a(ConfigKeys.settingM)
                    .b(ConfigKeys.settingX)
                    .c(ConfigKeys.settingY)
                    .d(ConfigKeys.settingY)
                    .Q(ConfigKeys.settingZ)
                    .ak(StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }))
                    .m(StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }))
                    .p(ChannelUtil.getChannel(AppHelper.getApplication()))
                    .u(StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }))
                    .b(100).c(AppConstants.PAGE_SIZE.intValue())
                    .s(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) () -> {
                        // Opens the page through requestAdLaunch each time the config invokes this
                        // callback.
                        requestAdLaunch();
                    })
                    .g(ConfigKeys.settingBB)
                    .h(ConfigKeys.settingCC)
                    .v(ConfigKeys.settingB)
                    .a((com.polestar.core.adcore.core.c) () -> buildDeviceInfo())
                    .a((com.polestar.core.adcore.core.b) null)
                    .aj(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(ConfigKeys.settingMM)
                    .A(ConfigKeys.settingT)
                    .B(ConfigKeys.settingU)
                    .H(ConfigKeys.settingV)
                    .j(ConfigKeys.settingW2)
                    .k(ConfigKeys.settingX2)
                    .l(ConfigKeys.settingY2)
                    .K(ConfigKeys.settingZ2)
                    .L(ConfigKeys.settingAA)
                    .M(ConfigKeys.settingAB)
                    .P(ConfigKeys.settingAC)
                    .O(ConfigKeys.settingAD)
                    .ai(ConfigKeys.settingAE)
                    .ah(ConfigKeys.settingAF)
                    .C(ConfigKeys.settingAG)
                    .f(ConfigKeys.settingII)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    })))
                    .T(ConfigKeys.settingAH)
                    .t(StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }))
                    .L(ConfigKeys.settingAA)
                    .M(ConfigKeys.settingAB)
                    .c(MainActivity.class)
                    .d(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{

                    }, new byte[]{

                    }))
                    .k(DebugConfig.isDebug())
                    .b(true)
                    .a(AdStatistics.class)
                    .m(DeviceCheckUtils.isNotBlocked())
                    .f(DeviceCheckUtils.isKnownDevice() ? 1:0)
                    .g(0)
                    .c(DeviceCheckUtils.getKnownNames())
                    .a(new NatureChannelChecker())
                    .Z(ChannelUtils.getBrandName(AppHelper.getApplication()))
                    .a(ChannelUtils.getCurrentBrandList())
                    .Y(ChannelUtils.getModelBrand())
                    .a();
        }
        return adConfig;
    }

    /**
     * Passed to the config as a lambda, so device info is rebuilt each time the lambda is called
     * instead of once when the config is built.
     */
    private static JSONObject buildDeviceInfo() {
        return ApiRequestParams.buildDeviceInfo(
                AppHelper.getApplication(),
                false,
                !com.polestar.core.deviceActivate.f.a().c());
    }

}
