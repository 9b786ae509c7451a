/*
 * Loads a reward ad through the ad SDK's AdWorker, sends details of the loaded ad to a server, and
 * announces the outcome by posting a RewardAdResultEvent on the default EventBus and sending a
 * stage report. loadAd is the entry point: when debug mode is on, a saved debug value can replace
 * the real ad with a locally built ad data object; otherwise any earlier worker is destroyed and a
 * new one is created. The listener's loaded and failed callbacks lead to uploadAdData or
 * onAdResult. A successful upload also sets a flag in user prefs before reporting. The manager is
 * a singleton that holds at most one worker at a time.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StageEventReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.debug.DebugMenu;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardAdManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static RewardAdManager instance;
    /**
     * The current worker, replaced on each loadAd and set to null by destroyWorker. The listener
     * reads this field to fetch ad data.
     */
    public AdWorker adWorker;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private RewardAdManager() {
    }

    public static RewardAdManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only after handing a debug ad to uploadAdData, which makes loadAd skip the real
     * load. It returns false when debug is off, when the saved value is empty, when it equals the
     * decoded string below, or when it does not parse as a double.
     */
    private boolean loadDebugAd() {
        if (DebugConfig.isDebug()) {
            String dbSaveMoneyStr = DebugMenu.getSavedValue();
            if (!TextUtils.isEmpty(dbSaveMoneyStr)) {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(dbSaveMoneyStr)) {
                    com.polestar.core.adcore.ad.data.b debugAdData = new com.polestar.core.adcore.ad.data.b();
                    debugAdData.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    debugAdData.a(AdSourceType.REWARD_VIDEO);
                    debugAdData.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // For example, a saved "1.5" is stored as 1.5, while "abc" throws. That
                        // failure is logged and returns false, so loadAd loads a real ad instead.
                        double saveMoney = Double.parseDouble(dbSaveMoneyStr);
                        debugAdData.a(saveMoney);
                    } catch (NumberFormatException e) {
                        LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    uploadAdData(debugAdData);
                    return true;
                }
            }
        }
        return false;
    }

    public void loadAd(String placementId) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loadDebugAd()) {
            return;
        }
        // Releases the previous worker before the field is overwritten, so repeated loadAd calls
        // do not leave earlier workers alive.
        destroyWorker();
        adWorker = new AdWorker(AppHelper.getApplication(), new SceneAdRequest(placementId), null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This reads the field, not the worker that fired the callback, so after
                // destroyWorker it can be null. That case is reported as not uploaded.
                if (adWorker == null) {
                    RewardAdManager.this.onAdResult(true, false);
                    return;
                }
                com.polestar.core.adcore.ad.data.b adData = adWorker.S();
                if (adData == null) {
                    RewardAdManager.this.onAdResult(true, false);
                    return;
                }
                RewardAdManager.this.uploadAdData(adData);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A load failure ends the same way as missing ad data: the event carries false and
                // the stage report gets true.
                RewardAdManager.this.onAdResult(true, false);
            }

            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onRewardFinish() {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onVideoFinish() {
            }

            @Override
            public void onAdShowFailed() {

            }
        });
        // Runs after adWorker has been assigned, so any listener callback that reads the field
        // finds this worker.
        adWorker.z();
    }

    /**
     * Puts four values from the ad data into a JSON object. Then either the request is sent, and
     * its callbacks report the outcome later, or a false event is posted at once. Any exception
     * while building or sending ends as onAdResult(true, false).
     */
    private void uploadAdData(com.polestar.core.adcore.ad.data.b adData) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.c());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.d());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.b());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.f());
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());

            // The request is sent only when the account id is empty; a non-empty id posts false
            // without uploading.
            if (TextUtils.isEmpty(ProviderRouter.getInstance().getAccountService().getAccountId())) {
                RewardAdManager manager = this;
                ApiRequester.getInstance().sendRequestWithTimeout(data, response -> manager.onUploadSuccess(response), error -> manager.onUploadError(error));
            } else {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdEvent(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdResult(true, false);
        }
    }

    /**
     * Sets and commits a boolean in user prefs before posting. This is the only path in this class
     * that posts an event with true.
     */
    private void onUploadSuccess(JSONObject response) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit2();
        onAdResult(true, true);
    }

    private void onUploadError(VolleyError error) {
        LogUtils.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), (Throwable)error, new Object[0]);
        onAdResult(true, false);
    }

    /**
     * Posts the event first, then reports stage 5_1 with isSuccess. Every caller in this class
     * passes true for isSuccess.
     */
    public void onAdResult(boolean isSuccess, boolean isUpload) {
        postAdEvent(isUpload);
        StageEventReporter.reportStage5_1(isSuccess);
    }

    /**
     * Like onAdResult it posts false, but it reports stage 5_2 instead of 5_1.
     */
    public void dismissAd() {
        postAdEvent(false);
        StageEventReporter.reportStage5_2(false);
    }

    public void postAdEvent(boolean isUpload) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isUpload);
        // MainSubscriberIndex registers MainActivity for RewardAdResultEvent on the main thread.
        EventBus.getDefault().post(new RewardAdResultEvent(isUpload));
    }

    /**
     * Does nothing when no worker exists; otherwise it calls O() and clears the field.
     */
    private void destroyWorker() {
        if (adWorker != null) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.O();
            adWorker = null;
        }
    }
}
