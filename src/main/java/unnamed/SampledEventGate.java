package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lets only a sample of the configured events through: an event whose tracker name is listed passes with the
 * configured rate (percent); the others are refused with code {@link #CODE_SAMPLED_OUT}.
 */
public class SampledEventGate implements EventHandler {
    public static final int CODE_SAMPLED_OUT = 7;

    private final Random random = new Random();
    private volatile int rate = 100;
    private volatile List<String> events = new ArrayList<>();

    public void configure(int rate, List<String> events) {
        this.rate = rate;
        this.events = events == null ? new ArrayList<>() : new ArrayList<>(events);
    }

    @Override
    public int checkAllowed(String name, String event, String scene, boolean verbose, boolean trace) {
        if (rate >= 100 || !events.contains(name)) {
            return 0;
        }
        return rate > 0 && random.nextInt(100) < rate ? 0 : CODE_SAMPLED_OUT;
    }

    @Override
    public void onPing(String name, String event, String scene) {
    }

    @Override
    public void recordEvent(String name, String event, String scene, int resultCode, String error) {
    }
}
