/*
 * Counts the given milliseconds down in one-second ticks, pushing each remaining time into the
 * view model, then clears its timer reference and posts zeros.
 */
package com.quaretix.viewmodel.ticket

import android.os.CountDownTimer

class TicketCountdownTimer(millis: Long, private val viewModel: TicketDetail2ViewModel):
    CountDownTimer(millis, 1000)
{
    override fun onFinish() {
        viewModel.countdownTimer?.cancel()
        viewModel.countdownTimer = null

        viewModel.postTimerValues(0,0,0,0)
    }

    override fun onTick(millisUntilFinished: Long) {
        viewModel.setCountdownFromMillis(millisUntilFinished)
    }
}
