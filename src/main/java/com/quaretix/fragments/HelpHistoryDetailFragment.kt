/*
 * Shows the detail screen for one audit-log entry: a ticket list and a row of six winning-number
 * cells with a game-specific extra-number label. The AuditLog comes in through the fragment
 * arguments that newInstance writes, and onViewCreated hands it to the view model. The view model
 * answers through two LiveData streams of key/value maps. The data stream builds or refreshes the
 * ticket adapter, and the UI stream restyles the number row. Observers are attached in
 * onCreateView and removed in onDestroyView, and the adapter is dropped with each view.
 */
package com.quaretix.fragments

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DrawableUtils
import com.quaretix.R
import com.quaretix.adapter.TicketFeedHistoryDetailAdapter
import com.quaretix.api.data.AuditLog
import com.quaretix.databinding.FragmentHelpHistoryDetailBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.setting.HelpHistoryDetailViewModel

class HelpHistoryDetailFragment : BaseSettingFragment<FragmentHelpHistoryDetailBinding>() {

    /**
     * Tied to the current view; cleared in onDestroyView so that a recreated view builds a new
     * adapter from its first data event.
     */
    private var adapter: TicketFeedHistoryDetailAdapter? = null

    /**
     * Read through the binding, so it is null whenever no binding or no view model is set; every
     * caller checks for that.
     */
    private val detailViewModel: HelpHistoryDetailViewModel?
    get() = mBinding?.viewModel

    /**
     * Handles a map only when getContentIfNotHandled returns non-null.
     */
    private val dataObserver = Observer<Event<Map<String,Any>>>() {
        val dataMap = it.getContentIfNotHandled()
        ALog.infoObject(TAG,"dataObserver::dataMap: $dataMap")
        if(dataMap != null) { handleDataUpdate(dataMap) }
    }

