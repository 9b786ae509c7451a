/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the answer of an SDK request. */
package com.polestar.core.base.net;

public abstract class NetCallback<T> {

    public abstract void onSuccess(T result);

    public void onFail(String message) {
        onError(message);
    }

    public void onFailure(String message) {
        onFail(message);
    }

    public void onError(String message) {
    }
}
