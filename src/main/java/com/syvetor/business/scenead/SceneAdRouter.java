/*
 * Maps a scene ad action name to its SceneAdAction handler. It also offers a static helper that
 * opens an ARouter route with a type payload and logs an analytics event. resolveAction compares
 * param.action with three decoded names in turn and returns a fresh JsonLaunchAction,
 * PackageLaunchAction or UriLaunchAction. Any other name yields null, so callers must check the
 * result before calling execute.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatsFieldKeys;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdRouter {

    public SceneAdAction resolveAction(SceneAdParam param) {
        // A null param or action yields null instead of an exception.
        if (param == null || param.action == null) {
            return null;
        }
        String action = param.action;
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new JsonLaunchAction();
        }
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new PackageLaunchAction();
        }
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new UriLaunchAction();
        }
        return null;
    }

    public static void launchAndTrack(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Navigation happens even if the put above failed; the payload is then the empty object
        // text "{}".
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
          .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.toString()).navigation();
        JSONObject track = new JSONObject();
        try {
            track.put(StatsFieldKeys.sessionKeyZ, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event records type under StatsFieldKeys.sessionKeyZ and is sent after navigation has
        // been requested.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), track);
    }
}
