/*
 * Base fragment for Cocos game pages that forwards lifecycle and back-key events to the Cocos
 * service as posted events. Two flags, set through the GamePageHost methods, decide two things.
 * One is whether resume and pause events are sent, which is on by default. The other is whether
 * the back key is consumed and forwarded instead of handled by the base class, which is off by
 * default.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.GamePageHost;
import unnamed.ProviderRouter;

/**
 * Cocos 页面基类
 */
public abstract class CocosBaseFragment extends LayoutBaseFragment implements GamePageHost {
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public Activity getActivity() {
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            // Sent through post, after the base class's onResume has already run.
            post(() ->
                    ProviderRouter.getInstance().getCocosService()
                            .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            post(() ->
                    ProviderRouter.getInstance().getCocosService()
                            .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            post(() ->
                    ProviderRouter.getInstance().getCocosService()
                            .sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
            // Returning true reports the press as handled, so the base class's back handling is
            // skipped entirely.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
