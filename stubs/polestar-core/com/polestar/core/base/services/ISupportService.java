/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the SDK's support pages (withdraw, general dialog). */
package com.polestar.core.base.services;

import android.content.Context;

import com.polestar.core.base.common.ad.SceneAdPath;

public interface ISupportService {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int template, String jump, SceneAdPath path);
}
