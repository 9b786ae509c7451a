/* Stand-in for the Tencent GDT ad SDK's template ad loader (com.qq.e.ads.nativ.NativeExpressAD), which no registry serves. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.GdtStub;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {

    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this(context, adSize, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    /**
     * No network request is made: GdtStub.fail() chooses the outcome, and success builds exactly
     * count empty views, whereas the real loader fetches ads and may return fewer.
     */
    public void loadAD(final int count) {
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                if (GdtStub.fail()) {
                    listener.onNoAD(GdtStub.error());
                } else {
                    List<NativeExpressADView> views = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        views.add(new NativeExpressADView(context, listener));
                    }
                    listener.onADLoaded(views);
                }
            }
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
