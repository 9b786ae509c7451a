/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: base of the SDK's API clients: urls under
   the SDK's host (NetUrls) and the endpoint the subclass names. */
package com.polestar.core.base.net;

import android.content.Context;

import com.polestar.core.base.ContextProvider;

public abstract class BaseNetApi {

    protected final Context context;

    public BaseNetApi() {
        this(ContextProvider.getContext());
    }

    public BaseNetApi(Context context) {
        this.context = context;
    }

    protected String getBaseUrl() {
        return NetUrls.getHost();
    }

    protected String getEndpoint() {
        return "";
    }

    protected String buildUrl(String path) {
        return NetUrls.buildUrl(getBaseUrl(), getEndpoint(), path);
    }

    protected NetRequest.Builder getRequestBuilder() {
        return new NetRequest.Builder(context, RequestQueueProvider.getRequestQueue(context));
    }
}
