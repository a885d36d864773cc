/*
 * Counts down against SystemClock.elapsedRealtime with a main-thread Handler that reposts one
 * Runnable. While running, stopAt holds the absolute end time; while paused, millisLeft holds the
 * remainder, and pause and resume convert between the two. start is just resume, so it does not
 * restart a timer that finished or was cancelled.
 */
package cn.com.ralvazo.widget.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Count down like CountDownTimer that can also be paused and resumed; the time left is kept while
 * paused. Callbacks run on the main thread.
 */
public abstract class CanPauseCountDownTimer {

    private final long interval;
    private long millisLeft;
    private long stopAt;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Time left is recomputed from the end time on each tick, so late ticks cause no
            // drift.
            long left = stopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                millisLeft = 0;
                onFinish();
                return;
            }
            onTick(left);
            // The last wait is cut to the time left: with a 1000 ms interval and 300 ms left, the
            // next run comes after 300 ms and finishes.
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public CanPauseCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisLeft = millisInFuture;
        this.interval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        resume();
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            millisLeft = stopAt - SystemClock.elapsedRealtime();
            running = false;
        }
    }

    public void resume() {
        if (!running && millisLeft > 0) {
            running = true;
            stopAt = SystemClock.elapsedRealtime() + millisLeft;
            handler.post(tick);
        }
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        // Zero here keeps resume from starting again after a cancel.
        millisLeft = 0;
    }
}
