/*
 * Runs a task after an initial delay and then again at a fixed interval on a Handler, and keeps a
 * preference flag recording whether the first run has happened. schedule stores the task and both
 * intervals, then calls start, which posts one start or pause message. The handler turns that
 * message into a delayed tick, and each tick runs the task and posts the next one. executeTask
 * runs the task at once after cancelling pending ticks.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;

class RepeatingTimer {

    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_TICK  = 3;
    private Handler  handler;
    private Runnable task;
    /**
     * Loaded from preferences, so once it is true, start skips the initial delay and waits the
     * full repeat interval before the first tick.
     */
    private boolean  firstRunDone;
    private long periodMs;
    private long delayMs;
    private PreferenceStore prefs;
    /**
     * Lets start post only once; reset sets it back to true.
     */
    private boolean         canSchedule;

    public RepeatingTimer() {

        // Built with the no-argument constructor, the handler binds to the looper of the thread
        // that creates the timer, so ticks and the task run on that thread.
        handler = new TimerHandler();
        prefs = new PreferenceStore(AdContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        firstRunDone = prefs.getBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        canSchedule = true;
    }

    void reset() {

        // Only cancels pending ticks and posts nothing new, so ticking stays stopped until start
        // is called again.
        handler.removeMessages(MSG_TICK);
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        canSchedule = true;
    }

    void start() {

        if (canSchedule) {

            if (!firstRunDone) {

                handler.sendEmptyMessage(MSG_START);
            } else {

                handler.sendEmptyMessage(MSG_PAUSE);
            }
        }
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        canSchedule = false;
    }

    void schedule(Runnable action, long delay, long period) {

        task = action;
        // With these assignments periodMs holds the first delay and delayMs the repeat interval,
        // and the handler reads them that way. For example, schedule(task, 60000, 180000) gives a
        // first tick after 60 s and then one every 180 s.
        periodMs = delay;
        delayMs = period;
        start();
    }

    void executeTask() {

        // Cancelling first keeps a pending tick from running the task again right after this
        // direct run.
        reset();
        task.run();
        if (!firstRunDone) {

            markFirstRun();
        }
    }

    private void markFirstRun() {

        firstRunDone = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private class TimerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MSG_RESET:
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, delayMs);
                    break;
                case MSG_START:
                    // arg1 marks the first tick after the initial delay
                    Message next = Message.obtain();
                    next.what = MSG_TICK;
                    // Only this tick carries the initial delay in arg1, cast to int, and later
                    // ticks carry 0, which lets MSG_TICK recognize the first tick.
                    next.arg1 = (int) periodMs;
                    sendMessageDelayed(next, periodMs);
                    break;
                case MSG_PAUSE:
                    sendEmptyMessageDelayed(MSG_TICK, delayMs);
                    break;
                case MSG_TICK:
                    task.run();
                    // Matches only the tick posted by MSG_START. For example, arg1 is 60000 and
                    // periodMs is 60000, so the first run is recorded.
                    if (msg.arg1 == periodMs) {

                        markFirstRun();
                    }
                    // Each tick posts the next one, so the cycle continues until MSG_TICK messages
                    // are removed.
                    sendEmptyMessageDelayed(MSG_TICK, delayMs);
                    break;
            }
        }
    }
}
