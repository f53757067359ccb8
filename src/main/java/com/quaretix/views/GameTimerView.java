/*
 * Shows the days, hours and minutes left until a cutoff date, and counts down while the view is
 * attached to a window. setCutoff picks which label to show and stores the date. A past date shows
 * zeros; otherwise the remaining time is shown and a CountDownTimer ticking every 2 seconds
 * starts, re-rendering through updateTime on each tick. Detaching cancels the timer, and
 * reattaching rebuilds it from the stored date, so time spent detached is still counted. In the
 * last minutes the minutes field pulses with a scale animation.
 */
package com.quaretix.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.GameTimerViewBinding;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GameTimerView extends BaseBindingView<GameTimerViewBinding> {

    private CountDownTimer mCountDownTimer;
    private AnimatorSet mAnimationSet;
    private Date mCutoffDate;

    public GameTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_timer_view;
    }

    /**
     * Splits the milliseconds into whole days, then the leftover hours and minutes, padding each
     * to two digits; seconds are dropped. For example, 93,784,000 ms is 1 day, 2 h, 3 min and
     * shows 01 02 03.
     */
    private void updateTime(final long timeMillis, boolean canPulse) {
        long days = TimeUnit.MILLISECONDS.toDays(timeMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(timeMillis) - TimeUnit.DAYS.toHours(days);
        long minute = TimeUnit.MILLISECONDS.toMinutes(timeMillis) - TimeUnit.DAYS.toMinutes(days) - TimeUnit.HOURS.toMinutes(hours);

        mBinding.tvDays.setText(days < 10 ? "0" + days : String.valueOf(days));
        mBinding.tvHours.setText(hours < 10 ? "0" + hours : String.valueOf(hours));
        mBinding.tvMins.setText(minute < 10 ? "0" + minute : String.valueOf(minute));

        // canPulse is false for one-off renders, which stop and discard any running pulse; ticks
        // pass true and leave it running.
        if (!canPulse && mAnimationSet != null) {
            mAnimationSet.cancel();
            mAnimationSet = null;
        }

        // With 5 min 59 s left, the minute value is 5, so pulsing covers anything under six
        // minutes but not exactly zero. pulse is called again on every tick inside that window.
        if (timeMillis > 0 && days == 0 && hours == 0 && minute <= 5) {
            pulse(mBinding.tvMins);
        }
    }

    private void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void startTimer(long millisLeft) {
        // Each 2000 ms tick re-renders with the remaining time and allows pulsing.
        mCountDownTimer = new CountDownTimer(millisLeft, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime(millisUntilFinished, true);
            }

            @Override
            public void onFinish() {
                // onFinish only releases the timer; no final render happens here.
                cancelCountDown();
            }
        };

        mCountDownTimer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the countdown only when a cutoff is stored and no timer exists, for example
        // after onDetachedFromWindow cancelled it. A date already past shows zeros and starts no
        // timer.
        if (mCutoffDate != null && mCountDownTimer == null) {
            long millisLeft = mCutoffDate.getTime() - System.currentTimeMillis();
            updateTime(Math.max(millisLeft, 0), false);
            if (millisLeft > 0) {
                startTimer(millisLeft);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    /**
     * The set is built once and reused. Its seven keyframes over 2000 ms grow the view to 1.2x and
     * back three times on both axes.
     */
    private void pulse(View view) {
        if (mAnimationSet == null) {
            mAnimationSet = new AnimatorSet();

            float from = 1.f;
            float to = 1.2f;
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to, from, to, from, to, from);
            scaleXAnim.setDuration(2000);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to, from, to, from, to, from);
            scaleYAnim.setDuration(2000);
            mAnimationSet.playTogether(scaleXAnim, scaleYAnim);
        }

        mAnimationSet.start();
    }

    /**
     * An empty label falls back to the string resource. Without a draw, the cutoff label shows;
     * with a draw, the sweepstake label replaces it only when there is no cutoff. cutoffDate must
     * be non-null whenever hasCutoff is true.
     */
    public void setCutoff(String orderCutoff, boolean hasDraw, boolean hasCutoff, Date cutoffDate) {
        if (TextUtils.isEmpty(orderCutoff)) {
            orderCutoff = getContext().getString(R.string.game_order_cutoff);
        }

        mBinding.tvOrderCutoff.setText(orderCutoff);

        if (!hasDraw) {
            mBinding.tvOrderCutoff.setVisibility(VISIBLE);
            mBinding.tvSweepstake.setVisibility(GONE);
        } else {
            if (!hasCutoff) {
                mBinding.tvSweepstake.setVisibility(VISIBLE);
                mBinding.tvOrderCutoff.setVisibility(INVISIBLE);
            } else {
                mBinding.tvOrderCutoff.setVisibility(VISIBLE);
                mBinding.tvSweepstake.setVisibility(GONE);
            }
        }

        if (hasCutoff) {
            mCutoffDate = cutoffDate;
            Calendar calendar = Calendar.getInstance();

            // The previous timer is cancelled before a new one starts, so two timers never write
            // to the same fields.
            cancelCountDown();

            if (cutoffDate.before(calendar.getTime())) {
                updateTime(0, false);
            } else {
                long millisLeft = cutoffDate.getTime() - calendar.getTimeInMillis();
                updateTime(millisLeft, false);
                startTimer(millisLeft);
            }
        } else {
            mCutoffDate = null;
            cancelCountDown();
        }
        // INVISIBLE rather than GONE keeps the space of the time row when there is no cutoff.
        mBinding.layTime.setVisibility(hasCutoff ? VISIBLE : INVISIBLE);
    }
}
