/*
 * Connects a game script layer to an ad SDK: loadAd creates or reuses one AdWorker per ad id read
 * from a JSON parameter, caches it in adWorkers, and turns each SDK listener event into a JSON
 * string sent to the script callback. Each string carries the ad id and a numeric event code.
 * adLoaded records per id whether the latest load has finished, and showAd uses it to decide
 * whether to display the ad on the UI thread. trackGet and trackPrepare forward tracking calls to
 * a cached worker, so loadAd must run for an id before any of these three can act on it.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.AdStatistics;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AsyncRunner;

public class CocosAdBridge {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Passed to each new AdWorker and to the display call in showAd.
     */
    private Activity activity;

    /**
     * Cache keyed by ad id, so repeated loads for one id reuse a single worker. Nothing here
     * removes entries.
     */
    HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Per-id load state. loadAd sets it to false and onAdLoaded sets it to true, so it reflects
     * only the most recent load.
     */
    HashMap<String, Boolean> adLoaded = new HashMap<>();

    /**
     * Set by destroy and read inside the queued UI task in showAd.
     */
    private boolean destroyed;

    public CocosAdBridge(Activity activity) {
        super();
        this.activity = activity;
    }


    /**
     * Returns null for a null paramJson, otherwise the new or cached worker. A JSONException from
     * building the result object propagates to the caller.
     */
    public AdWorker loadAd(JSONObject paramJson, JsCallback callback) throws JSONException {

        if (paramJson == null) {
            return null;
        }

        if (adWorkers == null) {
            return null;
        }

        // optString yields an empty string when the key is absent, so a missing id still becomes a
        // map key here, unlike in the track methods.
        String adId = paramJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // One result object is shared by every event of a new worker; each event writes its code
        // into it and then serializes it, so fields from earlier events stay in place.
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker adWorker = adWorkers.get(adId);
        // Reset before loading so that a showAd arriving before onAdLoaded does nothing.
        adLoaded.put(adId, false);
        if (adWorker == null) {
            // The listener captures adId, result and callback from this first call; when a later
            // call reuses the cached worker, its events still reach the first caller's callback.
            adWorker = new AdWorker(activity, new SceneAdRequest(adId), null, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Marked as loaded before the callback runs, so a showAd triggered from inside
                    // the callback already sees true.
                    adLoaded.put(adId, true);
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Event codes sent to the script: loaded 1, failed 2, clicked 3, showed 4,
                        // show failed 5, closed 6, video finished 7, stimulate success 8, reward
                        // finished 9, skipped 10.
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String errorCode) {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The local adWorker variable is reassigned above, so the inner class cannot
                    // capture it; the worker is looked up from the map instead.
                    AdStatistics.Companion.getInstanceLazy().recordClick(adWorkers.get(adId));
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // On each show, a show record is made first and then a delayed report for the
                    // same worker and id.
                    AdStatistics.Companion.getInstanceLazy().recordShow(adWorkers.get(adId));

                    AdStatistics.Companion.getInstanceLazy().reportDelayed(adWorkers.get(adId), adId);
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A close triggers a coded report after the script has been told.
                    AdStatistics.Companion.getInstanceLazy().reportWithCode(adWorkers.get(adId), adId);
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Skip uses 10 even though it sits between close (6) and video finish (7);
                        // scripts must match on the number, not on the order.
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtils.logd(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            adWorkers.put(adId, adWorker);
        }
        // Called on every loadAd, for cached workers as well as new ones.
        adWorker.z();

        return adWorker;
    }

    public void showAd(JSONObject paramJson) throws JSONException {
        if (adWorkers == null) {
            return;
        }

        String adId = paramJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker adWorker = adWorkers.get(adId);
        if (adWorker == null) {
            return;
        }

        // Proceeds only when the latest load reported success. The display is queued on the UI
        // thread and rechecks destroyed when it runs, because destroy may happen after queuing.
        if (adLoaded.get(adId) == true)
            AsyncRunner.runOnUiThread(() -> {
                if (destroyed) {
                    return;
                }
                adWorker.a(activity);
            }, false);
    }

    /**
     * Returns false for a null parameter, an empty id or an id with no cached worker, and true
     * after forwarding.
     */
    public boolean trackGet(JSONObject paramJson) {
        if (paramJson == null) {
            return false;
        }
        String adId = paramJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        AdWorker adWorker = adWorkers.get(adId);
        if (adWorker == null) {
            return false;
        }
        adWorker.trackMGet();
        LogUtils.logd(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Follows the same checks and return rules as trackGet but forwards the prepare call.
     */
    public boolean trackPrepare(JSONObject paramJson) {
        if (paramJson == null) {
            return false;
        }
        String adId = paramJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        AdWorker adWorker = adWorkers.get(adId);
        if (adWorker == null) {
            return false;
        }
        adWorker.trackMPrepare();
        LogUtils.logd(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Only sets the flag; cached workers and load states remain, so later loadAd, trackGet and
     * trackPrepare calls still act.
     */
    public void destroy() {
        destroyed = true;
    }
}
