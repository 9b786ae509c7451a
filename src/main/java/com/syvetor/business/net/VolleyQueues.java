/*
 * Holds three lazily built, process-wide Volley request queues backed by OkHttp with a Stetho
 * network interceptor. The default queue uses Volley's standard setup, while the small and large
 * queues go through createQueue, which adds a disk cache, a chosen thread count and response
 * delivery on AsyncTask's serial executor. The getters are synchronized so each queue is built at
 * most once.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.DebugConfig;
import unnamed.OkHttpStack;

public class VolleyQueues {

    /**
     * Each field stays null until its getter first runs and is not reset afterward.
     */
    private static RequestQueue defaultQueue;
    private static RequestQueue smallQueue;
    private static RequestQueue largeQueue;

    private VolleyQueues() {
    }

    /**
     * Only the context given on the first call is used; later calls ignore theirs.
     */
    public static synchronized RequestQueue getDefaultQueue(Context context) {
        if (defaultQueue == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            defaultQueue = Volley.newRequestQueue(context,
                    new OkHttpStack(client));
        }
        return defaultQueue;
    }

    public static synchronized RequestQueue getLargeQueue(Context context) {
        int coreCount = Runtime.getRuntime().availableProcessors();
        if (largeQueue == null) {
            // At least 6 threads, or one fewer than the core count when that is larger: 8 cores
            // give 7, 4 cores give 6.
            largeQueue = createQueue(context,
                    Math.max(2 * 3, coreCount - 1));
        }
        return largeQueue;
    }

    public static synchronized RequestQueue getSmallQueue() {
        int coreCount = Runtime.getRuntime().availableProcessors();
        if (smallQueue == null) {
            // Between 1 and 4 threads: 1 core gives 1, 4 cores give 3, 8 cores give 4; the context
            // comes from DebugConfig rather than a caller.
            smallQueue = createQueue(DebugConfig.getContext(),
                    Math.min(4, Math.max(1, coreCount - 1)));
        }
        return smallQueue;
    }

    /**
     * Each call builds a new OkHttpClient and starts a new queue with its own worker threads.
     */
    public static RequestQueue createQueue(Context context, int threads) {
        File cacheDir = new File(context.getCacheDir(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());

        // The extra application-level interceptor is added only in test mode.
        if (DebugConfig.isTestMode()) {
            builder.addInterceptor(
                    RequestInterceptorProvider.getInstance(context.getApplicationContext()).getInterceptor());
        }

        OkHttpClient client = builder.build();

        // Responses go to AsyncTask.SERIAL_EXECUTOR instead of Volley's main-thread delivery, so
        // listeners run off the main thread, one at a time.
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir),
                new BasicNetwork(new OkHttpStack(client)),
                threads,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // Started before returning, so the queue dispatches at once.
        queue.start();
        return queue;
    }
}
