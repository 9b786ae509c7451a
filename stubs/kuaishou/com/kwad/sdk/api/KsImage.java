/* Stand-in for the Kuaishou ad SDK's ad image (com.kwad.sdk.api.KsImage), which no registry serves. */
package com.kwad.sdk.api;

public class KsImage {

    public String getImageUrl() {
        return "";
    }
}
