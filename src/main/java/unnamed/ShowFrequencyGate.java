/*
 * Tracks sessions on one target activity, counting how often it is resumed on each calendar day
 * and periodically reporting session length together with that count. onActivityResumed increments
 * and saves the daily count. onPageEntered creates a RepeatingTimer the first time the target is
 * seen and opens a session clock, and onPageExited measures the session and, for page state 0,
 * runs the report at once. Each report submits SessionStats to CachedTaskRunner and then posts
 * onTick to the UI thread to restart the session clock.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdContextHolder;
import com.polestar.core.common.SessionStats;

import java.util.Calendar;

public class ShowFrequencyGate {

    public static final String LOG_TAG                                         = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STATS_KEY                                        = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREFS_KEY                                        = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The first report comes 60000 ms after scheduling, and reports then repeat every 180000 ms.
     */
    private static final int    INITIAL_DELAY_MS                                = 60 * 1000;
    private static final int    PERIOD_MS                                       = 3 * 60 * 1000;
    /**
     * With no entries, isBlockedActivity returns false for every class name.
     */
    public static final String[] BLOCKED_NAMES = new String[]{
    };
    private final String targetActivity;
    private long sessionStart;
    private long sessionDuration;
    /**
     * Set when onPageExited forces a report, so the following onTick keeps the current
     * sessionStart instead of restarting it.
     */
    private boolean resumedFromShow;
    private final Runnable tickTask = () -> onTick();
    private PreferenceStore prefs;
    private RepeatingTimer timer;
    private int showCountToday;
    private int dayOfYear;

    public ShowFrequencyGate(String activityClassName) {

        targetActivity = activityClassName;
        sessionDuration = 0;
        sessionStart = 0;
        resumedFromShow = false;
        loadDailyState();
    }

    private void onTick() {

        AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetSession();
    }

    private void loadDailyState() {

        prefs = new PreferenceStore(AdContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCountToday = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The stored count only applies to the day it was saved on
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A saved day that differs from today zeroes the count in memory only, and the change is
        // persisted at the next saveDailyState.
        if (dayOfYear != today) {

            showCountToday = 0;
            dayOfYear = today;
        }
    }

    public void onActivityResumed(Activity activity) {

        if (!isTargetActivity(activity)) {

            return;
        }
        updateDailyCount(true);
        saveDailyState();
    }

    /**
     * reportSession passes false, so only the day rollover applies, and on a new day the count
     * becomes 1 even without incrementing. For example, day 100 with count 3, called on day 101,
     * gives count 1 and day 101.
     */
    private void updateDailyCount(boolean incrementShow) {

        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == today) {

            if (incrementShow) {

                showCountToday++;
            }
        } else {

            showCountToday = 1;
            dayOfYear = today;
        }
    }

    private void saveDailyState() {

        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), showCountToday);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);
    }

    private boolean isTimerRunning() {

        // The timer field is never cleared, so once created this stays true.
        return timer != null;
    }

    public void onPageEntered(Activity activity, int pageState) {

        // The timer is built only on the first entry to the target activity, and later entries to
        // any activity go straight to the session logic.
        if (timer == null && isTargetActivity(activity)) {

            timer = new RepeatingTimer();
            timer.schedule(new ShowTask(), INITIAL_DELAY_MS, PERIOD_MS);
            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (isTimerRunning()) {

            AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A nonzero sessionStart means a session is already open, so only its duration is
            // updated and logged.
            if (sessionStart != 0) {

                long currentTime = System.currentTimeMillis();
                sessionDuration = (currentTime - sessionStart);
                AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (int) (sessionDuration / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {

                String className = activity.getClass().getSimpleName();
                // start posts a tick only while the timer's gate is open, that is, the first time
                // or after executeTask has reset it.
                if (!isBlockedActivity(className)) {

                    sessionStart = System.currentTimeMillis();
                    if (timer != null) {

                        timer.start();
                    }
                    AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {

                    AppLogger.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + className);
                }
            }
        }
    }

    public void onPageExited(Activity activity, int pageState) {

        if (!isTimerRunning()) {

            return;
        }
        long currentTime = System.currentTimeMillis();
        sessionDuration = (currentTime - sessionStart);
        // For page state 0, the report runs immediately through executeTask, which also cancels
        // pending timer ticks.
        if (pageState == 0) {

            if (isBlockedActivity(activity.getClass().getSimpleName())) {

                AppLogger.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                return;
            } else {

                AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                resumedFromShow = true;
                timer.executeTask();
            }
        }
        AppLogger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (int) (sessionDuration / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isBlockedActivity(String className) {

        for (String blocked : BLOCKED_NAMES) {

            // Matches on a substring, so any class name that contains a listed entry counts as
            // blocked.
            if (className.contains(blocked)) {

                return true;
            }
        }
        return false;
    }

    private void reportSession() {

        long currentTime = System.currentTimeMillis();
        sessionDuration = (currentTime - sessionStart);
        // Passing false rolls the day over without counting a show, so the reported count covers
        // only the current day.
        updateDailyCount(false);
        saveDailyState();
        SessionStats stats = new SessionStats(sessionDuration, showCountToday);
        CachedTaskRunner.submit(stats);
    }

    private boolean isTargetActivity(Activity activity) {

        // Compares the fully qualified class name with the name given to the constructor.
        return activity.getClass().getCanonicalName().equals(targetActivity);
    }

    private void resetSession() {

        // After a forced report, the flag is cleared and the existing start time is kept, while a
        // timer tick instead restarts the clock from now.
        if (resumedFromShow) {

            resumedFromShow = false;
        } else {

            sessionStart = System.currentTimeMillis();
        }
        sessionDuration = 0;
    }

    private class ShowTask implements Runnable {
        @Override
        public void run() {

            // Reporting runs on the timer's handler thread, while the session reset is posted to
            // the UI thread.
            reportSession();
            UiThreadPoster.runOnUiThread(tickTask);
        }
    }
}
