/* Stand-in for the Tencent GDT ad SDK's native loader (com.qq.e.ads.nativ.NativeUnifiedAD), which no registry serves. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.GdtStub;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched, and success gives exactly count blank ads, while the real loader returns
     * fetched ads, possibly fewer.
     */
    public void loadData(final int count) {
        GdtStub.post(new Runnable() {
            @Override
            public void run() {
                if (GdtStub.fail()) {
                    listener.onNoAD(GdtStub.error());
                } else {
                    List<NativeUnifiedADData> ads = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        ads.add(new NativeUnifiedADData());
                    }
                    listener.onADLoaded(ads);
                }
            }
        });
    }
}
