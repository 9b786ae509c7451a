// Stand-in for DSBridge (wendu.dsbridge.DWebView), served by no registry: a WebView whose pages call the
// methods of the object set with setJavascriptInterface. The page calls
// window._dsbridge.call(method, argsJson, callbackName): a method (JSONObject) answers at once with its
// return value; a method (JSONObject, CompletionHandler) answers through the handler, which calls
// window[callbackName](value, done) in the page, done false for progress and true for the final value.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object javascriptInterface;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** The object whose methods the page may call. */
    public void setJavascriptInterface(Object object) {
        javascriptInterface = object;
    }

    /** Runs the script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script));
        }
    }

    /** Calls the exposed method for the page; the synchronous answer, or "" when the handler will answer. */
    String call(String methodName, String args, final String callbackName) {
        Object target = javascriptInterface;
        if (target == null || TextUtils.isEmpty(methodName)) {
            return "";
        }
        try {
            JSONObject json = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
            Method async = find(target.getClass(), methodName, true);
            if (async != null) {
                async.invoke(target, json, new CompletionHandler() {
                    @Override
                    public void complete(String retValue) {
                        answer(callbackName, retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(callbackName, "", true);
                    }

                    @Override
                    public void setProgressData(String value) {
                        answer(callbackName, value, false);
                    }
                });
                return "";
            }
            Method sync = find(target.getClass(), methodName, false);
            if (sync == null) {
                return "";
            }
            Object ret = sync.invoke(target, json);
            return ret == null ? "" : String.valueOf(ret);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Method find(Class<?> type, String name, boolean withHandler) {
        try {
            Method method = withHandler ? type.getMethod(name, JSONObject.class, CompletionHandler.class)
                    : type.getMethod(name, JSONObject.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void answer(String callbackName, String value, boolean done) {
        if (TextUtils.isEmpty(callbackName)) {
            return;
        }
        evaluateJavascript("window." + callbackName + "&&window." + callbackName + "("
                + JSONObject.quote(value == null ? "" : value) + "," + done + ");");
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String args, String callbackName) {
            return DWebView.this.call(methodName, args, callbackName);
        }
    }
}
