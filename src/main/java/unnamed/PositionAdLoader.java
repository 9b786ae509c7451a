/*
 * Turns a position config result into one ad id and hands it to a callback on the UI thread. An
 * empty config or a request failure takes the failure path, where a set fallback id is delivered
 * as a success instead.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;

/**
 * 加载的是广告位id
 */
public final class PositionAdLoader implements AdRequestCallback {
    private final String positionId;
    private final AbstractAdRequestCallback callback;
    /**
     * Read when results arrive, so set it before the request completes.
     */
    private String tag;
    private String fallbackAdId;

    public PositionAdLoader(String positionId, AbstractAdRequestCallback callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    @Override
    public final void onConfigLoaded(final PositionConfigBean config) {
        // A null config, a missing ad list or an empty list all fail with code -1.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().isEmpty()) {
            AppLogger.error(tag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFailed(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLogger.debug(tag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Only the first entry's id is used, and any further entries are ignored.
        final String adId = config.getAdConfig().get(0).getAdId();

        if (callback != null)
            UiThreadPoster.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onAdIdReady(adId);
                }
            });
    }

    @Override
    public final void onFailed(int code, String message) {
        AppLogger.error(tag, positionId + message);

        com.polestar.core.statistics.b.a(com.polestar.core.adcore.core.j.j()).a(3, positionId, "", "", message);

        notifyFailed(code, message);
    }


    /**
     * The fallback is read on the UI thread when the runnable runs, so a value set just before
     * then is still honoured.
     */
    private void notifyFailed(final int code, final String message) {
        if (callback == null) return;

        UiThreadPoster.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, with fallbackAdId set, a -1 failure reaches the caller as
                // onAdIdReady with that id, and onFailed is never called.
                if (TextUtils.isEmpty(fallbackAdId))
                    callback.onFailed(code, message);
                else
                    callback.onAdIdReady(fallbackAdId);
            }
        });
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFallbackAdId(String fallbackAdId) {
        this.fallbackAdId = fallbackAdId;
    }


    /**
     * Subclasses cannot override the config hook, which is empty and final, so they receive
     * results only through onAdIdReady and onFailed.
     */
    public static abstract class AbstractAdRequestCallback implements AdRequestCallback {
        @Deprecated
        @Override
        public final void onConfigLoaded(PositionConfigBean config) {

        }

        @Override
        public void onFailed(int code, String message) {
            // 广告位请求失败,请自行打log检测错误原因
        }

        public abstract void onAdIdReady(String adId);
    }
}
