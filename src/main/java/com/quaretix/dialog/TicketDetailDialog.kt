/*
 * Shows one cluster of draw tickets, animates a scan that checks each ticket's numbers against the
 * winning numbers, and then runs the follow-up actions: collecting winnings, moving tickets into a
 * group, or gifting them. TicketDetailViewModel publishes Event-wrapped LiveData values. Each
 * observer field unwraps a value with getContentIfNotHandled, so a delivered event is handled at
 * most once, and passes its map or list to a private handler. The init block attaches the
 * activity-scoped view model and registers every observer; dismiss unregisters them and clears the
 * view model. Scan results build up in a ClusterChecked stored back on the view model, and every
 * outward report goes through the ClusterActionListener that the host sets.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.adapter.TicketDetailAdapter
import com.quaretix.adapter.TicketDetailGroupMemberAdapter
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Group
import com.quaretix.api.data.GroupDrawMember
import com.quaretix.databinding.DialogTicketDetailBinding
import com.quaretix.model.ClusterChecked
import com.quaretix.model.Event
import com.quaretix.model.MaximumAmountExceeded
import com.quaretix.model.TicketManagement
import com.quaretix.model.ticket.GiftGroup
import com.quaretix.notification.ToastItem
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.ObjectProvider
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.utils.ALog
import com.quaretix.utils.AnimFactory
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.MidoUtils
import com.quaretix.utils.Utils
import com.quaretix.viewholder.TicketDetailNumberHolder
import com.quaretix.viewmodel.ticket.TicketDetailViewModel
import com.quaretix.views.TicketDetailCheckController
import com.quaretix.views.help.ContactSupportActivity
import com.quaretix.views.ticket.TicketManagementGroupSelectionView
import app.util.AnimatorEndListener
import app.util.BitmapUtils
import app.util.PicassoImageLoader
import app.anim.EaseOutCubicInterpolator
import kotlin.math.roundToInt
import app.callback.ClusterActionListener
import app.callback.ProgressListener
import app.callback.ValueListener

/**
 * Both the lifecycle owner of every observer and the ViewModelStoreOwner are the passed activity,
 * so the TicketDetailViewModel is shared with that activity rather than owned by this dialog.
 */
class TicketDetailDialog(val activity: BaseActivity) : BaseBindingBlurDialog<DialogTicketDetailBinding>(activity, R.style.TransparentPopup) {
    companion object {
        /**
         * Used as the log tag and also returned from getDialogTag.
         */
        private val TAG = TicketDetailDialog::class.java.simpleName

        // Access to the dialog's private state for its animator listener classes.
        fun getActionCallback(dialog: TicketDetailDialog) = dialog.actionCallback
        /**
         * Throws if called before init has put a view model on the binding, because the viewModel
         * getter uses !!.
         */
        fun getViewModelFor(dialog: TicketDetailDialog) = dialog.viewModel
        fun isShowFromGroupDetail(dialog: TicketDetailDialog) = dialog.showFromGroupDetail
        /**
         * The member adapter is lateinit and exists only after showDrawMembers has received a
         * non-empty list, so calling this earlier throws.
         */
        fun getMemberAdapter(dialog: TicketDetailDialog) = dialog.memberAdapter
        /**
         * Delegates to the private toast builder, so the rules on amount and reward state
         * described there apply unchanged.
         */
        fun showCollectedToastFor(dialog: TicketDetailDialog, amount: Double, points: Int) = dialog.showCollectedToastFor(amount, points)
        /**
         * Maps straight to finishCollect; it has no effect when the dialog is no longer showing.
         */
        fun collectWinnings(dialog: TicketDetailDialog, actionView: View, amount: Double, freeTickets: Int, fromGroup: Boolean) =
            dialog.finishCollect(actionView, amount, freeTickets, fromGroup)
    }

    /**
     * Index of the last fully visible row, read 350 ms after the adapter is bound.
     * checkTicketsAndScroll only scrolls for rows at or past this index. For example, with a value
     * of 3, tickets 0 to 2 animate in place and ticket 3 first scrolls the list by one row height.
     */
    private var lastCompletedVisiblePosition: Int = 0

    /**
     * Rebuilt by bindingAdapter on every ticket-list event; scrollToCluster and
     * checkTicketsAndScroll throw if they run before the first ticket list arrives.
     */
    private lateinit var adapter: TicketDetailAdapter
    /**
     * Created in showDrawMembers and read by showWinningFreeTickets for member names, so
     * free-ticket names need the member list to have loaded first.
     */
    private lateinit var memberAdapter: TicketDetailGroupMemberAdapter

    /**
     * The host's receiver for every result this dialog produces; most call sites check it for
     * null, and some flows stop early without it.
     */
    private var actionCallback: ClusterActionListener? = null

    /**
     * Told View.VISIBLE when the group member panel appears (unless auto-scanning) and
     * View.INVISIBLE when it rolls away.
     */
    private var visibilityCallback: ProgressListener? = null

    //For scroll ticket to scan with specific speed.
    private var durationSpeedScanTicket = 0L

    /**
     * Set true when the flying-icon collect animation starts and back to false in finishCollect.
     */
    private var isRunningCollect = false

    /**
     * Stops the group-play-disabled notice from being stacked while one is already up; cleared by
     * resetGroupPlayNotSupportFlag when that notice's callback runs.
     */
    private var isShowGroupPlayNotSupport = false

    /**
     * Only read through the companion accessor isShowFromGroupDetail.
     */
    private var showFromGroupDetail = false

    /**
     * When true, the footer is bound in auto mode and its action button is clicked by code once
     * the group members load, but only while no scan result exists yet.
     */
    private var isAutoScan = false

    /**
     * The listener should be set before any event that reports outward arrives, because handlers
     * skip reporting while it is null.
     */
    fun setActionCallback(actionCallback: ClusterActionListener?) {
        this.actionCallback = actionCallback
    }

    fun setAutoScan(isAutoScan: Boolean) {
        this.isAutoScan = isAutoScan
    }

    fun setShowFromGroupDetail(showFromGroupDetail: Boolean) {
        this.showFromGroupDetail = showFromGroupDetail
    }

    /**
     * These getters read the binding on every access, so they always reflect the current layout
     * instance.
     */
    private val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    private val cardLayout: CardView
        get() = mBinding.layCard

    /**
     * Non-null from the end of init onward, because init sets it before anything else reads it.
     */
    private val viewModel: TicketDetailViewModel
        get() = mBinding.viewModel!!

    private val checkController: TicketDetailCheckController
        get() = mBinding.viewCheckController

    /**
     * Source of xdpi for sizing the collect icons in startAnimationDollarCollectWinning.
     */
    private val displayMetrics2: DisplayMetrics
        get() = activity.resources.displayMetrics

    /**
     * Expects "showLoading" as a Boolean (missing means false) and an optional "message"; true
     * shows the shared loading dialog with that message, and anything else dismisses it.
     */
    private val dialogLoadingMessage = Observer<Event<Map<String, Any>>> {
        val dataMap = it?.getContentIfNotHandled()
        if (dataMap != null) {
            ALog.debug(TAG, "dialogLoadingMessage::dataMap: $dataMap")
            val show = dataMap["showLoading"] as Boolean? ?: false
            if (show) {
                LoadingDialog.showWithMessage(activity, dataMap["message"] as String?)
            } else {
                LoadingDialog.dismissInstance()
            }
        }
    }

    /**
     * Forwards each unhandled UI map to handleUiData.
     */
    private val uiObserver = Observer<Event<Map<String, Any>>> {
        val dataMap = it?.getContentIfNotHandled()
        if (dataMap != null) {
            ALog.debug(TAG, "uiObserver::dataMap: $dataMap")
            handleUiData(dataMap)
        }
    }

    /**
     * The Boolean's value is never inspected: any delivered event, false included, dismisses the
     * dialog.
     */
    private val closeObserver = Observer<Event<Boolean>> {
        val flag = it?.getContentIfNotHandled()
        ALog.debug(TAG, "closeObserver::flag: $flag")
        if (flag != null) {
            dismiss()
        }
    }

