/*
 * Shows the detail of one ticket cluster and forwards what the user does with it to a ClusterView
 * callback. TicketDetail2ViewModel state is read through the data binding. The model publishes
 * single-use map events on six LiveData streams, and each observer here unpacks a map and routes
 * it by its keys to dialogs, overlays, animations or adapter updates. Checking tickets runs as a
 * chain: each row animation's onClear starts the next row, until every row is done and the result
 * is shown. Call setLifeCycleOwner and setTicketDetailInterfaces before setClusterData, because
 * the observers and the ClusterView field must exist before events arrive. closeView detaches the
 * observers and resets the model.
 */
package com.quaretix.views.ticket

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.adapter.TicketDetail2Adapter
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Game
import com.quaretix.api.data.Group
import com.quaretix.constant.CheckTicketSpeed
import com.quaretix.databinding.ViewTicketDetailBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.eventbus.ActivityEvent
import com.quaretix.model.ClusterChecked
import com.quaretix.model.Event
import com.quaretix.model.MaximumAmountExceeded
import com.quaretix.model.TicketChecked
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.CollectWinningProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.GroupProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.AnimFactory
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.MidoUtils
import com.quaretix.utils.Utils
import com.quaretix.viewholder.TicketDetailNumber2Holder
import com.quaretix.viewholder.TicketDetailNumberCheckHolder
import com.quaretix.viewmodel.ticket.TicketDetail2ViewModel
import com.quaretix.views.BaseBindingView
import com.quaretix.views.help.ContactSupportActivity
import app.callback.ClusterView
import app.callback.ValueListener
import app.util.AnimatorEndListener
import app.util.ResourceUtils
import callback.DialogCallback2

/**
 * The custom view that hosts the detail screen; its view model exists only after setLifeCycleOwner
 * has been called.
 */
class TicketDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseBindingView<ViewTicketDetailBinding>(context, attrs, defStyle) {
    /**
     * This is lateinit and is assigned only when updateAdapter receives -1. The data-changed
     * events, animateSelectedNumbers and any other updateAdapter position all need that first
     * build.
     */
    private lateinit var adapter: TicketDetail2Adapter
    /**
     * This is lateinit, set by setTicketDetailInterfaces. Any event that reaches a callback before
     * it is set throws.
     */
    private lateinit var interfaceCallback: ClusterView
    /**
     * Time given to each row's check animation, set to CheckTicketSpeed.ticketSpeed * 20 when a
     * check starts.
     */
    private var durationSpeedScanTicket: Long = 0
    /**
     * This flag keeps the row-by-row check chain running. closeView clears it, so the next
     * runTicketCheck call returns at once.
     */
    private var isRunningCheckTicket = false
    /**
     * When true, autoClickAction presses the action button by itself once the draw members are
     * done, unless the cluster has already been checked.
     */
    private var isAutoScan = false
    /**
     * This is true while the claim-winnings animation from handleClaimWinning is playing, and it
     * is cleared when that animation finishes.
     */
    private var isRunningCollect = false
    /**
     * This is set by setShowFromGroupDetail. It makes getWalletView target a WinningGroupView and
     * makes the close animation post an ActivityEvent.
     */
    private var showFromGroupDetail = false
    /**
     * Index of the last fully visible row, measured 350 ms after the adapter is built.
     * runTicketCheck scrolls one row for each checked ticket at or past this index.
     */
    private var lastCompletedVisiblePosition = 0

    companion object {
        private val TAG = TicketDetailView::class.java.simpleName
    }

