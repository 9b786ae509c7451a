/* Stand-in for the Tencent GDT ad SDK's reward callback options (com.qq.e.ads.rewardvideo.ServerSideVerificationOptions), which no registry serves.
 * No server is called back, so the options keep nothing. */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    public static class Builder {

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
