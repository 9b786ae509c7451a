/*
 * Serves a fixed byte payload from a local HTTP server and runs the update plugin's
 * DownloadManager against it, with PluginFileCache registered as a handler. A served path must end
 * up in the external cache dir with identical bytes. A path the server does not have must end in
 * onError with no file.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lzh.framework.updatepluginlib.DownloadConfig;
import org.lzh.framework.updatepluginlib.DownloadManager;
import org.lzh.framework.updatepluginlib.callback.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.DownloadTask;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The silent app download (sDownloadApk): the file lands in PluginFileCache's apk file, and a 404 is reported. */
@RunWith(RobolectricTestRunner.class)
public class PluginFileCacheDownloadTest {
    private static final byte[] APK = "not really an apk".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;
    private File finished;
    private Throwable failed;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back when the URL is
        // built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            // Sending the exact payload length as the content length lets the client read the
            // whole body.
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Enqueues a silent download, then idles the main looper every 10 ms until a callback reports
     * finish or error, or ten seconds pass. Callbacks posted to the main thread run only when the
     * looper is idled.
     */
    private void download(String path) throws Exception {
        DownloadTask task = new DownloadTask();
        task.setSilent(true);
        task.setUrl("http://localhost:" + server.getAddress().getPort() + path);
        task.setFileName("app.apk");
        DownloadConfig config = DownloadConfig.getInstance();
        // Both handlers go on DownloadConfig's single instance, PluginFileCache first and the
        // recording callback after it.
        config.addHandler(new PluginFileCache());
        config.addHandler(new DownloadCallback() {
            @Override public void onStart() { }
            @Override public void onProgress(long current, long total) { }
            @Override public void onFinish(File file) { finished = file; }
            @Override public void onError(Throwable t) { failed = t; }
        });
        DownloadManager.getInstance().enqueue(task, config);
        long end = System.currentTimeMillis() + 10_000;
        while (finished == null && failed == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void downloadsIntoTheApkFile() throws Exception {
        download("/app.apk");
        assertNull(failed);
        assertNotNull(finished);
        assertEquals(RuntimeEnvironment.getApplication().getExternalCacheDir(), finished.getParentFile());
        assertArrayEquals(APK, Files.readAllBytes(finished.toPath()));
    }

    @Test
    public void missingFileIsAnError() throws Exception {
        // The server has no context matching /missing.apk, so it answers 404 and the download must
        // fail.
        download("/missing.apk");
        assertNull(finished);
        assertNotNull(failed);
    }
}
