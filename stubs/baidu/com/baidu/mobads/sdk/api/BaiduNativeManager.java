/* Stand-in for the Baidu ad SDK's feed/template loader (com.baidu.mobads.sdk.api.BaiduNativeManager), which no registry serves.
 * Loads answer on the main thread with one plain ad, or fail through onNoAd (see BaiduStub). */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {

    private final Context context;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    /**
     * The place id and the Wi-Fi flag are dropped in this stub, unlike Baidu's SDK, which requests
     * ads for that place.
     */
    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideoOnlyWifi) {
        this.context = context;
    }

    public void setAppSid(String appSid) {
    }

    /**
     * Ignores the parameters and reaches no network. A success delivers one XAdNativeResponse.
     */
    public void loadFeedAd(RequestParameters parameters, final FeedAdListener listener) {
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                if (BaiduStub.fail()) {
                    listener.onNoAd(BaiduStub.ERROR_CODE, BaiduStub.ERROR_MSG);
                } else {
                    listener.onNativeLoad(Collections.<NativeResponse>singletonList(new XAdNativeResponse()));
                }
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        BaiduStub.post(new Runnable() {
            @Override
            public void run() {
                if (BaiduStub.fail()) {
                    listener.onNoAd(BaiduStub.ERROR_CODE, BaiduStub.ERROR_MSG);
                } else {
                    listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
                }
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