    private val uiObserver = Observer<Event<Map<String,Any>>>() {
        val dataMap = it.getContentIfNotHandled()
        ALog.infoObject(TAG,"uiObserver::dataMap: $dataMap")
        if(dataMap != null) { handleUiUpdate(dataMap) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is set on the binding before observeViewModel runs, because
        // detailViewModel reads it from the binding; with it unset, no observer would be attached.
        mBinding = FragmentHelpHistoryDetailBinding.inflate(inflater, container, false).also {
            it.viewModel = ViewModelProvider(this).get(HelpHistoryDetailViewModel::class.java)
            it.lifecycleOwner = viewLifecycleOwner
        }

        applyTheme("settings_screen")
        observeViewModel()
        setupViews()

        return mBinding.root
    }

    override fun onDestroyView() {
        // Observers are removed before the base class handles the view's destruction, while the
        // binding and its view model are still reachable.
        unobserveViewModel()
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        // Reads the key that newInstance writes; with no arguments or no entry, nothing is bound
        // and the screen waits for no data.
        val auditLog = if(bundle == null) null else bundle.getSerializable("AUDIT_LOG") as AuditLog?
        if(auditLog != null) {
            detailViewModel?.bindAuditLog(auditLog)
        }
    }

    private fun observeViewModel() {
        val m = detailViewModel
        if(m != null) {
            m.dataVMObserver.observe(viewLifecycleOwner, dataObserver)
            m.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    private fun setupViews() {
        val b = mBinding
        // The stroke colour is taken from the game-name text colour, so the frame follows whatever
        // theme colour that text has.
        DrawableUtils.setGradientStroke(b.layGameContainer.background, b.tvGameName.textColors.defaultColor, 4)
        b.tvGotoDetail.paintFlags = b.tvGotoDetail.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun unobserveViewModel() {
        val m = detailViewModel
        if(m != null) {
            m.dataVMObserver.removeObserver(dataObserver)
            m.uiVMObserver.removeObserver(uiObserver)
        }
    }

    private fun handleDataUpdate(dataMap: Map<String,Any?>) {
        if(dataMap.containsKey("notifyDataSetChanged")) {
            val b = dataMap["notifyDataSetChanged"]
            // A false or missing flag ends handling here; when the value is present it must be a
            // Boolean for the cast.
            if(b != null && (b as Boolean)) {
                // All three values must be present with exactly these types; if any key is missing
                // its value is null and no adapter is built or refreshed.
                val totalFreeTicketsWinnings = dataMap["TOTAL_FREE_TICKETS_WINNINGS"] as Int?
                val isFreeLotteryTicketNumbersReady = dataMap["IS_FREE_TICKET_NUMBERS_READY"] as Boolean?
                val betPrice = dataMap["BET_PRICE"] as Double?
                if(totalFreeTicketsWinnings != null && isFreeLotteryTicketNumbersReady != null && betPrice != null) {
                    setupTicketAdapter(totalFreeTicketsWinnings, isFreeLotteryTicketNumbersReady, betPrice)
                }
            }
        }
    }

    private fun handleUiUpdate(dataMap: Map<String,Any?>) {
        if(dataMap.containsKey("UPDATE_UI_MEGA_POWER")) {
            val b = dataMap["UPDATE_UI_MEGA_POWER"]
            // Only a true UPDATE_UI_MEGA_POWER flag, with both gameName and BET_MULTIPLIER
            // present, leads to the number row being restyled.
            if(b != null && (b as Boolean)) {
                val gameName = dataMap["gameName"] as String?
                val betMultiplier = dataMap["BET_MULTIPLIER"] as Int?
                if(gameName != null && betMultiplier != null) {
                    setupWinningNumbers(gameName, betMultiplier)
                }
            }
        }
    }

    /**
     * Only the first call for each view builds the adapter. Later calls only refresh it, so it
     * keeps the winnings total, the ready flag and the price it got first.
     */
    private fun setupTicketAdapter(
        totalFreeTicketsWinnings: Int, isFreeLotteryTicketNumbersReady: Boolean, amount: Double
    ) {
        val m = detailViewModel
        if (m == null) return

        // Later events only notify the adapter; they do not pass it the new winnings, ready flag
        // or price.
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
            return
        }

        // The adapter is given the view model's ticketHistories collection itself, so
        // notifyDataSetChanged shows whatever the view model has put in it since.
        adapter = TicketFeedHistoryDetailAdapter(
            m.ticketHistories, totalFreeTicketsWinnings, isFreeLotteryTicketNumbersReady, "settings_screen"
        )
        adapter!!.setBetPrice(amount)
        adapter!!.setFromSetting(true)

        val layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = adapter
    }

    private fun setupWinningNumbers(gameName: String, betMultiplier: Int) {
        val b = mBinding
        // Each of the six cells gets the same 13sp text size, so the digits fit the 28dp square
        // cells set below.
        b.tvWinningNumberOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        b.tvWinningNumberTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        b.tvWinningNumberThree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        b.tvWinningNumberFour.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        b.tvWinningNumberFive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        b.tvWinningNumberSix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

        val widthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics
        ).toInt()
        val marginStartPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
        ).toInt()
        // The six cells share this one params instance, so a later change to it reaches all six.
        val params = LinearLayout.LayoutParams(widthPx, widthPx)
        params.marginStart = marginStartPx
        b.tvWinningNumberOne.setLayoutParams(params)
        b.tvWinningNumberTwo.setLayoutParams(params)
        b.tvWinningNumberThree.setLayoutParams(params)
        b.tvWinningNumberFour.setLayoutParams(params)
        b.tvWinningNumberFive.setLayoutParams(params)
        b.tvWinningNumberSix.setLayoutParams(params)

        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
        ).toInt()
        b.layNumber.setPadding(paddingPx, 0, paddingPx, 0)

        // Power-number strings are the default; a Mega Millions name or a Lotto Texas name
        // replaces both the title and the label strings.
        var titleFieldResId = R.string.feed_detail_power_number
        var yourMegaPowerResId = R.string.power_play
        if (GameUtils.isMegaMillionsFlName(gameName)) {
            titleFieldResId = R.string.feed_detail_mega_number
            yourMegaPowerResId = R.string.megaplier
        } else if (GameUtils.isLottoTexasName(gameName)) {
            titleFieldResId = R.string.feed_detail_extra_number
            yourMegaPowerResId = R.string.extra_play
        }

        b.tvTitleMegaPower.text = getString(titleFieldResId)
        b.tvNumberMegaPower.text = betMultiplier.toString()
        b.layMegaPowerNumber.visibility = View.VISIBLE
        b.tvYourMegaPower.text = getString(yourMegaPowerResId)
        b.tvYourMegaPower.visibility = View.VISIBLE

        // Place the label after the six number cells plus a fixed offset
        val yourMegaPowerLayParams = b.tvYourMegaPower.layoutParams as FrameLayout.LayoutParams
        // At a density of 2.0, widthPx is 56 and 44dp is 88, so marginStart is 56 × 6 + 88 =
        // 424px. The per-cell 4dp margins are not counted; they are covered by the fixed 44dp.
        val marginStart = widthPx * 6 + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics
        ).toInt()
        yourMegaPowerLayParams.marginStart = marginStart
    }

    companion object {
        /**
         * Callers pass the entry here; onViewCreated reads it back under the same "AUDIT_LOG" key.
         */
        fun newInstance(auditLog: AuditLog): HelpHistoryDetailFragment {
            val bundle = Bundle()
            bundle.putSerializable("AUDIT_LOG", auditLog)

            val fragment = HelpHistoryDetailFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
