package com.syvetor.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.vipgift.application.VipgiftAppDelegate;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.R;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ProviderRouter;

/** J04: a page asks for the app's permissions, and the permission screen opens. */
@RunWith(RobolectricTestRunner.class)
public class MustCheckPermissionActivityTest {

    @Before
    public void wireTheApp() {
        VipgiftAppDelegate delegate = new VipgiftAppDelegate();
        delegate.init(RuntimeEnvironment.getApplication());
        ProviderRouter.getInstance().setAppService(delegate);
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pagesPermissionRequestOpensThePermissionScreen() throws Exception {
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class,
                CommonWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "https://example.test/gift")).setup().get();
        WebView webView = ((QuanWebView) activity.findViewById(R.id.quan_webview)).getWebView();

        callFromPage(webView, "startPermissionRequest", "{}");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MustCheckPermissionActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A call as the page makes it, through the bridge object that the web view gives the page. */
    private static void callFromPage(WebView webView, String method, String args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, method, args, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
