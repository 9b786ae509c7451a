/*
 * Builds its view as three stacked layers in a FrameLayout: the game surface, an ad container
 * above it, and a loading bar on top. The bridge is bound to the game view while the view is
 * built, and the bar is removed when the sticky ready event arrives. postToGame queues tasks onto
 * the surface's GL thread through queueEvent. onDestroy unregisters from the bus, releases the
 * bridge binding and destroys the bridge.
 */
package com.syvetor.main.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.GameLoadingProgressBar;
import com.syvetor.main.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CocosMainPageReadyEvent;

/**
 * The main page: the Cocos game, whose calls reach {@link CocosInterfaceImpl} through {@link CocosBridgeHandle}.
 * Its loading bar shows over the game until the game's main page is ready ({@link CocosMainPageReadyEvent}).
 */
public class GamePageFragment extends CocosBaseFragment {
    private Cocos2dxGLSurfaceView gameView;
    private FeedAdContainerView adContainer;
    private CocosInterfaceImpl bridge;
    private GameLoadingProgressBar loadingBar;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        gameView = new Cocos2dxGLSurfaceView(inflater.getContext());
        root.addView(gameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer = new FeedAdContainerView(inflater.getContext());
        // Added after the game view so ads draw above the game; both fill the parent.
        root.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bridge = new CocosInterfaceImpl(this);
        // Binds this bridge to this game view; CocosBridgeHandle.recycle in onDestroy releases it.
        CocosBridgeHandle.bindBridge(bridge, gameView);
        // The root is passed only so layout params are built; attachToRoot is false, and the bar
        // is added last so it covers the game and the ads.
        loadingBar = (GameLoadingProgressBar) inflater.inflate(R.layout.game_page_loading, root, false);
        root.addView(loadingBar);
        // Registered once the bar exists, so a sticky ready event posted earlier is delivered now
        // and finds the bar to remove.
        EventBus.getDefault().register(this);
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCocosMainPageReady(CocosMainPageReadyEvent event) {
        // Removing the sticky event consumes it, so a later registration does not take a stale
        // ready state.
        EventBus.getDefault().removeStickyEvent(event);
        // A second ready event finds the bar already null and does nothing.
        if (loadingBar != null) {
            loadingBar.stop();
            ((ViewGroup) loadingBar.getParent()).removeView(loadingBar);
            loadingBar = null;
        }
    }

    public Cocos2dxGLSurfaceView getGameView() {
        return gameView;
    }

    @Override
    public FeedAdContainerView getContainer() {
        return adContainer;
    }

    @Override
    public void postToGame(Runnable task) {
        // Before onCreateView there is no game view, and the task is not run.
        if (gameView != null) {
            gameView.queueEvent(task);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps a ready event from arriving during teardown.
        EventBus.getDefault().unregister(this);
        CocosBridgeHandle.recycle();
        if (bridge != null) {
            bridge.destroy();
            // Clearing the field makes a second onDestroy skip bridge.destroy.
            bridge = null;
        }
        super.onDestroy();
    }
}
