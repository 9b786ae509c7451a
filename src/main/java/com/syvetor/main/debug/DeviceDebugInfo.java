/*
 * Gathers channel, token, user, device, version, IP, OAID, parameter and root values from app and
 * SDK helpers into one debug model. Each value is paired with a decoded title through createItem.
 * All values are read once, while buildDebugModel runs, so the panel shows a snapshot taken at
 * that moment. A missing token or user id falls back to a decoded placeholder, and a missing OAID
 * becomes an empty string.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.AppPackageUtils;
import com.syvetor.business.net.ApiRequestParams;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.NetworkAddressUtils;
import com.syvetor.business.utils.RootUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.MdidInfo;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AccountInfo;
import unnamed.ChannelUtil;
import unnamed.ConfigKeys;
import unnamed.ProviderRouter;

class DeviceDebugInfo {

    /**
     * 获取设备信息
     */
    static DebugModel buildDebugModel(Activity activity) {

        DebugModelItem item_channel = createItem(ChannelUtil.getChannel(AppHelper.getApplication()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        String string = ApiRequestParams.getLoginToken();
        // TextUtils.isEmpty treats both null and "" as missing, so either one replaces the token
        // with the decoded placeholder; the getter is called a second time here just for this
        // check.
        if (TextUtils.isEmpty(ApiRequestParams.getLoginToken())) {
            string = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem item_token = createItem(string, StringDecoder.decode(new byte[]{}, new byte[]{}));


        String stringDebugProvider = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The user id replaces the default only when both the user info and its userId are
        // non-null.
        AccountInfo userInfo = ProviderRouter.getInstance().getAccountService().getUserInfo();
        if (userInfo != null && userInfo.userId != null) {
            stringDebugProvider = userInfo.userId;
        }
        DebugModelItem item_user_id = createItem(stringDebugProvider, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The item's title depends on the device id: when it equals ANDROID_ID, a second decoded
        // title is used, so the panel marks an id that equals the Android ID differently from any
        // other.
        String dId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ANDROID_ID = DeviceInfoUtils.getAndroidId(AppHelper.getApplication());
        if (ANDROID_ID.equals(ApiRequestParams.getDeviceId(AppHelper.getApplication()))) {
            dId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        DebugModelItem item_device_id = createItem(ApiRequestParams.getDeviceId(AppHelper.getApplication()), dId);

        DebugModelItem item_code = createItem(String.valueOf(AppConfig.getInstance().getStoredCode()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Context context = AppHelper.getApplication();
        DebugModelItem item_version_code = createItem(String.valueOf(AppPackageUtils.getVersionCode(context, context.getPackageName())), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem item_ip = createItem(NetworkAddressUtils.getCurrentIpAddress(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The MDID info and its OAID may each be null; either case gives an empty string, so a
        // null value is never passed to createItem here.
        MdidInfo mdidInfo = com.polestar.core.adcore.core.j.w();
        DebugModelItem mdidInfoOaid = createItem((mdidInfo != null && mdidInfo.getOaid() != null) ? mdidInfo.getOaid() : "", StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem item_pubic_param = createItem(ProviderRouter.getInstance().getAccountService().getParams(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem item_setting_param = createItem(ConfigKeys.settingAI, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem item_param = createItem(ApiRequestParams.toJsonParams(context).toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The root check result is shown as one of two decoded tags.
        String rootTag;
        if (RootUtils.isRooted()){
            rootTag = StringDecoder.decode(new byte[]{45, 114, -1, -5, -106}, new byte[]{});
        }else {
            rootTag = StringDecoder.decode(new byte[]{-110, 84, 69, -37, 44}, new byte[]{});
        }
        DebugModelItem item_root = createItem(rootTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Items are appended in a different order from the one they were built in: the setting
        // parameter and root tag come first, and the full JSON parameters come last.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(item_setting_param)
                .appendItem(item_root)
                .appendItem(item_channel)
                .appendItem(item_pubic_param)
                .appendItem(item_code)
                .appendItem(item_version_code)
                .appendItem(item_token)
                .appendItem(item_user_id)
                .appendItem(item_device_id)
                .appendItem(mdidInfoOaid)
                .appendItem(item_ip)
                .appendItem(item_param);
    }


    /**
     * Wraps a value and a title in an ISettingCopy. Both are captured when this method is called,
     * so defaultValue and showTitle always return those same strings afterwards.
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
