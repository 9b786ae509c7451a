/*
 * Asks for a runtime permission through PermissionUtils. Once it is granted, builds a debug model
 * that holds only the environment item from DebugMenu and passes it into the debug tools chain on
 * the application context. A denial always shows a toast, and also shows a dialog first when any
 * permission was denied forever. The static getNetworkType is separate from the panel: it compares
 * the current base host with four candidate hosts in turn and returns the label of the first
 * match.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.ConfigKeys;

/**
 * 全局的debug面板
 */
public class DebugPanelLauncher {


    /**
     * Set once in the constructor and read later by the permission callbacks, which use it as the
     * host for the environment item, the dialog and the toast.
     */
    private Activity activity;

    public DebugPanelLauncher(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, shouldRequest) -> {
                    // Continues the request whenever a rationale is needed, instead of stopping at
                    // that point.
                    shouldRequest.again(true);
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                DebugModel businessDebugModel = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenu.buildEnvironmentItem(activity));

                com.polestar.core.debugtools.b.a(AppHelper.getApplication())
                        .a(businessDebugModel)
                        .c();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The dialog appears only for permanent denials, which the system will not prompt
                // for again; the toast below still runs after it.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppHelper.showDialogWithFinish(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }

                ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }


    /**
     * 按当前接口地址返回对应的标识，未匹配时返回空串
     */
    public static String getNetworkType() {
        // Matching uses exact String.equals against each candidate in order, so any difference in
        // how the host string is formatted misses every branch.
        String host = ApiRequestParams.getBaseHost(true);
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ConfigKeys.settingQQ.equals(host)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // An empty string signals that the host matched none of the four candidates.
        return "";
    }
}
