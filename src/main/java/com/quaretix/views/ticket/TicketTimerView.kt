/*
 * Shows a day/hour/minute/second countdown to a draw date and switches to a check-tickets button
 * once that date has passed. Both bindingData and startTimer cancel any running CountDownTimer
 * before they decide, so only one timer ever drives the digits. Each tick recomputes the four
 * fields from the remaining milliseconds. Taps on the action button are reported through
 * callbackListener as true.
 */
package com.quaretix.views.ticket

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View

import app.api.ResultCallback
import app.util.ResourceUtils

import com.quaretix.R
import com.quaretix.databinding.ViewTicketTimerBinding
import com.quaretix.utils.ColorUtils
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel
import com.quaretix.views.BaseBindingView

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class TicketTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseBindingView<ViewTicketTimerBinding>(
    context,
    attrs,
    defStyle
), View.OnClickListener {
    /**
     * Holds the one active countdown; it is null when nothing is running, so cancelTimer can be
     * called repeatedly without harm.
     */
    private var countdownTimer: CountDownTimer? = null
    var callbackListener: ResultCallback<Boolean>? = null

    override fun getLayoutId(): Int {
        return R.layout.view_ticket_timer
    }

    /**
     * Each field is padded to two digits only when it is below 10; a day count of 100 or more is
     * shown in full.
     */
    private fun showDigits(day: Int, hour: Int, minute: Int, second: Int) {
        mBinding.tvTimerDay.text = if (day < 10) {
            "0$day"
        } else {
            day.toString()
        }

        mBinding.tvTimerHour.text = if (hour < 10) {
            "0$hour"
        } else {
            hour.toString()
        }

        mBinding.tvTimerMin.text = if (minute < 10) {
            "0$minute"
        } else {
            minute.toString()
        }

        mBinding.tvTimerSecond.text = if (second < 10) {
            "0$second"
        } else {
            second.toString()
        }
    }

    /**
     * Each unit is what remains after removing the larger unit. Example: 90061000 ms gives 1 day;
     * 25 total hours minus 24 gives 1 hour; 1501 minutes minus 1500 gives 1 minute; 90061 seconds
     * minus 90060 gives 1 second, shown as 01:01:01:01.
     */
    private fun showRemaining(millis: Long) {
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        val hours = (TimeUnit.MILLISECONDS.toHours(millis) -
            TimeUnit.DAYS.toHours(days)).toInt()
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(millis) -
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))).toInt()
        val seconds = (TimeUnit.MILLISECONDS.toSeconds(millis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))).toInt()
        showDigits(days.toInt(), hours, minutes, seconds)
    }

    fun bindingData(viewModel: ItemTicket2ViewModel) {
        val drawDate = viewModel.getDrawDate()
        val currentCalendar = Calendar.getInstance()
        // A draw date in the past shows the button with singular or plural wording and hides the
        // digits. Otherwise a countdown starts from the remaining time.
        if (drawDate.before(currentCalendar.time)) {
            cancelTimer()
            val text = if (viewModel.hasMultipleTickets())
                R.string.ticket_wheel_check_tickets
            else
                R.string.ticket_wheel_check_ticket
            mBinding.btAction.text = ResourceUtils.getStringFromApp(text)

            mBinding.layTimer.setBackgroundColor(ColorUtils.parseColorSafe("#323132"))
            mBinding.layTime.visibility = INVISIBLE
            mBinding.btAction.visibility = VISIBLE
        } else {
            cancelTimer()
            val calendar = Calendar.getInstance()
            calendar.time = drawDate
            val millis = drawDate.time - currentCalendar.timeInMillis
            // The digits are filled in immediately, so the first second is not blank while the
            // timer waits for its first tick.
            showRemaining(millis)
            // Ticks every 1000 ms; onFinish forces all zeros because the last tick can arrive with
            // a few milliseconds still left.
            this.countdownTimer = object : CountDownTimer(millis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    showRemaining(millisUntilFinished)
                }

                override fun onFinish() {
                    cancelTimer()
                    showDigits(0, 0, 0, 0)
                }
            }.start()
            mBinding.layTime.visibility = VISIBLE
            mBinding.btAction.visibility = INVISIBLE

            mBinding.layTimer.setBackgroundColor(ColorUtils.parseColorSafe("#323132"))
        }
    }

    fun cancelTimer() {
        this.countdownTimer?.let {
            it.cancel()
            this.countdownTimer = null
        }
    }

    /**
     * Unlike bindingData, a past date here shows 00:00:00:00 and keeps the digits visible instead
     * of showing the action button.
     */
    fun startTimer(drawDate: Date) {
        cancelTimer()
        val currentCalendar = Calendar.getInstance()
        if (drawDate.before(currentCalendar.time)) {
            showDigits(0, 0, 0, 0)
            mBinding.layTime.visibility = VISIBLE
            mBinding.btAction.visibility = INVISIBLE
            return
        }

        mBinding.layTime.visibility = VISIBLE
        mBinding.btAction.visibility = INVISIBLE

        val calendar = Calendar.getInstance()
        calendar.time = drawDate
        val millis = drawDate.time - currentCalendar.timeInMillis
        showRemaining(millis)
        this.countdownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                showRemaining(millisUntilFinished)
            }

            override fun onFinish() {
                cancelTimer()
                showDigits(0, 0, 0, 0)
            }
        }.start()
    }

    override fun onClick(view: View?) {
        if (view == mBinding.btAction) {
            callbackListener?.onCallback(true)
        }
    }

    companion object {
        private val TAG = TicketTimerView::class.java.simpleName
    }

    init {
        mBinding.btAction.setOnClickListener(this)
    }
}
