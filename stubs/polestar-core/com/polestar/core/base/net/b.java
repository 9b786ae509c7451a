/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: base of the app's requests to one service of
   its server: the subclass names the service path (e_), b(path) makes the url, d() the request. */
package com.polestar.core.base.net;

import android.content.Context;

public abstract class b {

    protected final Context b;

    public b(Context context) {
        this.b = context;
    }

    protected abstract String e_();

    protected String b(String path) {
        return NetUrls.buildUrl(NetUrls.getHost(), e_(), path);
    }

    protected m.Chain d() {
        return m.a(b);
    }
}
