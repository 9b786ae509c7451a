/*
 * Records each IAdListener callback as a short tag, in arrival order, so a test can compare the
 * whole sequence of ad events in one assertion. onAdFailed drops its message and keeps only the
 * fact of failure.
 */
package unnamed;

import com.polestar.core.adcore.core.IAdListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Test helper: the app's side of an ad worker, noting what it hears. */
class RecordingAdListener implements IAdListener {

    /**
     * A copy-on-write list, so ad callbacks on other threads can add to it while the test thread
     * reads it.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdFailed(String msg) {
        events.add("failed");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdShowed() {
        events.add("showed");
    }

    @Override
    public void onAdShowFailed() {
        events.add("showFailed");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onRewardFinish() {
        events.add("rewardFinish");
    }

    @Override
    public void onSkippedVideo() {
        events.add("skipped");
    }

    @Override
    public void onVideoFinish() {
        events.add("videoFinish");
    }

    @Override
    public void onStimulateSuccess() {
        events.add("rewarded");
    }
}
