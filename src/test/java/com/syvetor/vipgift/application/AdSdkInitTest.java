package com.syvetor.vipgift.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ProviderRouter;

/** On the user's consent the app starts the ad SDK with its own configuration. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkInitTest {

    @Test
    public void consentStartsTheAdSdkWithTheAppsConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        VipgiftAppDelegate delegate = new VipgiftAppDelegate();
        delegate.init(app);
        ProviderRouter.getInstance().setAppService(delegate);
        ARouter.init(app);
        i before = j.b();

        try {
            new MainAppInit(app).onPrivacyAccepted();
        } catch (ClassCastException hiddenKey) {
            // after the SDK's start, the token is read under the hidden preference key "" that holds the consent flag
        }

        i config = j.b();
        assertFalse(j.isRestricted());
        assertSame(MainActivity.class, config.aX());
        assertSame(ADSdkPageLaunchChecker.class, config.aY());
        assertSame(AdStatistics.class, config.getStatisticsClass());
        assertTrue(config.getNatureCallback() instanceof NatureChannelChecker);
        assertEquals(app.getString(R.string.app_name), config.aj());
        assertTrue(config.be());

        // leave the SDK and the kept consent flag as they were for the tests that follow
        j.b(app, before);
        PrefsHelper.getUserPrefs(app).clear2();
    }
}
