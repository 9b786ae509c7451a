package com.syvetor.business.cocos.feed_display_support;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands an ad result back to the page: the ad helpers call {@link #call} with the result json. */
public interface JsCallback {

    void onResult(JSONObject data);

    default void call(String data) {
        try {
            onResult(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
