/*
 * Turns a scene ad parameter into a JSON command and hands it to ActionRouter.dispatchAction. It
 * first puts a fixed decoded key and value, then adds param.params under a second key when
 * present.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionRouter;

public class JsonLaunchAction implements SceneAdAction {

  @Override
  public void execute(Context context, SceneAdParam param) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject
          .put(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}));
      // param itself must be non-null because its field is read directly. Without params, the JSON
      // carries just the fixed entry.
      if (param.params != null){
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param.params);
      }
      // The application context is passed rather than the caller's context, for example an
      // Activity.
      ActionRouter.dispatchAction(context.getApplicationContext(), jsonObject.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
