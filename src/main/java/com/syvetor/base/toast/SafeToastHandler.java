/*
 * Wraps a Toast's handler so that messages still run the wrapped handler's logic, while a
 * BadTokenException thrown during handling is printed instead of crashing the thread.
 */
package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * 包装 Toast 内部 TN 的 Handler，吞掉 API 25 上窗口令牌失效时抛出的 BadTokenException。
 */
public class SafeToastHandler extends Handler {

    private final Handler impl;

    public SafeToastHandler(Handler impl) {
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Handler.dispatchMessage either runs a posted Runnable or calls handleMessage below,
            // which forwards to impl, so the catch covers both paths.
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
