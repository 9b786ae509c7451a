/*
 * Scene-ad action that opens another installed app: it reads a package name from the action's
 * params and starts that package's launch activity in a new task.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.base.utils.IntentLauncher;
import com.syvetor.vipgift.StringDecoder;

public class PackageLaunchAction implements SceneAdAction {

  @Override
  public void execute(Context context, SceneAdParam param) {
    if (param.params != null){
      String packageName = param.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (!TextUtils.isEmpty(packageName)){
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package is not installed or has no launch activity, in which case nothing
        // is started.
        if (intent != null){
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          IntentLauncher.startActivitySafely(context, intent);
        }
      }
    }
  }
}
