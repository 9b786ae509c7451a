// Stand-in for CacheWebView's interceptor (library ren.yale.android.cachewebviewlib, served by no registry) as
// the app keeps it in its own package: with CacheType.FORCE it answers GET requests for cacheable file types
// from a disk cache, looking first in the resource cache dir and then in the cache dir, and fetches and stores
// what is missing; the cache dir is trimmed, oldest files first, to the cache size.
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

/**
 * Only FORCE mode is served. With the default NORMAL, every request is left to the WebView,
 * whereas the library also caches in that mode, following HTTP cache headers.
 */
public class MyWebViewCacheInterceptor {
    private static final String TAG = "WebViewCache";
    private final Builder config;

    MyWebViewCacheInterceptor(Builder config) {
        this.config = config;
    }

    /** The cached or freshly fetched resource for url, or null to let the WebView load it. */
    public WebResourceResponse interceptRequest(String method, String url) {
        if (config.cacheType != CacheType.FORCE || !"GET".equalsIgnoreCase(method) || url == null
                || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (!config.extensionConfig.canCache(extension)) {
            return null;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            String name = key(url);
            File file = config.resourceCacheDir == null ? null : new File(config.resourceCacheDir, name);
            if (file == null || !file.isFile()) {
                file = new File(config.cacheDir, name);
                if (!file.isFile()) {
                    fetch(url, file);
                    trim();
                }
            }
            if (config.debug) {
                Log.d(TAG, "from cache: " + url);
            }
            return new WebResourceResponse(mime, null, new FileInputStream(file));
        } catch (IOException e) {
            if (config.debug) {
                Log.d(TAG, "not cached: " + url + " " + e);
            }
            return null;
        }
    }

    private void fetch(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeoutSeconds * 1000);
        connection.setReadTimeout(config.readTimeoutSeconds * 1000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            config.cacheDir.mkdirs();
            File temp = new File(file.getPath() + ".tmp");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!temp.renameTo(file)) {
                temp.delete();
                throw new IOException("cannot store " + file);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void trim() {
        File[] files = config.cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > config.cacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String key(String url) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Uri.parse(url).buildUpon().fragment(null).build()
                    .toString().getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public static class Builder {
        private File cacheDir;
        private File resourceCacheDir;
        private long cacheSize = 100L * 1024 * 1024;
        private int readTimeoutSeconds = 20;
        private int connectTimeoutSeconds = 20;
        private CacheType cacheType = CacheType.NORMAL;
        private a extensionConfig = new a();
        private boolean debug;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "webview_cache");
        }

        public Builder setCacheDir(File dir) {
            cacheDir = dir;
            return this;
        }

        public Builder setResourceCacheDir(File dir) {
            resourceCacheDir = dir;
            return this;
        }

        public Builder setCacheSize(long bytes) {
            cacheSize = bytes;
            return this;
        }

        public Builder setReadTimeout(int seconds) {
            readTimeoutSeconds = seconds;
            return this;
        }

        public Builder setConnectTimeout(int seconds) {
            connectTimeoutSeconds = seconds;
            return this;
        }

        public Builder setCacheType(CacheType type) {
            cacheType = type;
            return this;
        }

        public Builder setExtensionConfig(a config) {
            extensionConfig = config;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
