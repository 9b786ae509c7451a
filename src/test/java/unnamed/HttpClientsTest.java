/*
 * Runs a throwaway HTTP server on a free loopback port, points the SDK host at it before each test
 * and clears the host afterwards. One test checks that the JSON API client hands the object under
 * the reply's data key to its success callback, idling the main looper while it waits. The other
 * sends a plain OkHttp call through the requester's client and checks that the timer registered
 * for that URL got a start stamp and an end stamp no earlier than the start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.net.NetUrls;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The JSON API client answers the data object of the SDK server's reply; calls of the OkHttp client are timed. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientsTest {

    private HttpServer server;
    private String host;

    @Before
    public void startServer() throws Exception {
        j.a(RuntimeEnvironment.getApplication(), i.L().a());
        // Port 0 lets the system choose a free port, so runs don't collide. The real port is read
        // back from getAddress to build the host.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // the data object sits under a hidden key, "" here
            byte[] reply = "{\"\":{\"switch\":1}}".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The trailing slash lets a path such as timed be appended directly, as the timer test
        // does.
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        NetUrls.setHost(host);
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the host keeps later tests from sending requests to this stopped server.
        NetUrls.setHost(null);
    }

    @Test
    public void jsonApiClientHandsTheReplysDataObject() throws Exception {
        AtomicReference<JSONObject> data = new AtomicReference<>();
        // The error callback does nothing, so a failed request shows only as the 10-second wait
        // running out and assertNotNull failing.
        JsonApiClient.getInstance().fetchJson("page", data::set, error -> { });

        long deadline = System.currentTimeMillis() + 10_000;
        while (data.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(data.get());
        assertEquals(1, data.get().getInt("switch"));
    }

    @Test
    public void requesterClientMarksTheCallOnItsTimer() throws Exception {
        String url = host + "timed";
        // The timer is registered before the call and read back afterwards under the same URL
        // string.
        TimerRegistry.registerTimer(url);

        try (Response response = JsonHttpRequester.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }

        CallTimer timer = TimerRegistry.getTimer(url);
        assertTrue(timer.getBootBase() > 0);
        assertTrue(timer.getTerminalMark() >= timer.getBootBase());
    }
}
