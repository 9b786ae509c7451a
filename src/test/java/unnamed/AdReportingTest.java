/*
 * Robolectric tests that restart the ad SDK before each case with RecordingStatistics as the
 * statistics class, then read what that class recorded. Its static EVENTS and PROPERTIES lists are
 * paired by index. The cases cover a reported event and its parameters, the ARPU derived from a
 * loaded ad's revenue, a failed native load, a clicked app's later install reported once, and a
 * page session with today's show count. Results that may arrive after the triggering call are
 * polled for with await.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ad statistics reach the statistics class the app registers; an ad's revenue updates the ARPU; an
 * advertised app installed after its click is reported; the page session with today's show count is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AdReportingTest {

    @Before
    public void startSdk() {
        // Both lists are static, so they outlive each test. Clearing them first means the index-0
        // reads and the emptiness checks below see only this test's events.
        RecordingStatistics.EVENTS.clear();
        RecordingStatistics.PROPERTIES.clear();
        // as MainAppInit.buildAdConfig: install reminder on, the app's statistics class
        j.a(RuntimeEnvironment.getApplication(), i.L().b(true).a(RecordingStatistics.class).a());
    }

    /**
     * Polls every 10 ms for up to 10 seconds, idling the main looper each round so posted
     * callbacks run. The final assert makes a timeout fail the test instead of falling through.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void adEventReachesTheAppsStatisticsWithItsParameters() throws Exception {
        // The event is read at index 0 straight after the call, with no await, so it must be
        // recorded before reportEvent returns.
        AdStatReporter.reportEvent("ad_event", new JSONObject().put("position", 7));

        assertEquals("ad_event", RecordingStatistics.EVENTS.get(0));
        assertEquals(7, RecordingStatistics.PROPERTIES.get(0).getInt("position"));
    }

    @Test
    public void shownAdsRevenueSetsTheArpu() throws Exception {
        // Position "revenue" gets a single config item with ad id gdt-1 and type 7.
        PositionConfigBean config = new PositionConfigBean();
        config.getAdConfig().add(new PositionConfigBean.PositionConfigItem("", "gdt-1", 7));
        PositionConfigBean.put("revenue", config);
        AdWorker worker = new AdWorker(Robolectric.setupActivity(Activity.class), new SceneAdRequest("revenue"),
                new AdWorkerParams());
        // Idling after z() lets any posted work run before reportRevenue receives worker.L().
        worker.z();
        shadowOf(Looper.getMainLooper()).idle();

        ReportDispatcherImpl.getInstance().reportRevenue(worker.L());

        // ARPU = eCPM (1 yuan: the network's 100 fen) * 100 / 1000
        await(() -> new BigDecimal("0.100").equals(ArpuTracker.getInstance().getArpu()));
    }

    @Test
    public void aSigmobNativeAdThatFailsToLoadIsReported() throws Exception {
        // The stub property is set for this test only. The finally block clears it even when await
        // fails, so later tests in the same JVM never see it.
        System.setProperty("adsdk.stub.sigmob.fail", "true");
        try {
            new WindNativeAdWorker(RuntimeEnvironment.getApplication(), new AdSource("sigmob"),
                    new PositionConfigBean.PositionConfigItem("", "sigmob-1", 4), null, new AdWorkerParams(), "native").load();
            // The failure event is awaited instead of checked at once, since it may arrive after
            // load() returns.
            await(() -> RecordingStatistics.EVENTS.contains("ad_load_fail"));
        } finally {
            System.clearProperty("adsdk.stub.sigmob.fail");
        }
    }

    @Test
    public void clickedAppInstalledLaterIsReportedOnce() throws Exception {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName("com.example.advertised");
        // The record is added while the advertised package is not installed, so after idling
        // nothing may have been reported yet.
        InstallCheckManager.getInstance().addRecord(AdInstallRecord.create(bean));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RecordingStatistics.EVENTS.isEmpty());

        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.advertised";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // The advertised package is then installed through the shadow package manager, with an
        // ApplicationInfo carrying the same package name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        InstallCheckManager.getInstance().scheduleCheck();
        await(() -> !RecordingStatistics.EVENTS.isEmpty());

        // A second check after the install must add no event. The 200 ms sleep gives any
        // background check time to report, so an unchanged count shows the install is reported
        // only once.
        int reported = RecordingStatistics.EVENTS.size();
        InstallCheckManager.getInstance().scheduleCheck();
        Thread.sleep(200);
        assertEquals(reported, RecordingStatistics.EVENTS.size());
    }

    @Test
    public void pageSessionIsReportedWithTodaysShowCount() throws Exception {
        Activity page = Robolectric.setupActivity(Activity.class);
        // The gate is keyed by the activity's canonical class name. Entering the page with 1 and
        // then resuming it must lead to a session with show_count 1.
        ShowFrequencyGate gate = new ShowFrequencyGate(page.getClass().getCanonicalName());
        gate.onPageEntered(page, 1);
        gate.onActivityResumed(page);

        // Moving the main looper's clock ahead by one minute runs any delayed session report. The
        // session's parameters sit in PROPERTIES at the same index as sdk_session in EVENTS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        await(() -> RecordingStatistics.EVENTS.contains("sdk_session"));
        JSONObject session = RecordingStatistics.PROPERTIES.get(RecordingStatistics.EVENTS.indexOf("sdk_session"));
        assertEquals(1, session.getInt("show_count"));
    }
}
