/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a plain GET of a url whose answer is text
   (win and loss notices of ad networks). */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class NetRequestBuilder {

    private final Context context;
    private String url;
    private Response.Listener<String> listener;
    private Response.ErrorListener errorListener;

    private NetRequestBuilder(Context context) {
        this.context = context;
    }

    public static NetRequestBuilder create(Context context) {
        return new NetRequestBuilder(context);
    }

    public static NetRequestBuilder requestBuilder(Context context) {
        return new NetRequestBuilder(context);
    }

    public NetRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public NetRequestBuilder url(String url) {
        return setUrl(url);
    }

    public NetRequestBuilder setListener(Response.Listener<String> listener) {
        this.listener = listener;
        return this;
    }

    public NetRequestBuilder setSuccessListener(Response.Listener<String> listener) {
        return setListener(listener);
    }

    public NetRequestBuilder onResponse(Response.Listener<String> listener) {
        return setListener(listener);
    }

    public NetRequestBuilder success(Response.Listener<String> listener) {
        return setListener(listener);
    }

    public NetRequestBuilder setErrorListener(Response.ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public NetRequestBuilder onError(Response.ErrorListener listener) {
        return setErrorListener(listener);
    }

    public NetRequestBuilder fail(Response.ErrorListener listener) {
        return setErrorListener(listener);
    }

    public NetRequestBuilder build() {
        return this;
    }

    public void request() {
        RequestQueueProvider.getRequestQueue(context)
                .add(new StringRequest(Request.Method.GET, url, listener, errorListener));
    }

    public void execute() {
        request();
    }
}
