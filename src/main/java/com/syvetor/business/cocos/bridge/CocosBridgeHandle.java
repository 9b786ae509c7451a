/*
 * Routes calls from the game side to methods on one registered bridge object, found by reflection.
 * Each method is looked up by name and takes a JSONObject, plus a CompletionHandler when a
 * callback id is given. bindBridge must run before call; until then, or after recycle, call
 * returns an empty string. Handler results are formatted into a script string and queued on the
 * bound GL surface's thread, where the cocos service dispatches it as an event. Both references
 * are static, so a single bridge object and surface are shared by every caller.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ProviderRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static GLSurfaceView sCocos2dxGLSurfaceView;
    private static Object sCocosBridgeObj;

    public static void bindBridge(final Object cocosBridgeObj, GLSurfaceView view) {
        sCocosBridgeObj = cocosBridgeObj;
        sCocos2dxGLSurfaceView = view;
    }

    /**
     * argStr must parse as a JSON object. A parse failure, a missing method or an exception from
     * the target is caught and printed, and the result stays an empty string.
     */
    public static String call(String argName, String argStr, final String callbackId) {
        if (sCocosBridgeObj == null || TextUtils.isEmpty(argName)) return "";
        Class clazz = sCocosBridgeObj.getClass();
        String ret = "";
        try {
            // The callback form is chosen only when callbackId is non-empty, and the id is
            // formatted into every response script.
            boolean hasCallback = !TextUtils.isEmpty(callbackId);
            JSONObject jsonArgs = new JSONObject(argStr);
            Method method = null;

            // without a matching callback overload, fall back to the plain one
            if (hasCallback) {
                try {
                    // getDeclaredMethod searches only the bridge object's own class, so methods
                    // inherited from a superclass are not found.
                    method = clazz.getDeclaredMethod(argName, JSONObject.class, CompletionHandler.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    method = clazz.getDeclaredMethod(argName, JSONObject.class);
                    // Clearing the flag makes the invoke below pass only the JSON argument,
                    // matching the fallback method's signature.
                    hasCallback = false;
                }
            } else {
                method = clazz.getDeclaredMethod(argName, JSONObject.class);
            }
            // Needed so that private methods on the bridge object can be invoked as well.
            method.setAccessible(true);

            Object ret_obj;

            if (hasCallback) {
                ret_obj = method.invoke(sCocosBridgeObj, jsonArgs, new CompletionHandler() {
                    @Override
                    public void complete(String retValue) {
                        respond(retValue, true);
                    }

                    @Override
                    public void complete() {
                        respond("", true);
                    }

                    @Override
                    public void setProgressData(String retValue) {
                        respond(retValue, false);
                    }

                    private void respond(String retValue, boolean complete) {
                        try {
                            // A null result is sent as an empty payload rather than failing the
                            // encoding.
                            String json = retValue == null ? "" : retValue;

                            // The payload is URL-encoded, a decoded pattern in the encoded text is
                            // replaced, and then callbackId and payload are formatted into the
                            // decoded script template.
                            String script = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackId,
                                    URLEncoder.encode(json, StringDecoder.decode(new byte[]{},
                                            new byte[]{})
                                    ).replaceAll(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                            StringDecoder.decode(new byte[]{},
                                                    new byte[]{})
                                    )
                            );
                            // Once recycle has cleared the surface, the response is dropped
                            // silently; otherwise dispatch runs on the GL thread through
                            // queueEvent.
                            if (sCocos2dxGLSurfaceView != null) {
                                sCocos2dxGLSurfaceView.queueEvent(() -> dispatch(script));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private static void dispatch(final String message) {
                        ProviderRouter.getInstance().getCocosService().dispatchEvent(message);
                    }
                });
            } else {
                ret_obj = method.invoke(sCocosBridgeObj, jsonArgs);
            }
            // A void or null-returning method yields an empty string; any other result is returned
            // through its toString.
            if (ret_obj == null) {
                ret = "";
            } else {
                ret = ret_obj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * After this, call returns empty until bindBridge runs again, and any later handler responses
     * are no longer queued.
     */
    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
