/* Stand-in for the Kuaishou ad SDK's ad request (com.kwad.sdk.api.KsScene), which no registry serves.
 * The stand-in serves the same plain ad whatever is asked, so the request keeps nothing. */
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    public static class Builder {

        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
