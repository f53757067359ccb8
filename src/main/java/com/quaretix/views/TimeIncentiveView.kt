/*
 * A countdown panel that shows days, hours and minutes as text. It either splits a seconds count
 * itself or takes three ready-made strings.
 */
package com.quaretix.views

import android.content.Context
import android.util.AttributeSet
import com.quaretix.R
import com.quaretix.databinding.ViewTimeIncentiveBinding

class TimeIncentiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): BaseBindingView<ViewTimeIncentiveBinding>(context, attrs, defStyleAttr) {

    companion object {
        private val TAG: String = TimeIncentiveView::class.java.simpleName

        @JvmStatic
        fun getTAG(): String = TAG
    }

    override fun getLayoutId(): Int = R.layout.view_time_incentive

    /**
     * Treats the value as seconds. For example, 90061 gives 90061/86400 = 1 day, (90061/3600)%24 =
     * 1 hour and (90061/60)%60 = 1 minute, shown as "01", "01", "01". Leftover seconds are
     * dropped.
     */
    fun setRemainingTime(remainingTime: Long) {
        val time = remainingTime.toInt()
        val days = time / 24 / 60 / 60
        val hours = (time / 60 /60) % 24
        val mins = ( time / 60 ) % 60
        // Pads values below 10 to two digits. Days of 100 or more are shown in full.
        val daysTxt = if (days < 10) "0$days" else "$days"
        val hoursTxt = if (hours < 10) "0$hours" else "$hours"
        val minsTxt = if (mins < 10) "0$mins" else "$mins"
        mBinding.tvDays.text = daysTxt
        mBinding.tvHours.text = hoursTxt
        mBinding.tvMins.text = minsTxt
    }

    /**
     * Sets the strings as given, with no padding or checks.
     */
    fun setTimeParts(days: String, hours: String, mins: String) {
        mBinding.tvDays.text = days
        mBinding.tvHours.text = hours
        mBinding.tvMins.text = mins
    }
}
