/*
 * Shows a user-level debug panel after its own permission request. The panel has two models: the
 * information model from buildInfoModel, and a model whose action opens DebugPanelBuilder's panel.
 * Most values are captured when buildInfoModel runs. The login IP and city, however, are fetched
 * on every defaultValue call, and the activation fields are read from a bean that is fetched once
 * at build time. A denial only shows a toast here, with no dialog.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.polestar.core.deviceActivate.DeviceActivateBean;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

import unnamed.DeviceInfo;

class UserDebugInfo {

    static void showDebugPanel(final Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((transActivity, shouldRequest) -> {
            // Continues the request whenever a rationale is needed.
            shouldRequest.again(true);
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                com.polestar.core.debugtools.b.a(com.polestar.core.adcore.core.j.j())
                        .a(buildInfoModel(activity))
                        .a(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                            openDebugTool(activity);
                        }))
                        .c();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // There is no separate branch for permanent denial: every denial leads only to
                // this toast.
                com.polestar.core.base.utils.toast.b.a(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }


    /**
     * Any exception from constructing or showing DebugPanelBuilder's panel is caught and printed,
     * so it does not propagate out of the panel action.
     */
    private static void openDebugTool(Activity activity) {
        //调试工具
        try {
            new DebugPanelBuilder(activity).showDebugPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static DebugModel buildInfoModel(Activity activity) {
        DebugModelItem item_channel = createItem(com.polestar.core.adcore.core.j.k(), StringDecoder.decode(new byte[]{}, new byte[]{}));


        String sss_label = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The title depends on whether the unique id equals the Android ID. The unique id is
        // fetched here for the check and fetched again below for the item's value.
        if (DeviceInfo.getUniqueId(com.polestar.core.adcore.core.j.j()).equals(DeviceInfo.getAndroidId(com.polestar.core.adcore.core.j.j()))) {
            sss_label = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem item_device_id = createItem(DeviceInfo.getUniqueId(com.polestar.core.adcore.core.j.j()), sss_label);

        // Built directly rather than through createItem, because its value has to be computed at
        // the time it is asked for.
        DebugModelItem dotStatus = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                WxUserLoginResult wxUserInfo = com.polestar.core.base.services.a.a(IUserService.class).getWxUserInfo();
                if (wxUserInfo == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    return wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                }
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem item_gaid = createItem(com.polestar.core.adcore.core.j.w().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem item_cdid = createItem(com.polestar.core.adcore.core.j.w().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem item_sdk_info = createItem(com.polestar.core.adcore.core.j.d((Context) activity), StringDecoder.decode(new byte[]{}, new byte[]{}));


        //激活中的参数
        final DeviceActivateBean deviceActivateBean = com.polestar.core.deviceActivate.b.a().d();
        // The three activation items share the deviceActivateBean fetched just above. Each
        // defaultValue reads its field on every call, and each falls back to a decoded placeholder
        // when the bean is null.
        DebugModelItem activityNature = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // isNatureChannel goes through String.valueOf, whereas activityChannel and
                // winningIdea below are returned unchanged.
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });


        DebugModelItem activityChannel = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem winningIdea = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem coldStart = createItem(String.valueOf(com.polestar.core.adcore.core.j.S()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The device id comes first and the cold-start value last; the channel item was built
        // first but sits in the middle of the list.
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(item_device_id).appendItem(dotStatus).appendItem(item_gaid).appendItem(item_cdid).appendItem(item_channel).appendItem(item_sdk_info).appendItem(activityNature).appendItem(activityChannel).appendItem(winningIdea)
                .appendItem(coldStart);
    }


    /**
     * Captures the value and the title when called, so every later defaultValue or showTitle call
     * returns those same strings.
     */
    private static DebugModelItem createItem(String si, String showTitle) {
        return new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return si;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }

}
