/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the answer of a support function. */
package com.polestar.core.support.functions.common;

public interface CallBackListener<T> {

    void onSuccess(T result);
}
