/*
 * Keeps at most one shared retry countdown timer: starting cancels and drops any existing timer
 * before a fresh one is created and started, and cancelling stops it and clears the reference.
 */
package com.quaretix.provider;

import timer.RetryCountDownTimer;

public class TimeoutRetryProvider {
    private static RetryCountDownTimer mCountDownTimerRetry;

    public static void startRetryTimer() {
        cancelRetryTimer();
        mCountDownTimerRetry = new RetryCountDownTimer(20L);
        mCountDownTimerRetry.start();
    }

    public static void cancelRetryTimer() {
        if (mCountDownTimerRetry != null) {
            mCountDownTimerRetry.cancel();
            mCountDownTimerRetry = null;
        }
    }
}