    /**
     * Fills the winning-number strip with the cluster's numbers, then fades it in through alpha
     * keyframes from 0 to 1.
     */
    private val winningNumbersObserver = Observer<Event<Cluster>> {
        val cluster = it?.getContentIfNotHandled()
        ALog.debug(TAG, "winningNumbersObserver::cluster: ${cluster?.toString() ?: "NULL"}")
        if (cluster != null) {
            mBinding.viewWinningNumber.showWinningNumbers(cluster)
            AnimFactory.fadeValuesMedium(mBinding.viewWinningNumber, null,
                    0.0f, 0.3f, 0.6f, 1.0f)
        }
    }

    /**
     * Each new list replaces the adapter completely via bindingAdapter instead of updating the
     * existing one.
     */
    private val ticketNumbersObserver = Observer<Event<MutableList<TicketManagement>>> {
        val ticketItems = it?.getContentIfNotHandled()
        ALog.debug(TAG, "ticketNumbersObserver::size: ${ticketItems?.size ?: 0}")
        if (ticketItems != null) {
            bindingAdapter(ticketItems)
        }
    }

    /**
     * An empty key array, or one whose first key is "HEADER", rebinds the header from
     * viewModelHeader. In every case the full array, including "HEADER" itself, goes on to the
     * adapter. For example, ["HEADER","t1"] refreshes the header and then passes both keys on.
     */
    private val dataChangedObserver = Observer<Event<Array<String>>> {
        val keys = it?.getContentIfNotHandled()
        ALog.debug(TAG, "dataChangedObserver::size: ${keys?.size ?: 0}")
        if (keys != null) {
            if (keys.isEmpty() || keys[0] == "HEADER") {
                mBinding.viewTicketHeader.bindData(viewModel.viewModelHeader)
            }
            adapter.notifyTicketsChanged(keys)
        }
    }

    /**
     * A GiftGroup decides between the no-selection dialog, the group picker and the gift hand-off;
     * see handleGiftGroup.
     */
    private val giftGroupObserver = Observer<Event<GiftGroup>> {
        val giftGroup = it?.getContentIfNotHandled()
        if (giftGroup != null) {
            handleGiftGroup(giftGroup)
        }
    }

    /**
     * The map's "ActionButton" entry selects an action; handleActionButton ignores values it does
     * not know.
     */
    private val actionButtonObserver = Observer<Event<Map<String, Any?>>> {
        val dataMap = it?.getContentIfNotHandled()
        ALog.debug(TAG, "actionButtonObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleActionButton(dataMap)
        }
    }

    /**
     * Carries either an invalidApiResponse flag or a validApiResponse flag plus one result flag;
     * see handleApiResponse.
     */
    private val apiResponseObserver = Observer<Event<Map<String, Any?>>> {
        val dataMap = it?.getContentIfNotHandled()
        ALog.debug(TAG, "apiResponseObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleApiResponse(dataMap)
        }
    }

    /**
     * Maps keyed by "actionKey" are dispatched by handleActionKey, which ignores unknown keys.
     */
    private val actionCallbackObserver = Observer<Event<Map<String, Any?>>> {
        val dataMap = it?.getContentIfNotHandled()
        ALog.debug(TAG, "actionCallbackObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleActionKey(dataMap)
        }
    }


    /**
     * A delivered empty list also reaches showDrawMembers, which treats it as an invalid response
     * and offers only a dismissing error dialog.
     */
    private val drawMembersObserver = Observer<Event<List<GroupDrawMember>>> {
        val members = it?.getContentIfNotHandled()
        ALog.debug(TAG, "drawMembersObserver::members: ${if (members != null && !members.isEmpty()) members.size.toString() else "NULL"}")
        if (members != null) {
            showDrawMembers(members)
        }
    }

    /**
     * The order matters here: the view model must be on the binding before bindObservers runs,
     * because every registration goes through mBinding.viewModel.
     */
    init {
        // Window.statusBarColor exists only from API 21, so older devices keep their default bar;
        // the colour is black at 0.6 alpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.statusBarColor = ColorUtils.parseColorSafe(ColorUtils.withAlpha("#000000", 0.6f))
        }

        mBinding.viewModel = ViewModelProvider(activity).get(TicketDetailViewModel::class.java)
        // Lets binding expressions in the layout observe LiveData for as long as the activity's
        // lifecycle is active.
        mBinding.lifecycleOwner = activity

        bindObservers()

        //Handle check controller
        checkController.setBackgroundView(Color.parseColor("#80000000"))
        // The controller's play, seek and fast-forward events drive the ticket scan through the
        // inner listener class.
        checkController.setListener(CheckingControllerListener())
        // The picker's selection flow: hide the picker, read back the ticket ids that
        // showGroupSelection stored on it, then ask for confirmation before anything is sent.
        mBinding.viewGroupSelection.setActionCallback(object: TicketManagementGroupSelectionView.ActionCallback {
            override fun onGroupSelected(group: Group) {
                mBinding.viewGroupSelection
                        .setVisibility(View.GONE)
                val ticketIds = mBinding.viewGroupSelection
                        .getTicketIds()
                confirmAddToGroup(group, ticketIds)
            }

            override fun onDismiss() {
                mBinding.viewGroupSelection.setVisibility(View.GONE)
            }
        })

