/*
 * Volley JSON request for the app's server, with a single 10-second attempt and compressed
 * response bodies. The raw body is decompressed and parsed into JSON. handleResponseJson then
 * checks the inner result envelope and passes the response to listeners only on success, otherwise
 * delivering a CommonServerError. The URL and serialized request body are kept for debug logs and
 * crash-log reports, and a flag chooses the cache-key prefix.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileIoUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.CrashLogReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugConfig;
import unnamed.LogPrinter;

public class ServerJsonRequest extends JsonObjectRequest {

    /**
     * Same value as Volley's Request.Method.POST.
     */
    public static final int METHOD_POST = 1;

    private String url;
    /**
     * Serialized copy used only in logs and error reports; the body actually sent comes from the
     * superclass.
     */
    private String requestBody;

    private boolean useSecondaryHost = false;

    public ServerJsonRequest(int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // Substituting an empty object affects only the stored string; the superclass already
        // received the original object, which may be null.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        applyRetryPolicy();
    }

    public ServerJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        // Volley picks the method itself here: POST when jsonRequest is non-null, GET when it is
        // null.
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        this.requestBody = jsonRequest.toString();
        // Unlike the method-taking constructor, this one also logs the request body.
        AppLog.logInfo(jsonRequest.toString());
        // 设置超时
        applyRetryPolicy();
    }

    /**
     * 创建使用另一个主机地址的请求
     */
    public static ServerJsonRequest newSecondaryRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        // In the code shown, the secondary flag changes only which cache-key prefix is used.
        ServerJsonRequest request = new ServerJsonRequest(url, jsonRequest, listener, errorListener);
        request.setUseSecondaryHost(true);
        return request;
    }

    private void applyRetryPolicy() {
        // A 10000 ms timeout, zero retries and no backoff multiplier, so each request gets exactly
        // one attempt.
        DefaultRetryPolicy mRetryPolicy = new DefaultRetryPolicy(10000, 0, 0.0f);
        setRetryPolicy(mRetryPolicy);
    }

    public void setUseSecondaryHost(boolean use) {
        useSecondaryHost = use;
    }

    @Override
    public String getCacheKey() {
        // Chooses one of two prefixes by useSecondaryHost and appends the URL, so the flag is part
        // of the cache key.
        if (useSecondaryHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure, from decompression or JSON parsing, becomes a ParseError on the error
            // path.
            String json = FileIoUtils.decompressToString(response.data);
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Parsed responses are routed through the envelope check instead of going straight to the
        // listener.
        handleResponseJson(response);
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject jsonRequest, JSONObject jsonResponse, int statusCode) {
        // Reads the code and message from the envelope passed in, where missing fields become 0
        // and an empty string. Error code 4 additionally shows that message as a toast.
        int errorCode = jsonResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMsg = jsonResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorCode == 4) {
            ToastUtils.show(AppHelper.getApplication(), errorMsg);
        }

        CommonServerError serverError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResponse.toString());
        serverError.setStatus(statusCode);
        serverError.setErrorCode(errorCode);
        serverError.setMessage(errorMsg);

        if (DebugConfig.isLogEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + "   " + errorMsg + "   " + url);
        }
        // Every built error is also sent to the crash-log reporter with the URL and request body.
        CrashLogReporter.getInstance().logWithJson(url, requestBody, jsonRequest);

        return serverError;
    }

    // handler
    protected void handleResponseJson(JSONObject jsonResponse) {

        try {
            AppLog.logInfo(jsonResponse.toString());
            // 返回结果，最外层的协议
            JSONObject json = jsonResponse.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int resultCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int subCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            // Both fields must match: result 1 with sub-code 0 succeeds, while result 1 with
            // sub-code 3 fails with status 1. A missing sub-code counts as 0, and a missing result
            // code counts as 0 and so fails.
            if (resultCode == 1 && subCode == 0) {
                super.deliverResponse(jsonResponse);

            } else {
                // Here the full response fills buildServerError's jsonRequest slot, the inner
                // envelope fills its jsonResponse slot, and resultCode is used as the status.
                super.deliverError(buildServerError(url, requestBody, jsonResponse, json, resultCode));
            }

            if (DebugConfig.isLogEnabled()) {
                // This status is read from the top-level response, not the envelope, and is logged
                // only above 500 in debug builds.
                int status = jsonResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (status > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status + "   " + getUrl());
                }
            }

            // Runs after either delivery path, so every response that parsed as an envelope
            // reaches the crash-log reporter.
            CrashLogReporter.getInstance().logWithCode(url, requestBody, jsonResponse);

        } catch (JSONException exception) {
            exception.printStackTrace();
            super.deliverError(new ParseError(exception));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Errors from handleResponseJson call super.deliverError directly and skip this logging;
        // only errors delivered through this override are logged.
        super.deliverError(error);
        if (DebugConfig.isLogEnabled()) {
            String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    url,
                    requestBody,
                    error.toString()
            );
            LogPrinter.log(msg);
            CrashLogReporter.getInstance().logWarning(url, msg);
        }
    }
}
