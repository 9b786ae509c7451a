/*
 * Starts MainActivity under Robolectric and checks what it hosts: the Cocos game surface, bridge
 * calls coming from the game, the game loading bar, and the page named by the launch scheme. It
 * also checks the services handed out by ProviderRouter. LocalAppServer.wireTheApp runs before
 * each test so the main screen finds the wiring it needs. Each activity is built with setup()
 * inside try-with-resources so its controller is closed afterwards.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.main.game.CocosServiceImpl;
import com.syvetor.web.CommonWebViewActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AccountServiceImpl;
import unnamed.CocosMainPageReadyEvent;
import unnamed.LocalAppServer;
import unnamed.MainServiceImpl;
import unnamed.ProviderRouter;

/** Main screen with the game page, a game call reaching the bridge, the app's own services. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** What VipgiftApplication and MainAppInit hand on before the main screen: the settings and the router. */
    @Before
    public void wireTheApp() {
        // Has to run before any MainActivity is built, and also before the router test reads its
        // services.
        LocalAppServer.wireTheApp();
    }

    @Test
    public void mainScreenHostsTheGameWhoseCallsAreAnswered() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            assertTrue(!controller.get().isFinishing());
            assertNotNull(Cocos2dxGLSurfaceView.getInstance());
            // the game page bound the app's bridge: a call from the game reaches its handler, which answers a number
            assertTrue(Double.parseDouble(CocosBridgeHandle.call("notchHeight", "{}", null)) >= 0);
            // A handler name the bridge does not know gives an empty string rather than an
            // exception.
            assertEquals("", CocosBridgeHandle.call("noSuchHandler", "{}", null));
        }
    }

    @Test
    public void gameLoadingBarShowsUntilTheGamesMainPageIsReady() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            assertNotNull(controller.get().findViewById(R.id.game_loading_bar));
            // The bar is checked without idling the looper, so posting the sticky event itself has
            // to remove it. The event stays sticky in EventBus afterwards.
            EventBus.getDefault().postSticky(new CocosMainPageReadyEvent());
            assertNull(controller.get().findViewById(R.id.game_loading_bar));
        }
    }

    @Test
    public void theLaunchsSchemeOpensItsPageOnceAlsoWhenTheScreenIsRecreated() {
        // KEY_SCHEME carries the address the main screen should open on start.
        Intent intent = new Intent().putExtra(MainActivity.KEY_SCHEME, "https://example.com/page");
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup()) {
            Intent opened = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
            // The recreated activity gets the same intent. No new started activity afterwards
            // means the scheme's page is opened only once.
            controller.recreate();
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    @Test
    public void providerRouterHandsTheAppsOwnServicesOnce() {
        ProviderRouter router = ProviderRouter.getInstance();
        assertTrue(router.getAccountService() instanceof AccountServiceImpl);
        assertTrue(router.getMainService() instanceof MainServiceImpl);
        assertTrue(router.getCocosService() instanceof CocosServiceImpl);
        // Two reads return one instance, so the main service is created only once.
        assertSame(router.getMainService(), router.getMainService());
    }
}
