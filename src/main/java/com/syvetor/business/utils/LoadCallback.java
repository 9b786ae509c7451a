/*
 * Both callbacks take no arguments, so callers learn only the outcome, not its cause.
 */
package com.syvetor.business.utils;

/**
 * 图片或动画加载结果回调。
 */
public interface LoadCallback {
    void onSuccess();

    void onFailure();
}
