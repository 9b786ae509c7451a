/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a JSON request built with one-letter steps:
   a(url), a(body), a(listener), a(error listener), a(method), a() builds; a() or b() sends it. */
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class m extends NetRequest<m, JSONObject> {

    private m(Builder builder) {
        super(builder);
    }

    public static Chain a(Context context) {
        return new Chain(context);
    }

    public void a() {
        request();
    }

    public void b() {
        request();
    }

    public static class Chain {
        private final Builder builder;

        Chain(Context context) {
            builder = new Builder(context, RequestQueueProvider.getRequestQueue(context));
            builder.requestMethod = Request.Method.POST;
        }

        public Chain a(String url) {
            builder.requestUrl = url;
            return this;
        }

        public Chain a(JSONObject body) {
            builder.requestParams = body;
            return this;
        }

        public Chain a(Response.Listener<JSONObject> listener) {
            builder.responseListener = listener;
            return this;
        }

        public Chain a(Response.ErrorListener listener) {
            builder.errorListener = listener;
            return this;
        }

        public Chain a(int method) {
            builder.requestMethod = method;
            return this;
        }

        public m a() {
            return new m(builder);
        }
    }
}
