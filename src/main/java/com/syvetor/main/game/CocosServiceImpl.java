package com.syvetor.main.game;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * The game module's service: hands events and bridge replies to the game that is showing.
 */
public class CocosServiceImpl implements ICocosService {

    @Override
    public void init(Context context) {
    }

    /** A script for the game (an event from the app, or a reply to the game's call). */
    @Override
    public void dispatchEvent(String message) {
        toGame(message);
    }

    /** A page event (resume, pause, back key) for the game. */
    @Override
    public void sendEvent(String event) {
        toGame(event);
    }

    private static void toGame(String script) {
        Cocos2dxGLSurfaceView gameView = Cocos2dxGLSurfaceView.getInstance();
        if (gameView != null) {
            gameView.runScript(script);
        }
    }
}
