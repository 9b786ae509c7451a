/*
 * One scene-ad action, run with a context and its parameters.
 */
package com.syvetor.business.scenead;

import android.content.Context;

public interface SceneAdAction {

  void execute(Context context, SceneAdParam param);
}
