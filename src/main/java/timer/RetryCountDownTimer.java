package timer;

import android.os.CountDownTimer;

import com.quaretix.utils.ALog;

/**
 * Counts down the given number of seconds while a request is being retried, one tick a second;
 * TimeoutRetryProvider starts and cancels it around each request.
 */
public class RetryCountDownTimer extends CountDownTimer {
    private static final String TAG = RetryCountDownTimer.class.getSimpleName();

    public RetryCountDownTimer(long seconds) {
        super(seconds * 1000L, 1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ALog.debug(TAG, "retry time left: " + millisUntilFinished / 1000L + "s");
    }

    @Override
    public void onFinish() {
        ALog.debug(TAG, "retry time is up");
    }
}
