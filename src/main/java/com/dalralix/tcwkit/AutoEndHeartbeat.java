package com.dalralix.tcwkit;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dalralix.tcwkit.inf.BeatWithStop;

/**
 * A countdown on the main thread: every interval it tells the feedback how many seconds are left,
 * and calls its stop() once endTime has passed or stop() is called.
 */
public class AutoEndHeartbeat {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int endTime;
    private BeatWithStop beatFeedBack;
    private boolean isStop = true;
    private long endAt;
    private Runnable ticker;

    public int getEndTime() {
        return endTime;
    }

    /** How long the countdown runs, in milliseconds. */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public BeatWithStop getBeatFeedBack() {
        return beatFeedBack;
    }

    public void setBeatFeedBack(BeatWithStop beatFeedBack) {
        this.beatFeedBack = beatFeedBack;
    }

    public boolean isStop() {
        return isStop;
    }

    public void startBeat(final int interval) {
        handler.removeCallbacksAndMessages(null);
        isStop = false;
        endAt = SystemClock.uptimeMillis() + endTime;
        ticker = new Runnable() {
            @Override
            public void run() {
                long left = endAt - SystemClock.uptimeMillis();
                if (left <= 0) {
                    stop();
                    return;
                }
                if (beatFeedBack != null) {
                    beatFeedBack.beat((int) ((left + 999) / 1000));
                }
                handler.postDelayed(this, interval);
            }
        };
        ticker.run();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        boolean wasRunning = !isStop;
        isStop = true;
        if (wasRunning && beatFeedBack != null) {
            beatFeedBack.stop();
        }
    }
}
