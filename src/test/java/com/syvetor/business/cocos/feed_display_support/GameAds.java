package com.syvetor.business.cocos.feed_display_support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.application.VipgiftAppDelegate;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import unnamed.ProviderRouter;

/** The main screen's game as a test drives it: ad positions configured as the ad SDK's server would, calls made as the game makes them. */
final class GameAds {

    /** Gives the position one ad source (source type "", the one the app's GDT loader factory takes) of the ad type. */
    static void configure(String positionId, int adType) {
        PositionConfigBean config = new PositionConfigBean();
        config.getAdConfig().add(new PositionConfigBean.PositionConfigItem("", "gdt-" + positionId, adType));
        PositionConfigBean.put(positionId, config);
    }

    static ActivityController<MainActivity> openGame() {
        VipgiftAppDelegate delegate = new VipgiftAppDelegate();
        delegate.init(RuntimeEnvironment.getApplication());
        ProviderRouter.getInstance().setAppService(delegate);
        ARouter.init(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** A call from the game with a callback; the game's view then holds the replies. */
    static void call(String method, String args) {
        CocosBridgeHandle.call(method, args, "cb");
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> scriptsToGame() {
        return Cocos2dxGLSurfaceView.getInstance().getScripts();
    }
}
