/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: one request to a server, sent through the
   SDK's Volley queue. JSON requests answer JSONObject, plain ones String; subclasses make their own
   Volley request in createRequest. */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

public class NetRequest<S, R> {

    static final int TYPE_JSON = 1;
    static final int TYPE_STRING = 2;

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected String requestUrl;
    protected JSONObject requestData;
    protected int requestMethod;
    protected int requestType;
    protected Response.Listener<R> responseListener;
    protected Response.ErrorListener responseErrorListener;
    protected RetryPolicy retryPolicy;

    @SuppressWarnings("unchecked")
    protected NetRequest(Builder builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        requestUrl = builder.requestUrl;
        requestData = builder.requestParams;
        requestMethod = builder.requestMethod;
        requestType = builder.requestType;
        responseListener = builder.responseListener;
        responseErrorListener = builder.errorListener;
    }

    /** A request whose answer is plain text (GET unless a method or body is given). */
    public static RequestBuilder<String> builder(Context context) {
        return new RequestBuilder<>(context, TYPE_STRING);
    }

    /** A request whose answer is a JSON object. */
    public static RequestBuilder<JSONObject> requestBuilder(Context context) {
        return new RequestBuilder<>(context, TYPE_JSON);
    }

    /** token: a header value for the server; this stand-in sends none (""). */
    @SuppressWarnings("unchecked")
    protected Request<?> createRequest(String token, JSONObject jsonData) {
        Request<?> request;
        if (requestType == TYPE_STRING) {
            request = new StringRequest(requestMethod, requestUrl, (Response.Listener<String>) responseListener,
                    responseErrorListener);
        } else {
            request = new JsonObjectRequest(requestMethod, requestUrl, jsonData,
                    (Response.Listener<JSONObject>) responseListener, responseErrorListener);
        }
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public void request() {
        requestQueue.add(createRequest("", requestData));
    }

    public void send() {
        request();
    }

    public void execute() {
        request();
    }

    /** Collects a request's url, body, method and listeners. */
    public static class Builder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String requestUrl;
        protected JSONObject requestParams;
        protected int requestMethod = Request.Method.GET;
        protected int requestType = TYPE_JSON;
        protected Response.Listener responseListener;
        protected Response.ErrorListener errorListener;

        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder setUrl(String url) {
            requestUrl = url;
            return this;
        }

        public Builder setMethod(int method) {
            requestMethod = method;
            return this;
        }

        public Builder setRequestBody(JSONObject body) {
            requestParams = body;
            return this;
        }

        public Builder setResponseListener(Response.Listener<JSONObject> listener) {
            responseListener = listener;
            return this;
        }

        public Builder setSuccessListener(Response.Listener listener) {
            responseListener = listener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public Builder setFailListener(Response.ErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public NetRequest build() {
            return buildRequest();
        }

        public NetRequest buildRequest() {
            return new NetRequest<>(this);
        }
    }

    /** The short builder of builder() and requestBuilder(). */
    public static class RequestBuilder<R> {
        private final Builder builder;

        RequestBuilder(Context context, int type) {
            builder = new Builder(context, RequestQueueProvider.getRequestQueue(context));
            builder.requestType = type;
        }

        public RequestBuilder<R> url(String url) {
            builder.requestUrl = url;
            return this;
        }

        public RequestBuilder<R> json(JSONObject body) {
            builder.requestParams = body;
            if (builder.requestMethod == Request.Method.GET) {
                builder.requestMethod = Request.Method.POST;
            }
            return this;
        }

        public RequestBuilder<R> method(int method) {
            builder.requestMethod = method;
            return this;
        }

        public RequestBuilder<R> success(Response.Listener<R> listener) {
            builder.responseListener = listener;
            return this;
        }

        public RequestBuilder<R> fail(Response.ErrorListener listener) {
            builder.errorListener = listener;
            return this;
        }

        @SuppressWarnings("unchecked")
        public NetRequest<?, R> build() {
            return builder.buildRequest();
        }
    }
}
