/*
 * Opens the fullest debug panel after the permission request succeeds. It builds seven models: an
 * environment-only model, the device model from DeviceDebugInfo, and one model each from
 * DebugCreateRoute, DebugModelFactory, AdDebugModelFactory, DebugMenu and AppDebugModelFactory.
 * These are passed into the debug tools chain in a fixed order. A permanent denial shows a dialog,
 * and every denial shows a toast.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;

import java.util.List;

/**
 * 打开全部的debug面板
 */
public class FullDebugPanelOpener {

    public static void open(final Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((transActivity, shouldRequest) -> {
                    // Continues the request each time a rationale is needed.
                    shouldRequest.again(true);
                }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

                // Every model is built inside onGranted, so none of the factories run when the
                // permission is denied.
                DebugModel libDebugModel = DeviceDebugInfo.buildDebugModel(activity);

                DebugCreateRoute debugviewfactory = new DebugCreateRoute();
                DebugModel createRouteDebugModel = debugviewfactory.getDebugModel(activity);

                DebugModelFactory wallpaperDebugModel = new DebugModelFactory();
                DebugModel wallpaperModel = wallpaperDebugModel.createDebugModel(activity);

                AdDebugModelFactory adDebugModelFactory = new AdDebugModelFactory();
                DebugModel adDebugModel = adDebugModelFactory.buildAdDebugModel(activity);

                DebugModel businessDebugModel = DebugMenu.buildDebugModel(activity);
                DebugModelItem environmentItem = DebugMenu.buildEnvironmentItem(activity);
                // The environment item gets its own model so that it can be placed first in the
                // chain, apart from DebugMenu's business model.
                DebugModel envDebugModel = DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(environmentItem);

                DebugModel debugModel = AppDebugModelFactory.buildDebugModel();
                // The chain order differs from the build order: environment first, then ad,
                // device, route, factory and business, with the AppDebugModelFactory model last.
                com.polestar.core.debugtools.b.a(AppHelper.getApplication())
                        .a(envDebugModel)
                        .a(adDebugModel)
                        .a(libDebugModel)
                        .a(createRouteDebugModel)
                        .a(wallpaperModel)
                        .a(businessDebugModel)
                        .a(debugModel)
                        .c();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The dialog is shown only for permanent denials; the toast runs on every denial,
                // including after the dialog.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppHelper.showDialogWithFinish(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }

                ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();

    }

}
