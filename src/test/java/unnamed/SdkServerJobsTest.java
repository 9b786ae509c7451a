package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.polestar.core.adcore.core.j;
import com.polestar.core.base.net.NetUrls;
import com.polestar.core.support.functions.coin.bean.OperateCoinInfo;
import com.polestar.core.support.functions.common.CommonResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Config fetch, coins, withdraw: the app's requests to the ad SDK's server. */
@RunWith(RobolectricTestRunner.class)
public class SdkServerJobsTest {
    /**
     * Filled by the EventBus subscriber, possibly from another thread, hence the copy-on-write
     * list.
     */
    private final List<Integer> statuses = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onStatus(StatusEvent event) {
        statuses.add(event.status);
    }

    @Before
    public void startTheSdk() {
        LocalAppServer.wireTheApp();
        // as MainAppInit does once the user agreed; the SDK's server is the local one
        j.a(RuntimeEnvironment.getApplication(), false);
        NetUrls.setHost("http://127.0.0.1:8080/");
    }

    @After
    public void stopTheSdk() {
        NetUrls.setHost(null);
    }

    @Test
    public void configFetchPostsItsKeyAndTellsItsStatus() throws Exception {
        // Registered inside the test and unregistered in finally, so the default bus holds no
        // reference to this instance once the test ends.
        EventBus.getDefault().register(this);
        try (LocalAppServer server = new LocalAppServer(200, "{}")) {
            ConfigFetcher.getInstance(RuntimeEnvironment.getApplication()).fetchConfig("gift_config");
            // Waits for both statuses of one fetch, its start and its end, before comparing them.
            LocalAppServer.waitFor(() -> statuses.size() == 2);
            assertEquals(List.of(0, 1), statuses);
            assertEquals("gift_config", new JSONObject(server.bodies.get(0)).getString(""));

            // The same running server now answers 500, so the second fetch is expected to end with
            // 2 instead of 1.
            server.status = 500;
            ConfigFetcher.getInstance(RuntimeEnvironment.getApplication()).fetchConfig("gift_config");
            LocalAppServer.waitFor(() -> statuses.size() == 4);
            assertEquals(List.of(0, 1, 0, 2), statuses);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void coinsAreAddedByAnEncryptedRequest() throws Exception {
        List<Object> results = new CopyOnWriteArrayList<>();
        try (LocalAppServer server = new LocalAppServer(200, "{\"\":{\"\":3}}")) {
            // Both callbacks add to one list, so the type of the first entry is what tells success
            // from failure.
            CoinDataManager.getInstance().operateCoin("sign_in_coins", 1, 20.0, results::add, results::add);
            LocalAppServer.waitFor(() -> !results.isEmpty());

            assertTrue(results.get(0) instanceof OperateCoinInfo);
            String sent = new JSONObject(server.bodies.get(0)).getString("");
            assertFalse(sent.isEmpty());
            // The check is only that the key does not appear in plain text in the sent field.
            assertFalse(sent.contains("sign_in_coins"));
        }
    }

    @Test
    public void aConfigKeyThatTheServerDoesNotKnowAnswersNoConfig() throws Exception {
        List<Object> results = new CopyOnWriteArrayList<>();
        try (LocalAppServer server = new LocalAppServer(200, "{}")) {
            CoinDataManager.getInstance().queryCoinConfig("no_such_key", results::add, results::add);
            LocalAppServer.waitFor(() -> !results.isEmpty());
            // singletonList(null) means exactly one callback ran, on either side, and it was
            // handed null.
            assertEquals(java.util.Collections.singletonList(null), results);
        }
    }

    @Test
    public void withdrawInfoComesFromTheServerAndWithdrawingNeedsAWeChatSignIn() throws Exception {
        List<Object> results = new CopyOnWriteArrayList<>();
        try (LocalAppServer server = new LocalAppServer(200, "{\"\":[{\"\":1},{\"\":2}]}")) {
            CoinDataManager.getInstance().queryWithdrawInfo("u1", results::add, results::add);
            LocalAppServer.waitFor(() -> !results.isEmpty());
            assertEquals(2, ((JSONArray) results.get(0)).length());

            // the WeChat sign-in (a stand-in here) does not happen: no withdrawal is sent
            CoinDataManager.getInstance().withdrawByWx("u1", "cash_1", results::add, results::add);
            LocalAppServer.waitFor(() -> results.size() == 2);
            assertTrue(results.get(1) instanceof CommonResp);
            // Exactly one body means only the withdraw-info request reached the server and no
            // withdrawal was sent.
            assertEquals(1, server.bodies.size());
        }
    }
}
