/*
 * Obtains a device identifier (cdid) from the Main library and hands it to the SDK. init first
 * gives SdkCore the identifier saved by an earlier run, then starts Main and asks it for a query
 * id. handleQueryId checks that id, retries once on failure and reports the outcome to the init
 * callback. A new id is set on SdkCore and uploaded through IUserService, or held in pendingCdid
 * until flushPendingCdid runs once wx user info exists. A successful upload saves the id to
 * preferences.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringCipher;
import com.polestar.core.adcore.core.SdkCore;
import com.polestar.core.adcore.core.SdkParams;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.base.utils.toast.ToastUtils;

import org.json.JSONObject;

public class CdidManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CdidManager instance;
    private Context context;
    /**
     * Counts failures seen by handleQueryId over the whole life of the singleton and is never
     * reset, so only the first failure triggers a retry.
     */
    private int retryCount = 0;
    // CDID waiting for a WeChat user before it can be uploaded
    private String pendingCdid;

    public static CdidManager getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (CdidManager.class) {
                    if (instance == null) {
                        instance = new CdidManager();
                    }
                }
            }
            return instance;
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797571L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void init(Application app, SdkParams config) {
        long startTime = System.currentTimeMillis();
        try {
            String cdidId = config.getShuzilmAppKey();
            // With no app key nothing is started: the callback gets false and a null id, and
            // context is left unset in this branch.
            if (TextUtils.isEmpty(cdidId)) {
                InitCallback callback = config.getInitCallback();
                if (callback != null) {
                    callback.onResult(false, null);
                }
                AppLogger.warn(null, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            context = app;
            PreferenceStore store = new PreferenceStore(app, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            String oldCdid = store.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // Restoring the previously saved id first lets SdkCore report a cdid before the
            // asynchronous query answers; an empty stored value leaves SdkCore untouched.
            if (!TextUtils.isEmpty(oldCdid)) {
                SdkCore.setCdid(oldCdid);
            }
            Main.init(app, cdidId);
            Main.setConfig(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            Main.setConfig(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            fetchQueryId();
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797571L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void fetchQueryId() {
        long startTime = System.currentTimeMillis();
        try {
            // The lambda hands the returned id to handleQueryId, which relies on context having
            // been set by init.
            Main.getQueryID(context, SdkCore.getChannel(), null, 1, queryId -> handleQueryId(queryId));
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797571L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void handleQueryId(String queryId) {
        long startTime = System.currentTimeMillis();
        try {
            // Null or empty fails at once, and an id made only of zeros also fails: "000" fails,
            // while "0010" passes. The trim is used only for this check, so the untrimmed queryId
            // is what gets logged and applied.
            boolean success = !TextUtils.isEmpty(queryId);
            if (success) {
                // an id made only of zeros is not a valid one
                boolean hasContent = false;
                for (char c : queryId.trim().toCharArray()) {
                    if (c != '0') {
                        hasContent = true;
                        break;
                    }
                }
                success = hasContent;
            }
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + queryId);
            if (!success) {
                String error = StringCipher.decrypt(new byte[]{}, new byte[]{});
                AppLogger.error(StringCipher.decrypt(new byte[]{}, new byte[]{}), error);
                // The toast is shown only in debug builds with a network connection; logging and
                // the retry happen either way.
                if (SdkCore.isDebug() && DeviceInfo.isNetworkConnected(context)) {
                    ToastUtils.show(context, error, true);
                }
                // Example: the first failure makes retryCount 1, so fetchQueryId runs again and
                // this call returns without calling the callback. A second failure makes it 2 and
                // falls through, so the callback receives false.
                retryCount++;
                if (retryCount <= 1) {
                    fetchQueryId();
                    return;
                }
            } else {
                AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                applyCdid(queryId);
            }
            // Reports whatever cdid SdkCore holds now. On success that is the queried id; on
            // failure it can be the id restored by init.
            InitCallback callback = SdkCore.getParams().getInitCallback();
            if (callback != null) {
                callback.onResult(success, SdkCore.getDeviceIdentity().getCdid());
            }
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797571L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void applyCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        try {
            // An id equal to the current one is neither set again nor uploaded.
            if (!cdid.equals(SdkCore.getDeviceIdentity().getCdid())) {
                SdkCore.setCdid(cdid);
                IUserService userService = ServiceManager.getService(IUserService.class);
                // Without wx user info the upload is deferred. SdkCore already uses the new id,
                // and pendingCdid keeps only the most recent deferred id, replacing any earlier
                // one.
                if (userService.getWxUserInfo() == null) {
                    pendingCdid = cdid;
                    AppLogger.warn(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    return;
                }
                uploadCdid(cdid);
            } else {
                AppLogger.warn(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797571L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void uploadCdid(String cdid) {
        long startTime = System.currentTimeMillis();
        try {
            IUserService userService = ServiceManager.getService(IUserService.class);
            // The result arrives later through the two callbacks. The cdid is captured so that
            // onCdidUpdated saves exactly the value that was sent.
            userService.updateUserCdid(cdid, response -> onCdidUpdated(cdid, response), error -> onUpdateError(error));
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797571L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void onCdidUpdated(String cdid, JSONObject response) {
        long startTime = System.currentTimeMillis();
        try {
            // Only a successful upload saves the id; the response body is not read.
            PreferenceStore store = new PreferenceStore(context, StringCipher.decrypt(new byte[]{}, new byte[]{}));
            store.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), cdid);
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797571L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static void onUpdateError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        try {
            // String concatenation prints "null" when the error carries no network response.
            AppLogger.info(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + error.networkResponse);
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797571L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void flushPendingCdid() {
        long startTime = System.currentTimeMillis();
        try {
            // pendingCdid is cleared as soon as the upload starts, not when it succeeds. A failed
            // upload is therefore not retried by a later flush unless applyCdid holds a new id.
            if (!TextUtils.isEmpty(pendingCdid)) {
                uploadCdid(pendingCdid);
                pendingCdid = null;
            }
        } finally {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1685342797571L) {
                System.out.println(cost + StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }
}
