/* Stand-in for the Kuaishou ad SDK's video play config (com.kwad.components.core.internal.api), which no registry serves.
 * The stand-in plays nothing, so the config keeps nothing. */
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {

    public void setVideoSoundEnable(boolean videoSoundEnable) {
    }
}
