/*
 * Single shared entry point for ARouter navigation: navigate builds the route for the given path
 * and starts it from the given context, reporting the outcome to the callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a page by its route path.
 */
public final class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    private PageRouter() {
    }

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public void navigate(String path, Context context, NavigationCallback callback) {
        ARouter.getInstance().build(path).navigation(context, callback);
    }
}
