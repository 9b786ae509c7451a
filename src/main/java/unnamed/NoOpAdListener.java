/*
 * Useful where a listener object is required but no reaction is wanted. Any callback added to
 * AdEventListener needs a matching empty override here unless the interface supplies a default.
 */
package unnamed;

/**
 * Ad listener that ignores every callback.
 */
public class NoOpAdListener implements AdEventListener {


    /**
     * Accepts any event object, including null, and discards it.
     */
    @Override
    public void onAdEvent(Object event) {
    }


    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String error) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onRewardFinish() {
    }
}
