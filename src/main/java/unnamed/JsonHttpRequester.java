/*
 * Sends a JSON POST over a shared OkHttp client and reports the outcome through Volley-style
 * listeners on the UI thread. postJson builds a header object from the context, stamps it with the
 * current time and a signature computed over it, and sends the result as one header. The params
 * are wrapped in an outer object, encoded and posted. The async callback decodes the response
 * body. A code field of 0 counts as success, and the nested data object goes to the listener. Any
 * other code, a missing body or any thrown exception becomes an error. Each delivered outcome is
 * logged with the request's method, URL, params and header when AppLogger is enabled.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.StarbabaServerError;
import com.polestar.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpRequester {
    /**
     * Created lazily by getClient and reused for every request.
     */
    private static OkHttpClient client;
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static OkHttpClient getClient() {
        long id=System.currentTimeMillis();
        // Built on first use with a 30-second connect timeout, per-call timing events and retry on
        // connection failure.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(CallTimingListener.createFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient v=(client);
        // The elapsed milliseconds since entry are compared with a fixed threshold and printed
        // only when above it. The same check closes each method in this class.
        long threshold= 1685342797715L;
        long executionTime=(System.currentTimeMillis()-id);
        if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    /**
     * Returns right after enqueuing, and neither listener is ever called on the calling thread.
     * Either listener may be null, and then that outcome is dropped without any logging.
     */
    public static void postJson(Context context, String url, JSONObject params, com.android.volley.Response.Listener<JSONObject> responseListener, com.android.volley.Response.ErrorListener okhttpErrorListener) {
        long id=System.currentTimeMillis();
        // The timestamp is added before the signature is computed, so the signature covers it. The
        // signature is then stored in the same object that is sent.
        final JSONObject headerJsonObj = com.polestar.core.base.net.i.a(context);
        try {
            headerJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = EncodeUtils.a(headerJsonObj);
            headerJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException e) {
        }
        final String headerJson = headerJsonObj.toString();
        Headers.Builder builder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value carry non-ASCII characters that OkHttp's regular
        // add would reject.
        builder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(builder.build());

        // With null params no body is set, so the request keeps Request.Builder's default method,
        // GET.
        if (null != params) {
            JSONObject postParams = new JSONObject();
            try {
                // The params object is nested under a single key, and the whole wrapper string is
                // encoded before it becomes the body.
                postParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.c(postParams.toString()));
            requestBuilder.post(requestBody);
        }
        final Request request = requestBuilder.build();
        // enqueue runs the call on the client's dispatcher threads. The callbacks below therefore
        // run off the UI thread and hop back through UiThreadPoster.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                long id=System.currentTimeMillis();
                final com.android.volley.Response.ErrorListener errorListener = okhttpErrorListener;
                if (errorListener != null) {
                    UiThreadPoster.runOnUiThread(() -> {
                        logError(call, headerJson, params, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
                long threshold= 1685342797715L;
                long executionTime=(System.currentTimeMillis()-id);
                if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                long id=System.currentTimeMillis();
                try {
                    final ResponseBody responseBody = response.body();
                    // string() reads and consumes the body, which is then decoded before JSON
                    // parsing. A decode or parse failure jumps to the catch below.
                    if (null != responseBody) {

                        final JSONObject responseJson = new JSONObject(EncodeUtils.d(responseBody.string()));
                        // optInt returns 0 when the field is missing or not numeric, so such a
                        // response is treated as success.
                        final int code = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (code == 0) {
                            final com.android.volley.Response.Listener listener = responseListener;
                            if (listener != null) {
                                UiThreadPoster.runOnUiThread(() -> {
                                    logResponse(call, headerJson, params, responseJson);
                                    // The listener gets only the nested object. optJSONObject
                                    // yields null when that key is absent or holds no object.
                                    listener.onResponse(responseJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                });
                            }
                        } else {
                            // For a non-zero code, for example 1, the error carries code 1 and the
                            // response's message field, or an empty string if that field is
                            // absent.
                            final String errorMsg = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError businessError = new StarbabaServerError();
                            businessError.setErrorCode(code);
                            businessError.setMessage(errorMsg);
                            final com.android.volley.Response.ErrorListener errorListener = okhttpErrorListener;
                            if (errorListener != null) {
                                UiThreadPoster.runOnUiThread(() -> {
                                    logResponse(call, headerJson, params, responseJson);
                                    errorListener.onErrorResponse(businessError);
                                });
                            }
                        }
                    } else {
                        // A response without a body is reported as a ParseError wrapping a
                        // NullPointerException. The stack trace is copied so the error points at
                        // this spot.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError parseError = new ParseError(e);
                        parseError.setStackTrace(e.getStackTrace());
                        final com.android.volley.Response.ErrorListener errorListener = okhttpErrorListener;
                        if (errorListener != null) {
                            UiThreadPoster.runOnUiThread(() -> {
                                logError(call, headerJson, params, e);
                                errorListener.onErrorResponse(parseError);
                            });
                        }
                    }
                } catch (Exception e) {
                    // Covers failures in reading, decoding and JSON parsing. The trace prints only
                    // when logging is on, and the exception gets the same ParseError wrapping as a
                    // missing body.
                    if (AppLogger.isEnabled()) {
                        e.printStackTrace();
                    }
                    VolleyError parseError = new ParseError(e);
                    parseError.setStackTrace(e.getStackTrace());
                    final com.android.volley.Response.ErrorListener errorListener = okhttpErrorListener;
                    if (errorListener != null) {
                        UiThreadPoster.runOnUiThread(() -> {
                            logError(call, headerJson, params, e);
                            errorListener.onErrorResponse(parseError);
                        });
                    }
                }
                long threshold= 1685342797715L;
                long executionTime=(System.currentTimeMillis()-id);
                if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long threshold= 1685342797715L;
        long executionTime=(System.currentTimeMillis()-id);
        if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both log helpers print nothing unless AppLogger is enabled, and they run on the UI thread
     * from the callbacks. logResponse prints the whole decoded response, not just the nested
     * object handed to the listener.
     */
    private static void logResponse(Call call, String headerJson, JSONObject reqParam, JSONObject data) {
        long id=System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            // Null params print as an empty string.
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (null == reqParam ? "" : reqParam.toString()));
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long threshold= 1685342797715L;
        long executionTime=(System.currentTimeMillis()-id);
        if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same layout as logResponse, except that the last field is the exception message instead of
     * the response.
     */
    private static void logError(Call call, String headerJson, JSONObject reqParam, Exception e) {
        long id=System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (null == reqParam ? "" : reqParam.toString()));
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long threshold= 1685342797715L;
        long executionTime=(System.currentTimeMillis()-id);
        if(executionTime>threshold)System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