    /**
     * Underlines both text links. Screens of 1920 px height or less also get a 12 dp top padding
     * on the draw area and a 36 sp jackpot text.
     */
    init {
        mBinding.tvCancel.paintFlags = mBinding.tvCancel.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvClose.paintFlags = mBinding.tvClose.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        val metrics = context.resources.displayMetrics
        if (metrics.heightPixels <= 1920) {
            mBinding.layDraw.setPadding(0, Utils.dpToPx(resources, 12f), 0, 0)
            mBinding.tvJackpot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_ticket_detail
    }

    /**
     * Reads the view model from the binding, so it is null until setLifeCycleOwner stores one.
     */
    private val model: TicketDetail2ViewModel?
        get() = mBinding.viewModel

    /**
     * The hosting activity, or null when the view's context is not a BaseActivity. Every dialog
     * path returns early in that case.
     */
    private val baseActivity: BaseActivity?
        get() {
            val context = context
            return if (context is BaseActivity) context else null
        }

    private val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    //observers
    private val dialogUIObserver = Observer { event: Event<Map<String, Any>> ->
        val dataMap = event.getContentIfNotHandled()
        // When getContentIfNotHandled yields null, nothing else happens. Each observer below
        // follows the same pattern.
        ALog.debug(TAG, "dialogUIObserver::dataMap: $dataMap")
        if (dataMap != null) {
            onDialogUiEvent(dataMap)
        }
    }

    /**
     * A missing or false showLoading dismisses the loading dialog. True shows it with the optional
     * loadingMessage, but only when an activity host exists.
     */
    private fun onDialogUiEvent(dataMap: Map<String, Any?>) {
        val showLoading = dataMap["showLoading"] as Boolean?
        if (showLoading != true) {
            LoadingDialog.dismissInstance()
        } else {
            val baseActivity = baseActivity
            if (baseActivity != null) {
                LoadingDialog.showWithMessage(baseActivity, dataMap["loadingMessage"] as String?)
            }
        }
    }

    private val dataItemsUIObserver = Observer { event: Event<Map<String, Any?>> ->
        val dataMap = event.getContentIfNotHandled()
        ALog.debug(TAG, "dataItemsUIObserver::dataMap: $dataMap")
        if (dataMap != null) {
            onDataItemsEvent(dataMap)
        }
    }

    /**
     * Only notifyDataSetChanged == true acts. A missing position becomes -1, which makes
     * updateAdapter build a fresh adapter instead of updating one row.
     */
    private fun onDataItemsEvent(dataMap: Map<String, Any?>) {
        val notifyDataSetChanged = dataMap.containsKey("notifyDataSetChanged")
        if (notifyDataSetChanged) {
            if (dataMap["notifyDataSetChanged"] as Boolean? == true) {
                val position = dataMap["position"] as Int?
                updateAdapter(position ?: -1)
            }
        }
    }
    
    private val dataChangedUIObserver = Observer { event: Event<Map<String, Any?>> ->
        val dataMap = event.getContentIfNotHandled()
        ALog.debug(TAG, "dataChangedUIObserver::dataMap: $dataMap")
        if (dataMap != null) {
            onDataChangedEvent(dataMap)
        }
    }

    /**
     * notifyDataSetChanged takes priority over UPDATE_SELECT_ALL, and both refresh the select-all
     * label from SELECT_ALL. A null or false SELECT_ALL shows "select all"; true shows "deselect
     * all".
     */
    private fun onDataChangedEvent(dataMap: Map<String, Any?>) {
        val notifyDataSetChanged = dataMap.containsKey("notifyDataSetChanged")
        if (notifyDataSetChanged) {
            if (dataMap["notifyDataSetChanged"] as Boolean? == true) {
                val position = dataMap["position"] as Int?
                val positionValue = position ?: -1
                val selectAll = dataMap["SELECT_ALL"] as Boolean?
                mBinding.tvSelectAll.text = resources.getString(if (selectAll == true) R.string.ticket_detail_deselect_all else R.string.ticket_detail_select_all)
                // With -1 every row is refreshed. Any other value repaints only that row, for
                // example position 2 calls notifyItemChanged(2).
                if (positionValue == -1) {
                    adapter.refresh()
                } else {
                    adapter.notifyItemChanged(positionValue)
                }
            }
        } else {
            // This is reached only when notifyDataSetChanged is absent. Only the label changes and
            // the list is left alone.
            val updateSelectAll = dataMap.containsKey("UPDATE_SELECT_ALL")
            if (updateSelectAll) {
                if (dataMap["UPDATE_SELECT_ALL"] as Boolean? == true) {
                    val selectAll = dataMap["SELECT_ALL"] as Boolean?
                    mBinding.tvSelectAll.text = resources.getString(if (selectAll == true) R.string.ticket_detail_deselect_all else R.string.ticket_detail_select_all)
                }
            }
        }
    }
    
    private val timerUIObserver = Observer { event: Event<Map<String, Any?>> ->
        val dataMap = event.getContentIfNotHandled()
        if (dataMap != null) {
            onTimerEvent(dataMap)
        }
    }

    /**
     * Nothing changes unless TIMER_TRIGGER is true. Each missing unit counts as 0, so an empty
     * payload shows 00 in all four fields.
     */
    private fun onTimerEvent(dataMap: Map<String, Any?>) {
        val timerTrigger = dataMap["TIMER_TRIGGER"] as Boolean?
        if (timerTrigger == true) {
            val days = dataMap["TIMER_DAYS"] as Int?
            val daysValue = days ?: 0
            val hours = dataMap["TIMER_HOURS"] as Int?
            val hoursValue = hours ?: 0
            val minutes = dataMap["TIMER_MINUTES"] as Int?
            val minutesValue = minutes ?: 0
            val seconds = dataMap["TIMER_SECONDS"] as Int?
            val secondsValue = seconds ?: 0
            // Values under 10 get a leading zero, so 7 becomes "07", while 12 stays "12".
            mBinding.tvTimerDay.text = if (daysValue < 10) {
                "0$daysValue"
            } else {
                daysValue.toString()
            }
            mBinding.tvTimerHour.text = if (hoursValue < 10) {
                "0$hoursValue"
            } else {
                hoursValue.toString()
            }
            mBinding.tvTimerMin.text = if (minutesValue < 10) {
                "0$minutesValue"
            } else {
                minutesValue.toString()
            }
            mBinding.tvTimerSecond.text = if (secondsValue < 10) {
                "0$secondsValue"
            } else {
                secondsValue.toString()
            }
        }
    }
    
    private val uiObserver = Observer { event: Event<Map<String, Any?>> ->
        val dataMap = event.getContentIfNotHandled()
        ALog.debug(TAG, "uiObserver::dataMap: $dataMap")
        if (dataMap != null) {
            onUiEvent(dataMap)
        }
    }

    /**
     * The first key found in this chain wins and later keys in the same map are ignored. The only
     * exception is GIFT_GROUP_UI, whose map may also carry BUTTON_UI and apply both. A key that is
     * present but not true stops the chain without any effect.
     */
    private fun onUiEvent(dataMap: Map<String, Any?>) {
        val giftGroupUi = dataMap.containsKey("GIFT_GROUP_UI")
        if (giftGroupUi) {
            if (dataMap["GIFT_GROUP_UI"] as Boolean? == true) {
                updateGiftGroupUi()
            }
            // This is checked on its own, so BUTTON_UI = true is applied even when GIFT_GROUP_UI
            // is false.
            if (dataMap["BUTTON_UI"] as Boolean? == true) {
                updateButtonState(dataMap)
            }
        } else {
            val buttonUi = dataMap.containsKey("BUTTON_UI")
            if (buttonUi) {
                if (dataMap["BUTTON_UI"] as Boolean? == true) {
                    updateButtonState(dataMap)
                }
            } else {
                val uiClose = dataMap.containsKey("ON_UI_CLOSE")
                if (uiClose) {
                    if (dataMap["ON_UI_CLOSE"] as Boolean? == true) {
                        closeView()
                    }
                } else {
                    val chooseGroup = dataMap.containsKey("SHOW_CHOOSE_GROUP")
                    if (chooseGroup) {
                        if (dataMap["SHOW_CHOOSE_GROUP"] as Boolean? == true) {
                            showChooseGroupView()
                        }
                    } else {
                        val confirmGift = dataMap.containsKey("SHOW_CONFIRM_GIFT_TICKET")
                        if (confirmGift) {
                            if (dataMap["SHOW_CONFIRM_GIFT_TICKET"] as Boolean? == true) {
                                confirmGiftTickets()
                            }
                        } else {
                            val startCheckTicket = dataMap.containsKey("START_CHECK_TICKET")
                            if (startCheckTicket) {
                                if (dataMap["START_CHECK_TICKET"] as Boolean? == true) {
                                    startCheckTicket()
                                }
                            } else {
                                val updateButtonText = dataMap.containsKey("UPDATE_BUTTON_TEXT")
                                if (updateButtonText) {
                                    if (dataMap["UPDATE_BUTTON_TEXT"] as Boolean? == true) {
                                        val buttonText = dataMap["BUTTON_TEXT"] as String?
                                        if (buttonText != null) {
                                            updateActionButton(buttonText)
                                        }
                                    }
                                } else {
                                    val showWinningNumbers = dataMap.containsKey("SHOW_WINNING_NUMBERS")
                                    if (showWinningNumbers) {
                                        if (dataMap["SHOW_WINNING_NUMBERS"] as Boolean? == true) {
                                            showWinningNumbersLayout()
                                        }
                                    } else {
                                        val showClaimLimit = dataMap.containsKey("SHOW_CLAIM_WINNING_LIMIT")
                                        if (showClaimLimit) {
                                            if (dataMap["SHOW_CLAIM_WINNING_LIMIT"] as Boolean? == true) {
                                                showClaimWinningLimit()
                                            }
                                        } else {
                                            val freeTicket = dataMap.containsKey("KEY_ON_FREE_TICKET")
                                            if (freeTicket) {
                                                if (dataMap["KEY_ON_FREE_TICKET"] as Boolean? == true)
                                                    handleFreeTicket(dataMap)
                                            } else {
                                                val showGroupWinning = dataMap.containsKey("SHOW_UI_GROUP_WINNING")
                                                if (showGroupWinning) {
                                                    if (dataMap["SHOW_UI_GROUP_WINNING"] as Boolean? == true) {
                                                        showGroupWinning(dataMap)
                                                    }
                                                } else {
                                                    val completed = dataMap.containsKey("DRAW_MEMBERS_COMPLETED")
                                                    // Unlike the keys above, DRAW_MEMBERS_COMPLETED that
                                                    // is present but not true does not stop the chain.
                                                    // The map then still falls through to the ACTION_KEY
                                                    // check.
                                                    if (completed && dataMap["DRAW_MEMBERS_COMPLETED"] as Boolean? == true) {
                                                        autoClickAction()
                                                    } else {
                                                        // Any map carrying ACTION_KEY is handed on to the
                                                        // host through handleActionKey.
                                                        val actionKey =
                                                            dataMap.containsKey("ACTION_KEY")
                                                        if (actionKey) {
                                                            handleActionKey(dataMap)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    private val apiResponseUIObserver = Observer { event: Event<Map<String, Any?>> ->
        val dataMap = event.getContentIfNotHandled()
        ALog.debug(TAG, "apiResponseUIObserver::dataMap: $dataMap")
        if (dataMap != null) {
            onApiResponseEvent(dataMap)
        }
    }

    /**
     * An invalid response with a known ACTION_KEY gets a dedicated reaction and returns. Any other
     * key, or no key, falls through to the server-given title and message, or to the general error
     * when either is missing. A valid response is routed by ACTION_KEY to complete the matching
     * action.
     */
    private fun onApiResponseEvent(dataMap: Map<String, Any?>) {
        val showApiInvalidResponse = dataMap.containsKey("showApiInvalidResponse")
        if (showApiInvalidResponse) {
            if (dataMap["showApiInvalidResponse"] as Boolean? == true) {
                val actionKey = dataMap["ACTION_KEY"] as String?
                if (actionKey != null) {
                    // When the key is already claimed, the host drops the cluster and the view
                    // closes. Without a clusterId nothing happens for that key, and the generic
                    // error is not shown either.
                    when (actionKey) {
                        "KEY_MAXIMUM_WALLET_AMOUNT_EXCEEDED" -> {
                            val msgObj = dataMap["MESSAGE_FIELDS"]
                            showMaxAmountExceeded(msgObj)
                            return
                        }
                        "KEY_TICKET_ALREADY_CLAIMED" -> {
                            val clusterId = dataMap["clusterId"] as String?
                            if (clusterId != null) {
                                interfaceCallback.onClusterRemoved(clusterId)
                                closeView()
                            }
                            return
                        }
                        "KEY_MOVE_TICKET_TO_GIFT" -> {
                            showTransferNotAllowed()
                            return
                        }
                        "KEY_MOVE_TICKET_TO_GROUP", "KEY_CLAIM_CHECKED", "KEY_CLAIM_WINNING" -> {
                            showDefaultError()
                            return
                        }
                    }
                }
                // This is reached only for action keys not listed above, or when ACTION_KEY is
                // absent.
                val errorTitle = dataMap["errorTitle"] as String?
                val errorMessage = dataMap["errorMessage"] as String?
                if (errorTitle != null && errorMessage != null) {
                    showErrorDialog(errorTitle, errorMessage)
                } else {
                    showDefaultError()
                }
            }
        } else {
            val apiValidResponse = dataMap.containsKey("apiValidResponse")
            if (apiValidResponse) {
                if (dataMap["apiValidResponse"] as Boolean? == true) {
                    // The gift, group-move and claim results each need their payload fields. If
                    // any required field is null or empty, that result is silently ignored.
                    val actionKey = dataMap["ACTION_KEY"] as String?
                    if (actionKey != null) {
                        when (actionKey) {
                            "KEY_MOVE_TICKET_TO_GIFT" -> {
                                val model = model
                                val position = model?.position
                                val newPosition = dataMap["NEW_POSITION"] as Int?
                                val giftCluster = dataMap["GIFT_CLUSTER"] as Cluster?
                                if (giftCluster != null && newPosition != null && position != null) {
                                    interfaceCallback.onClusterUpdated(position, newPosition, giftCluster)
                                    closeView()
                                }
                            }
                            "KEY_MOVE_TICKET_TO_GROUP" -> {
                                val group = dataMap["GROUP"] as Group?
                                val clusterId = dataMap["clusterId"] as String?
                                val ticketIds = dataMap["TICKET_IDS"] as List<*>?
                                val ticketIdsAfter = ticketIds?.filterIsInstance<String>()
                                // The TICKET_IDS list is filtered to strings first, so a list with
                                // no string entries counts as empty and nothing moves.
                                if (group != null && !clusterId.isNullOrEmpty() && !ticketIdsAfter.isNullOrEmpty()) {
                                    showMovingTicketsToGroup(ticketIdsAfter, group, clusterId)
                                }
                            }
                            "KEY_CLAIM_CHECKED" -> {
                                val clusterId = dataMap["clusterId"] as String?
                                if (clusterId != null) {
                                    onClaimChecked(clusterId)
                                }
                            }
                            "KEY_CLAIM_WINNING" -> {
                                handleClaimWinning(dataMap)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the gift confirmation with the selected ticket count filled into the message. With no
     * selected tickets, or no view model, no dialog appears.
     */
    private fun confirmGiftTickets() {
        val baseActivity = baseActivity ?: return
        val ticketCount = model?.getSelectedTickets()?.size ?: 0

        if (ticketCount > 0) {
            val title = baseActivity.getString(R.string.gift_tickets)
            var desc = baseActivity.getString(R.string.gift_tickets_confirm)
            desc = String.format(desc, ticketCount.toString())
            val dialogBuilder = MidoDialogBuilder.createErrorWithNegative(baseActivity,
                                                      title, desc, baseActivity.getString(R.string.dialog_cancel),
                                                      baseActivity.getString(R.string.dialog_ok))
            // The dialog is built only after captureScreen returns a bitmap, which is then passed
            // to the dialog.
            baseActivity.captureScreen { bitmap ->
                DialogUtils.showConfirmDialog(dialogBuilder, bitmap) { _, which ->
                    onGiftConfirmed(baseActivity, which)
                }
            }
        }
    }

    /**
     * The gift goes ahead only when the dialog reports which == 0. Any other button leaves the
     * selection as it was.
     */
    private fun onGiftConfirmed(baseActivity: BaseActivity, which: Int) {
        if (which == 0) {
            confirmGiftMove(baseActivity)
        }
    }

    /**
     * Lays a ChooseGroupView over the ticket list and hides the list and the gift/group buttons.
     * onChooseGroupSelected restores them when the chooser calls back.
     */
    private fun showChooseGroupView() {
        val model = model ?: return
        val chooseGroupView = ChooseGroupView(context)
        chooseGroupView.setCallback { group ->
            onChooseGroupSelected(chooseGroupView, group)
        }
        chooseGroupView.bindData(model.game, model.getSelectedTickets())
        // A height of 0 with top and bottom constraints stretches the chooser between the header
        // and the gift/group button bar.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
                                  0)
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToBottom = mBinding.layHeaderContainer.id
        params.bottomToTop = mBinding.layButtonGiftGroup.id
        chooseGroupView.layoutParams = params

        //prepare UI
        mBinding.layContainer.visibility = View.INVISIBLE
        mBinding.layButtonGiftGroup.visibility = View.INVISIBLE
        mBinding.layParentContainer.addView(chooseGroupView)
        mBinding.tvGiftGroupDescription.text = ResourceUtils.getStringFromApp(R.string.ticket_detail_choose_group_description)
    }

    /**
     * Always removes the chooser and shows the hidden layouts again. A null group means the user
     * left without choosing, so no move is confirmed.
     */
    private fun onChooseGroupSelected(chooseGroupView: ChooseGroupView, group: Group?) {
        mBinding.layContainer.visibility = View.VISIBLE
        mBinding.layButtonGiftGroup.visibility = View.VISIBLE
        mBinding.layParentContainer.removeView(chooseGroupView)
        updateGiftGroupUi()
        if (group != null) {
            confirmMoveToGroup(group)
        }
    }

    /**
     * Asks the user to confirm moving the selected tickets into the named group, and continues
     * through onMoveConfirmed.
     */
    private fun confirmMoveToGroup(group: Group) {
        val baseActivity = baseActivity ?: return
        val title = baseActivity.getString(R.string.ticket_detail_move_to_group_title)
        var desc = baseActivity.getString(R.string.ticket_detail_move_to_group_message)
        desc = String.format(desc, group.groupName)
        val dialogBuilder = MidoDialogBuilder.createErrorWithNegative(baseActivity,
                                                  title, desc, baseActivity.getString(R.string.cancel), baseActivity.getString(R.string.dialog_ok))
        baseActivity.captureScreen { bitmap ->
            DialogUtils.showConfirmDialog(dialogBuilder, bitmap) { _, which ->
                onMoveConfirmed(baseActivity, group, which)
            }
        }
    }

    private fun onMoveConfirmed(baseActivity: BaseActivity, group: Group, which: Int) {
        if (which == 0) {
            performGroupMove(baseActivity, group)
        }
    }

    /**
     * Shows loading, then checks connectivity. If the check fails, onGroupMoveResult offers a
     * retry that comes back through this method, so the connection is checked again each time.
     */
    private fun performGroupMove(baseActivity: BaseActivity, group: Group) {
        val model = model ?: return
        model.showLoading()
        baseActivity.checkConnectivity { hasConnection ->
            onGroupMoveResult(model, baseActivity, group, hasConnection)
        }
    }

    /**
     * Replaces the header with the "moved to" title and hides the description and buttons. It then
     * waits for the selected rows to animate before telling the host.
     */
    private fun showMovingTicketsToGroup(ticketIds: List<String>, group: Group, clusterId: String) {
        mBinding.tvGiftGroupTitle.text = ResourceUtils.getFormattedString(context,
                                                           R.string.ticket_detail_ticket_moved_to,
                                                           group.groupName)
        mBinding.tvGiftGroupDescription.visibility = View.INVISIBLE
        mBinding.layButtonGiftGroup.visibility = View.INVISIBLE
        // The host receives a completion that shows the moved dialog. If the model is null at that
        // moment, the host is not told and no dialog appears.
        animateSelectedNumbers {
            model?.run {
                interfaceCallback.onGroupConfirmed(position, group, ticketIds, clusterId) {
                    showTicketsMovedDialog(ticketIds, group)
                }
            }
        }
    }

    /**
     * Dismisses any loading dialog first. The message gets the moved ticket count and the group
     * name, for example 3 and the group's name. Pressing OK closes the whole view.
     */
    private fun showTicketsMovedDialog(tickets: List<String>, group: Group) {
        LoadingDialog.dismissInstance()
        val baseActivity = baseActivity ?: return
        val title = baseActivity.getString(R.string.ticket_detail_moved_to_group_title)
        var desc = baseActivity.getString(R.string.ticket_detail_moved_to_group_message)
        desc = String.format(desc, tickets.size.toString(), group.groupName)
        val dialogBuilder = MidoDialogBuilder.createError(baseActivity,
                                                  title, desc, baseActivity.getString(R.string.dialog_ok))
        // tickets moved dialog
        baseActivity.captureScreen { bitmap: Bitmap? ->
            DialogUtils.showSingleButtonDialog(dialogBuilder, bitmap) { _: DialogInterface?, _: Int -> closeView() }
        }
    }

    // runs the callback once every selected visible number has finished its animation
    private fun animateSelectedNumbers(callback: DialogCallback2) {
        // Runs callback 1 s after the last selected row bound as a TicketDetailNumber2Holder
        // finishes animateSelection. Selected rows that are not bound are not waited for. With no
        // tickets at all, or no selected row bound, callback runs at once.
        val tickets = model?.getTicketManagements()
        val ticketsCount = tickets?.size ?: 0

        if (ticketsCount == 0) {
            callback.onComplete()
            return
        }
        
        var totalSelected = 0
        var totalTicket = 0

        for (i in 0 until ticketsCount) {
            // Only rows currently bound as TicketDetailNumber2Holder are inspected. Indexes
            // without a bound holder are skipped.
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            if (holder is TicketDetailNumber2Holder) {
                val ticketManagement = adapter.getTicketManagementAt(i)
                if (ticketManagement.isSelected) {
                    totalSelected++
                    holder.playRunAnimation {
                        totalTicket++
                        if (totalTicket == totalSelected) {
                            // Each finished animation increments totalTicket. When it equals the
                            // number of selected rows counted, the callback is scheduled once,
                            // 1000 ms later.
                            postDelayed({ callback.onComplete() }, 1000)
                        }
                    }
                }
            }
        }

        // No bound selected row means no animation will ever call back, so the callback runs here
        // instead.
        if (totalSelected == 0) {
            callback.onComplete()
        }
    }

    /**
     * Gifts the selected tickets after their rows animate. Loading is shown only once the
     * animation is done.
     */
    private fun confirmGiftMove(baseActivity: BaseActivity) {
        val model = model ?: return

        baseActivity.checkConnectivity { hasConnection ->
            if (hasConnection) {
                animateSelectedNumbers { model.showLoading(); model.giftSelectedTickets() }
            } else {
                // With no connection, the screenshot dialog is shown. On any button, after 500 ms,
                // the gift runs without checking connectivity again.
                baseActivity.showScreenshotConfirmDialog(true) { _, _ ->
                    baseActivity.postDelayedTask(500) {
                        animateSelectedNumbers {
                            model.showLoading()
                            model.giftSelectedTickets()
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs an activity, a cached user for AndroidApp.userId and a non-null message payload. The
     * payload's toString() is parsed, and a null parse result shows nothing.
     */
    private fun showMaxAmountExceeded(messageFields: Any?) {
        val baseActivity = baseActivity
        if (baseActivity != null && MemCache.getInstance(baseActivity).getUser(AndroidApp.userId) != null && messageFields != null) {
            val exceeded = MaximumAmountExceeded.parse(messageFields.toString())
            if (exceeded != null) {
                val title = baseActivity.getString(R.string.dialog_error_wallet_maximim_amount_exceeded_title)
                var message = baseActivity.getString(R.string.dialog_error_wallet_maximum_amount_exceeded_message)
                // The first value is balance plus load and the second is the limit. For example,
                // balance 450 and load 100 against a limit of 500 fill in 550 and 500, each run
                // through formatCurrency.
                message = String.format(
                    message,
                    MidoUtils.formatCurrency(exceeded.balanceAmount + exceeded.loadAmount),
                    MidoUtils.formatCurrency(exceeded.limitAmount))
                baseActivity.captureScreen { bitmap ->
                    val dialogBuilder = MidoDialogBuilder(baseActivity).apply {
                        setTitle(title)
                        setDescription(message)
                        setLargeIcon(R.drawable.ic_dialog_error)
                        setButtonPositiveText(this@TicketDetailView.context.getString(R.string.dialog_ok))
                    }
                    // When the dialog's callback fires, the detail view is closed.
                    DialogUtils.showCallbackDialog(dialogBuilder, bitmap,  true) {
                        closeView()
                    }
                }
            }
        }
    }

    /**
     * Shows the claim-limit dialog with the amount filled in from a fixed string.
     */
    private fun showClaimWinningLimit() {
        val baseActivity = baseActivity ?: return
        val message = baseActivity.getString(R.string.dialog_claim_winning_limit_message, "\$600")
        baseActivity.captureScreen { bitmap: Bitmap? ->
            val dialogBuilder = MidoDialogBuilder(baseActivity).apply {
                setCancelable(true)
                setTitle(baseActivity.getString(R.string.dialog_claim_winning_limit_title))
                setDescription(message)
                setLargeIcon(R.drawable.dialog_mido_icon_money)
                setLargeIconHeight(R.dimen.dialog_mido_icon_large_h)
                setButtonPositiveText(baseActivity.getString(R.string.dialog_contact_us))
                setButtonNegativeText(baseActivity.getString(R.string.dialog_not_now))
            }

            // BUTTON_POSITIVE closes the view. Any other result opens ContactSupportActivity and
            // closes this view 700 ms later.
            DialogUtils.showConfirmDialog(dialogBuilder, bitmap) { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    closeView()
                } else {
                    ContactSupportActivity.startWithAnimation(baseActivity, 100, false)
                    baseActivity.postDelayedTask(700) {closeView()}
                }
            }
        }
        // The model is told right away, while the dialog is still being built after the screen
        // capture, not after the user answers.
        model?.onClaimWinningLimitShown()
    }

    /**
     * Tells the user the ticket cannot be transferred. The button listener is empty, so the detail
     * view stays open.
     */
    private fun showTransferNotAllowed() {
        val baseActivity = baseActivity ?: return
        baseActivity.captureScreen {
            val dialogBuilder = MidoDialogBuilder.createError(baseActivity,
                baseActivity.getString(R.string.dialog_incentive_unable_to_fulfill_your_request),
                baseActivity.getString(R.string.dialog_incentive_promotion_not_transferable),
                baseActivity.getString(R.string.dialog_ok)
            )

            DialogUtils.showSingleButtonDialog(dialogBuilder, it) { _, _ ->
            }
        }
    }

    /**
     * Shows a server-supplied title and message, and closes the detail view from the dialog's
     * callback.
     */
    private fun showErrorDialog(errorTitle: String, errorMessage: String) {
        val context = baseActivity ?: return
        context.captureScreen {
            val dialogBuilder = MidoDialogBuilder.createError(
                context,
                errorTitle,
                errorMessage,
                context.getString(R.string.dialog_ok)
            )

            DialogUtils.showCallbackDialog(dialogBuilder, it, true) {
                closeView()
            }
        }
    }

    /**
     * Does nothing when there is no activity host.
     */
    private fun showDefaultError() {
        baseActivity?.showGeneralErrorDialog()
    }

    /**
     * Used for clusters that were checked and already collected. It shows the not-winner panel at
     * 24 sp and turns sharing on at full opacity.
     */
    private fun showNotWinnerState() {
        mBinding.layWinner.visibility = View.GONE
        mBinding.layNotWinner.visibility = View.VISIBLE
        mBinding.tvNotWinnerTitle.text = ResourceUtils.getStringFromApp(R.string.ticket_wheel_winner)
        mBinding.tvNotWinnerTitle.textSize = 24F
        mBinding.imgShare.isEnabled = true
        mBinding.imgShare.alpha = 1F
    }

    /**
     * Sizes the select-all header from how much width is left after six 28 dp number slots, each
     * with a 12 dp margin, and four 16 dp paddings.
     */
    private fun updateHeaderMinWidth(model: TicketDetail2ViewModel) {
        val padding16 = Utils.dpToPx(resources, 16f)
        val normalTextSize = Utils.dpToPx(resources, 28f)
        val marginEnd = Utils.dpToPx(resources, 12f)
        // For example, if dpToPx returns 48, 84 and 36, a 1080 px wide screen leaves 1080 - 192 -
        // 720 = 168 px.
        val widthScreen = resources.displayMetrics.widthPixels - padding16 * 4 - (normalTextSize * 6 + marginEnd * 6)
        // Large font means more than three slot widths are left. In the 168 px example the limit
        // is 3 * 84 = 252, so it is false and the minimum stays 256 dp, or 276 dp for
        // FROM_CLUSTER_MANAGE.
        val isLargeFont = widthScreen > normalTextSize * 3
        
        var widthMinValue = 256F
        if (model.clusterProvider.getClusterState() == Cluster.FROM_CLUSTER_MANAGE) {
            widthMinValue = 276F
        }

        // With a 1440 px width the same sizes leave 528 px, which counts as large. Screens 2560 px
        // or taller then add 44 dp. Shorter screens add 36 dp, and 16 dp more because 528 > 4 *
        // 84.
        if (resources.displayMetrics.heightPixels >= 2560 && isLargeFont) {
            widthMinValue += 44F
        } else if (isLargeFont) {
            widthMinValue += 36F
            if (widthScreen > normalTextSize * 4) {
                widthMinValue += 16F
            }
        }

        mBinding.laySelectAllHeader.minWidth = Utils.dpToPx(resources, widthMinValue)
    }

    /**
     * Shrinks and fades the given view over 500 ms. Only after that does it report the results to
     * the host and close the detail view.
     */
    private fun hideButtonActionAndClose(tvAction: View, totalWinningValue: Double, freeTicketValue: Int) {
        //alpha 1F -> 0.5F -> 0F
        val animSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(tvAction, FrameLayout.ALPHA, 1.0F, 0.5F, 0F),
                ObjectAnimator.ofFloat(tvAction, FrameLayout.SCALE_X, 1.0F, 0.5F, 0F),
                ObjectAnimator.ofFloat(tvAction, FrameLayout.SCALE_Y, 1.0F, 0.5F, 0F)
            )
            duration = 500
            // Order of reports: a positive total goes to onTotalChanged. In group-detail mode an
            // event is posted. Winnings or free tickets then trigger onMessage, otherwise
            // onClusterSelected, and closeView runs last.
            addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    if (totalWinningValue > 0) {
                        interfaceCallback.onTotalChanged(totalWinningValue)
                    }

                    if (showFromGroupDetail) {
                        val event = ActivityEvent(9)
                        EventBusProvider.post(event)
                    }

                    val model = model
                    if (model != null) {
                        if (totalWinningValue > 0 || freeTicketValue > 0) {
                            interfaceCallback.onMessage(model.cluster.clusterId)
                        } else {
                            interfaceCallback.onClusterSelected(model.cluster.clusterId, null)
                        }
                    }
                    closeView()
                }
            })

            start()
        }
    }

    /**
     * The target for the claim animation. In group-detail mode it is the last child of the parent
     * container when that child is a WinningGroupView, which showGroupWinning adds. Otherwise it
     * is the wallet image.
     */
    private fun getWalletView(): View {
        val walletView: View

        if (showFromGroupDetail) {
            // In an empty container this asks for index -1, and ViewGroup.getChildAt returns null
            // for an out-of-range index, so the wallet image is used.
            val groupViewIndex = mBinding.layParentContainer.childCount
            val groupViewChild = mBinding.layParentContainer.getChildAt(groupViewIndex - 1)
            walletView = if (groupViewChild is WinningGroupView) groupViewChild.getImageGroup() else mBinding.imgWallet
        } else {
            walletView = mBinding.imgWallet
        }

        return walletView
    }
    
    /**
     * Gates the free-ticket rule in runTicketCheck. It returns whatever GameUtils.isFantasy5Game
     * reports for the model's game, including a null game.
     */
    private fun isGroupPlayGame(): Boolean {
        return GameUtils.isFantasy5Game(model?.game)
    }

    /**
     * Closes the view first and then reports the cluster as selected with no extra data.
     */
    private fun onClaimChecked(clusterId: String) {
        closeView()
        interfaceCallback.onClusterSelected(clusterId, null)
    }

    fun setAutoScan(isAutoScan: Boolean) {
        this.isAutoScan = isAutoScan
    }

    /**
     * Gets the activity-scoped view model, so the same instance is shared with anything else in
     * that activity. It then attaches all observers with the activity as lifecycle owner.
     */
    fun setLifeCycleOwner(baseActivity: BaseActivity) {
        mBinding.viewModel = ViewModelProvider(baseActivity).get(TicketDetail2ViewModel::class.java)
        observeViewModel(baseActivity)
    }

    fun setRegionSupportGroupPlay(value: Boolean) {
        model?.setRegionSupportGroupPlay(value)
    }

    /**
     * Moves the header down by 8 dp and adds a 12 dp bottom padding to the parent container for
     * the group-detail layout.
     */
    fun setShowFromGroupDetail(showFromGroupDetail: Boolean) {
        this.showFromGroupDetail = showFromGroupDetail
        val params = mBinding.layHeaderContainer.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = Utils.dpToPx(resources, 8f)

        mBinding.layParentContainer.setPadding(0, 0, 0, Utils.dpToPx(resources, 12f))
    }

    /**
     * With a connection, the model performs the move. Without one, loading is hidden and the
     * screenshot dialog is shown. On any button, loading returns and performGroupMove retries 500
     * ms later.
     */
    private fun onGroupMoveResult(
        model: TicketDetail2ViewModel,
        baseActivity: BaseActivity,
        group: Group,
        hasConnection: Boolean
    ) {
        if (hasConnection) {
            model.moveTicketsToGroup(group)
        } else {
            model.hideLoading()
            baseActivity.showScreenshotConfirmDialog(true) { _, _ ->
                model.showLoading()
                baseActivity.postDelayedTask(500) {
                    performGroupMove(baseActivity, group)
                }
            }
        }
    }

    /**
     * Copies the gift/group texts and visibility from the model. select-all is visible only while
     * select mode is active, and INVISIBLE keeps its space otherwise.
     */
    private fun updateGiftGroupUi() {
        val model = model ?: return
        mBinding.tvGiftGroupTitle.text = model.getSendToFriendTitle()
        mBinding.tvGiftGroupDescription.text = model.getSendToFriendDescription()
        mBinding.layGiftGroupMenu.visibility = model.getGiftGroupVisible()
        mBinding.layGiftGroupDescription.visibility = model.getGiftGroupVisible()

        // Only GONE is applied here. Any other value leaves the group menu and separator as they
        // were.
        val layoutMenuVisibility = model.getGroupVisibility()
        if (layoutMenuVisibility == View.GONE) {
            mBinding.layGroupMenu.visibility = layoutMenuVisibility
            mBinding.lineSeparator.visibility = layoutMenuVisibility
        }
        
        if (model.isSelectModeActive()) {
            mBinding.tvSelectAll.visibility = View.VISIBLE
        } else {
            mBinding.tvSelectAll.visibility = View.INVISIBLE
        }
    }

    /**
     * Each key is applied only when present. A present but null value disables tvGo or makes it
     * GONE.
     */
    private fun updateButtonState(dataMap: Map<String, Any?>) {
        if (dataMap.containsKey("BUTTON_ENABLE")) {
            val buttonEnable = dataMap["BUTTON_ENABLE"] as Boolean?
            mBinding.tvGo.isEnabled = buttonEnable ?: false
        }
        if (dataMap.containsKey("BUTTON_VISIBLE")) {
            val buttonVisible = dataMap["BUTTON_VISIBLE"] as Int?
            mBinding.tvGo.visibility = buttonVisible ?: View.GONE
        }
    }

    /**
     * Passes the free-ticket count to the host only when there is a clusterId and at least one
     * free ticket.
     */
    private fun handleFreeTicket(dataMap: Map<String, Any?>) {
        val clusterId = dataMap["clusterId"] as String?
        val freeTicketCount = dataMap["TOTAL_FREE_TICKET"] as Int?
        val freeTicketValue = freeTicketCount ?: 0
        if (!clusterId.isNullOrEmpty() && freeTicketValue > 0) {
            interfaceCallback.onQuantityChanged(clusterId, freeTicketValue)
        }
    }

    /**
     * Lays a WinningGroupView over the screen and disables the action button until that view calls
     * back. It needs the group to resolve, both totals present and drawMembers non-null.
     */
    private fun showGroupWinning(dataMap: Map<String, Any?>) {
        val model = model ?: return
        val groupId = dataMap["GROUP_ID"] as String?
        val totalWinningAmount = dataMap["TOTAL_WINNING_AMOUNT"] as Double?
        val totalFreeTicket = dataMap["TOTAL_FREE_TICKET"] as Int?
        val group = GroupProvider.getGroup(groupId)
        
        if (group == null || totalWinningAmount == null || totalFreeTicket == null) return
        
        val groupView = WinningGroupView(context)
        // On validation, the button gets the collect text and is enabled only when there are no
        // free tickets, for example 0 but not 2. Otherwise KEY_ENABLE_BUTTON = true enables it.
        groupView.setCallback { map ->
            val validateWinningGroup = map["KEY_VALIDATE_WINNING_GROUP"] as Boolean?
            if (validateWinningGroup == true) {
                mBinding.tvAction.text = model.getCollectButtonText()
                if (totalFreeTicket <= 0) {
                    mBinding.tvAction.isEnabled = true
                }
            } else {
                val buttonEnable = map["KEY_ENABLE_BUTTON"] as Boolean?
                if (buttonEnable == true) {
                    mBinding.tvAction.isEnabled = true
                }
            }
        }

        // The !! throws if drawMembers is still null when this event arrives.
        val members = model.drawMembers!!
        groupView.setMembers(members, model.freeTickets)
        groupView.bindGroup(
                group,
                model.cluster.ticketCount,
                totalWinningAmount,
                totalFreeTicket)

        // A height of 0 with constraints stretches the group view from the parent's top down to
        // the action button bar.
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            0)
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToTop = mBinding.layButtonAction.id
        groupView.layoutParams = params

        //prepare hide sub views
        mBinding.layContainer.visibility = View.INVISIBLE
        // The header is hidden as well, unlike the chooser overlay, because this view starts at
        // the parent's top.
        mBinding.layHeaderContainer.visibility = View.INVISIBLE
        mBinding.layParentContainer.addView(groupView)
        mBinding.tvAction.isEnabled = false
    }

    private fun handleActionKey(dataMap: Map<String, Any?>) {
        val actionKey = dataMap["ACTION_KEY"] as String?
        val clusterId = dataMap["clusterId"] as String?
        if (actionKey != null && clusterId != null) {
            // Sends the host a copy of the event map with the parent container added under
            // VIEW_IMAGE. The model's original map is left unchanged.
            val newMap = dataMap.toMutableMap()
            newMap["VIEW_IMAGE"] = mBinding.layParentContainer
            interfaceCallback.onValuesChanged(newMap.toMap())
        }
    }

    /**
     * Nothing loads when no game matches the first ticket's gameId. executePendingBindings applies
     * the loaded values to the layout at once instead of on the next frame.
     */
    fun setClusterData(positionValue: Int, cluster: Cluster, clusterChecked: ClusterChecked?) {
        val game = GameUtils.getGameById(cluster.firstTicket?.draw?.gameId)
        if (game != null) {
            model?.loadTicketDetail(positionValue, game, cluster, clusterChecked)
            mBinding.executePendingBindings()
            // An unchecked cluster starts the countdown. A checked cluster that was collected
            // shows the not-winner panel. A checked but uncollected cluster gets neither.
            if (clusterChecked == null) {
                model?.startTimer()
            } else if (cluster.hasBeenCollected) {
                showNotWinnerState()
            }
        }
    }

    fun getClusterChecked(): ClusterChecked? {
        return model?.clusterChecked
    }

    /**
     * Must be called before any event reaches the callback field, since that field is lateinit.
     */
    fun setTicketDetailInterfaces(ticketDetailInterfaces: ClusterView) {
        interfaceCallback = ticketDetailInterfaces
    }

    /**
     * Clearing the flag first stops any check chain in progress. The observers are removed before
     * reset, so whatever the model emits while resetting no longer reaches this view. The host is
     * told last.
     */
    fun closeView() {
        isRunningCheckTicket = false
        unobserveViewModel()
        model?.run {
            cancelCountdownTimer()
            reset()
        }
        interfaceCallback.onClose()
    }

    /**
     * The activity is the lifecycle owner, so these observers also stop on their own when the
     * activity is destroyed.
     */
    private fun observeViewModel(lifeCycleOwner: BaseActivity) {
        val model = model ?: return
        model.dialogLoadingMessage.observe(lifeCycleOwner, dialogUIObserver)
        model.dataItemsVMObserver.observe(lifeCycleOwner, dataItemsUIObserver)
        model.dataChangedVMObserver.observe(lifeCycleOwner, dataChangedUIObserver)
        model.timerVMObserver.observe(lifeCycleOwner, timerUIObserver)
        model.uiVMObserver.observe(lifeCycleOwner, uiObserver)
        model.apiResponseVMObserver.observe(lifeCycleOwner, apiResponseUIObserver)
    }

    private fun unobserveViewModel() {
        val model = model ?: return
        model.dialogLoadingMessage.removeObserver(dialogUIObserver)
        model.dataItemsVMObserver.removeObserver(dataItemsUIObserver)
        model.dataChangedVMObserver.removeObserver(dataChangedUIObserver)
        model.timerVMObserver.removeObserver(timerUIObserver)
        model.uiVMObserver.removeObserver(uiObserver)
        model.apiResponseVMObserver.removeObserver(apiResponseUIObserver)
    }

    /**
     * Reports the collect event and total to the host, then runs the closing animation on the
     * action button.
     */
    private fun onCollectFinished(
        tvAction: View,
        totalWinningValue: Double,
        freeTicketValue: Int,
        fromGroup: Boolean
    ) {
        isRunningCollect = false
        model?.run {
            interfaceCallback.onClusterPriced(cluster, "event_ticket_management_collect_winnings", totalWinningValue)
        }
        if (fromGroup) {
            hideButtonActionAndClose(mBinding.tvAction, totalWinningValue, freeTicketValue)
        } else {
            hideButtonActionAndClose(tvAction, totalWinningValue, freeTicketValue)
        }
    }

    /**
     * A missing amount or free-ticket count counts as 0. The isRunningCollect flag stays set until
     * the animation's callback runs onCollectFinished.
     */
    private fun handleClaimWinning(dataMap: Map<String, Any?>) {
        val totalWinningValue = dataMap["TOTAL_WINNING_AMOUNT"] as Double? ?: 0.0
        val freeTicketValue = dataMap["TOTAL_FREE_TICKET"] as Int? ?: 0
        val fromGroupValue = dataMap["FROM_GROUP"] as Boolean?
        val fromGroup = fromGroupValue ?: false

        isRunningCollect = true
        val tvAction = mBinding.tvAction
        CollectWinningProvider.animateWinnings(
            context,
            mBinding.layParentRoot,
            tvAction,
            getWalletView(),
            totalWinningValue,
            freeTicketValue
        ) { _ ->
            isRunningCollect = false
            onCollectFinished(tvAction, totalWinningValue, freeTicketValue, fromGroup)
        }
    }

    /**
     * Picks one background color for clusters with winnings and another for clusters without.
     */
    private fun updateFrameColor() {
        val model = model ?: return
        val winningColor = if (model.hasWinnings()) "#5AA68F" else "#EF8778"
        mBinding.frameWinner.setBackgroundColor(ColorUtils.parseColorSafe(winningColor))
    }

    /**
     * Runs after the last row is checked. It reports the result to the host, swaps the timer for
     * the winner or not-winner panel and colours the frame.
     */
    private fun showCheckResult() {
        val model = model ?: return
        model.updateScanCompleted() //calculate total winning amount

        //send the checked result back
        val tempClusterChecked = model.clusterChecked
        // The host gets the result only when at least one ticket was recorded during the check.
        if (tempClusterChecked != null) {
            val clusterId = model.cluster.clusterId
            interfaceCallback.onClusterChecked(clusterId, model.clusterChecked!!)
        }

        //show winner or not-winner layout
        mBinding.layTimer.visibility = View.GONE
        if (model.hasWinnings()) {
            mBinding.layWinner.visibility = View.VISIBLE
            mBinding.layNotWinner.visibility = View.GONE
        } else {
            mBinding.layWinner.visibility = View.GONE
            mBinding.layNotWinner.visibility = View.VISIBLE
        }
        mBinding.frameWinner.visibility = View.VISIBLE
        updateFrameColor()
        // The host's onReset is called only when something was won.
        if (model.hasWinnings()) {
            interfaceCallback.onReset()
        }
    }

    /**
     * Starts from alpha 0 and fades in through 0.3 and 0.6 to 1. The action button is disabled
     * meanwhile.
     */
    private fun showWinningNumbersLayout() {
        mBinding.layWinningNumber.alpha = 0F
        mBinding.layWinningNumber.visibility = View.VISIBLE
        mBinding.tvAction.isEnabled = false

        AnimFactory.fadeValuesMedium(mBinding.layWinningNumber, null, 0F, 0.3F, 0.6F, 1F)
    }

    /**
     * The argument is a mode as well as a position. Int.MAX_VALUE refreshes everything, -1 builds
     * a new adapter and layout manager, and any other value updates that row.
     */
    private fun updateAdapter(notifyDataSetChanged: Int) {
        val model = model ?: return
        updateHeaderMinWidth(model)
        if (notifyDataSetChanged == Int.MAX_VALUE) {
            adapter.refresh()
        } else if (notifyDataSetChanged == -1) {
            // This is the only place the adapter is created, so every other branch here needs an
            // earlier -1 call.
            adapter = TicketDetail2Adapter(model, model.getTicketManagements(), model.getTag())
            recyclerView.layoutManager =
                object : LinearLayoutManager(context) {
                    override fun canScrollVertically(): Boolean {
                        return true
                    }
                }
            // Turning off change animations keeps notifyItemChanged from cross-fading rows while
            // they are being checked.
            if (recyclerView.itemAnimator != null) {
                val itemAnimator = recyclerView.itemAnimator
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            recyclerView.adapter = adapter
            mBinding.layCard.visibility = View.VISIBLE
            mBinding.layGiftGroupMenu.visibility = model.getGiftGroupVisible()
            // The measurement waits 350 ms so that rows have been laid out when the last fully
            // visible index is read. If no layout manager is found, 0 is used.
            recyclerView.postDelayed({
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                lastCompletedVisiblePosition =
                    layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
            }, 350)
        } else {
            // A position past the end, for example 12 with 10 items, falls back to a full refresh
            // instead of a row update.
            if (notifyDataSetChanged < adapter.itemCount) {
                adapter.notifyItemChanged(notifyDataSetChanged)
            } else {
                adapter.refresh()
            }
        }
    }

    /**
     * Only in auto-scan mode and only for an unchecked cluster, it presses the action button 500
     * ms later.
     */
    private fun autoClickAction() {
        val model = model ?: return
        if (isAutoScan && model.clusterChecked == null) {
            mBinding.tvAction.postDelayed({ mBinding.tvAction.performClick() }, 500)
        }
    }

    /**
     * Shows the winning numbers, scrolls the list to the top and starts checking 500 ms later, so
     * scrolling and fade-in have begun first.
     */
    private fun startCheckTicket() {
        showWinningNumbersLayout()
        mBinding.tvAction.isEnabled = false
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager?.scrollToPositionWithOffset(0, 0)
        baseActivity?.postDelayedTask(500) { startCheckTicketDelayed() }
    }

    /**
     * Resets the scan count and starts the check chain. If the model or its cluster is gone,
     * nothing starts.
     */
    private fun startCheckTicketDelayed() {
        val cluster = model?.cluster
        if (cluster != null) {
            durationSpeedScanTicket = (CheckTicketSpeed.ticketSpeed * 20).toLong()
            model?.totalTicketScanned = 0
            isRunningCheckTicket = true
            runTicketCheck()
            // Both events are sent with an amount of 0.0.
            interfaceCallback.onClusterPriced(cluster, "event_ticket_management_check", 0.0)
            interfaceCallback.onClusterPriced(cluster, "user_checks_tickets", 0.0)
        }
    }

    //check scanning ticket
    private fun runTicketCheck() {
        // Each call handles at most one ticket, the first unchecked one with numbers and a bound
        // check holder. Its animation's onClear calls this method again, which walks the list one
        // row at a time.
        if (!isRunningCheckTicket) return
        val model = model ?: return
        val ticketsCount = model.getTicketManagements().size
        var ticketChecked = 0
        for (i in 0 until ticketsCount) {
            val management = model.getTicketManagements()[i]
            // Rows with no ticket or no numbers are never marked checked and are simply counted as
            // done.
            if (!management.isChecked) {
                val ticket = management.ticket
                if (ticket != null && ticket.numbers != null) {
                    // The row is marked checked before its holder is looked up. A row with no
                    // bound holder therefore counts as done without any animation.
                    management.isChecked = true
                    val holder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (holder is TicketDetailNumberCheckHolder) {
                        //scroll recyclerview if needed
                        if (i > lastCompletedVisiblePosition - 1) {
                            // With lastCompletedVisiblePosition 3, every ticket at index 3 or
                            // later scrolls the list down by one row height before it animates.
                            recyclerView.scrollBy(0, holder.itemView.height)
                        }

                        model.totalTicketScanned = model.totalTicketScanned + 1

                        // The ClusterChecked record is created on the first animated ticket, and
                        // each ticket keeps its entry in it.
                        if (model.clusterChecked == null) {
                            model.clusterChecked = ClusterChecked()
                        }
                        val tempClusterChecked = model.clusterChecked!!
                        val ticketCheckedItem: TicketChecked = tempClusterChecked.getTicketChecked(management.ticket.ticketId)
                        if (TextUtils.isEmpty(ticketCheckedItem.ticketId)) {
                            ticketCheckedItem.ticketId = management.ticket.ticketId
                        }

                        // Each number on the row is passed to validate, and a match is recorded in
                        // the ticket's entry by position.
                        holder.startAnimations(model.game, management.ticket, durationSpeedScanTicket, object: ValueListener {
                            override fun validate(number: String, pos: Int): Boolean {
                                val match = highlightWinningNumber(number, pos, model.game)
                                ticketCheckedItem.setNumberMatched(pos, match)
                                return match
                            }

                            override fun onAmountChanged(amount: Double) {
                                model.setTotalWinningAmount(model.getTotalWinningAmount() + amount)
                            }

                            // Stores the ticket's result in the cluster record and then continues
                            // with the next ticket.
                            override fun onClear() {
                                if (model.clusterChecked != null) {
                                    val clusterItem = model.clusterChecked!!
                                    clusterItem.putTicket(ticketCheckedItem)
                                    // In the group-play game, exactly 2 matches earns one free
                                    // ticket. A negative total is first reset to 0, so -1 becomes
                                    // 0 and then 1.
                                    if (isGroupPlayGame() && ticketCheckedItem.numberMatched == 2) {
                                        if (model.getTotalFreeTicket() < 0) {
                                            model.setTotalFreeTicket(0)
                                        }
                                        model.setTotalFreeTicket(model.getTotalFreeTicket() + 1)
                                        if (!model.clusterChecked!!.hasFreeTicket) {
                                            model.clusterChecked!!.hasFreeTicket = true
                                        }
                                    }
                                }
                                runTicketCheck()
                            }
                        })
                        // Returning here leaves the remaining tickets to the next call triggered
                        // by onClear.
                        return
                    }
                }
            }
            ticketChecked++
        }

        // Reached only when no ticket was started in this pass. Every index then added one, so the
        // count equals ticketsCount, and the result is shown before the model sorts the tickets.
        if (ticketChecked == ticketsCount) {
            showCheckResult()
            model.sortTickets()
        }
    }

    //highlight winning numbers
    private fun highlightWinningNumber(number: String, pos: Int, game: Game): Boolean {
        // Returns whether the ticket number matches a winning number and pulses the matching board
        // view. With no winning numbers it always returns false.
        val model = model
        val wiNumbers = model?.winningNumbers
        if (wiNumbers != null) {
            // With no special numbers and five or more regular ones, every entry is regular.
            // Otherwise the last entry is the special number. For example, 5 regular plus 1
            // special gives size 6 and count 5, and 6 regular with no special gives count 6.
            val wiNumbersCount = if (game.specialNumbersCount == 0 && game.regularNumbersCount >= 5) {
                wiNumbers.size
            } else {
                wiNumbers.size - 1
            }
            // Regular positions are compared against every regular winning number, not just the
            // one at the same position.
            if (pos < wiNumbersCount) {
                for (i in 0 until wiNumbersCount) {
                    // One-digit winning numbers are zero-padded to match the ticket's text, so "7"
                    // is compared as "07".
                    val numberStr = if (wiNumbers[i].length == 1) {
                        "0" + wiNumbers[i]
                    } else {
                        wiNumbers[i]
                    }
                    if (numberStr == number) {
                        // Index i lights tvWinningNumber(i + 1). Indexes past 5 have no board view
                        // but still count as a match.
                        when (i) {
                            0 -> {
                                animateWinningNumber(mBinding.tvWinningNumber1)
                            }
                            1 -> {
                                animateWinningNumber(mBinding.tvWinningNumber2)
                            }
                            2 -> {
                                animateWinningNumber(mBinding.tvWinningNumber3)
                            }
                            3 -> {
                                animateWinningNumber(mBinding.tvWinningNumber4)
                            }
                            4 -> {
                                animateWinningNumber(mBinding.tvWinningNumber5)
                            }
                            5 -> {
                                animateWinningNumber(mBinding.tvWinningNumber6)
                            }
                        }
                        return true
                    }
                }
                return false
            } else if (wiNumbersCount < wiNumbers.size) {
                // A position past the regular count is compared only with the last entry, the
                // special number, which lights the sixth board view.
                val numberStr = if (wiNumbers[wiNumbers.size - 1].length == 1) {
                    "0" + wiNumbers[wiNumbers.size - 1]
                } else
                    wiNumbers[wiNumbers.size - 1]
                if (numberStr == number) {
                    animateWinningNumber(mBinding.tvWinningNumber6)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Pulses the view from 1 to 1.2 scale three times in 1000 ms, on both axes together.
     */
    private fun animateWinningNumber(view: View) {
        val animSet = AnimatorSet()
        val animScaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1F, 1.1F, 1.2F, 1F, 1.1F, 1.2F, 1F, 1.1F, 1.2F, 1F)
            .apply {
              duration = 1000
        }
        val animScaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1F, 1.1F, 1.2F, 1F, 1.1F, 1.2F, 1F, 1.1F, 1.2F, 1F)
            .apply {
              duration = 1000
        }
        animSet.playTogether(animScaleX, animScaleY)
        animSet.start()
    }

    /**
     * Applies the text and enables the button, then hides it when the cluster has no winnings or
     * was already collected. With no model it stays visible.
     */
    private fun updateActionButton(buttonText: String) {
        mBinding.tvAction.text = buttonText
        mBinding.tvAction.isEnabled = true
        val model = model
        if (model?.hasWinnings() == false || model?.cluster?.hasBeenCollected == true) {
            mBinding.tvAction.visibility = View.GONE
        }
    }
}
