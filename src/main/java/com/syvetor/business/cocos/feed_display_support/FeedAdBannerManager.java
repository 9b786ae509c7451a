/*
 * Manages banner feed ads for slots named in JSON requests. loadAd creates or reuses one AdWorker
 * per slot id and attaches a listener whose events each write a number into a per-call JSON result
 * and send it through a JsCallback; on load it also sizes the banner view and reports its width
 * and height. updateLayout then positions a loaded banner inside the FeedAdContainerView using dp
 * coordinates plus the container's window offset, and showAd hands the banner back to the
 * container before calling the worker. reportGet and reportPrepare forward tracking calls. All
 * methods share maps keyed by slot id, and destroy sets a flag that stops the load and failure
 * callbacks and drops the container and workers.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import unnamed.DensityUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringCipher;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NoOpAdListener;

public class FeedAdBannerManager {

    private static final String TAG = StringCipher.decrypt(new byte[]{}, new byte[]{});
    /**
     * The container's position in the window, read once at construction; updateLayout adds it to
     * every requested coordinate, so later moves of the container are not reflected.
     */
    private final int[] windowLocation;
    private Activity activity;
    private FeedAdContainerView container;
    /**
     * Holds one AdWorker per slot id; later loadAd calls for the same slot reuse it, and every
     * other public method looks slots up here.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Reset to false on each loadAd and set to true only in onAdLoaded; updateLayout ignores a
     * slot until it is true.
     */
    private HashMap<String, Boolean> adLoadedMap = new HashMap<>();
    /**
     * Written by updateLayout and read when the banner is released in onAdClosed and showAd; a
     * slot that was never laid out counts as false.
     */
    private HashMap<String, Boolean> keepAliveFlags = new HashMap<>();
    /**
     * Set only by destroy and never cleared; checked by the load and failure callbacks,
     * updateLayout and showAd.
     */
    private boolean destroyed;

    public FeedAdBannerManager(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        // Fills the array with the container's x and y in window pixels as they are at this
        // moment.
        container.getLocationInWindow(windowLocation);
    }

    /**
     * 加载广告
     */
    public AdWorker loadAd(JSONObject render, JsCallback callback) throws JSONException {
        // When either is missing, nothing is created, no callback ever fires, and the caller gets
        // null.
        if (render == null || activity == null) {
            return null;
        }
        String slotId = render.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // The width arrives in dp and is converted to pixels; zero or below later means the banner
        // fills its parent's width.
        int fixedWidth = DensityUtils.dpToPx((float) render.optDouble(StringCipher.decrypt(new byte[]{}, new byte[]{})));

        // One result object per call, shared by every listener event below, so keys written by an
        // earlier event, such as width and height, stay in later messages.
        JSONObject ret = new JSONObject();
        ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), slotId);
        AdWorker adWorker = workers.get(slotId);
        // Marks the slot as not loaded even when a worker is reused, so updateLayout waits for
        // this load to succeed.
        adLoadedMap.put(slotId, false);

        if (adWorker == null) {
            FrameLayout bannerContainer = new FrameLayout(activity);
            // The left and right bounds are set only for a positive width.
            if (fixedWidth > 0) {
                bannerContainer.setLeft(0);
                bannerContainer.setRight(fixedWidth);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);

            adWorker = new AdWorker(activity, new SceneAdRequest(slotId), params);
            workers.put(slotId, adWorker);
            LogUtils.log(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}) + slotId);

        }

        // A new listener is built on every call and captures this call's result object, callback,
        // slot id and width.
        adWorker.b(new NoOpAdListener() {

            @Override
            public void onAdLoaded() {
                if (destroyed) {
                    return;
                }
                adLoadedMap.put(slotId, true);
                try {
                    ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.trace(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // The callback fires here with 1 before the banner is sized, and fires again later
                // once the height is known.
                if (callback != null) {
                    callback.call(ret.toString());
                }
                AdWorker adWorker = workers.get(slotId);

                if (adWorker != null) {
                    AdWorkerParams workerParams = adWorker.N();
                    // Becomes null after destroy, in which case the banner is not prepared.
                    if (container == null) {
                        return;
                    }
                    if (workerParams != null) {
                        ViewGroup bannerContainer = workerParams.getBannerContainer();
                        if (bannerContainer != null) {
                            // The container prepares the banner first, and only then are the
                            // banner's views cleared and its layout params read and changed.
                            container.prepareBanner(fixedWidth, bannerContainer);
                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams lp = bannerContainer.getLayoutParams();
                            // Example: fixedWidth 0 gives MATCH_PARENT, while 300 gives a fixed
                            // width of 300 pixels.
                            lp.width = fixedWidth > 0 ? fixedWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                            bannerContainer.setLayoutParams(lp);
                            adWorker.a(activity);
                            // Posting defers the measurement until after the current message, so
                            // the changes above can get a layout pass first.
                            bannerContainer.post(() -> scheduleHeightReport(ret, fixedWidth, bannerContainer, slotId, callback));
                        }
                    }
                }
            }

            private void scheduleHeightReport(JSONObject ret, int fixedWidth, ViewGroup bannerContainer, String slotId, JsCallback callback) {
                try {
                    // Writes 9 and the width converted back to dp before the height is known, so
                    // both travel in the height message.
                    ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), 9);
                    ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), DensityUtils.pxToDp(fixedWidth));
                    int h = bannerContainer.getHeight();
                    if (h <= 0) {
                        // 高度未测量出来，等布局完成后再上报
                        LogUtils.trace(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                        ViewTreeObserver.OnGlobalLayoutListener listener = () -> reportHeight(bannerContainer, ret, slotId, fixedWidth, callback);

                        // The tag holds the one pending layout listener, so a repeat report for
                        // the same view removes the earlier listener first and only one report
                        // waits.
                        Object tag = bannerContainer.getTag();
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                        }
                        bannerContainer.setTag(listener);
                        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                    } else {
                        ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), DensityUtils.pxToDp(h));
                        LogUtils.trace(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + fixedWidth + StringCipher.decrypt(new byte[]{}, new byte[]{}) + h);
                        if (callback != null) {
                            callback.call(ret.toString());
                        }
                    }
                } catch (JSONException e) {
                }
            }

            // Runs on the next global layout and reports the height at that moment, even if it is
            // still zero, then removes its own listener through the tag so it fires only once.
            private void reportHeight(ViewGroup bannerContainer, JSONObject ret, String slotId, int fixedWidth, JsCallback callback) {
                int h = bannerContainer.getHeight();
                try {
                    ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), DensityUtils.pxToDp(h));
                    LogUtils.trace(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + slotId + StringCipher.decrypt(new byte[]{}, new byte[]{}) + fixedWidth + StringCipher.decrypt(new byte[]{}, new byte[]{}) + h);
                    if (callback != null) {
                        callback.call(ret.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Object tag = bannerContainer.getTag();
                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                    bannerContainer.setTag(null);
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (destroyed) {
                    return;
                }
                try {
                    // Failure writes 2 into the shared result; like a load, it is ignored after
                    // destroy.
                    ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(ret.toString());
                }
                LogUtils.trace(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onAdClicked() {
                try {
                    // Click, show and close events do not check destroyed; they write 3, 4 and 6
                    // into the shared result.
                    ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(ret.toString());
                }
                LogUtils.trace(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(ret.toString());
                }

                LogUtils.trace(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    ret.put(StringCipher.decrypt(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(ret.toString());
                }
                LogUtils.trace(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                // After the close is reported, the slot's banner goes back to the container with
                // the keep-alive flag that updateLayout last stored.
                AdWorker adWorker = workers.get(slotId);
                if (adWorker != null) {
                    ViewGroup bannerContainer = adWorker.N().getBannerContainer();
                    Boolean keepAlive = keepAliveFlags.get(slotId);
                    boolean shouldKeep = keepAlive != null ? keepAlive.booleanValue() : false;
                    container.releaseBanner(bannerContainer, shouldKeep);
                }
            }
        });
        adWorker.z();
        // Returns the worker, whether new or reused; load results arrive later through the
        // listener.
        return adWorker;
    }

    public void updateLayout(JSONObject info) {
        if (info == null) {
            return;
        }
        // Both coordinates are converted from dp to window pixels before the container offset is
        // added.
        int windowLeft = DensityUtils.dpToPx((float) info.optDouble(StringCipher.decrypt(new byte[]{}, new byte[]{})));
        int windowTop = DensityUtils.dpToPx((float) info.optDouble(StringCipher.decrypt(new byte[]{}, new byte[]{})));
        String slotId = info.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        boolean keepAlive = info.optBoolean(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        boolean keepInvisible = info.optBoolean(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Stored before the worker check, so a flag sent before the ad loads still applies when
        // the banner is released.
        keepAliveFlags.put(slotId, keepAlive);
        AdWorker worker = workers.get(slotId);
        if (worker != null) {
            // A worker exists only after loadAd, which always writes this entry first, so the
            // lookup finds a value.
            boolean loaded = adLoadedMap.get(slotId).booleanValue();
            if (!loaded) {
                //广告没加载成功过，不处理
                return;
            }
            if (destroyed) {
                return;
            }
            AdWorkerParams workerParams = worker.N();
            if (workerParams == null) {
                return;
            }
            ViewGroup bannerContainer = workerParams.getBannerContainer();
            if (bannerContainer == null) {
                return;
            }
            //坐标加上容器在窗口中的偏移
            container.placeBanner(bannerContainer, windowLeft + windowLocation[0], windowTop + windowLocation[1], keepAlive, keepInvisible);
        }
    }

    public void showAd(JSONObject info) {
        if (destroyed) {
            return;
        }
        if (workers == null) {
            return;
        }
        String slotId = info.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(slotId);
        if (worker == null) {
            return;
        }
        ViewGroup bannerContainer = worker.N().getBannerContainer();
        Boolean keepAlive = keepAliveFlags.get(slotId);
        boolean shouldKeep = keepAlive != null ? keepAlive.booleanValue() : false;
        // The banner view goes back to the container first, under the same keep-alive rule as
        // onAdClosed, and only then is the worker called.
        container.releaseBanner(bannerContainer, shouldKeep);
        worker.T();
    }

    public boolean reportGet(JSONObject info) {
        if (info == null) {
            return false;
        }
        String slotId = info.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // An empty or absent slot id returns false without any tracking.
        if (TextUtils.isEmpty(slotId)) {
            return false;
        }
        AdWorker worker = workers.get(slotId);
        if (worker == null) {
            return false;
        }
        // Returns true only when a worker for the slot exists and the tracking call has been made.
        worker.trackMGet();
        LogUtils.log(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return true;
    }

    public boolean reportPrepare(JSONObject info) {
        if (info == null) {
            return false;
        }
        String slotId = info.optString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(slotId)) {
            return false;
        }
        AdWorker worker = workers.get(slotId);
        if (worker == null) {
            return false;
        }
        // Same checks as reportGet, but forwards the prepare tracking call.
        worker.trackMPrepare();
        LogUtils.log(TAG, StringCipher.decrypt(new byte[]{}, new byte[]{}));
        return true;
    }

    public void destroy() {
        // The flag is set first, so a load or failure callback still in flight returns early.
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (workers != null) {
            // After clearing, later calls to showAd, updateLayout and the report methods find no
            // worker and do nothing.
            workers.clear();
        }
    }
}
