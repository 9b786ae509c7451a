/*
 * ARouter provider contract for the main module: a debug menu item and a debug password dialog,
 * Volley requests that report JSON through a listener and an error listener, login checks, a
 * no-network dialog with a retry callback, and checks of the main activity's place in the stack.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.ActionCallback;
import unnamed.NetworkRetryCallback;
import unnamed.VipGiftCallback;

public interface IMainService extends IProvider {

    View createDebugItem(Context context);

    void fetchData(ActionCallback callback);

    /**
     * The request methods declare Exception, so callers must catch it as well as handle the error
     * listener.
     */
    void requestData(ActionCallback callback, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception;

    void requestAlipayAuth(AlipayAuthBean authBean, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception;

    void requestVipInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception;

    void checkLogin();

    void ensureLoggedIn(VipGiftCallback callback);

    void refresh();

    void showNoNetworkDialog(Context context, NetworkRetryCallback retryCallback);

    void requestByUrl(String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception;

    void requestById(int id);

    void openDebugPasswordDialog(Activity activity);

    boolean isMainActivityInStack();

    boolean isMainActivityOnTop();
}
