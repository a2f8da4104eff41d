/*
 * Counts down whole seconds on the thread whose Looper created the Handler. start() stores the
 * count, listener and interval and posts tickRunnable. On each run, tickRunnable decrements the
 * count, splits it into days, hours, minutes and seconds for onTick(), and reposts itself while
 * the count is above zero; otherwise it calls onFinish(). release() drops pending callbacks and
 * the listener.
 */
package app.util2;

import android.os.Handler;

public class CountdownTimer {
    public long remainingSeconds = 0;
    public TickListener listener;

    public long intervalMillis = 1000;
    public Handler handler = new Handler();

    public void start(long remainingSeconds, TickListener listener, long intervalMillis) {
        this.remainingSeconds = remainingSeconds;
        this.listener = listener;
        this.intervalMillis = intervalMillis;
        // The first tick comes after one interval, not immediately.
        this.handler.postDelayed(tickRunnable, intervalMillis);
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Decremented before formatting, so start(3, ...) reports 2 seconds left on the
                // first tick.
                remainingSeconds--;
                Integer remainingSeconds = Long.valueOf(CountdownTimer.this.remainingSeconds).intValue();

                int seconds = remainingSeconds;
                int minutes = 0;
                int hours = 0;
                int days = 0;

                // Each unit is carried only when it overflows. For example, 90061 seconds becomes
                // 1 day, 1 hour, 1 minute and 1 second.
                if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds = seconds % 60;
                }

                if (minutes >= 60) {
                    hours = minutes / 60;
                    minutes = minutes % 60;
                }
                if (hours >= 24) {
                    days = hours / 24;
                    hours = hours % 24;
                }

                if (listener != null) {
                    listener.onTick(days, hours, minutes, seconds);
                }
                if (CountdownTimer.this.remainingSeconds > 0) {
                    handler.postDelayed(tickRunnable, intervalMillis);
                } else {
                    handler.removeCallbacks(tickRunnable);
                    listener.onFinish();
                }
            } catch (Exception ignored) {

            }
        }
    };

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(tickRunnable);
        }

        if (tickRunnable != null) {
            tickRunnable = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    public interface TickListener {
        void onTick(int days, int hours, int minutes, int seconds);

        void onFinish();
    }

}
