package com.syvetor.main.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The main page: the Cocos game, whose calls reach {@link CocosInterfaceImpl} through {@link CocosBridgeHandle}.
 */
public class GamePageFragment extends CocosBaseFragment {
    private Cocos2dxGLSurfaceView gameView;
    private FeedAdContainerView adContainer;
    private CocosInterfaceImpl bridge;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        gameView = new Cocos2dxGLSurfaceView(inflater.getContext());
        root.addView(gameView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer = new FeedAdContainerView(inflater.getContext());
        root.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, gameView);
        return root;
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
        if (gameView != null) {
            gameView.queueEvent(task);
        }
    }

    @Override
    public void onDestroy() {
        CocosBridgeHandle.recycle();
        if (bridge != null) {
            bridge.destroy();
            bridge = null;
        }
        super.onDestroy();
    }
}
