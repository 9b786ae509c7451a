/*
 * Builds a second debug-tool panel of seven entries that act on the app's own state rather than on
 * the ad SDK. Three buttons each do one job: start a request through ApiRequestClient, clear
 * stored preferences, or request session info through AccountRequest, reporting outcomes as
 * toasts. Four switches read their starting state from PropertiesStore and write their new state
 * back to it when toggled. One switch stores the text of a boolean; the other three compare a
 * stored value against a decoded constant and write one of two decoded values. The method holds no
 * state and fetches each singleton inside the callback that uses it.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AccountRequest;
import unnamed.ApiRequestClient;

public class AppDebugModelFactory {

    /**
     * Static, unlike the ad panel's builder, because no entry needs a captured activity. Each
     * entry works from the context handed to its callback or from the application returned by
     * AppHelper.
     */
    public static DebugModel buildDebugModel() {

        DebugModelItem requestApiFail = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Exceptions raised while starting the request are printed and swallowed,
                        // so a failed click leaves the panel as it was.
                        try {
                            ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A success response shows a toast and then calls
                            // ProcessPhoenix.restartApp with the click's context. An error only
                            // shows a toast and does not restart anything.
                            ApiRequestClient.getInstance().getWithExtras(response -> {
                                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ProcessPhoenix.restartApp(context);
                            }, error -> {
                                ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem cleanPrefs = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // One toast is shown before clear2 and one after. If clear2 throws, the
                        // second toast is skipped and the stack trace is printed instead.
                        try {
                            ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            PrefsHelper.getInstance(AppHelper.getApplication()).clear2();
                            ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem debugUrl = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // The stored value, read with two decoded arguments, is parsed with
                        // Boolean.parseBoolean. That method yields true only for the text true in
                        // any letter case. A null or any other value reads as off.
                        return Boolean.parseBoolean(PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean v) {
                        // Stores the state as the text true or false, which is exactly the form
                        // parseBoolean in defaultValue reads back.
                        PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(v));
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem requestSessionInfo = new DebugModelItemButtonFac()
                .a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            // On success the toast shows one field read from the response object
                            // with optString. On failure it shows the error's message. Both toasts
                            // use the application context rather than the click's context.
                            AccountRequest.getInstance().requestSessionInfo(object -> {
                                String tips = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ToastUtils.show(AppHelper.getApplication(), tips);
                            }, error -> ToastUtils.show(AppHelper.getApplication(), error.getMessage()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        DebugModelItem bindPhoneNumber = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // The switch is on only when the stored value equals one decoded constant.
                        // TextUtils.equals treats two nulls as equal and a single null as unequal.
                        // A null stored value therefore reads as off unless the constant is also
                        // null.
                        String debug = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return TextUtils.equals(debug, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean v) {
                        // Writes one of two decoded values depending on the new state.
                        // defaultValue recognises only the constant it compares against, so the
                        // value written for on must equal that constant or the switch reads back
                        // as off next time.
                        if (v) {
                            PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem switchFastLogin = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // Same read-and-compare rule as bindPhoneNumber, applied to this switch's
                        // own key and constant.
                        String debug = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return TextUtils.equals(debug, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean v) {
                        // As with bindPhoneNumber, the value written when on must match the
                        // constant compared in defaultValue above, or the switch will not keep its
                        // on state.
                        if (v) {
                            PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        DebugModelItem squareCaizhu = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        // Same read-and-compare rule as the two switches before it: on only when
                        // the stored value equals the decoded constant.
                        String debug = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return TextUtils.equals(debug, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean v) {
                        // Same pairing rule as the other compare switches: the on value written
                        // here must equal the constant in defaultValue for the state to read back.
                        if (v) {
                            PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            PropertiesStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }
                });

        // Appends all seven entries to one model in a fixed sequence: the three request and
        // preference buttons and switches in the order they were built above. Changing the order
        // of these calls changes the order of the model's items.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(requestApiFail)
                .appendItem(cleanPrefs)
                .appendItem(debugUrl)
                .appendItem(requestSessionInfo)
                .appendItem(bindPhoneNumber)
                .appendItem(switchFastLogin)
                .appendItem(squareCaizhu);
    }
}
