/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's parameters as its parts read them.
   The app hands them in through the builder i (MainAppInit.buildAdConfig); the parts that the SDK's server or the ad
   networks' consoles would fill (Baidu app sid, shumeng key, user group) stay empty. */
package com.polestar.core.adcore.core;

import android.app.Activity;

import com.polestar.core.base.common.statistics.IThirdPartyStatistics;

public class SdkParams {

    protected boolean debug;
    protected boolean writeLogFile;
    protected String channel;
    protected String productId;
    protected String appName;
    protected String versionName;
    protected String appSid;
    protected String baiduAppSid;
    protected String shuzilmAppKey;
    protected int userGroup;
    protected Class<? extends Activity> activityClass;
    protected Class<?> launchCheckerClass;
    protected Class<? extends IThirdPartyStatistics> statisticsClass;
    protected Object initCallback;
    protected Object natureCallback;

    /** The callback that hears the end of the SDK's start (none unless the app hands one in). */
    @SuppressWarnings("unchecked")
    public <T> T getInitCallback() {
        return (T) initCallback;
    }

    public String getShuzilmAppKey() {
        return shuzilmAppKey;
    }

    public String getOaid() {
        return j.w().getOaid();
    }

    public int getUserGroup() {
        return userGroup;
    }

    /** The app's main activity, which the SDK's pages go back to. */
    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppSid() {
        return appSid;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public boolean isDebugMode() {
        return debug;
    }

    public boolean isDebugEnabled() {
        return debug;
    }

    public boolean isWriteLogFile() {
        return writeLogFile;
    }

    public Class<? extends IThirdPartyStatistics> getStatisticsClass() {
        return statisticsClass;
    }

    /** The app's check of whether an install is organic (it has judgeNature(PrejudgeNatureBean, result)). */
    public Object getNatureCallback() {
        return natureCallback;
    }
}
