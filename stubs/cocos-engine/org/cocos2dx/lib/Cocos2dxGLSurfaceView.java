/*
 * Stand-in for the Cocos2d-x engine's game view (org.cocos2dx.lib.Cocos2dxGLSurfaceView). The engine is the host
 * program of the game and is not rebuilt here: this view draws no scene, runs the work queued for the game thread on
 * the main thread, and keeps every script handed to the game, so that the app's bridge and its replies can be followed.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> scripts = new ArrayList<>();

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    /** The game view that is showing, or null. */
    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    @Override
    public void queueEvent(Runnable r) {
        handler.post(r);
    }

    /** Hands a script (an event or a reply) to the game. */
    public void runScript(String script) {
        scripts.add(script);
    }

    /** The scripts the game was handed, oldest first. */
    public List<String> getScripts() {
        return Collections.unmodifiableList(scripts);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (instance == this) {
            instance = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
