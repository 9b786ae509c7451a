/* Stand-in for the Sigmob ad SDK's native ad loader (com.sigmob.windad.natives.WindNativeUnifiedAd), which no registry serves.
 * Loading answers with one plain ad, or the load error (see WindStub). */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindStub;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {

    private final String placementId;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.placementId = request.getPlacementId();
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        WindStub.post(new Runnable() {
            @Override
            public void run() {
                if (WindStub.fail()) {
                    listener.onAdError(WindStub.error(), placementId);
                } else {
                    listener.onAdLoad(Collections.singletonList(new WindNativeAdData()), placementId);
                }
            }
        });
    }

    public void destroy() {
    }

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }
}
