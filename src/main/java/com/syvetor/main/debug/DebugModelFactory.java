/*
 * Builds the debug-tools model for the main module, with four buttons whose labels are decoded
 * strings. One navigates through ARouter to a decoded route with one string extra. One starts an
 * account-service action and toasts its outcome. One opens DebugAdShowActivity. One runs the
 * loginWithAlipay flow and passes the returned authorization to the main service. The anonymous
 * handlers capture the activity given to createDebugModel and use it for toasts and for starting
 * screens, so it must stay alive while the panel can be tapped. Buttons appear in append order,
 * which differs from declaration order.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionCallback;
import unnamed.ActionListener;
import unnamed.ProviderRouter;

public class DebugModelFactory {

    /**
     * Each button is made by DebugModelItemButtonFac from an anonymous MISettingButton whose
     * onClick holds the action. Context is the one the debug library passes in; the captured
     * activity is used where an Activity is needed.
     */
    public DebugModel createDebugModel(final Activity activity) {

        DebugModelItem routeItem = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                ) {
                    @Override
                    public void onClick(Context context) {
                        // Both the route path and the single string extra, key and value, are
                        // decoded constants. navigation() is called without a context, so ARouter
                        // uses its own default.
                        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .navigation();
                    }
                }
        );

        DebugModelItem accountActionItem = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                ) {
                    @Override
                    public void onClick(Context context) {
                        // The account service is resolved from ProviderRouter at click time, not
                        // when the model is built. Success, failure and cancel each call the
                        // ActionListener base method first, then show a short toast with a decoded
                        // message.
                        ProviderRouter.getInstance().getAccountService()
                                .startAction(activity, new ActionListener() {
                                    @Override
                                    public void onSuccess(ActionCallback callback) {
                                        super.onSuccess(callback);
                                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        super.onFailure(msg);
                                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onCancel() {
                                        super.onCancel();
                                        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
        );


        DebugModelItem adShowItem = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                ) {
                    @Override
                    public void onClick(Context context) {
                        // An explicit intent to the ad test screen in this package, started from
                        // the captured activity.
                        activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
                    }
                }
        );


        DebugModelItem alipayAuthItem = new DebugModelItemButtonFac().create(
                new DebugModelItemButtonFac.MISettingButton(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                ) {
                    @Override
                    public void onClick(Context context) {
                        // Two stages follow: the account service performs authorization, then on
                        // success the returned bean is sent on through the main service's
                        // requestAlipayAuth.
                        ProviderRouter.getInstance().getAccountService()
                                .loginWithAlipay(context, new AlipayAuthCallback() {
                                    @Override
                                    public void onSuccess(AlipayAuthBean alipayAuthBean) {
                                        try {
                                            // The main service is fetched inside the try, so a
                                            // failure here lands in the catch below.
                                            IMainService service = ProviderRouter.getInstance().getMainService();
                                            service.requestAlipayAuth(alipayAuthBean,
                                                    response -> {
                                                        JSONObject object = new JSONObject();
                                                        try {
                                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }, error -> {
                                                        // On a request error, the toast shows the raw JSON
                                                        // text: the error's message and 0, under decoded
                                                        // keys.
                                                        JSONObject object = new JSONObject();
                                                        try {
                                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                    error.getMessage());
                                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        ToastUtils.show(activity, object.toString());
                                                    }
                                            );
                                        } catch (Exception e) {
                                            // Any exception from fetching the main service or
                                            // sending the request is printed. It is then reported
                                            // in the same two-field JSON shape with a decoded
                                            // message.
                                            e.printStackTrace();
                                            JSONObject object = new JSONObject();
                                            try {
                                                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                            } catch (JSONException jsonException) {
                                                jsonException.printStackTrace();
                                            }
                                            ToastUtils.show(activity, object.toString());
                                        }
                                    }

                                    // An authorization failure reports the given message with 0,
                                    // in the same JSON shape as the request error.
                                    @Override
                                    public void onFailure(String msg){
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        ToastUtils.show(activity, object.toString());
                                    }

                                    // Cancelling reports a decoded message with 0. Every
                                    // non-success outcome of this flow therefore toasts a JSON
                                    // string of the same two-field shape.
                                    @Override
                                    public void onCancel(){
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        ToastUtils.show(activity, object.toString());
                                    }
                                });
                    }
                }
        );


        // The model is created on the application from AppHelper, while the actions use the
        // activity. The final order is route, account action, authorization, ad screen.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(routeItem)
                .appendItem(accountActionItem)
                .appendItem(alipayAuthItem)
                .appendItem(adShowItem)
                ;
    }
}
