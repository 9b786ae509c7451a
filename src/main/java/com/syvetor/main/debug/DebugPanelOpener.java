/*
 * Opens a debug panel made of two models once the requested permission is granted. The first is
 * the device model from DeviceDebugInfo. The second is a business model carrying an action that
 * opens the user debug panel in UserDebugInfo. A permanent denial shows a dialog, and every denial
 * shows a toast.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelOpener {


    public static void open(final Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, shouldRequest) -> {
                    // Continues the permission request each time a rationale is called for.
                    shouldRequest.again(true);
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

                // Built only after the grant, so none of the device values are read when
                // permission is denied.
                DebugModel libDebugModel = DeviceDebugInfo.buildDebugModel(activity);

                // The lambda is stored in the model when it is built; building the model does not
                // call openUserPanel, and that call starts its own permission request.
                DebugModel businessDebugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                    openUserPanel(activity);
                });

                // The device model is passed before the business model in the chained calls on the
                // application context.
                com.polestar.core.debugtools.b.a(AppHelper.getApplication())
                        .a(libDebugModel)
                        .a(businessDebugModel)
                        .c();
            }

            private void openUserPanel(Activity activity) {
                //打开个人信息调试面板
                UserDebugInfo.showDebugPanel(activity);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The dialog is shown only when something is denied forever; the toast below runs
                // on every denial.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppHelper.showDialogWithFinish(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }

                ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }
}
