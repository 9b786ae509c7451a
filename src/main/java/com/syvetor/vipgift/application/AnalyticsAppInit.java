/*
 * Runs the analytics setup that may happen before the user consents. It forces debug off,
 * pre-initializes Umeng with a key from app metadata and the install channel, turns on automatic
 * page collection, and registers a listener with SdkRegistry. MainAppInit calls this first and
 * does the full Umeng init later in initUmeng.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.DebugConfig;
import unnamed.ChannelUtil;
import unnamed.SdkConfig;
import unnamed.SdkListener;
import unnamed.SdkRegistry;

public class AnalyticsAppInit extends BaseAppInit {
    private final boolean sandboxMode;

    public AnalyticsAppInit(Application application) {
        super(application);
        sandboxMode = false;
    }

    @Override
    public void init() {
        // Set first so the Umeng log flag on the next line, and every later DebugConfig.isDebug()
        // check in this startup, reads the value set here.
        DebugConfig.setDebug(false);
        UMConfigure.setLogEnabled(DebugConfig.isDebug());
        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{

        }, new byte[]{

        }));
        String channel = String.valueOf(ChannelUtil.getChannel(application));
        // Only preInit runs here; UMConfigure.init with the same kind of key and channel runs
        // later in MainAppInit.initUmeng.
        UMConfigure.preInit(application, umengKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        SdkConfig sdkConfig = SdkConfig.newBuilder()
                .setEnabled(false).setMinLevel(0)
                .setMaxLevel(7).setTag(StringDecoder.decode(new byte[]{

                }, new byte[]{

                })).build();
        SdkRegistry.init(new SdkListener(sdkConfig) {
            @Override
            public boolean intercept(int code, String info) {
                // Nothing is intercepted: every code and info pair gets false.
                return false;
            }
        });
    }
}
