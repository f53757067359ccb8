/*
 * Introduces subscriptions with a sample calendar and two buttons, one that continues to the
 * subscription screen and one that goes back. Both buttons act only when the host is a
 * SubscriptionActivity. onCreateView inflates the layout, applies the theme, registers this
 * fragment as the click listener and sizes the calendar before returning the root.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.quaretix.R
import com.quaretix.SubscriptionActivity
import com.quaretix.databinding.FragmentSubIntroduceBinding

class IntroduceSubFragment: SubscriptionBindingFragment<FragmentSubIntroduceBinding>(),
    View.OnClickListener {
    companion object {
        /**
         * tag returns the simple name of this class.
         */
        private val FRAGMENT_TAG: String = IntroduceSubFragment::class.java.simpleName
        val tag: String
            get() = FRAGMENT_TAG
    }


    private fun updateCalendarLayout() {
        val displayMetrics = resources.displayMetrics
        val height = displayMetrics.heightPixels
        // Screens at most 1920 pixels tall get the small calendar. A height of 1920 picks
        // subscription_calendar_width_small, and 2400 picks subscription_calendar_width. The same
        // flag is passed to setSmallSize.
        val smallCalendar = height <= 1920
        val calendarWidth = resources.getDimensionPixelSize(if (smallCalendar) R.dimen.subscription_calendar_width_small else R.dimen.subscription_calendar_width)
        mBinding.layCalendar.layoutParams.width = calendarWidth
        mBinding.viewCalendar.setShowFullMonth(true)
        mBinding.viewCalendar.setDisableScrollMonth(true)
        mBinding.viewCalendar.setSmallSize(smallCalendar)

        // The calendar is bound with the values 4 and 5 and these two day labels.
        val listEventDays = arrayOf("TUE", "SAT")
        mBinding.viewCalendar.bindData(4, 5, listEventDays)
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_sub_introduce
    }

    private fun onBackButtonClicked() {
        // A host of any other type makes the click do nothing.
        if (activity is SubscriptionActivity) {
            (activity as SubscriptionActivity).onBackPressed()
        }
    }

    private fun openSubscription() {
        if (activity is SubscriptionActivity) {
            (activity as SubscriptionActivity).navigateToTag(SubscriptionActivity.tag)
        }
    }

    override fun onClick(view: View?) {
        // Clicks from any other view are ignored.
        if (view == mBinding.btPrimary) {
            openSubscription()
        } else if (view == mBinding.btSecondary) {
            onBackButtonClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        applyTheme(TAG)
        mBinding.btPrimary.setOnClickListener(this)
        mBinding.btSecondary.setOnClickListener(this)
        updateCalendarLayout()
        return mBinding.root
    }
}
