package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GamePageHost;

/** Base of the Cocos bridge objects: holds the game page the bridge serves. */
public abstract class CocosBridgeBase {

    protected GamePageHost mGamePage;

    public CocosBridgeBase(GamePageHost gamePage) {
        this.mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    public void destroy() {
        mGamePage = null;
    }
}
