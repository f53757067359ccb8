/*
 * A Handler on the given looper that posts itself as a delayed Runnable and lets that delay be
 * paused and resumed. start records the full delay and when it began, pause cancels the post and
 * stores the time left, and resume posts again for that remainder. The subclass supplies run.
 */
package com.yayandroid.locationmanager.helper;

import android.os.Handler;
import android.os.Looper;

public abstract class ContinuousTask extends Handler implements Runnable {
    private boolean isSet = false;
    private final long NONE = Long.MIN_VALUE;

    private long requiredDelay = NONE;
    private long initialTime = NONE;
    private long remainingTime = NONE;

    public ContinuousTask(Looper looper) {
        super(looper);
    }

    private void cancelPending() {
        removeCallbacks(this);
        isSet = false;
    }

    private void scheduleRun(long delayMillis) {
        // isSet stops repeated start or resume calls from queueing the task twice.
        if (!isSet) {
            postDelayed(this, delayMillis);
            isSet = true;
        }
    }

    public void start(long delayMillis) {
        requiredDelay = delayMillis;
        remainingTime = delayMillis;
        initialTime = System.currentTimeMillis();
        scheduleRun(delayMillis);
    }

    public void pause() {
        if (requiredDelay != NONE) {
            cancelPending();
            // Example: start(1000), then pause 300 ms later, leaves remainingTime at 700.
            remainingTime = requiredDelay - (System.currentTimeMillis() - initialTime);
        }
    }

    public void resume() {
        if (remainingTime != NONE) {
            if (!isSet) {
                // Moves initialTime back by the time already used, so a later pause still
                // subtracts from the full delay: resuming with 700 of 1000 left puts it 300 ms
                // before now.
                initialTime = System.currentTimeMillis() - (requiredDelay - remainingTime);
            }
            scheduleRun(remainingTime);
        }
    }

    public void reset() {
        cancelPending();
        requiredDelay = NONE;
        initialTime = NONE;
        remainingTime = NONE;
    }
}
