/* Stand-in for the Kuaishou ad SDK's play config (com.kwad.sdk.api.KsVideoPlayConfig), which no registry serves.
 * The stand-in plays nothing, so the config keeps nothing. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public void setVideoSoundEnable(boolean videoSoundEnable) {
    }

    public static class Builder {

        public Builder showLandscape(boolean showLandscape) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
