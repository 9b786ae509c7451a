/*
 * Runs a five-second Android countdown that calls the given callback with 0 on each tick. The
 * static start method builds the helper, and the constructor creates and starts the timer at once,
 * so callers keep the returned object only to cancel it. Each method wraps its work in a
 * try/finally that measures elapsed wall-clock time and prints it only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {
    private CountDownTimer timer;

    /**
     * Total countdown length is 5 s = 5000 ms; with the 500 ms tick interval given below, this
     * yields about ten onTick calls.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);

    private CountDownHelper(IntCallback callback) {
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long start = System.currentTimeMillis();
                try {
                    // The callback always receives 0, never the remaining milliseconds.
                    callback.accept(0);
                } finally {
                    long end = System.currentTimeMillis();
                    if (end - start > 1685342797507L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            @Override
            public void onFinish() {
                long start = System.currentTimeMillis();
                try {
                } finally {
                    long end = System.currentTimeMillis();
                    if (end - start > 1685342797507L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        };
        // Because the timer starts here, every helper returned by start is already running.
        timer.start();
    }

    public static CountDownHelper start(IntCallback callback) {
        long start = System.currentTimeMillis();
        try {
            return new CountDownHelper(callback);
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void cancel() {
        long start = System.currentTimeMillis();
        try {
            if (timer == null) {
                return;
            }
            // Canceling stops further onTick calls, and onFinish is then not delivered.
            timer.cancel();
        } finally {
            long end = System.currentTimeMillis();
            if (end - start > 1685342797508L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
