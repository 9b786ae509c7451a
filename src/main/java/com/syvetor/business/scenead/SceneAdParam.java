/*
 * A scene-ad action name and its fastjson parameter object.
 */
package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

public class SceneAdParam {

  public String action;
  public JSONObject params;
}
