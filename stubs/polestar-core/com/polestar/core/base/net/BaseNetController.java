/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: base of the SDK's request makers: urls under
   the SDK's host (NetUrls) and the service the subclass names. */
package com.polestar.core.base.net;

import android.content.Context;

import com.polestar.core.base.ContextProvider;

import org.json.JSONObject;

public abstract class BaseNetController {

    protected final Context context;

    public BaseNetController() {
        this(ContextProvider.getContext());
    }

    public BaseNetController(Context context) {
        this.context = context;
    }

    protected String getBaseUrl() {
        return NetUrls.getHost();
    }

    protected String getServiceName() {
        return "";
    }

    protected String getBidderName() {
        return "";
    }

    protected String getUrl(String service, String path) {
        String base = NetUrls.buildUrl(getBaseUrl(), getServiceName(), null);
        return NetUrls.buildUrl(base, service, path);
    }

    protected NetRequest.RequestBuilder<JSONObject> requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
