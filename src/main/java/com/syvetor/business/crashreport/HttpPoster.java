/*
 * Sends a map of string pairs to a URL as a URL-encoded form body and passes each line of the
 * server's reply to Logger.debug. postForm gets its connection from openConnection, which sets
 * three-second connect and read timeouts and, for HTTPS, installs a socket factory from a newly
 * initialised SSLContext. The whole body is built before output is enabled, and the reply is read
 * to end of stream before returning.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

class HttpPoster {
    private static final int TIMEOUT_MS = 3000;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    HttpPoster() {
    }

    /**
     * Keys and values are cast to String, so other types throw ClassCastException; pairs follow
     * the map's key order and an empty map posts an empty body. For {a=1, b=x y} the body is
     * a=1&b=x+y, since URLEncoder turns spaces into plus signs.
     */
    static void postForm(Map<?, ?> parameters, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection connection = openConnection(url);
        StringBuilder buffer = new StringBuilder();
        for (Object key : parameters.keySet()) {
            if (0 != buffer.length()) {
                buffer.append('&');
            }
            String name = (String) key;
            buffer.append(URLEncoder.encode(name, StringDecoder.decode(new byte[]{}, new byte[]{}))).append('=').append(URLEncoder.encode((String) parameters.get(name), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Output must be enabled before getOutputStream is called, or an HTTP connection refuses
        // to hand out the stream.
        connection.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(buffer.toString());
        writer.flush();
        writer.close();
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the reply completes the exchange, and the method returns once readLine reports
        // end of stream.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        while (true) {
            String line = reader.readLine();
            if (line == null) {
                reader.close();
                return;
            }
            Logger.debug(TAG, line);
        }
    }

    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection urlConnection = url.openConnection();
        if (urlConnection instanceof HttpsURLConnection) {
            SSLContext sc = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // No client certificate is offered, and a null trust manager array makes the context
            // use its default trust managers. The new factory is set on this connection only.
            sc.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory newFactory = sc.getSocketFactory();
            HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;
            httpsConnection.setSSLSocketFactory(newFactory);
        }
        urlConnection.setConnectTimeout(TIMEOUT_MS);
        urlConnection.setReadTimeout(TIMEOUT_MS);
        return urlConnection;
    }
}
