/* Stand-in for the Sigmob ad SDK's native ad event listener (com.sigmob.windad.natives.NativeADEventListener), which no registry serves. */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

public interface NativeADEventListener {

    void onAdExposed();

    void onAdClicked();

    void onAdDetailShow();

    void onAdDetailDismiss();

    void onAdError(WindAdError error);
}
