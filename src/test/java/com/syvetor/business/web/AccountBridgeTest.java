/*
 * Drives the account calls of the web page's bridge: reading the stored account, binding WeChat,
 * and signing out. A fresh WebPage is opened before each test. After each test the page is closed
 * and the AccountManager singleton is cleared, so an account loaded in one test cannot leak into
 * the next. The page gets account data only from the user prefs written before the call.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSON;
import com.polestar.core.adcore.core.j;
import com.syvetor.business.utils.PrefsHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountInfo;
import unnamed.AccountManager;
import unnamed.LocalAppServer;

/** The signed-in account as the page reads it; WeChat binding and sign-out from the page. */
@RunWith(RobolectricTestRunner.class)
public class AccountBridgeTest {
    private WebPage page;

    @Before
    public void openThePage() {
        page = WebPage.open();
    }

    @After
    public void closeThePage() {
        page.close();
        AccountManager.clearInstance();
    }

    @Test
    public void pageReadsTheAccountTheServerSent() throws Exception {
        // as AccountManager keeps the server's account (under its hidden key, "")
        PrefsHelper prefs = PrefsHelper.getUserPrefs(RuntimeEnvironment.getApplication());
        // Written and committed before the call so that the userInfo read finds it. The JSON's two
        // fields map onto AccountInfo.userId and AccountInfo.token.
        prefs.putString("", "{\"userId\":\"u-7\",\"token\":\"tk-7\"}");
        prefs.commit2();

        AccountInfo account = JSON.parseObject(page.call("userInfo", "{}"), AccountInfo.class);
        assertEquals("u-7", account.userId);
        assertEquals("tk-7", account.token);
    }

    @Test
    public void weChatBindingThatTheSignInRefusesIsAnsweredWithoutARequest() throws Exception {
        // A package with WeChat's package name makes WeChat look installed. The bind call must
        // still answer the page while no request body reaches the local server.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = SHARE_MEDIA.WEIXIN.getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        try (LocalAppServer server = new LocalAppServer(200, "{}")) {
            page.call("bind", "{}");
            assertNotNull(page.answer());
            assertTrue(server.bodies.isEmpty());
        }
    }

    @Test
    public void pageSignsTheUserOutOfTheAdSdk() throws Exception {
        // Set before logout so that a null read afterwards shows the page's sign-out cleared it.
        j.i("u-7");
        page.call("logout", "{}");
        assertNull(j.i());
    }
}