        // Swallows touches on the overlay while tickets are being scanned.
        mBinding.frameOverlay.setOnClickListener {

        }
    }

    /**
     * Each LiveData is observed with the activity as owner, so the registrations would outlive
     * this dialog; unbindObservers in dismiss removes them. The safe calls mean nothing is
     * registered if the binding has no view model.
     */
    private fun bindObservers() {
        mBinding.viewModel?.dialogLoadingMessage?.observe(activity, dialogLoadingMessage)
        mBinding.viewModel?.uiObserver?.observe(activity, uiObserver)
        mBinding.viewModel?.closeObserver?.observe(activity, closeObserver)
        mBinding.viewModel?.winningNumberObserver?.observe(activity, winningNumbersObserver)
        mBinding.viewModel?.ticketNumbersObserver?.observe(activity, ticketNumbersObserver)
        mBinding.viewModel?.dataChangedObserver?.observe(activity, dataChangedObserver)
        mBinding.viewModel?.giftGroupObserver?.observe(activity, giftGroupObserver)
        mBinding.viewModel?.actionButtonObserver?.observe(activity, actionButtonObserver)
        mBinding.viewModel?.apiResponseObserver?.observe(activity, apiResponseObserver)
        mBinding.viewModel?.actionCallbackObserver?.observe(activity, actionCallbackObserver)
        mBinding.viewModel?.drawMembersObserver?.observe(activity, drawMembersObserver)
    }

    /**
     * Must remove the exact same observer instances that bindObservers added, which is why the
     * observers are fields and not inline lambdas.
     */
    private fun unbindObservers() {
        mBinding.viewModel?.dialogLoadingMessage?.removeObserver(dialogLoadingMessage)
        mBinding.viewModel?.uiObserver?.removeObserver(uiObserver)
        mBinding.viewModel?.closeObserver?.removeObserver(closeObserver)
        mBinding.viewModel?.winningNumberObserver?.removeObserver(winningNumbersObserver)
        mBinding.viewModel?.ticketNumbersObserver?.removeObserver(ticketNumbersObserver)
        mBinding.viewModel?.dataChangedObserver?.removeObserver(dataChangedObserver)
        mBinding.viewModel?.giftGroupObserver?.removeObserver(giftGroupObserver)
        mBinding.viewModel?.actionButtonObserver?.removeObserver(actionButtonObserver)
        mBinding.viewModel?.apiResponseObserver?.removeObserver(apiResponseObserver)
        mBinding.viewModel?.actionCallbackObserver?.removeObserver(actionCallbackObserver)
        mBinding.viewModel?.drawMembersObserver?.removeObserver(drawMembersObserver)
    }

    private fun handleUiData(dataMap: Map<String, Any>) {
    }

    /**
     * Only "ActionCheck" starts anything (the scan); null, empty or other values are silently
     * dropped.
     */
    private fun handleActionButton(dataMap: Map<String, Any?>) {
        val actionButton = dataMap["ActionButton"] as String?
        if (actionButton != null && actionButton.isNotEmpty()) {
            when (actionButton) {
                "ActionCheck" -> showCheckAction()
            }
        }
    }

    /**
     * Prepares and starts the scan. The per-ticket speed comes from the cluster's size, with a
     * floor of 2, and each ticket's animation lasts speed × 20 ms. For example, if computeWeight
     * returned 0.35, speed would be 3 and each ticket would take 60 ms; a result of 0.1 gives 1,
     * which is raised to 2, so 40 ms. Nothing happens if the view model has no cluster.
     */
    private fun showCheckAction() {
        val cluster = mBinding.viewModel?.cluster
        if (cluster != null) {
            mBinding.viewWinningNumber.setVisibility(View.VISIBLE)
            checkController.setVisibility(View.VISIBLE)
            var speed = (MidoUtils.computeWeight(cluster.content.size) * 10.0).toInt()
            if (speed < 2) {
                speed = 2
            }
            // Hands the same speed to the controller, so its seek position starts in line with
            // durationSpeedScanTicket.
            checkController.seekToThreadSleep(speed)
            durationSpeedScanTicket = (speed * 20).toLong()
            // The controller fades in over 500 ms; scanning starts 200 ms after the fade ends, so
            // the first ticket never animates under a half-transparent controller.
            val animatorSet = AnimatorSet()
            animatorSet.play(ObjectAnimator.ofFloat(checkController, View.ALPHA, 0.0f, 0.3f, 0.6f, 0.9f, 1.0f))
            animatorSet.duration = 500
            animatorSet.addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    checkController.postDelayed({ scrollToCluster(cluster) }, 200)
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                }
            })
            animatorSet.start()
        }
    }

    /**
     * Runs when every row counts as checked. It marks the scan complete on the view model,
     * refreshes the footer button for the new state, hides the controller, and reports the
     * ClusterChecked result with the cluster id. No report is sent if the view model holds no
     * result or no listener is set.
     */
    private fun reportClusterChecked() {
        mBinding.viewModel?.updateScanCompleted()

        val ticketCount = viewModel.cluster.ticketCount
        mBinding.viewTicketFooter.setupActionButton(viewModel.viewModelFooter)
        checkController.setVisibility(View.GONE)
        val checked = mBinding.viewModel?.clusterChecked
        if (checked != null) {
            if (actionCallback != null) {
                val clusterId = mBinding.viewModel?.cluster?.clusterId
                actionCallback?.onClusterChecked(clusterId, checked)
            }
        }
    }

    /**
     * Dispatches view-model requests by "actionKey". Numeric values fall back to 0 when absent,
     * and unknown keys do nothing.
     */
    private fun handleActionKey(dataMap: Map<String, Any?>) {
        val actionKey = dataMap["actionKey"] as String?
        if (actionKey != null) {
            when (actionKey) {
                "onSwapToGroup" -> handleSwapToGroup(dataMap)
                "onFreeTicket" -> {
                    // Free-ticket counts reach the host only when a cluster id is present and the
                    // total is positive; 0 or a missing value is dropped.
                    val clusterId = dataMap["clusterId"] as String?
                    val totalFreeTickets = dataMap["totalFreeTicket"] as Int? ?: 0
                    if (clusterId != null && totalFreeTickets > 0) {
                        actionCallback?.onCountChanged(clusterId, totalFreeTickets)
                    }
                }
                "startShowGroupWinningHeader" ->  {
                    // Missing winning values default to 0.0 amount and 0 tickets, and a group id
                    // that cannot be found in MemCache makes showGroupWinningHeader do nothing.
                    val groupId = dataMap["groupId"] as String? ?: ""
                    val totalWinningAmount = dataMap["totalWinningAmount"] as Double? ?: 0.0
                    val totalFreeTickets = dataMap["totalFreeTicket"] as Int? ?: 0
                    showGroupWinningHeader(groupId, totalWinningAmount, totalFreeTickets)
                }
                "showMaximumWalletAmountExceeded" -> {
                    val messageFields = dataMap["messageFields"]
                    showMaximumAmountExceeded(messageFields)
                }
                "animationShowActionButton" -> showActionButtonAnimation()
                "animationHideActionButton" -> hideActionButtonAnimation()
                "onTicketAlreadyClaimed" -> {
                    // The dialog closes even without a cluster id; the host is asked to remove the
                    // cluster only when the id is present.
                    val clusterId = dataMap["clusterId"] as String?
                    if (clusterId != null) {
                        actionCallback?.onRemove(clusterId)
                    }
                    dismiss()
                }
                "onShare" -> handleShare(dataMap)
                "showClaimWinningLimit" -> showClaimWinningLimitDialog()
            }
        }
    }

    /**
     * Shrinks and fades the floating action button over 500 ms, then sets actionVisible to
     * INVISIBLE, so the button keeps its layout space instead of collapsing.
     */
    private fun hideActionButtonAnimation() {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mBinding.btAction, View.ALPHA, 1.0f, 0.5f, 0.0f),
                ObjectAnimator.ofFloat(mBinding.btAction, View.SCALE_X, 1.0f, 0.5f, 0.0f),
                ObjectAnimator.ofFloat(mBinding.btAction, View.SCALE_Y, 1.0f, 0.5f, 0.0f)
        )
        animatorSet.duration = 500

        animatorSet.addListener(object: AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                viewModel.actionVisible.setValue(View.INVISIBLE)
            }
        })
        animatorSet.start()
    }

    /**
     * Sharing is handed to the host as an open request for the given cluster; a missing cluster is
     * ignored.
     */
    private fun handleShare(dataMap: Map<String, Any?>) {
        val cluster = dataMap["cluster"] as Cluster?
        if (cluster != null) {
            actionCallback?.onClusterOpen(cluster)
        }
    }

    /**
     * Builds the won-free-tickets panel from the view model's free-ticket list and the loaded
     * members. Names are joined with ", " and the last one with " and ", so winners A, B and C
     * read "A, B and C". The plural string is used when there is more than one winner or more than
     * one ticket in total, so one winner holding 2 tickets also reads plural. A null list entry or
     * missing member list throws, because of the !! calls.
     */
    private fun showWinningFreeTickets() {
        val freeTickets = viewModel.freeTickets
        if (freeTickets != null) {
            val members = memberAdapter.getGroupMembers()
            val message = StringBuilder()
            var totalTickets = 0
            for (i in freeTickets.indices) {
                val freeTicket = freeTickets[i]
                if (!TextUtils.isEmpty(message.toString())) {
                    message.append(if (i == freeTickets.size - 1) " and " else ", ")
                }

                message.append(findMemberName(freeTicket!!.accountId, members!!))
                totalTickets += freeTicket.totalFreeTickets
            }
            // For example, a single entry with totalFreeTickets 1 is the only case that picks the
            // singular string.
            val stringId = if (freeTickets.size > 1 || totalTickets > 1)
                R.string.dialog_ticket_management_won_free_tickets
            else
                R.string.dialog_ticket_management_won_free_ticket
            mBinding.viewWinningFree.setTitleText(context
                    .getString(stringId, message.toString()))
            // Dismissing the panel is what brings the action button back; see
            // onWinningFreeTicketOkClicked.
            mBinding.viewWinningFree.setOKOnClickListener { onWinningFreeTicketOkClicked() }
            mBinding.viewWinningFree.visibility = View.VISIBLE

            // Fades the panel in over 500 ms; the end listener does nothing extra.
            val set = AnimatorSet()
            set.playTogether(
                    ObjectAnimator.ofFloat(mBinding.viewWinningFree, View.ALPHA,
                            0.0f, 0.5f, 1.0f)
            )
            set.duration = 500
            set.addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })
            set.start()
        }
    }

    /**
     * A zero duration makes the fade jump straight to full alpha and scale, so the button
     * reappears immediately once the panel closes.
     */
    private fun onWinningFreeTicketOkClicked() {
        mBinding.viewWinningFree.setVisibility(View.GONE)
        viewModel.actionVisible.setValue(View.VISIBLE)
        showActionButtonFade(0)
    }

    /**
     * Linear search by userId that returns the first match. A member with no match yields an empty
     * name, and a null element in the list throws because of the !!.
     */
    private fun findMemberName(accountId: String, members: List<GroupDrawMember?>): String {
        for (m in members.indices) {
            val member = members[m]
            if (member!!.userId == accountId) {
                return member.getName()
            }
        }

        return ""
    }

    /**
     * Runs only when the group is cached. It moves the winning-number strip down to an 84 dp top
     * margin and the close icon to 62 dp to make room for the header, binds the header with the
     * cluster's ticket count, and pops it in from scale 0 over 500 ms. When that ends, the member
     * list is revealed and rolled up.
     */
    private fun showGroupWinningHeader(groupId: String, totalWinningAmount: Double, totalTickets: Int) {
        val group = MemCache.getInstance(context).getGroup(groupId)
        val cluster = viewModel.cluster
        if (group != null) {
            mBinding.viewWinningNumber.showGroupWinnings(totalWinningAmount,
                    totalTickets)
            val layParams = mBinding.viewWinningNumber.layoutParams as LinearLayout.LayoutParams
            layParams.topMargin = Utils.dpToPx(context, 84f).toInt()

            mBinding.viewWinningNumber.invalidate()

            val layImgCloseParams = mBinding.imgClose.layoutParams as FrameLayout.LayoutParams
            layImgCloseParams.topMargin = Utils.dpToPx(context, 62f).toInt()

            mBinding.imgClose.invalidate()

            mBinding.viewGroupWiningHeader.bind(group,
                    cluster.ticketCount,
                    PicassoImageLoader()
            )
            mBinding.viewGroupWiningHeader.setVisibility(View.VISIBLE)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(mBinding.viewGroupWiningHeader, View.ALPHA, 0f, 0.5f, 1.0f),
                    ObjectAnimator.ofFloat(mBinding.viewGroupWiningHeader, View.SCALE_X, 0f, 0.5f, 1.0f),
                    ObjectAnimator.ofFloat(mBinding.viewGroupWiningHeader, View.SCALE_Y, 0f, 0.5f, 1.0f)
            )
            animatorSet.duration = 500
            animatorSet.addListener(object: AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    if (mBinding.layGroupWinningMember.getVisibility() == View.GONE) {
                        mBinding.layGroupWinningMember.setVisibility(View.VISIBLE)
                    }

                    // The progress value carries a view visibility constant: View.VISIBLE
                    // here, and startHideAnimationGroupMemberWinning later passes View.INVISIBLE.
                    if (visibilityCallback != null && !isAutoScan) {
                        visibilityCallback!!.onProgress(View.VISIBLE)
                    }

                    startShowAnimationGroupMemberWinning(totalTickets)
                }
            })
            animatorSet.start()
        }
    }

    /**
     * Needs the current user in MemCache and non-null message fields, otherwise it shows nothing.
     * The message pairs balance plus load amount against the limit; for example, a balance of 450,
     * a load of 100 and a limit of 500 produce the formatted figures for 550 and 500. Closing the
     * error restores the card's alpha and dismisses this dialog.
     */
    private fun showMaximumAmountExceeded(messageFields: Any?) {
        if (MemCache.getInstance(activity).getUser(AndroidApp.userId) != null && messageFields != null) {
            val data = MaximumAmountExceeded.parse(messageFields.toString())
            if (data != null) {
                val title = getResString(R.string.dialog_error_wallet_maximim_amount_exceeded_title)
                val message = String.format(getResString(R.string.dialog_error_wallet_maximum_amount_exceeded_message),
                        MidoUtils.formatCurrency(data.balanceAmount + data.loadAmount),
                        MidoUtils.formatCurrency(data.limitAmount))
                activity.captureScreen { bitmap ->
                    val builder = MidoDialogBuilder(activity)
                    builder.setTitle(title)
                    builder.setDescription(message)
                    builder.setLargeIcon(R.drawable.ic_dialog_error)
                    builder.setButtonPositiveText(context.getString(R.string.dialog_ok))
                    DialogUtils.showCallbackDialog(builder, bitmap, true) {
                        cardLayout.setAlpha(1.0f)
                        dismiss()
                    }
                    // The card is made transparent 350 ms after the capture and only restored
                    // inside the error dialog's callback, right before dismiss.
                    activity.runDelayed(350) {
                        cardLayout.setAlpha(0.0f)
                    }
                }
            }
        }
    }

    /**
     * Undoes both effects of the disabled-group-play path, card transparency and the one-at-a-time
     * flag, so the notice can appear again later.
     */
    private fun resetGroupPlayNotSupportFlag() {
        cardLayout.setAlpha(1.0f)
        isShowGroupPlayNotSupport = false
    }

    /**
     * Opens the free-ticket panel first when any were won. It then animates the card upward over 1
     * s to minus its own height and hides it, and at the same time moves the member list from 120
     * dp above the card's bottom to 170 dp. When the member list arrives, the group winnings
     * animation starts.
     */
    private fun startShowAnimationGroupMemberWinning(totalFreeTickets: Int) {
        //Show free tickets
        if (totalFreeTickets > 0) {
            showWinningFreeTickets()
        }

        AnimFactory.animateY(cardLayout,
                1000.toLong(), object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                cardLayout.visibility = View.INVISIBLE
            }
        },
                cardLayout.y,
                -cardLayout.height.toFloat())

        AnimFactory.animateY(mBinding.layGroupWinningMember,
                1000L, object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                mBinding.viewWinningNumber.animateGroupWinnings(null)
            }
        },
                (cardLayout.height - Utils.dpToPx(context, 120.0f).toInt()).toFloat(),
                Utils.dpToPx(context, 170.0f).toInt().toFloat())
    }

    /**
     * When group play is disabled, only the notice is shown, once per notice thanks to the flag,
     * and no picker opens. Otherwise the picker needs a first ticket with a draw id whose draw is
     * cached, plus a bitmap of the container; if any of these is missing, nothing happens. The
     * ticket ids are stored on the picker so onGroupSelected can read them back.
     */
    private fun showGroupSelection(activity: BaseActivity, ticketIds: List<String>) {
        if (AndroidApp.isGroupPlayDisabled()) {
            if (!isShowGroupPlayNotSupport) {
                isShowGroupPlayNotSupport = true

                ObjectProvider.checkGroupPlay(activity, false) {
                    resetGroupPlayNotSupportFlag()
                }

                activity.runDelayed(350) {
                    cardLayout.setAlpha(0.0f)
                }
            }
            return
        }

        val ticket = viewModel.cluster.getFirstTicket()
        if (ticket != null && !TextUtils.isEmpty(ticket.drawId)) {
            val draw = MemCache.getInstance(context).getDraw(ticket.drawId)
            if (draw != null) {
                val bitmap = BitmapUtils.captureViewAsBitmap(mBinding.layContainer)
                if (bitmap != null) {
                    mBinding.viewGroupSelection.setVisibility(View.VISIBLE)
                    mBinding.viewGroupSelection.show(bitmap,
                            draw.gameId)
                    mBinding.viewGroupSelection.setTicketIds(ticketIds)
                }
            }
        }

    }

    /**
     * Callers pass their fromGroup value here: true picks the floating action button, false the
     * footer's action button. The collect icons start from the returned view.
     */
    private fun getActionView(isChangeTicket: Boolean): View {
        return if (isChangeTicket) {
            mBinding.btAction
        } else mBinding.viewTicketFooter.actionButton
    }

    /**
     * Sends the cluster to the host's view handler and closes; without a cluster it does nothing.
     */
    private fun handleSwapToGroup(dataMap: Map<String, Any?>) {
        val cluster = dataMap["cluster"] as Cluster?
        if (cluster != null) {
            actionCallback?.onClusterView(cluster)
            dismiss()
        }
    }

    /**
     * Reads the id from the "onRemoveCluster" entry and reports it as selected with a null second
     * argument, then closes the dialog.
     */
    private fun handleRemoveCluster(dataMap: Map<String, Any?>) {
        val clusterId = dataMap["onRemoveCluster"] as String?
        if (clusterId != null) {
            actionCallback?.onClusterSelected(clusterId, null)
            dismiss()
        }
    }

    /**
     * Only shows the add-to-group error; its OK callback is empty, so the ticket dialog stays open
     * underneath.
     */
    private fun callApiChangeTicketToGroup() {
        activity.captureScreen { bitmap ->
            DialogUtils.showIconDialog(activity,
                    R.drawable.ic_dialog_error,
                    context.getString(R.string.dialog_incentive_unable_to_fulfill_your_request),
                    context.getString(R.string.dialog_ticket_management_error_add_ticket_to_group),
                    context.getString(R.string.dialog_ok),
                    bitmap) {
            }
        }
    }

    /**
     * Invalid responses are checked first and always return. "callApiChangeTicketToGroup" shows
     * the add-to-group error; "showDialogApiInvalidResponse" shows the given title and message
     * only when both are non-empty; any other key falls back to the generic error. For valid
     * responses the result flags are tested in order (checked claim, then winnings, then group
     * change), and only the first true one is handled.
     */
    private fun handleApiResponse(dataMap: Map<String, Any?>) {
        val invalidApiResponse = dataMap["invalidApiResponse"] as Boolean?
        if (invalidApiResponse != null && invalidApiResponse) {
            val actionKey = dataMap["actionKey"] as String?
            if (actionKey == "callApiChangeTicketToGroup") {
                callApiChangeTicketToGroup()
            } else if (actionKey == "showDialogApiInvalidResponse") {
                var errorTitle = dataMap["errorTitle"] as String?
                errorTitle = errorTitle ?: ""
                var errorMessage = dataMap["errorMessage"] as String?
                errorMessage = errorMessage ?: ""
                if (errorTitle.isNotEmpty() && errorMessage.isNotEmpty()) {
                    showErrorDialog(errorTitle, errorMessage)
                }
            } else {
                showCompletionBitmapAction()
            }
            return
        }

        val validApiResponse = dataMap["validApiResponse"] as Boolean? ?: false
        if (validApiResponse) {
            if (dataMap["claimClusterChecked"] as Boolean? == true) {
                handleRemoveCluster(dataMap)
            } else if (dataMap["claimClusterWinnings"] as Boolean? == true) {
                handleClaimWinnings(dataMap)
            } else if (dataMap["callApiChangeTicketToGroup"] as Boolean? == true) {
                handleChangeTicketToGroup(dataMap)
            }
        }

    }

    /**
     * Shown only while a host listener exists; confirming restores the card and closes this
     * dialog.
     */
    private fun showCompletionBitmapAction() {
        if (actionCallback != null) {
            activity.captureScreen { bitmap ->
                DialogUtils.showErrorDialog(activity, bitmap) {
                    cardLayout.alpha = 1.0f
                    dismiss()
                }
                activity.runDelayed(350) {
                    cardLayout.setAlpha(0.0f)
                }
            }
        }

    }

    /**
     * Follows the same capture, hide-card-after-350-ms, restore-and-dismiss pattern as the other
     * error dialogs here.
     */
    private fun showErrorDialog(errorTitle: String, errorMessage: String) {
        activity.captureScreen { bitmap ->
            val builder = MidoDialogBuilder
                    .createError(activity,
                            errorTitle,
                            errorMessage,
                            getResString(R.string.dialog_ok))
            DialogUtils.showCallbackDialog(builder, bitmap, true) {
                cardLayout.setAlpha(1.0f)
                dismiss()
            }

            activity.runDelayed(350) {
                cardLayout.setAlpha(0.0f)
            }
        }

    }

    /**
     * Quits silently without a listener, when the activity is finishing, or without a session. It
     * shows the loader before the connectivity check. When offline, it hides the loader and shows
     * the screenshot confirm dialog; any press there shows the loader again and retries after 500
     * ms, so this repeats until a connection is found. When online, the view model makes the
     * change, and the answer comes back through apiResponseObserver.
     */
    private fun addTicketsToGroup(activity: BaseActivity, group: Group, ticketIds: List<String>) {
        if (actionCallback == null || activity.isFinishing) {
            return
        }
        if (AndroidApp.getSession() == null) {
            return
        }
        // postValue delivers on the main thread, so these loader updates work from whatever thread
        // runs the connectivity callback.
        viewModel.dialogLoadingMessage.postValue(Event(mapOf("showLoading" to true)))
        activity.checkConnectivity { connected ->
            if (!connected) {
                viewModel.dialogLoadingMessage
                        .postValue(Event(mapOf("showLoading" to false)))
                activity.showScreenshotConfirmDialog(true) { _, _ ->
                    viewModel.dialogLoadingMessage.postValue(Event(mapOf("showLoading" to true)))
                    activity.runDelayed(500) {
                        addTicketsToGroup(activity, group, ticketIds)
                    }
                }
            } else {
                viewModel.changeTicketsToGroup(group, ticketIds)
            }
        }
    }

    /**
     * Missing values fall back to 0.0, 0 and false before the collect animation starts.
     */
    private fun handleClaimWinnings(map: Map<String, Any?>) {
        val totalWinningAmount = map["totalWinningAmount"] as Double? ?: 0.0
        val totalFreeTickets = map["totalFreeTicket"] as Int? ?: 0
        val fromGroup = map["fromGroup"] as Boolean? ?: false
        startAnimationDollarCollectWinning(totalWinningAmount, totalFreeTickets, fromGroup)
    }

    // Dollar and free-ticket icons fly between the action view and the wallet (or group) image.
    private fun startAnimationDollarCollectWinning(totalWinningAmount: Double, totalFreeTickets: Int, fromGroup: Boolean) {
        // The fromGroup flag picks both ends of the flight: floating button and group image for a
        // group, footer button and wallet icon otherwise.
        val actionView = getActionView(fromGroup)
        isRunningCollect = true
        val imageGroup = if (fromGroup)
            mBinding.viewGroupWiningHeader.getImageGroup()
        else
            mBinding.imgWallet
        // A 32-unit icon scaled by the horizontal dpi over 160; for example, an xdpi of 480 gives
        // 96 px.
        val dollarWidth = (32 * (this.displayMetrics2.xdpi / 160)).roundToInt()

        val groupImageLocation = IntArray(2)
        val startImageLocation = IntArray(2)
        imageGroup.getLocationInWindow(groupImageLocation)
        actionView.getLocationInWindow(startImageLocation)

        // The x pair runs from the action view's centre to the target image's centre, each shifted
        // left by one icon width. The y pair holds the target image's top, then the action view's
        // top; both pairs go to moveWithDelay.
        val xLocation = floatArrayOf(
                startImageLocation[0].toFloat() + (actionView.width / 2) - dollarWidth,
                groupImageLocation[0].toFloat() + (imageGroup.width / 2) - dollarWidth)
        val yLocation = floatArrayOf(groupImageLocation[1].toFloat(), startImageLocation[1].toFloat())
        // One dollar icon per whole currency unit, with at least one for any positive amount:
        // 12.75 gives 12 icons, and 0.50 gives 1.
        var dollarCount = totalWinningAmount.toInt()

        if (dollarCount == 0 && totalWinningAmount > 0) {
            dollarCount = 1
        }
        val size = dollarCount + totalFreeTickets

        // Icons start 100 ms apart, but the total spread is capped near 10 s. With 250 icons the
        // step is 10000 / 250 = 40 ms. With 0 icons the loop never runs and finishCollect is not
        // reached from here.
        val delay = if (size * 100 > 10000) 10000 / size else 100

        for (i in 0 until size) {
            val dollarView = ImageView(actionView.context)
            dollarView.layoutParams = ViewGroup.LayoutParams(dollarWidth, dollarWidth)
            // The first dollarCount icons show a dollar, and every later index shows a free-ticket
            // icon.
            if (i < dollarCount) {
                dollarView.setImageResource(R.drawable.dollar)
            } else {
                dollarView.setImageResource(R.drawable.ic_free_ticket)
            }
            val angle = MidoUtils.randomInt(0, 360)
            dollarView.setRotation(angle.toFloat())
            // Hidden until its delayed move begins, so icons waiting their turn are not visible at
            // their start point.
            dollarView.setVisibility(View.INVISIBLE)
            mBinding.layContainer.addView(dollarView)
            // Stops creating icons once the dialog has closed; the icon just added stays in the
            // container.
            if (!isShowing()) {
                return
            }

            // Each icon moves for 300 ms after a delay of i × delay. All durations are equal and
            // the delays grow with i, so the last index ends last, and its end listener alone
            // calls finishCollect.
            AnimFactory.moveWithDelay(dollarView,
                    300,
                    (i * delay).toLong(),
                    null,
                    EaseOutCubicInterpolator(),
                    object : AnimatorEndListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            mBinding.layContainer.removeView(dollarView)
                            if (i == size - 1) {
                                finishCollect(actionView, totalWinningAmount, totalFreeTickets, fromGroup)
                            }
                        }
                    },
                    xLocation, yLocation)
        }
    }

    /**
     * Does nothing once the dialog is hidden. Otherwise it clears the running flag, reports the
     * amount with the collect event name, and then either rolls the group panel away (the dialog
     * stays open) or shrinks the action view and dismisses.
     */
    private fun finishCollect(actionView: View, totalWinningAmount: Double, totalFreeTickets: Int, fromGroup: Boolean) {
        if (isShowing()) {
            isRunningCollect = false

            if (actionCallback != null && mBinding.viewModel != null) {
                actionCallback!!.onClusterAmount(viewModel.cluster, "event_ticket_management_collect_winnings", totalWinningAmount)
            }

            if (fromGroup) {
                startHideAnimationGroupMemberWinning(totalWinningAmount,
                        totalFreeTickets)
            } else {
                startHideAnimationButtonActionAndDismissDialog(actionView,
                        totalWinningAmount,
                        totalFreeTickets)
            }
        }
    }

    /**
     * Hides the loading spinner. An empty list shows an invalid-response error whose button
     * dismisses this dialog. A non-empty list builds the member adapter on the member layout, with
     * a callback that updates the action text using the free-ticket panel's current visibility.
     */
    private fun showDrawMembers(members: List<GroupDrawMember?>) {
        mBinding.pbLoading.setVisibility(View.GONE)
        if (members.isEmpty()) {
            val errResponse = MidoApiResponse()
            errResponse.errorCode = "ERR_INVALID_RESPONSE"
            errResponse.errorMessage = context.getString(R.string.dialog_mido_cluster_group_member_invalid_response)
            val builder = MidoDialog.createResponseErrorBuilder(activity, errResponse)
            builder.setButtonPositiveListener { _, _ ->
                dismiss()
            }
            builder.build().showWithBlur()
            return
        }
        memberAdapter = TicketDetailGroupMemberAdapter(mBinding.layGroupWinningMember) {
            viewModel.updateActionText(mBinding.viewWinningFree.getVisibility())
        }
        memberAdapter.setObjectFreeTickets(viewModel.freeTickets)
        memberAdapter.setGroupMembers(members)

        // An auto-scan starts the check by clicking the footer button 500 ms later, but only when
        // no scan result exists yet, so a cluster already checked is not scanned again.
        if (isAutoScan && viewModel.clusterChecked == null) {
            mBinding.viewTicketFooter.postDelayed({ mBinding.viewTicketFooter.actionButton.performClick() }, 500)
        }
    }

    /**
     * Does nothing for an empty adapter. Otherwise it shows the touch-blocking overlay and jumps
     * to the first row before checkTicketsAndScroll starts.
     */
    private fun scrollToCluster(cluster: Cluster) {
        if (adapter.getItemCount() > 0) {
            mBinding.frameOverlay.setVisibility(View.VISIBLE)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            layoutManager?.scrollToPositionWithOffset(0, 0)

            //Give some time for recyclerview scrolling completely.
            activity.runDelayed(350) {
                checkTicketsAndScroll(cluster)
            }
        }
    }

    // Scans the next unchecked ticket; each finished scan continues with the following one.
    private fun checkTicketsAndScroll(cluster: Cluster) {
        // A local reference so a new ClusterChecked can be created on first use; it is written
        // back to the view model only in onClear.
        var clusterChecked = viewModel.clusterChecked
        val ticketCount = adapter.getItemCount()
        var ticketCheckedCount = 0
        var skipScrollTicket = false
        // Finds the first unchecked ticket that has numbers and a bound holder, animates it, and
        // returns. The next ticket is found again from the start when that animation clears.
        for (i in 0 until ticketCount) {
            val ticketManagement = adapter.getTicketManagementAt(i)
            if (!ticketManagement.isChecked) {
                val ticket = ticketManagement.ticket
                if (ticket != null && ticket.numbers != null) {
                    // Marked before animating, so a re-entry from onResume or onFastForward skips
                    // it. If no number holder is bound for that row, the ticket stays marked and
                    // is counted below without being animated.
                    ticketManagement.isChecked = true
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    if (viewHolder is TicketDetailNumberHolder) {
                        // The condition is i >= lastCompletedVisiblePosition. Rows that were fully
                        // visible at bind time are scanned without scrolling, and each later row
                        // scrolls by its own height first.
                        if (i > lastCompletedVisiblePosition - 1) {
                            val offset = viewHolder.itemView.height
                            // After a ticket without numbers, the scroll doubles to pass over that
                            // row as well; a 200 px row then scrolls 400 px.
                            val scrollDistance = if (skipScrollTicket) offset * 2 else offset
                            recyclerView.scrollBy(0, scrollDistance)
                        }
                        viewModel.totalTicketScanned = viewModel.totalTicketScanned + 1
                        // Progress is shown as the running scan count against the cluster's
                        // content size.
                        checkController.updateProgressText(viewModel.totalTicketScanned, cluster.content.size)

                        if (clusterChecked == null) {
                            clusterChecked = ClusterChecked()
                        }
                        // Returns the entry for this ticket, and the id is filled in when the
                        // entry comes back without one.
                        val ticketChecked = clusterChecked.getTicketChecked(ticket.ticketId)
                        if (TextUtils.isEmpty(ticketChecked.ticketId)) {
                            ticketChecked.ticketId = ticket.ticketId
                        }

                        viewHolder.animateNumbers(viewModel.game, ticket,
                                durationSpeedScanTicket, object : ValueListener {
                            // Called per number during the animation: the strip highlights a
                            // match, and the result is stored against that number's position.
                            override fun validate(number: String, position: Int): Boolean {
                                val ballMatch = mBinding.viewWinningNumber.highlightWinningNumber(number, position)
                                ticketChecked.setNumberMatched(position, ballMatch)
                                return ballMatch
                            }

                            // Each reported amount is added to the view model's running total.
                            override fun onAmountChanged(winningAmount: Double) {
                                viewModel.totalWinningAmount = viewModel.totalWinningAmount + winningAmount
                            }

                            // Ends one ticket: its result is stored in the cluster record, and
                            // that record is published to the view model.
                            override fun onClear() {
                                clusterChecked!!.putTicket(ticketChecked)
                                viewModel.clusterChecked = clusterChecked

                                // Only for Fantasy 5 games, a ticket with exactly 2 matched
                                // numbers earns a free ticket. A negative counter is reset to 0
                                // first, so -1 becomes 1 after this ticket.
                                if (isGameSupported() && ticketChecked.numberMatched == 2) {
                                    if (viewModel.totalFreeTicket < 0) {
                                        viewModel.totalFreeTicket = 0
                                    }
                                    viewModel.totalFreeTicket = viewModel.totalFreeTicket + 1

                                    if (!clusterChecked!!.hasFreeTicket) {
                                        clusterChecked!!.hasFreeTicket = true
                                    }
                                }

                                //Check again logic to find the next ticket.
                                if (checkController.isPlaying()) {
                                    checkTicketsAndScroll(cluster)
                                }
                            }

                        })
                        return
                    }
                }
            }
            // Reached for tickets that were already checked or could not be animated; every row
            // reaching here adds to ticketCheckedCount.
            val currentTicket = ticketManagement.ticket
            if (currentTicket == null || currentTicket.numbers == null) {
                skipScrollTicket = true
            }
            ticketCheckedCount++
        }

        //Report if current cluster checked.
        if (ticketCheckedCount == adapter.getItemCount()) {
            reportClusterChecked()
            mBinding.viewModel?.sortTicketsByWinning()
            mBinding.frameOverlay.setVisibility(View.GONE)
        }
    }

    fun setVisibilityCallback(visibilityCallback: ProgressListener) {
        this.visibilityCallback = visibilityCallback
    }

    /**
     * Looks up the game through the first ticket's draw; if the game is not cached, the view model
     * gets nothing and no tickets will load.
     */
    fun bindCluster(position: Int, cluster: Cluster, checked: ClusterChecked?) {
        val memCache = MemCache.getInstance(context)
        val gameId = cluster.getFirstTicket()?.draw?.gameId
        val game = memCache.getGame(gameId)
        if (game != null) {
            mBinding.viewModel?.setClusterData(position, game, cluster, checked)
        }
    }

    private fun getResString(resId: Int): String {
        return context.getString(resId)
    }

    private fun getFormattedString(resId: Int, vararg params: Any): String {
        return context.getString(resId, *params)
    }

    /**
     * The wrapped listener always receives a null dialog and which = 0.
     */
    private fun showDialogWithBitmap(activity: BaseActivity, builder: MidoDialogBuilder,
                                     listener: DialogInterface.OnClickListener) {
        activity.captureScreen { bitmap ->
            DialogUtils.showCallbackDialog(builder, bitmap, true) {
                listener.onClick(null, 0)
            }
        }
    }

    /**
     * Hides the card 150 ms after the capture and restores it before forwarding the confirm
     * dialog's own dialog and which values.
     */
    private fun showBuilderWithBitmap(activity: BaseActivity, builder: MidoDialogBuilder,
                                      listener: DialogInterface.OnClickListener) {
        activity.runDelayed(150) {
            cardLayout.setAlpha(0.0f)
        }
        activity.captureScreen { bitmap ->
            DialogUtils.showConfirmDialog(builder, bitmap) { dialog, which ->
                cardLayout.setAlpha(1.0f)
                listener.onClick(dialog, which)
            }
        }
    }

    /**
     * Picks the singular or plural title and message by ticket count and formats them with the
     * count and group name. For example, 3 tickets use the plural strings with "3". OK closes this
     * dialog.
     */
    private fun showTicketsAddedDialog(activity: BaseActivity, ticketIds: List<String>, group: Group) {
        var title = context.getString(R.string.tda_send_ticket_group_success_title)
        var message = context.getString(R.string.tda_send_ticket_group_success)
        if (ticketIds.size > 1) {
            title = context.getString(R.string.tda_send_tickets_group_success_title)
            message = context.getString(R.string.tda_send_tickets_group_success)
        }
        message = String.format(message, ticketIds.size.toString(), group.groupName)
        val builder = MidoDialogBuilder.createError(activity,
                title,
                message,
                getResString(R.string.dialog_ok))
        showDialogWithBitmap(activity, builder, { _, _ ->
            dismiss()
        })
    }

    /**
     * The winnings toast needs a positive amount. The free-ticket toast needs points > 0 and a
     * pending reward on the view model. Its date is the reward draw's date formatted "EEEE, MMMM
     * dd" in the app locale, and becomes empty if the draw is not cached or parsing throws.
     * Devices below API 23 get the string variant without emoji.
     */
    private fun showCollectedToastFor(amount: Double, points: Int) {
        if (amount > 0) {
            val toast = ToastItem()
            toast.title = context
                    .getString(R.string.notification_winning_collected_title)
            toast.showIconClose = true
            toast.resIconLarge = R.drawable.ic_funds_green
            toast.content = context.getString(
                    R.string.notification_winning_collected_message,
                    MidoUtils.formatCurrency(amount))
            if (actionCallback != null) {
                actionCallback!!.onToast(toast, true)
            }
        }

        if (points > 0) {
            val cluster = viewModel.clusterReward
            if (cluster != null) {
                if (cluster.isRewardPending) {
                    val draw = MemCache.getInstance(AndroidApp.getInstance())
                            .getDraw(cluster.ticketReward.drawId)
                    var drawDateStr = ""
                    if (draw != null) {
                        try {
                            drawDateStr = DateTimeUtils.formatDate(draw.parseDate(),
                                    "EEEE, MMMM dd", AndroidApp.getLocale(context))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            drawDateStr = ""
                        }
                    }
                    val message: Int
                    message = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        R.string.notification_winning_free_ticket
                    } else {
                        R.string.notification_winning_free_ticket_with_emoji
                    }

                    val toast = ToastItem()
                    toast.title = context.getString(R.string.base_mido_message)
                    toast.showIconClose = true
                    toast.resIconLarge = R.drawable.group_default_pic
                    toast.content = getFormattedString(message, points.toString(), drawDateStr)
                    if (actionCallback != null) {
                        actionCallback!!.onToast(toast, true)
                    }
                }
            }
        }
    }

    /**
     * Skipped without a listener or while the activity is finishing; only which == 0 from the
     * confirm dialog goes on to addTicketsToGroup.
     */
    private fun confirmAddToGroup(group: Group, ticketIds: List<String>) {
        if (actionCallback != null && !activity.isFinishing) {
            val message = String.format(activity.getString(R.string.message_add_to_group), group.groupName)
            val builder = MidoDialogBuilder.createErrorWithNegative(activity,
                    getResString(R.string.add_to_group),
                    message,
                    getResString(R.string.cancel),
                    getResString(R.string.dialog_ok))
            showBuilderWithBitmap(activity, builder, { _, which ->
                if (which == 0) {
                    addTicketsToGroup(activity, group, ticketIds)
                }
            })
        }
    }

    /**
     * True only for a Fantasy 5 game, which is the one case where two matched numbers earn a free
     * ticket in the scan.
     */
    private fun isGameSupported(): Boolean {
        return GameUtils.isFantasy5Game(mBinding.viewModel?.game)
    }

    /**
     * Binds the header and footer (auto mode only while no result exists), replaces the adapter,
     * shows the card, and styles the title text after layout.
     */
    private fun bindingAdapter(items: MutableList<TicketManagement>) {
        mBinding.viewModel?.let {
            mBinding.viewTicketHeader.bindData(it.viewModelHeader)
            mBinding.viewTicketFooter.bindingData(it.viewModelFooter, isAutoScan && viewModel.clusterChecked == null)
            adapter = TicketDetailAdapter(it, items, it.getTag())
            recyclerView.layoutManager = LinearLayoutManager(context)
            // Turning off change animations makes notifyTicketsChanged rebind rows in place
            // without a cross-fade; the cast assumes the animator is a SimpleItemAnimator.
            if (recyclerView.itemAnimator != null) {
                (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            mBinding.recyclerView.adapter = adapter
            mBinding.layCard.visibility = View.VISIBLE
            // Posted so the text view has its measured size when styleActionText reads it.
            mBinding.tvMidoLotto.post { styleActionText(it) }

            // Remember the last fully visible ticket once the list has been laid out.
            mBinding.recyclerView.postDelayed({
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                lastCompletedVisiblePosition = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
            }, 350)
        }
    }

    /**
     * Sets the layout height to the measured height before filling the text, keeping the height
     * measured at layout time.
     */
    private fun styleActionText(viewModel: TicketDetailViewModel) {
        ALog.debug(viewModel.getTag(), "textViewHeight: ${mBinding.tvMidoLotto.height}" +
                ", textViewWidth: ${mBinding.tvMidoLotto.getWidth()}")
        val params = mBinding.tvMidoLotto.layoutParams
        params.height = mBinding.tvMidoLotto.height
        mBinding.tvMidoLotto.fillText(viewModel.getString(R.string.mido_lotto))
    }

    /**
     * Non-string ids are dropped by filterIsInstance. With a listener, group and ids present, the
     * tickets leave this list first, and the host's completion dismisses the loader and confirms.
     * In any other case, only the loader is dismissed.
     */
    private fun handleChangeTicketToGroup(map: Map<String, Any?>) {
        val ticketIdList = map["ticketIds"] as List<*>?
        val group = map["group"] as Group?
        val newClusterId = map["newClusterId"] as String?
        val ticketIds: List<String>? = ticketIdList?.filterIsInstance<String>()
        if (actionCallback != null && group != null && ticketIds != null) {
            adapter.removeTickets(ticketIds)
            actionCallback!!.onGroupAction(viewModel.position, group, ticketIds, newClusterId) {
                LoadingDialog.dismissInstance()
                showTicketsAddedDialog(activity, ticketIds, group)
            }
            return
        }
        LoadingDialog.dismissInstance()
    }

    /**
     * Reverses the group reveal. The member panel drops to the container's height and is removed,
     * while the card becomes visible and moves to 20 dp. After that, the floating button shrinks
     * away and the toast shows, but the dialog stays open.
     */
    private fun startHideAnimationGroupMemberWinning(totalWinningAmount: Double, totalFreeTickets: Int) {
        if (visibilityCallback != null) {
            visibilityCallback!!.onProgress(View.INVISIBLE)
        }
        val rollUpLayout = mBinding.layGroupWinningMember

        AnimFactory.animateY(rollUpLayout, 1000L, object: AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator) {
                rollUpLayout.setVisibility(View.GONE)
            }
        }, rollUpLayout.y, mBinding.layContainer.height.toFloat())

        AnimFactory.animateY(cardLayout, 1000L, object: AnimatorEndListener() {
            override fun onAnimationStart(animator: Animator) {
                cardLayout.setVisibility(View.VISIBLE)
            }

            override fun onAnimationEnd(animator: Animator) {
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(mBinding.btAction, View.ALPHA, 1.0f, 0.5f, 0.0f),
                        ObjectAnimator.ofFloat(mBinding.btAction, View.SCALE_X, 1.0f, 0.5f, 0.0f),
                        ObjectAnimator.ofFloat(mBinding.btAction, View.SCALE_Y, 1.0f, 0.5f, 0.0f)
                )
                animatorSet.duration = 500

                animatorSet.addListener(object: AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        showCollectedToastFor(totalWinningAmount, totalFreeTickets)
                    }
                })

                animatorSet.start()
            }
        }, cardLayout.y, Utils.dpToPx(context, 20.0f).toFloat())
    }

    /**
     * Single-ticket collect ending: the action view shrinks and fades over 500 ms, then the toast
     * is shown and the dialog closes.
     */
    private fun startHideAnimationButtonActionAndDismissDialog(view: View, winningAmount: Double, totalFreeTickets: Int) {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.5f, 0.0f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.5f, 0.0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.5f, 0.0f)
        )
        animatorSet.duration = 500

        animatorSet.addListener(object: AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                showCollectedToastFor(winningAmount, totalFreeTickets)
                dismiss()
            }
        })

        animatorSet.start()
    }

    private fun showActionButtonAnimation() {
        showActionButtonFade(500)
    }

    /**
     * Grows and fades the floating button in from scale 0; a duration of 0 jumps straight to the
     * end state.
     */
    private fun showActionButtonFade(duration: Long) {
        val animatorSet = AnimatorSet()

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(mBinding.btAction, View.ALPHA, 0.0f, 0.5f, 1.0f),
                ObjectAnimator.ofFloat(mBinding.btAction, View.SCALE_X, 0.0f, 0.5f, 1.0f),
                ObjectAnimator.ofFloat(mBinding.btAction, View.SCALE_Y, 0.0f, 0.5f, 1.0f)
        )
        animatorSet.duration = duration

        animatorSet.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    /**
     * An empty selection shows the no-ticket dialog. A non-gift selection opens the group picker.
     * A gift is handed to the host as an Intent with the cluster position, cluster id and an
     * ArrayList copy of the ids, which putStringArrayListExtra requires, and then the dialog
     * closes.
     */
    private fun handleGiftGroup(giftGroup: GiftGroup) {
        if (giftGroup.ticketIds.isEmpty()) {
            showNoSelectedTicketDialog()
            return
        }
        if (!giftGroup.fromGift) {
            showGroupSelection(activity, giftGroup.ticketIds)
            return
        }
        val ticketIds = java.util.ArrayList<String>(giftGroup.ticketIds)
        val data = Intent()
        data.putExtra("clusterPosition", viewModel.position)
        data.putExtra("clusterId", viewModel.cluster.clusterId)
        data.putStringArrayListExtra("ticketIds", ticketIds)
        if (actionCallback != null) {
            actionCallback!!.onIntent(data)
        }
        dismiss()
    }

    /**
     * OK only closes the notice; the ticket dialog stays open so the user can select tickets.
     */
    private fun showNoSelectedTicketDialog() {
        if (activity.isFinishing) {
            return
        }
        val builder = MidoDialogBuilder.createError(activity,
                getResString(R.string.no_selected_ticket_title),
                getResString(R.string.no_selected_ticket_message),
                getResString(R.string.dialog_ok))
        showDialogWithBitmap(activity, builder, { _, _ ->
        })
    }

    /**
     * The limit text is the fixed "$600" inserted into the message. The view model is told the
     * dialog was shown right after the capture is requested, without waiting for a choice. Contact
     * opens support and closes this dialog 700 ms later; the other choice closes it at once.
     */
    private fun showClaimWinningLimitDialog() {
        val limitAmount = "$600"
        val message = getFormattedString(R.string.dialog_claim_winning_limit_message, limitAmount)
        activity.captureScreen { bitmap ->
            val builder = MidoDialogBuilder(activity)
            builder.setCancelable(true)
            builder.setTitle(getResString(R.string.dialog_claim_winning_limit_title))
            builder.setDescription(message)
            builder.setLargeIcon(R.drawable.dialog_mido_icon_money)
            builder.setLargeIconHeight(R.dimen.dialog_mido_icon_large_h)
            builder.setButtonPositiveText(getResString(R.string.dialog_contact_us))
            builder.setButtonNegativeText(getResString(R.string.dialog_not_now))
            DialogUtils.showConfirmDialog(builder, bitmap) { _, which ->
                cardLayout.setAlpha(1.0f)

                // showConfirmDialog reports 'not now' as -1 (the value of BUTTON_POSITIVE) and
                // 'contact us' as 0.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dismiss()
                } else {
                    ContactSupportActivity.startWithAnimation(activity, 100, false)
                    activity.runDelayed(700) {
                        dismiss()
                    }
                }
            }

            activity.runDelayed(300) {
                cardLayout.setAlpha(0.0f)
            }
        }
        viewModel.onClaimWinningLimitShown()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ticket_detail
    }

    /**
     * Observers are removed before clear(), so any LiveData updates made while clearing are not
     * handled by this dialog.
     */
    override fun dismiss() {
        ALog.debug(TAG, "dismiss")
        unbindObservers()
        mBinding.viewModel?.clear()
        super.dismiss()
    }

    override fun getDialogTag(): String {
        return TAG
    }

    /**
     * The root container handed to the base blur dialog; the collect icons are added to this same
     * view.
     */
    override fun getContainerView(): View {
        return mBinding.layContainer
    }

    /**
     * Bridges the scan controller's buttons and seek bar to the scan chain.
     */
    inner class CheckingControllerListener : TicketDetailCheckController.ProgressListener {
        /**
         * Applies only to tickets started after this call; a running animation keeps the duration
         * it was given.
         */
        override fun onSeekProgress(position: Int, speed: Int) {
            //One ticket is scanned in 20 * speed milliseconds.
            durationSpeedScanTicket = speed.toLong() * 20
        }

        /**
         * Marks the controller done, sets the per-ticket duration to 5 ms, and restarts the chain
         * from the next unchecked ticket, so the remaining tickets finish almost at once.
         */
        override fun onFastForward() {
            checkController.onCheckingDone()
            durationSpeedScanTicket = 5L
            val cluster = mBinding.viewModel?.cluster
            if (cluster != null) {
                checkTicketsAndScroll(cluster)
            }
        }

        /**
         * Restarts the chain from the first unchecked ticket; tickets marked earlier are skipped.
         */
        override fun onResume() {
            val cluster = mBinding.viewModel?.cluster
            if (cluster != null) {
                checkTicketsAndScroll(cluster)
            }
        }

        /**
         * Pausing needs no work here, because onClear checks isPlaying before starting the next
         * ticket.
         */
        override fun onPause() {

        }

    }

}
