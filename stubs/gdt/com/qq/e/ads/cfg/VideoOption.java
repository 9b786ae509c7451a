/* Stand-in for the Tencent GDT ad SDK's video options (com.qq.e.ads.cfg.VideoOption), which no registry serves.
 * The stand-in plays nothing, so the options keep nothing. */
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
