/*
 * Opens a URI taken from the scene ad parameters through IntentLauncher.openUri, doing nothing
 * when the parameters or the URI are missing or empty.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.IntentLauncher;
import com.syvetor.vipgift.StringDecoder;

public class UriLaunchAction implements SceneAdAction {

  @Override
  public void execute(Context context, SceneAdParam param) {
    // Only params is null-checked; param itself must be non-null.
    if (param.params != null){
      String uri = param.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (!TextUtils.isEmpty(uri)){
        IntentLauncher.openUri(context, uri);
      }
    }
  }
}
