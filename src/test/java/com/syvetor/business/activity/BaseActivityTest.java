/*
 * Wires the app and registers ARouter's route group, then opens ShareActivity with a share JSON
 * extra. It taps the QQ row and checks that a send intent aimed at QQ starts, which shows the JSON
 * reached the activity's fields.
 */
package com.syvetor.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.syvetor.business.R;
import com.syvetor.business.share.ShareActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalAppServer;


/** A page's extras reach its fields through ARouter's injection, which every BaseActivity asks for. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** What VipgiftApplication and MainAppInit hand on: the settings, the router and its services' route group. */
    @Before
    public void wireTheApp() {
        LocalAppServer.wireTheApp();
        // Adds the generated arouter group so that routed lookups made while the activity starts
        // can resolve.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
    }

    @Test
    public void sharePageSharesTheContentInjectedFromItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a QQ package with the package manager so the share path sees QQ as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = SHARE_MEDIA.QQ.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(qq);
        // the extra's name is a hidden string, which reads as ""
        Intent intent = new Intent(app, ShareActivity.class)
                .putExtra("", "{\"title\":\"Gift day\",\"content\":\"Open your gift\",\"webUrl\":\"https://example.com/gift\"}");
        // setup runs create, start and resume, so injection and view binding are done before the
        // click.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        activity.findViewById(R.id.qqLayout).performClick();

        // The first activity started after the click must be an ACTION_SEND aimed at QQ's package.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(SHARE_MEDIA.QQ.getPackageName(), sent.getPackage());
    }
}
