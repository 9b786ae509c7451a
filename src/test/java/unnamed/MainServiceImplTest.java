/*
 * Runs the main service from the provider router against LocalAppServer, which answers 500 with an
 * empty JSON object. The refresh test waits for a posted body and checks that it parses as a JSON
 * object wrapping another object. The gift test checks that ensureLoggedIn reaches onFail, never
 * onSuccess, when the account request fails, and that only one request reached the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's requests reach its server (through the config refresh at the start); the VIP gift request and its account step. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceImplTest {

    @Before
    public void wire() {
        LocalAppServer.wireTheApp();
    }

    @Test
    public void startsRefreshPostsTheDevicesSignedParametersToTheAppServer() throws Exception {
        // try-with-resources closes the server, which frees port 8080 for the next test even when
        // an assertion fails.
        try (LocalAppServer server = new LocalAppServer(500, "{}")) {
            ProviderRouter.getInstance().getMainService().refresh();
            LocalAppServer.waitFor(() -> !server.bodies.isEmpty());

            // The count is read right after the first body arrives, so a request sent after the
            // wait ends would not be counted.
            assertEquals(1, server.bodies.size());
            // the common parameters, wrapped in the request's envelope (their keys are hidden: "")
            assertNotNull(new JSONObject(server.bodies.get(0)).getJSONObject(""));
        }
    }

    @Test
    public void giftRequestWithoutAnAccountFailsWhenTheAccountRequestFails() throws Exception {
        List<String> outcome = new CopyOnWriteArrayList<>();
        try (LocalAppServer server = new LocalAppServer(500, "{}")) {
            ProviderRouter.getInstance().getMainService().ensureLoggedIn(new VipGiftCallback() {
                @Override
                public void onSuccess(VipGiftInfo info) {
                    outcome.add("gift");
                }

                @Override
                public void onFail(String msg) {
                    outcome.add("failed");
                }
            });
            LocalAppServer.waitFor(() -> !outcome.isEmpty());

            // A single failed entry shows that the failing account step ended the flow without
            // also calling onSuccess.
            assertEquals(List.of("failed"), outcome);
            assertEquals(1, server.bodies.size());
        }
    }
}
