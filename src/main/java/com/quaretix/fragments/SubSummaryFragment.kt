/*
 * Shows a subscription summary for one game, with a summary card, a calendar of play days across
 * the chosen weeks, a page indicator and an add-to-cart bar. setupViews, called from onCreateView
 * once the binding exists, reads the game's play days first, because getTotalPrice depends on
 * them. Pressing add to cart calls onAction, which submits the game, total and ticket count to the
 * hosting subscription activity.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.ActionListener
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.databinding.FragmentSubSummaryBinding

/**
 * Instances come only from newInstance, as the constructor is private.
 */
class SubSummaryFragment private constructor(
    private val numOfWeeks: Int,
    private val numOfTickets: Int,
    private val game: Game,
    private val activeIndex: Int,
    private val totalIndex: Int
) : SubscriptionBindingFragment<FragmentSubSummaryBinding>(), View.OnClickListener, ActionListener {
    /**
     * Null until setupViews runs; getTotalPrice treats null as 0.
     */
    private var days: Array<String>? = null
    private fun setupViews() {
        days = getPlayDays(game)
        mBinding.viewSummary.bindData(game, "ME", numOfTickets, getTotalPrice())
        mBinding.viewCalendar.bindData(numOfWeeks, numOfTickets, days)
        mBinding.viewCalendar.showTitleMonth()
        // Indicator setup is posted to the view's queue, so it runs after inflation rather than
        // inside onCreateView.
        mBinding.viewIndicator.post {
            mBinding.viewIndicator.setColors(R.color.black_85, R.color.grey5)
            mBinding.viewIndicator.reset()
            mBinding.viewIndicator.setIndicatorNumberAndSelect(totalIndex, activeIndex)
        }
        // Passes the total times the ticket count, so 8 draws and 3 tickets give 24.
        mBinding.viewAddCart.setTicketCount(getTotalPrice() * numOfTickets)
        mBinding.viewAddCart.setAddToCartClickListener(this)
    }

    /**
     * Counts draws as play days per week times weeks: two play days over four weeks give 8, and no
     * days give 0.
     */
    private fun getTotalPrice(): Int {
        return if (days != null) days!!.size * numOfWeeks else 0
    }

    /**
     * Submits only while the subscription activity exists and is not finishing, sending the same
     * total as the summary card plus the ticket count.
     */
    override fun onAction() {
        val activity = getSubscriptionActivity()
        if (activity != null && !activity.isFinishing) {
            activity.submitTickets(
                game,
                "ME",
                getTotalPrice(),
                numOfTickets
            )
        }
    }

    override fun onClick(v: View) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate fragment layout using data binding
        mBinding = FragmentSubSummaryBinding.inflate(inflater, container, false)
        applyTheme(TAG)
        setupViews()
        return mBinding.root
    }

    companion object {
        fun getTag(): String {
            return FRAGMENT_TAG
        }

        private val FRAGMENT_TAG =
            SubSummaryFragment::class.java.simpleName

        fun newInstance(
            numOfWeeks: Int,
            numOfTickets: Int,
            game: Game,
            activeIndex: Int,
            totalIndex: Int
        ): SubSummaryFragment {
            return SubSummaryFragment(
                numOfWeeks,
                numOfTickets,
                game,
                activeIndex,
                totalIndex
            )
        }
    }
}
