/*
 * Counts how long the app has been used and stores the total in the user preferences. start
 * records an uptime mark and schedules run on its own background looper every minute; each run
 * adds a full minute to the total and starts again. stop adds any part minute and cancels the
 * pending run. getElapsedMillis adds the running part to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class ElapsedTimer implements Runnable, TimerControl {

    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * One minute; a full period is added by run, and shorter pieces are added by stop.
     */
    private static final int INTERVAL_MILLIS = 1000 * 60;

    private long startTime;
    // 已经累积的使用时间
    private long accumulatedMillis = PrefsHelper.getUserPrefs(AppHelper.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);

    private TimerHandler handler;

    private ElapsedTimer() {
        // The handler runs on its own started thread, so run and its preference writes happen off
        // the caller's thread.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        handler = new TimerHandler(handlerThread.getLooper());
    }

    public static ElapsedTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * @return 获取总共使用的时间，包含之前积累的使用时间
     */
    public long getElapsedMillis() {
        long currentMillis = 0l;
        // A start time of 0 means the timer is stopped, so there is no running part to add.
        if (startTime != 0l) {
            currentMillis = SystemClock.uptimeMillis() - startTime;
        }
        long otherMillis = PrefsHelper.getUserPrefs(AppHelper.getApplication()).getLong(storageKey, 0l);
        // Example: 20 s into the current period with 90,000 ms stored gives 110,000 ms.
        return currentMillis + otherMillis;
    }

    private void accumulate(long elapsedMills) {
        PrefsHelper prefs = PrefsHelper.getUserPrefs(AppHelper.getApplication());
        accumulatedMillis += elapsedMills;
        prefs.putLong(storageKey, accumulatedMillis);
        prefs.commit2();
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, INTERVAL_MILLIS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0l) {
            long elapsedMillis = SystemClock.uptimeMillis() - startTime;
            startTime = 0l;
            // Pieces of a minute or longer are not added here.
            if (elapsedMillis < INTERVAL_MILLIS) {
                accumulate(elapsedMillis);
            }
        }
        handler.removeCallbacks(this);
    }

    // 每满一个周期累计一次并重新计时
    @Override
    public void run() {
        // Clears the mark first so the minute is counted only once, then start sets a new mark and
        // schedules the next run.
        startTime = 0l;
        accumulate(INTERVAL_MILLIS);
        start();
    }

    private static class SingletonHolder {
        private static final ElapsedTimer INSTANCE = new ElapsedTimer();
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }
}
