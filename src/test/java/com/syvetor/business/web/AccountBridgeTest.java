package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.polestar.core.adcore.core.j;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.R;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AccountInfo;
import unnamed.AccountManager;
import unnamed.LocalAppServer;

/** J13 the signed-in account as the page reads it; J14 WeChat binding and sign-out from the page. */
@RunWith(RobolectricTestRunner.class)
public class AccountBridgeTest {
    private ActivityController<CommonWebViewActivity> controller;
    private WebView webView;

    @Before
    public void openThePage() {
        LocalAppServer.wireTheApp();
        controller = Robolectric.buildActivity(CommonWebViewActivity.class,
                CommonWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "https://example.test/vip")).setup();
        webView = ((QuanWebView) controller.get().findViewById(R.id.quan_webview)).getWebView();
    }

    @After
    public void closeThePage() {
        controller.close();
        AccountManager.clearInstance();
    }

    @Test
    public void pageReadsTheAccountTheServerSent() throws Exception {
        // as AccountManager keeps the server's account (under its hidden key, "")
        PrefsHelper prefs = PrefsHelper.getUserPrefs(RuntimeEnvironment.getApplication());
        prefs.putString("", "{\"userId\":\"u-7\",\"token\":\"tk-7\"}");
        prefs.commit2();

        AccountInfo account = JSON.parseObject(callFromPage("userInfo", null), AccountInfo.class);
        assertEquals("u-7", account.userId);
        assertEquals("tk-7", account.token);
    }

    @Test
    public void weChatBindingThatTheSignInRefusesIsAnsweredWithoutARequest() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        try (LocalAppServer server = new LocalAppServer(200, "{}")) {
            callFromPage("bind", "onBound");
            assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onBound"));
            assertTrue(server.bodies.isEmpty());
        }
    }

    @Test
    public void pageSignsTheUserOutOfTheAdSdk() throws Exception {
        j.i("u-7");
        callFromPage("logout", null);
        assertNull(j.i());
    }

    /** A call as the page makes it, through the bridge object that the web view gives the page. */
    private String callFromPage(String method, String callbackName) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, method, "{}", callbackName);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }
}
