/*
 * Runs the tickets list screen: a RecyclerView of ticket clusters under one header row, fed by a
 * fragment-scoped Ticket2ViewModel that loads and changes the data, while this fragment turns its
 * LiveData events, EventBus events and host callbacks into list updates, animations, dialogs,
 * sharing and HomeActivity navigation. A view-model cluster index i is shown at adapter position i
 * + 1, so most scroll and notify calls add one. Observers and the EventBus registration are set up
 * in onCreateView and removed in onDestroyView. Guard flags keep the invite, gift, share and SMS
 * dialogs from opening twice, and work that waits on layout, scrolling or an animation is deferred
 * with postDelayed.
 */
package com.quaretix.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.easyandroidanimations.library.FlipHorizontalToAnimation
import com.easyandroidanimations.library.ScaleInAnimation
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.Contacts2Activity
import com.quaretix.HomeActivity
import com.quaretix.R
import com.quaretix.adapter.Ticket2Adapter
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Draw
import com.quaretix.api.data.Gift
import com.quaretix.api.data.Group
import com.quaretix.api.data.MidoWallet
import com.quaretix.api.data.Ticket
import com.quaretix.api.response.LoginResponse
import com.quaretix.api.response.PreviewResponse
import com.quaretix.constant.StatusGiftActionENum
import com.quaretix.databinding.FragmentTicket2Binding
import com.quaretix.debug.MidoDebugTicketTileInfo
import com.quaretix.dialog.GiftTicketDialog
import com.quaretix.dialog.IncentiveTicketSharingDialog
import com.quaretix.dialog.InviteGiftTicketDialog
import com.quaretix.dialog.LoadingDialog
import com.quaretix.dialog.MidoDialog
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.dialog.ShareSocialDialog
import com.quaretix.eventbus.AppSettingEvent
import com.quaretix.eventbus.CalculateResultEvent
import com.quaretix.eventbus.CartStatusEvent
import com.quaretix.eventbus.ClusterEvent
import com.quaretix.eventbus.FireBaseEvent
import com.quaretix.eventbus.GiftNewRecipientEvent
import com.quaretix.model.CartLocal
import com.quaretix.model.CheckableTicketAnalytics
import com.quaretix.model.ClusterChecked
import com.quaretix.model.Event
import com.quaretix.model.LoadDataTicket
import com.quaretix.model.LoadLocalObject
import com.quaretix.model.ViralLinkMessage
import com.quaretix.model.ViralLinkObject
import com.quaretix.model.setting.ReferralButton
import com.quaretix.model.setting.ScreenTheme
import com.quaretix.notification.ToastItem
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.BulletinBoardProvider
import com.quaretix.provider.CartProvider
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.RedeemPromoProvider
import com.quaretix.provider.RemoteConfigProvider
import com.quaretix.provider.ShareSocialProvider
import com.quaretix.provider.ThemeProvider
import com.quaretix.provider.WinnerAnimationProvider
import com.quaretix.retrofit.RetrofitError
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.ShareUtils
import com.quaretix.utils.StringUtils
import com.quaretix.viewholder.Ticket2Holder
import com.quaretix.viewmodel.ticket.ItemTicket2ViewModel
import com.quaretix.viewmodel.ticket.Ticket2ViewModel
import com.quaretix.views.CenterLayoutManager
import com.quaretix.views.ticket.TicketDetailView
import app.util.BitmapUtils
import app.util.ResourceUtils
import app.util.ThanksBroadcasts
import app.callback.AnimationEndListener
import app.callback.ClusterActionListener
import app.callback.ClusterView
import app.api.ResultCallback
import callback.DialogCallback2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.Locale

/**
 * Serves as the pull-to-refresh listener for its own SwipeRefreshLayout and as the
 * ClusterActionListener the host calls into. Most overrides only check that the host is a
 * HomeActivity with a logged-in user and then forward to the view model. Results come back later
 * through the LiveData observers declared below, not as return values.
 */
class Ticket2Fragment : GiftCartBindingFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    ClusterActionListener {
    /**
     * A new instance is created on every load result in handleLoadDataResult and installed on the
     * RecyclerView. It stays null until the first load, which is why every use goes through a
     * null-safe call.
     */
    private var adapter: Ticket2Adapter? = null
    /**
     * Holds the cluster id that showLabel could not scroll to because the list was loading or
     * refreshing. handleLoadDataResult uses it only when the load result carries no
     * selectClusterId of its own. A showLabel call that does get to scroll sets it back to null.
     */
    private var clusterIdNeedScrollTo: String? = null
    lateinit var dataBinding: FragmentTicket2Binding
    /**
     * Holds the DialogCallback2 stored by onGroupAction. handleUiEvent runs it when an
     * onGeneralCallback UI event arrives.
     */
    private var generalCallback: DialogCallback2? = null

    /**
     * thanks sent to the sender after accepting a gift
     */
    private var giftSendThanks: Gift? = null
    /**
     * Set by the host through setForceBindingFlag and read once in onViewCreated. It is cleared
     * only after a local load has actually been started there, so it stays set while the host is
     * not a HomeActivity or no login response exists.
     */
    private var isForceBinding = false

    /**
     * set while a gift recipient change is in progress
     */
    private var isProcessingChangeGiftRecipient = false

    /**
     * to flag that if is showing active gift claim/ accept/ decline dialog
     */
    private var isShowDialogAcceptTicket = false

    /**
     * to flag that if is showing share dialog
     */
    private var isShowSharePanel = false

    /**
     * to flag showing sms picker dialog for send gift
     */
    private var showSMSSendGift = false
    /**
     * Built or reused by prepareSendThanks and set to null again by clearToastItemSendThanks. When
     * an instance already exists, its title, content and icon are overwritten in place rather than
     * a new item being made.
     */
    private var toastItemSendThanks: ToastItem? = null
    /**
     * The one ticket detail overlay currently in layContainer. While it is non-null,
     * showTicketDetailView refuses to add another overlay and shouldRetryLoad returns true.
     * onClose sets it back to null after the fade-out has finished and the view has been removed.
     */
    var viewTicketDetail: TicketDetailView? = null

    /**
     * Reads the same object as dataBinding.viewModel. Because dataBinding is lateinit, reading
     * this before onCreateView has assigned it throws an UninitializedPropertyAccessException.
     */
    private val currentViewModel: Ticket2ViewModel?
        get() = dataBinding.viewModel

    private val loadingObserverUI = Observer<Boolean> { value ->
        ALog.infoObject(
            logTag,
            "loadingObserverUI:value: $value, lifecycle.currentState: ${lifecycle.currentState}"
        )
        // Updates that arrive while the fragment is not RESUMED are dropped rather than queued, so
        // pbLoading keeps its previous visibility. pbLoading's visibility also acts as loading
        // state: isLoadingOrRefreshing, isGiftAccepted and refreshTickets all read it.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            dataBinding.pbLoading.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }

    private val dialogLoadingObserverUI = Observer<Boolean> { value ->
        ALog.infoObject(
            logTag,
            "dialogLoadingObserverUI::value: $value, lifecycle.currentState: ${lifecycle.currentState}"
        )
        // Follows the same RESUMED rule as the progress bar. LoadingDialog is driven through
        // static show and dismiss calls on a shared instance, and nothing happens while the
        // fragment has no activity.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val activity = activity
            if (activity != null) {
                if (value == true) {
                    LoadingDialog.show(activity)
                } else {
                    LoadingDialog.dismissInstance()
                }
            }
        }
    }

    private val dialogLoadingMessageObserverUI = Observer<Event<Map<String, Any>>> { event ->
        val activity = activity
        if (activity != null) {
            // Only a payload that getContentIfNotHandled still returns is acted on. showLoading
            // defaults to false, so a map without that key dismisses the dialog. The message may
            // be null and is passed through as is.
            val dataMap = event.getContentIfNotHandled()
            ALog.infoObject(logTag, "dialogLoadingMessageObserverUI::dataMap: $dataMap")
            if (dataMap != null) {
                val showLoading = dataMap["showLoading"] as Boolean? ?: false
                val message = dataMap["message"] as String?
                if (!showLoading) {
                    LoadingDialog.dismissInstance()
                } else {
                    LoadingDialog.showWithMessage(activity, message)
                }
            }
        }
    }

    private val swipeRefreshObserverUI = Observer<Event<Boolean>> { event ->
        val refreshing = event.getContentIfNotHandled()
        if (refreshing != null) {
            // A payload of true shows the pull-to-refresh spinner and false hides it. onRefresh
            // feeds this observer when it needs to stop or restart the spinner around a
            // connectivity retry.
            dataBinding.swipeRefreshLayout.isRefreshing = refreshing
        }
    }

    private val prepareLocalObserverUI = Observer<Event<LoadLocalObject>> { event ->
        val localObject = event.getContentIfNotHandled()
        if (localObject != null) {
            // handleLoadedLocalObject reacts only to gift invitations. Every other local object is
            // consumed here without any visible effect.
            handleLoadedLocalObject(localObject)
        }
    }

    private val onNextObserverUI = Observer<Event<LoadDataTicket>> { event ->
        val data = event.getContentIfNotHandled()
        ALog.infoObject(logTag, "onNextObserver::lifecycle.currentState: ${lifecycle.currentState}")
        if (data != null) {
            // Each load result builds a fresh adapter in handleLoadDataResult, so any list scroll
            // position that depended on the old adapter is lost.
            handleLoadDataResult(data)
        }
    }

    private val onCompleteObserverUI = Observer<Event<LoadLocalObject>> { event ->
        val localObject = event.getContentIfNotHandled()
        ALog.infoObject(logTag, "onCompleteObserver::lifecycle.currentState: ${lifecycle.currentState}")
        if (localObject != null) {
            // loadingType 0 stops the pull-to-refresh spinner and loadingType 2 hides the progress
            // bar. Any other value leaves both indicators as they are.
            when (localObject.loadingType) {
                0 -> dataBinding.swipeRefreshLayout.isRefreshing = false
                2 -> dataBinding.pbLoading.visibility = View.GONE
            }
            val activity = activity
            if (activity is HomeActivity) {
                // The cart badge is refreshed only when no retry of the cart order check is
                // pending. onTicketsLoaded is called on the HomeActivity in both cases.
                if (!localObject.needRetryCheckCartOrder) {
                    refreshCartBadge(activity)
                }
                activity.onTicketsLoaded()
            }
        }
    }

    /**
     * Unlike the other observers, this payload is a plain map rather than an Event, so there is no
     * handled flag. A value the LiveData still holds is delivered again as soon as
     * observeViewModel attaches this observer for a new view.
     */
    private val onClickObserverUI = Observer<Map<String, ItemTicket2ViewModel>> { dataMap ->
        if (dataMap != null) {
            handleItemClick(dataMap)
        }
    }

    private val badgeCountObserverUI = Observer<Event<Map<String, Int>>> { event ->
        val dataMap = event.getContentIfNotHandled()
        if (dataMap != null) {
            updateBadgeCounts(dataMap)
        }
    }

    private val refreshObserverUI = Observer<Event<List<Cluster>>> { event ->
        if (event.getContentIfNotHandled() != null) {
            dismissProgress()
            adapter?.refresh()
        }
    }

    private val analyticsObserverUI = Observer<Event<Map<String, Any?>>> { event ->
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(logTag, "analyticsObserver::dataMap: $dataMap")
        val activity = activity
        // The payload is consumed before the host check, so an event that arrives while the host
        // is not a HomeActivity is lost.
        if (dataMap != null && activity is HomeActivity) {
            // Keys are tested in a fixed order and only the first one present is logged, so a map
            // carrying several tracking keys produces a single analytics call. The
            // pending-purchase and close-wallet events go through the activity, while the gift and
            // ticket-checked events go through the fragment's getAnalytics.
            if (dataMap.containsKey("trackEcomerceAnalytics")) {
                CartProvider.logPendingPurchase(activity, dataMap["trackEcomerceAnalytics"] as String)
            } else if (dataMap.containsKey("trackCloseWalletNoPurchase")) {
                val value = dataMap["trackCloseWalletNoPurchase"] as String
                activity.getAnalytics().logCloseWalletNoPurchase(activity, value)
            } else if (dataMap["trackEventGiftsAccept"] as Boolean? == true) {
                getAnalytics().logGiftsAccepted(activity)
            } else if (dataMap["trackEventGiftsDecline"] as Boolean? == true) {
                getAnalytics().logGiftsDeclined(activity)
            } else if (dataMap["trackTicketChecked"] as Boolean? == true) {
                getAnalytics().logTicketChecked(activity)
            }
        }
    }

    private val uiObserverUI = Observer<Event<Map<String, Any?>>> { event ->
        val dataMap = event.getContentIfNotHandled()
        if (dataMap != null) {
            ALog.infoObject(logTag, "uiObserver::dataMap: $dataMap")
            val activity = activity
            // As with analytics, the event is consumed before the HomeActivity check, so UI events
            // that arrive while the fragment is detached are dropped.
            if (activity is HomeActivity) {
                handleUiEvent(activity, dataMap)
            }
        }
    }

    private val ianObserverUI = Observer<Event<Map<String, Any?>>> { event ->
        val dataMap = event.getContentIfNotHandled()
        if (dataMap != null) {
            ALog.infoObject(logTag, "ianObserver::dataMap: $dataMap")
            val activity = activity
            if (activity is HomeActivity) {
                handleIanMessage(activity, dataMap)
            }
        }
    }

    private val purchasedObserverUI = Observer<Event<LoadDataTicket>> { event ->
        val data = event.getContentIfNotHandled()
        if (data != null) {
            // A purchase result switches the home tab to index 2, refreshes the list and then
            // scrolls to the bought cluster (see handleTicketLoaded).
            handleTicketLoaded(data)
        }
    }

    private val giftActionObserverUI = Observer<Event<Map<String, Any?>>> { event ->
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(logTag, "giftActionObserver::dataMap: $dataMap")
        val activity = activity
        // The gift-action payload is consumed even when the host is not a HomeActivity, in which
        // case it is discarded.
        if (dataMap != null && activity is HomeActivity) {
            handleGiftAction(activity, dataMap)
        }
    }

    private val animChangedObserverUI = Observer<Event<Map<String, Any?>>> { event ->
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(logTag, "animChangedObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleAnimChange(dataMap)
        }
    }

    private val previewObserverUI = Observer<Event<PreviewResponse?>> { event ->
        val data = event.getContentIfNotHandled()
        ALog.infoObject(
            logTag,
            "previewObserver::data: " + if (data != null) " != Null" else "Null"
        )
        // A null preview is only logged. A non-null one opens the share panel, which ignores the
        // request if a panel is already open.
        if (data != null) {
            showSharePanel(data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTicket2Binding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives this view.
        // The binding's lifecycle owner is the view lifecycle, so layout bindings stop updating
        // when the view is destroyed.
        binding.viewModel = ViewModelProvider(this).get(Ticket2ViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        dataBinding = binding
        applyTheme(logTag)

        val activity = activity
        if (activity != null) {
            val screenTheme: ScreenTheme? = ThemeProvider.getScreenTheme(logTag)
            // Uses the screen theme's main colour for the refresh spinner and falls back to the
            // mido_magenta resource colour when ThemeProvider returns no theme.
            dataBinding.swipeRefreshLayout.setColorSchemeColors(
                screenTheme?.getMainColorInt() ?: ContextCompat.getColor(
                    activity,
                    R.color.mido_magenta
                )
            )
        }
        dataBinding.swipeRefreshLayout.setOnRefreshListener(this)
        dataBinding.swipeRefreshLayout.updateRefreshTriggerDistance()
        // Scroll states drive the view model: reaching IDLE clears its waiting-for-scroll-complete
        // trigger and starting a DRAGGING scroll calls empty(). The SETTLING state changes
        // nothing.
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        dataBinding.viewModel?.clearWaitingScrollCompleteTrigger()
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        dataBinding.viewModel?.empty()
                    }
                }
            }
        })

        // observeForever is not tied to any lifecycle, so the observers and the EventBus
        // registration added here must be undone in onDestroyView. Otherwise the fragment-scoped
        // view model would keep delivering events to handlers that touch a destroyed binding.
        observeViewModel()
        EventBusProvider.register(this)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val m = dataBinding.viewModel
        if (m != null) {
            // The view model is initialized with the app locale every time a view is created, not
            // only the first time.
            val locale: Locale = AndroidApp.getLocaleApp(activity)
            m.initialize(locale)
        }

        //force binding at first time or when switching to Tickets tab
        val ha = activity
        // The forced load reads EXTRA_CLUSTER_ID and EXTRA_GIFT_REFERENCE_ID from the activity
        // intent, passes a from value of 2, and then clears the flag. The three load observers
        // deliver the results.
        if (isForceBinding && ha is HomeActivity && AndroidApp.getLoginResponse() != null) {
            //get clusterId from intent
            val clusterId = ha.intent.getStringExtra("EXTRA_CLUSTER_ID")
            val giftReferenceId = ha.intent.getStringExtra("EXTRA_GIFT_REFERENCE_ID")

            //bind ticket data for ui
            ALog.infoObject(logTag, "onViewCreated")
            loadDataFromLocal(ha, 2, clusterId, giftReferenceId)
            isForceBinding = false
        }
    }

    override fun onDestroyView() {
        // Observers are removed and the bus is unregistered before super.onDestroyView, so no
        // event reaches the fragment while its view is being torn down.
        unobserveViewModel()
        EventBusProvider.unregister(this)
        super.onDestroyView()
    }

    private fun observeViewModel() {
        val m = currentViewModel
        if (m != null) {
            // Each observeForever here must have a removeObserver with the same observer instance
            // in unobserveViewModel. Any LiveData added here and not there stays attached after
            // the view is gone.
            m.loading.observeForever(loadingObserverUI)
            m.dialogLoading.observeForever(dialogLoadingObserverUI)
            m.dialogLoadingMessage.observeForever(dialogLoadingMessageObserverUI)
            m.swipeRefresh.observeForever(swipeRefreshObserverUI)
            m.prepareLocalObserver.observeForever(prepareLocalObserverUI)
            m.onNextObserver.observeForever(onNextObserverUI)
            m.onCompleteObserver.observeForever(onCompleteObserverUI)
            m.onClickObserver.observeForever(onClickObserverUI)
            m.badgeCountObserver.observeForever(badgeCountObserverUI)
            m.refreshObserver.observeForever(refreshObserverUI)
            m.analyticsObserver.observeForever(analyticsObserverUI)
            m.uiObserver.observeForever(uiObserverUI)
            m.ianObserver.observeForever(ianObserverUI)
            m.purchasedObserver.observeForever(purchasedObserverUI)
            m.giftActionObserver.observeForever(giftActionObserverUI)
            m.animChangedObserver.observeForever(animChangedObserverUI)
            m.previewObserver.observeForever(previewObserverUI)
        }
    }

    private fun unobserveViewModel() {
        val m = currentViewModel
        if (m != null) {
            m.loading.removeObserver(loadingObserverUI)
            m.dialogLoading.removeObserver(dialogLoadingObserverUI)
            m.dialogLoadingMessage.removeObserver(dialogLoadingMessageObserverUI)
            m.swipeRefresh.removeObserver(swipeRefreshObserverUI)
            m.prepareLocalObserver.removeObserver(prepareLocalObserverUI)
            m.onNextObserver.removeObserver(onNextObserverUI)
            m.onCompleteObserver.removeObserver(onCompleteObserverUI)
            m.onClickObserver.removeObserver(onClickObserverUI)
            m.badgeCountObserver.removeObserver(badgeCountObserverUI)
            m.refreshObserver.removeObserver(refreshObserverUI)
            m.analyticsObserver.removeObserver(analyticsObserverUI)
            m.uiObserver.removeObserver(uiObserverUI)
            m.ianObserver.removeObserver(ianObserverUI)
            m.purchasedObserver.removeObserver(purchasedObserverUI)
            m.giftActionObserver.removeObserver(giftActionObserverUI)
            m.animChangedObserver.removeObserver(animChangedObserverUI)
            m.previewObserver.removeObserver(previewObserverUI)
        }
    }

    private fun checkResults() {
        // Asks the view model to check every ticket. It is reached from onClusterSelected, from
        // showEmailedResultDialog and from updateCluster through checkAllTickets.
        currentViewModel?.checkAllTickets()
    }

    private fun showInviteGiftDialog(cluster: Cluster) {
        val homeActivity = activity
        if (homeActivity !is HomeActivity) {
            return
        }
        // The guard is set before the dialog opens and is cleared only in the DialogInterface
        // dismiss below, so a second invite that arrives while one is showing is ignored. That
        // dismiss also turns bulletin board auto-show back on.
        if (isShowDialogAcceptTicket) {
            return
        }
        isShowDialogAcceptTicket = true
        InviteGiftTicketDialog.showTicket(homeActivity, cluster, object : DialogInterface {
            override fun cancel() {
                dismiss()
            }

            override fun dismiss() {
                isShowDialogAcceptTicket = false
                homeActivity.showBulletinBoard = true
                BulletinBoardProvider.getInstance().setAutoShowBulletinBoard(true)
            }
        }) { dialogInterface, which ->
            val dialog = dialogInterface as InviteGiftTicketDialog
            // Negative asks to confirm the decline; positive accepts.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                showDeclineGiftDialog(homeActivity, cluster, dialog)
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                dialog.dismiss()
                dataBinding.viewModel?.setNeedSendThankToSender(true)
                openGiftCluster(cluster, true)
            }
        }
    }

    /**
     * Requires a login response, a HomeActivity host and no accept dialog already open. A negative
     * position (cluster not found) shows nothing and leaves the guard unset.
     */
    private fun showGiftTicketDialog(position: Int, giftCluster: Cluster, gift: Gift) {
        //prevent crash dialog null pointer
        if (AndroidApp.getLoginResponse() == null) return

        //make sure Activity is HomeActivity for sure
        val ha = activity
        if (ha !is HomeActivity) return

        //prevent multiple request opening GiftTicketDialog
        if (isShowDialogAcceptTicket) {
            return
        }

        if (position >= 0) {
            isShowDialogAcceptTicket = true

            //show gift dialog
            val dialog = GiftTicketDialog.create(ha)
            dialog.bindGift(gift)
            // Any button clears the guard. The accept or decline call follows 50 ms later, with
            // action 2 meaning accept and any other action meaning decline; the answer comes back
            // through giftActionObserver.
            dialog.setButtonActionCallback { action ->
                isShowDialogAcceptTicket = false
                postDelayed(50L) {
                    verifyAndAcceptGift(ha, position, giftCluster, gift, action == 2)
                }
            }
            dialog.showWithBlurAndCallback { dialog.animateIn() }

            // One second after the dialog opens, the list scrolls to position + 1 so the tile is
            // found behind the header row.
            postDelayed(1000L) {
                scrollToPosition(position + 1)
            }
        }
    }

    private fun handleGiftIntent(giftIntent: Intent) {
        if (AndroidApp.getLoginResponse() == null) {
            return
        }
        // A missing clusterPosition extra defaults to -1, which prevents the dialog. For example,
        // three ticket ids put "3" into the gift_tickets_confirm message. Only action 0 sends, and
        // it passes clusterPosition on as the deliveryId argument of sendGifts.
        val clusterPosition = giftIntent.getIntExtra("clusterPosition", -1)
        val clusterId = giftIntent.getStringExtra("clusterId")
        val ticketIds = giftIntent.getStringArrayListExtra("ticketIds")

        //valid clusterPosition and clusterId then showing Gift Dialog
        if (clusterPosition >= 0 && !TextUtils.isEmpty(clusterId) && !ticketIds.isNullOrEmpty()) {
            val title = getString(R.string.gift_tickets)
            val message = String.format(
                getString(R.string.gift_tickets_confirm),
                ticketIds.size.toString()
            )
            getBaseActivity().captureScreen { bmp ->
                DialogUtils.showConfirmDialog(
                    MidoDialogBuilder.createErrorWithNegative(
                        getBaseActivity(), title, message,
                        getString(R.string.dialog_cancel), getString(R.string.dialog_ok)
                    ), bmp
                ) { _, action ->
                    if (action == 0) {
                        sendGifts(clusterPosition, ticketIds)
                    }
                }
            }
        }
    }

    private fun getRecyclerView(): RecyclerView {
        return dataBinding.recyclerView
    }

    /**
     * Runs one of three tile animations and returns the duration used, which callers use to time
     * follow-up work. Type -1 doubles the resource value: if the resource held 300, the shrink
     * would run 600 ms and 600 would be returned. Types 0 and 1 return the resource value
     * unchanged. Any other type starts nothing but still returns that value.
     */
    private fun animateItemChange(
        animType: Int,
        view: View,
        position: Int,
        animationEndListener: AnimationEndListener?
    ): Int {
        var animationDuration = resources.getInteger(R.integer.anim_item_cluster_change_duration)
        when (animType) {
            -1 -> {
                animationDuration *= 2
                // The tile shrinks to zero around its own centre. List scrolling and
                // pull-to-refresh are locked for the whole run.
                val animation = ScaleAnimation(
                    1f, 0f,
                    1f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                animation.duration = animationDuration.toLong()
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        //disable list scroll while animating
                        setListScrollEnabled(false)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // The removal notice and the scroll unlock are posted to the main looper
                        // instead of running inside onAnimationEnd, so the adapter change happens
                        // after the animation callback has returned. The position passed in is an
                        // adapter position, header row included.
                        Handler(Looper.getMainLooper()).post {
                            adapter?.notifyItemRemovedAt(position)
                            setListScrollEnabled(true)
                            animationEndListener?.onAnimationEnd()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                view.startAnimation(animation)
            }

            0 -> {
                // Scrolling is locked before the flip starts. At the end the tile is notified as
                // changed so it rebinds its new data, it is made visible again, scrolling is
                // unlocked and the listener runs.
                setListScrollEnabled(false)
                FlipHorizontalToAnimation(view)
                    .setFlipToView(view)
                    .setDuration(animationDuration.toLong())
                    .setInterpolator(DecelerateInterpolator())
                    .setListener { _ ->
                        adapter?.notifyItemChanged(position)
                        view.visibility = View.VISIBLE
                        setListScrollEnabled(true)
                        animationEndListener?.onAnimationEnd()
                    }
                    .animate()
            }

            1 -> {
                // The scale-in does not lock scrolling and ends with a full adapter refresh. The
                // AnimationEndListener passed in is never called for this type.
                ScaleInAnimation(view)
                    .setDuration(animationDuration.toLong())
                    .setInterpolator(DecelerateInterpolator())
                    .setListener { _ ->
                        adapter?.refresh()
                    }
                    .animate()
            }
        }
        return animationDuration
    }

    private fun handleLoadedLocalObject(localObject: LoadLocalObject) {
        val ha = activity
        // Only a gift invitation reaches this branch: the home tab is switched to index 2 and the
        // loading dialog shows the gift-arriving message. That dialog is dismissed elsewhere, for
        // example by dialogLoadingMessageObserverUI.
        if (localObject.isGiftInvitation && ha is HomeActivity) {
            ha.selectHomeTab(2)
            LoadingDialog.showWithMessage(
                ha,
                getString(R.string.dialog_gift_ticket_you_have_a_gift_arriving)
            )
        }
    }

    private fun handleSenderClusters(
        activity: HomeActivity,
        list: List<Cluster>,
        userId: String?
    ) {
        //process clusters in same gift sender
        val senderGiftClusters = ArrayList<Cluster>()

        // Sorts out the clusters the current user sent. For example, with userId "u1" and senders
        // "", "u1" and "u2", the first cluster is logged and skipped, the second is collected and
        // the third is ignored, so a single cluster goes on to the SMS dialog or the picker.
        for (cluster in list) {
            val gift = cluster.gift
            if (TextUtils.isEmpty(gift.senderId)) {
                LogglyUtils.sendLog(
                    "Gift hasn't senderId :" + gift.toFullString(),
                    "error",
                    logTag
                )
                continue
            }
            if (gift.senderId == userId) {
                senderGiftClusters.add(cluster)
            }
        }
        if (senderGiftClusters.size > 0) {
            // While isShowingConfirmBuyGift is set, the SMS explanation dialog is shown first and
            // opens the picker itself. Otherwise the picker opens directly.
            if (MidoSharedPreferences.isShowingConfirmBuyGift(activity)) {
                showSmsGiftDialog(activity, senderGiftClusters)
            } else {
                openContactsPicker(activity, senderGiftClusters)
            }
        }
    }

    private fun postFirebaseEvent() {
        EventBusProvider.post(FireBaseEvent(5))
    }

    private fun handleTicketLoaded(data: LoadDataTicket) {
        val ha = activity
        if (ha is HomeActivity) {
            ha.selectHomeTab(2)
            // The list is refreshed at once, and the scroll to the bought ticket waits one second
            // so the refreshed list has time to lay out.
            adapter?.refresh()

            //then scroll to position
            postDelayed(1000L) {
                scrollToLoadedTicket(data, ha)
            }
        }
    }

    private fun scrollToLoadedTicket(data: LoadDataTicket, homeActivity: HomeActivity) {
        val localObject = data.loadLocalObject

        //scroll to this bought ticket
        var position = -1
        // Example: a selected cluster at view-model index 4 becomes adapter position 5. A missing
        // id or a cluster that is not found gives -1, which becomes 0, so the list scrolls to the
        // header and the gift processing callback still runs.
        if (!TextUtils.isEmpty(localObject.selectClusterId)) {
            val model = dataBinding.viewModel
            if (model != null) {
                position = model.indexOfClusterId(localObject.selectClusterId!!)
            }
        }

        //plus one for the header item
        position++
        scrollThenCallback(position) {
            processLocalGifts(localObject, homeActivity)
        }
    }

    /**
     * Runs after the scroll has settled. It opens a pending group invitation first and then hands
     * the local gift clusters to handleSenderClusters.
     */
    private fun processLocalGifts(localObject: LoadLocalObject, homeActivity: HomeActivity) {
        //navigate to group invitation
        if (!TextUtils.isEmpty(localObject.refreshGroupId)) {
            homeActivity.showGroupInvitation(localObject.refreshGroupId)
        }

        if (localObject.getGiftCluster().isNotEmpty()) {
            val list = localObject.getGiftCluster()
            val userId = AndroidApp.userId
            handleSenderClusters(homeActivity, list, userId)
        }
    }

    /**
     * The values are keyframes spread over 300 ms; for example, 0, 0.5 and 1 fade the view in and
     * pass half opacity at the midpoint. The listener is optional.
     */
    private fun animateAlpha(
        view: View,
        animatorListener: Animator.AnimatorListener?,
        vararg values: Float
    ) {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, *values))
        animatorSet.duration = 300L
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener)
        }
        animatorSet.start()
    }

    private fun resendGift(cluster: Cluster, gift: Gift) {
        if (AndroidApp.getLoginResponse() == null) {
            return
        }
        val ha = activity
        if (ha is HomeActivity) {
            // Only resends when the logged-in user is the gift's sender and the gift has a
            // claimUrl. An empty recipient message is first replaced with one built from the
            // cached draw and the ticket count, and that message is stored on the Gift object
            // itself.
            if (StringUtils.equalsNonEmpty(AndroidApp.getLoginResponse().userId, gift.senderId) &&
                !TextUtils.isEmpty(gift.claimUrl)
            ) {
                if (TextUtils.isEmpty(gift.recipientMessage)) {
                    gift.recipientMessage = ShareUtils.getGiftMessage(
                        MemCache.getInstance(ha).getDraw(cluster.getDrawId()),
                        cluster.ticketCount
                    )
                }
                val list = ArrayList<Cluster>()
                list.add(cluster)
                openContactsPicker(ha, list)
            }
        }
    }

    private fun showWinnerAnimation() {
        WinnerAnimationProvider.show(getBaseActivity(), dataBinding.layContainer, false)
    }

    private fun handleRedeemPromoClusterId() {
        // Picks up a promo cluster id that redeemPromo parked while the list was busy. It shows
        // the label and then clears the stored id, so the promo is handled once.
        val clusterId = RedeemPromoProvider.getClusterId()
        if (!TextUtils.isEmpty(clusterId)) {
            showLabel(clusterId)
            RedeemPromoProvider.setClusterId(null)
        }
    }

    private fun showRetryOrderDialog() {
        val ha = activity
        if (ha is HomeActivity) {
            ha.captureScreen { bmp ->
                val builder = MidoDialogBuilder.createErrorWithNegative(
                    ha,
                    getString(R.string.ticket_retry_order_cart_failure_title),
                    getString(R.string.ticket_retry_order_cart_failure_message),
                    getString(R.string.dialog_no),
                    getString(R.string.dialog_yes)
                )
                // The positive button resets the local cart; any other button clears the cart
                // provider. The badge is refreshed either way.
                DialogUtils.showConfirmDialog(builder, bmp) { _, action ->
                    if (action == DialogInterface.BUTTON_POSITIVE) {
                        CartLocal.clearCart()
                    } else {
                        CartProvider.clearCart()
                    }

                    //refresh cart count number
                    refreshCartBadge(ha)
                }
            }
        }
    }

    /**
     * Scrolls to the position and then waits for the list to come to rest before calling back. The
     * timer runs position × 100 ms with 100 ms ticks, so position 5 waits at most 500 ms and stops
     * early on the first tick that sees SCROLL_STATE_IDLE. Either way the callback comes a further
     * 500 ms later. A negative position calls back at once without scrolling.
     */
    private fun scrollThenCallback(position: Int, callback: DialogCallback2?) {
        if (position < 0) {
            callback?.onComplete()
            return
        }
        scrollToPosition(position)
        //wait until the list stops scrolling before calling back
        object : CountDownTimer(position * 100L, 100L) {
            override fun onFinish() {
                // cancel() stops the timer, so when onTick has already called onFinish early, the
                // timer's own onFinish does not run a second time.
                cancel()
                postDelayed(500L) {
                    callback?.onComplete()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (getRecyclerView().scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    onFinish()
                }
            }
        }.start()
    }

    /**
     * Runs only with a HomeActivity host and a login response that has authentication info. If the
     * connectivity check fails, the loading dialog is hidden and a confirm dialog is offered; its
     * button shows the loading dialog again and repeats the whole call 500 ms later, as often as
     * the user confirms.
     */
    private fun sendGifts(deliveryId: Int, ticketIds: ArrayList<String>) {
        val ha = activity
        if (ha is HomeActivity) {
            val loginResponse = AndroidApp.getLoginResponse()
            if (loginResponse?.authenticationInfo != null) {
                LoadingDialog.show(ha)
                checkConnectivity { verified ->
                    if (!verified) {
                        LoadingDialog.dismissInstance()
                        showConfirmDialog { _, _ ->
                            LoadingDialog.show(ha)
                            postDelayed(500L) {
                                sendGifts(deliveryId, ticketIds)
                            }
                        }
                        return@checkConnectivity
                    }
                    dataBinding.viewModel?.sendGiftToContacts(deliveryId, ticketIds, loginResponse)
                }
            }
        }
    }

    private fun showDeclineGiftDialog(
        activity: BaseActivity,
        cluster: Cluster,
        dialogGift: InviteGiftTicketDialog
    ) {
        val builder = MidoDialogBuilder.createErrorWithNegative(
            activity,
            getString(R.string.gift_invite_decline_gift),
            getString(R.string.gift_invite_are_you_sure_you_want_to_decline_this_free_gift),
            getString(R.string.dialog_no),
            getString(R.string.dialog_yes)
        )
        // The confirmation is drawn over a capture of the invite dialog. Action 0 dismisses the
        // invite and opens the cluster with accept set to false. Any other action leaves the
        // invite open.
        dialogGift.captureBitmap { bmp ->
            DialogUtils.showCancelableDialog(builder, bmp, true) { _, action ->
                if (action == 0) {
                    dialogGift.dismiss()
                    openGiftCluster(cluster, false)
                }
            }
        }
    }

    private fun openGroup(cluster: Cluster) {
        val ha = activity
        // Needs a HomeActivity host and a non-empty groupId. It switches to tab 1 and opens the
        // group 100 ms after that switch.
        if (ha is HomeActivity && !TextUtils.isEmpty(cluster.groupId)) {
            ha.switchToTab(1)
            postDelayed(100L) {
                ha.openGroup(cluster.groupId, cluster.drawId, false, true)
            }
        }
    }

    private fun showDebugInfo(cluster: Cluster, ticket: Ticket) {
        val ha = activity
        if (ha is HomeActivity) {
            MidoDebugTicketTileInfo.showTicketTileInfoDialog(
                ha, cluster, ticket.getGameId(), ticket.getDrawId(),
                cluster.groupId, ticket.gift
            )
        }
    }

    /**
     * The cart number is refreshed at once. The referral bar is repositioned 750 ms later, using
     * the cart visibility at that later moment.
     */
    private fun refreshCartBadge(activity: HomeActivity) {
        activity.refreshCartNumber()
        postDelayed(750L) {
            updateReferralButton(activity.isCartVisible)
        }
    }

    private fun handleItemAction(dataMap: Map<String, Any?>) {
        // Ignores maps without a clusterId. A successful remove refreshes the list, and any other
        // remove result shows the loading dialog instead.
        val clusterId = dataMap["clusterId"] as String?
        if (clusterId.isNullOrEmpty()) {
            return
        }
        val action = dataMap["ACTION_KEY"]
        if (action == "ON_UI_REMOVE") {
            showRemoveDialog(clusterId, ResultCallback { result ->
                if (result["CALLBACK_KEY"] as String? == "CALLBACK_SUCCESS") {
                    refreshAfterRemove(clusterId, result["FLAG_MULTIPLE"] as Boolean?)
                } else {
                    showLoadingDialog()
                }
            })
        } else if (action == "ON_UI_PLAY_AGAIN") {
            playAgainCluster(clusterId)
        } else if (action == "ON_UI_TWITTER") {
            shareToTwitter(clusterId)
        } else if (action == "ON_UI_FACEBOOK") {
            //set white color for share image
            val view = dataMap["VIEW_IMAGE"] as View?
            view?.setBackgroundColor(ResourceUtils.getColor(R.color.white))
            shareToFacebook(clusterId, view)
        } else if (action == "ON_UI_INSTAGRAM") {
            //set white color for share image
            val view = dataMap["VIEW_IMAGE"] as View?
            view?.setBackgroundColor(ResourceUtils.getColor(R.color.white))
            shareToInstagram(clusterId, view)
        } else if (action == "ON_UI_SHARE") {
            showShareDialog(clusterId, dataMap["VIEW_IMAGE"] as View?)
        }
    }

    private fun showChangeToGiftFailure(activity: BaseActivity) {
        requestBitmap { bmpCapture ->
            DialogUtils.showIconDialog(
                activity, R.drawable.ic_dialog_error,
                getString(R.string.dialog_incentive_unable_to_fulfill_your_request),
                getString(R.string.dialog_incentive_promotion_not_transferable),
                getString(R.string.dialog_ok), bmpCapture
            ) { }
        }
    }

    /**
     * navigate to sms picker to send gifts
     *
     * @param activity
     * @param clusters
     */
    private fun openContactsPicker(activity: HomeActivity, clusters: List<Cluster>) {
        // The picker receives the cluster ids as OBJECT_IDS inside EXTRA_BUNDLE. The result
        // callback sets itself back to null on its first result, so it handles one picker result
        // only.
        val clusterIds = ArrayList<String>()
        for (cluster in clusters) {
            clusterIds.add(cluster.clusterId)
        }

        //navigate to SMS picker
        val launchBundle = Bundle()
        launchBundle.putStringArrayList("OBJECT_IDS", clusterIds)
        val intent = Intent(activity, Contacts2Activity::class.java)
        intent.putExtra("EXTRA_BUNDLE", launchBundle)
        activity.setResultCallback2 { _ -> activity.setResultCallback2(null) }
        activity.resultLauncher2.launch(intent)
    }

    /**
     * Keys are tested in a fixed order. A key tested with containsKey ends handling even when its
     * value is false, which hides every later key in the same map. onNewCluster does not return,
     * so a map carrying both onNewCluster and onRefreshGroup runs both branches.
     */
    private fun handleUiEvent(activity: HomeActivity, dataMap: Map<String, Any?>) {
        if (dataMap.containsKey("checkShowCartNumber")) {
            if (dataMap["checkShowCartNumber"] as Boolean? == true) {
                refreshCartBadge(activity)
            }
            return
        }
        if (dataMap.containsKey("showInAppNotificationOrderFailure")) {
            if (dataMap["showInAppNotificationOrderFailure"] as Boolean? == true) {
                showOrderFailureNotification(activity)
            }
            return
        }
        if (dataMap.containsKey("selectedTab")) {
            val newTabIndex = dataMap["selectedTab"] as Int?
            if (newTabIndex != null && newTabIndex >= 0) {
                activity.selectHomeTab(newTabIndex)
            }
            return
        }
        if (dataMap.containsKey("notifyDataSetChanged")) {
            if (dataMap["notifyDataSetChanged"] as Boolean? == true) {
                // A position of -1 refreshes the whole list, a header position is notified as is,
                // and any other position gets the header offset; for example, position 2 notifies
                // adapter item 3.
                val position = dataMap["position"] as Int? ?: -1
                if (position == -1) {
                    adapter?.refresh()
                    return
                }
                //check notify header or normal item
                if (dataMap["IS_HEADER_POSITION"] as Boolean? == true) {
                    adapter?.notifyItemChanged(position)
                    return
                }
                //must plus for item header
                adapter?.notifyItemChanged(position + 1)
            }
            return
        }
        if (dataMap["onNewCluster"] as Boolean? == true) {
            // newPosition is used for the scroll without adding one. The scroll only happens when
            // ticketCount is above 0, and it runs 150 ms after the refresh.
            val position = dataMap["newPosition"] as Int? ?: -1
            if (position != -1) {
                adapter?.refresh()
                val ticketCount = dataMap["ticketCount"] as Int? ?: 0
                if (ticketCount > 0) {
                    //scroll to added tile
                    postDelayed(150L) {
                        getRecyclerView().scrollToPosition(position)
                    }
                }
            }
        }
        if (dataMap["onRefreshGroup"] as Boolean? == true) {
            adapter?.refresh()
            // Always refreshes. When a scrollToPosition is given, the list scrolls to it plus one
            // for the header, 350 ms later.
            val scrollToPosition = dataMap["scrollToPosition"] as Int? ?: -1
            if (scrollToPosition != -1) {
                postDelayed(350L) {
                    getRecyclerView().scrollToPosition(scrollToPosition + 1)
                }
            }
            return
        }
        if (dataMap["onGeneralCallback"] as Boolean? == true) {
            generalCallback?.onComplete()
            return
        }
        if (dataMap["loadInitialAllData"] as Boolean? == true) {
            activity.dispatchAction(1000010, 0, null)
            return
        }
        if (dataMap["changeTicketToGiftFailure"] as Boolean? == true) {
            showChangeToGiftFailure(activity)
            return
        }
        if (dataMap["changeTicketToGiftSuccess"] as Boolean? == true) {
            handleChangeToGiftSuccess(activity, dataMap)
            return
        }
        if (dataMap["UPDATE_GIFT_WITH_NEW_RECIPIENT"] as Boolean? == true) {
            handleGiftRecipientUpdate(activity, dataMap)
            return
        }
        if (dataMap["updateItemsBulletinBoard"] as Boolean? == true) {
            activity.updateBulletinBoardItems()
            return
        }
        // Scrolls to the position plus one; despite the key's name, scrollToPosition jumps rather
        // than scrolling smoothly.
        if (dataMap["smoothScrollToPositionFromTop"] as Boolean? == true) {
            val position = dataMap["position"] as Int? ?: -1
            if (position != -1) {
                scrollToPosition(position + 1)
            }
            return
        }
        if (dataMap["updateLoadDataCompleted"] as Boolean? == true) {
            activity.setLoadDataCompleted("FRAGMENT_TICKETS", true)
            return
        }
        if (dataMap["setReferenceKeyTrackShowBulletinBoard"] as Boolean? == true) {
            activity.setBulletinBoardTrackKey("giftInvite")
            return
        }
        if (dataMap["onRefreshGroupWheel"] as Boolean? == true) {
            val groupId = dataMap["refreshGroupId"] as String?
            if (groupId != null) {
                activity.showGroupInvitation(groupId)
            }
            return
        }
        if (dataMap["showOrUpdateItemBulletinBoard"] as Boolean? == true) {
            activity.showOrUpdateBulletinBoardItem("giftInvite")
            return
        }
        if (dataMap["showReferralFlow"] as Boolean? == true) {
            val button = dataMap["referralButton"] as ReferralButton?
            if (button != null) {
                getAnalytics().logTicketWheelReferralButtonClicked(activity)
                activity.showReferralFlow(button)
            }
            return
        }
        if (dataMap["retryCheckOrderStatusFailure"] as Boolean? == true) {
            showRetryOrderDialog()
            return
        }
        // Shows the winner animation over layContainer and then jumps to the winning tile, again
        // adding one for the header.
        if (dataMap.containsKey("ANIMATION_WINNING_WINNER")) {
            if (dataMap["ANIMATION_WINNING_WINNER"] as Boolean? == true) {
                showWinnerAnimation()
                val position = dataMap["position"] as Int? ?: -1
                if (position != -1) {
                    scrollToPosition(position + 1)
                }
            }
            return
        }
        if (dataMap.containsKey("ACTION_KEY")) {
            handleItemAction(dataMap)
            return
        }
        if (dataMap.containsKey("ON_UI_EMPTY_TICKET")) {
            //select home because there are no tickets
            if (dataMap["ON_UI_EMPTY_TICKET"] as Boolean? == true) {
                activity.selectHomeTab(0)
            }
            return
        }
        if (dataMap.containsKey("SHOW_RESULT_PENDING")) {
            if (dataMap["SHOW_RESULT_PENDING"] as Boolean? == true) {
                showPendingResultDialog(activity)
            }
            return
        }
        // showApiInvalidResponse is the last key tested, so it is only handled when none of the
        // keys above are present in the map.
        if (dataMap.containsKey("showApiInvalidResponse") &&
            dataMap["showApiInvalidResponse"] as Boolean? == true
        ) {
            showLoadingDialog()
        }
    }

    private fun showEmailedResultDialog(activity: HomeActivity) {
        // The dialog only appears for a logged-in user with a non-empty email address; otherwise
        // checkResults runs directly. Both buttons end in checkResults, but only the first one
        // stores the SHOW_CHECKED_RESULT_EMAILED marker, which makes onClusterSelected skip this
        // dialog from then on.
        val loginResponse = AndroidApp.getLoginResponse()
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.emailAddress)) {
            val message = String.format(
                resources.getString(R.string.dialog_checked_result_emailed_message),
                loginResponse.emailAddress
            )
            // The "don't show again" text is wrapped in <u> tags so it is shown underlined, and it
            // is passed to showCustomDialog alongside the builder.
            val dontShowAgain = String.format("<u>%1\$s</u>", getString(R.string.dont_show_again))
            val builder = MidoDialogBuilder.create(
                activity, R.drawable.ic_mido_dog_mail,
                getString(R.string.dialog_checked_result_emailed_title), message,
                getString(R.string.dialog_ok)
            )
            DialogUtils.showCustomDialog(
                builder, null, dontShowAgain,
                ColorUtils.parseColorWithFallback("#3183ff", "#4F8D9A"), true,
                { _, _ ->
                    MidoSharedPreferences.setString(
                        getBaseActivity(),
                        "SHOW_CHECKED_RESULT_EMAILED",
                        "1.31.20"
                    )
                    checkResults()
                },
                { _, _ -> checkResults() }
            )
            return
        }
        checkResults()
    }

    private fun prepareSendThanks(cluster: Cluster) {
        // Returns silently when the cluster has no first ticket or that ticket has no gift, and
        // does nothing without a user id. The cached Gift is filled with the current user as
        // recipient, the gift's sender and the cluster's giftId as the reference.
        val firstTicket = cluster.getFirstTicket() ?: return
        val gift = firstTicket.gift ?: return
        val loginResponse = AndroidApp.getLoginResponse()
        if (loginResponse?.userId != null) {
            if (giftSendThanks == null) {
                giftSendThanks = Gift()
            }
            giftSendThanks!!.recipientId = loginResponse.userId
            giftSendThanks!!.senderId = gift.senderId
            giftSendThanks!!.referenceId = cluster.giftId
            giftSendThanks!!.senderFirstName = gift.senderFirstName
            val title = String.format(
                getString(R.string.send_gift_send_thanks_title),
                gift.senderFirstName
            )
            val content = String.format(
                getString(R.string.send_gift_send_thanks_message),
                gift.senderFirstName
            )
            if (toastItemSendThanks == null) {
                toastItemSendThanks = ToastItem()
            }
            toastItemSendThanks!!.title = title
            toastItemSendThanks!!.content = content
            toastItemSendThanks!!.resIconLarge = R.drawable.ic_notify_thumbsup_green
            // The thanks broadcast is sent six seconds later. The Gift and toast built here are
            // read afterwards through getGiftSendThanks and released by the two clear methods.
            postDelayed(6000L) {
                ThanksBroadcasts.sendStartThanks()
            }
        }
    }

    private fun handleGiftRecipientUpdate(activity: HomeActivity, dataMap: Map<String, Any?>) {
        // ON_COMPLETE clears the recipient-change flag but does not return, so the same map may
        // also carry an SMS or email share.
        if (dataMap["ON_COMPLETE"] as Boolean? == true) {
            isProcessingChangeGiftRecipient = false
        }
        if (dataMap["ON_SHARE_SMS"] as Boolean? == true) {
            adapter?.refresh()
            // Entries that are not Cluster are dropped. The SMS message is built with true and the
            // email message with false, and each share also refreshes the list first.
            val clusters = dataMap["CLUSTERS"] as List<*>?
            if (clusters != null) {
                val phone = dataMap["PHONE_NUMBER"] as String?
                if (phone != null) {
                    val giftClusters = ArrayList<Cluster>()
                    for (item in clusters) {
                        if (item is Cluster) {
                            giftClusters.add(item)
                        }
                    }
                    val shareUtils = ShareUtils(activity)
                    shareUtils.sendSms(phone, shareUtils.buildGiftShareMessage(giftClusters, true))
                }
            }
            return
        }
        if (dataMap["ON_SHARE_EMAIL"] as Boolean? == true) {
            adapter?.refresh()
            val clusters = dataMap["CLUSTERS"] as List<*>?
            if (clusters != null) {
                val email = dataMap["EMAIL"] as String?
                if (email != null) {
                    val giftClusters = ArrayList<Cluster>()
                    for (item in clusters) {
                        if (item is Cluster) {
                            giftClusters.add(item)
                        }
                    }
                    val shareUtils = ShareUtils(activity)
                    val subject = getString(R.string.send_gift_email_subject)
                    shareUtils.sendEmail(email, subject, shareUtils.buildGiftShareMessage(giftClusters, false))
                }
            }
        }
    }

    /**
     * Shows an order-failure notification through the activity and sends an error log entry tagged
     * with this fragment's logTag.
     */
    private fun showOrderFailureNotification(activity: BaseActivity) {
        val toastItem = ToastItem()
        toastItem.resIconLarge = R.drawable.group_default_pic
        toastItem.title = getString(R.string.notification_order_failure_title)
        toastItem.content = getString(R.string.notification_order_failure_message)
        activity.showNotification(toastItem)

        //log to loggly
        LogglyUtils.sendLog("OrderFailure from WebWallet", "error", logTag)
    }

    /**
     * return flag that is in loading or refreshing
     */
    private fun isLoadingOrRefreshing(): Boolean {
        // A visible progress bar or an active pull-to-refresh spinner counts as busy. showLabel,
        // redeemPromo and hideLoading all defer or skip their work while this returns true.
        return dataBinding.pbLoading.visibility == View.VISIBLE || dataBinding.swipeRefreshLayout.isRefreshing
    }

    private fun showOrderProcessingNotification() {
        val toastItem = ToastItem()
        toastItem.title = getString(R.string.notification_order_processing_title)
        toastItem.content = getString(R.string.notification_order_processing_message)
        toastItem.resIconLarge = R.drawable.ic_notify_ticket
        toastItem.textButtonPositive = getString(R.string.dialog_ok)
        toastItem.showIconClose = true
        toastItem.autoDismiss = false
        // The toast does not dismiss itself and carries both an OK button and a close icon, so the
        // user has to close it.
        getBaseActivity().showInAppToast(toastItem)
    }

    /**
     * Locks or unlocks both list scrolling and pull-to-refresh. The scroll lock only applies when
     * the layout manager is a CenterLayoutManager, which handleLoadDataResult installs.
     */
    private fun setListScrollEnabled(enabled: Boolean) {
        val layoutManager = getRecyclerView().layoutManager
        if (layoutManager is CenterLayoutManager) {
            layoutManager.setIsEnableScroll(enabled)
        }
        dataBinding.swipeRefreshLayout.isEnabled = enabled
    }

    private fun loadDataFromLocal(
        activity: HomeActivity,
        from: Int,
        clusterId: String?,
        giftReferenceId: String?
    ) {
        ALog.infoObject(
            logTag,
            "loadDataFromLocalTask::clusterId: $clusterId, giftReferenceId: $giftReferenceId"
        )

        val m = dataBinding.viewModel
        // The activity intent, the from value and both ids go to the view model. The results
        // arrive later through the prepareLocal, onNext and onComplete observers.
        m?.loadFromIntent(activity.intent, from, clusterId, giftReferenceId)
    }

    private fun showPendingResultDialog(activity: BaseActivity) {
        activity.captureScreen { bmp ->
            val builder = MidoDialogBuilder.createError(
                activity,
                getString(R.string.dialog_error_general_title),
                getString(R.string.dialog_ticket_management_error_calculate_results),
                getString(R.string.dialog_ok)
            )
            // Shows a single-button error dialog over a screen capture, and its button does
            // nothing further.
            DialogUtils.showSingleButtonDialog(builder, bmp) { _, _ -> }
        }
    }

    private fun verifyAndAcceptGift(
        activity: HomeActivity,
        position: Int,
        cluster: Cluster,
        gift: Gift,
        isAccept: Boolean
    ) {
        // When connectivity fails, every loading indicator is hidden and no retry is offered,
        // unlike sendGifts and claimGift. On success the view model does the work and reports back
        // through giftActionObserver.
        checkConnectivity { verified ->
            if (!verified) {
                LoadingDialog.dismissInstance()
                activity.dismissGiftProgress()
                hideLoadingDialog()
                return@checkConnectivity
            }
            dataBinding.viewModel?.acceptOrDeclineGift(position, cluster, gift, isAccept)
        }
    }

    private fun showSharePanel(previewResponse: PreviewResponse) {
        // The guard is cleared only in the dismiss callback. getBaseActivity's cast means this
        // requires a HomeActivity host.
        if (isShowSharePanel) {
            return
        }
        isShowSharePanel = true
        val activity = getBaseActivity() as HomeActivity
        val dialog = IncentiveTicketSharingDialog(activity)
        // With auto-dismiss turned off, the dialog stays open until the accept button dismisses
        // it. The share itself runs 250 ms later, using the share text from the remote-config
        // viral link object.
        dialog.setAutoDismiss(false)
        dialog.setPreviewResponse(previewResponse)
        dialog.setBtAcceptOnClick { _ ->
            dialog.dismiss()
            postDelayed(250L) {
                val viralObject: ViralLinkObject = RemoteConfigProvider.getViralLinkObject()
                val viralLinkMessage: ViralLinkMessage = viralObject.viralLinkMessage
                ShareUtils.sharePreviewLink(getBaseActivity(), previewResponse, viralLinkMessage.shareText)
            }
        }
        dialog.setOnDismissDialog(object : DialogInterface {
            override fun dismiss() {
                isShowSharePanel = false
            }

            override fun cancel() {}
        })
        dialog.refreshContent()
        dialog.show()
    }

    /**
     * Marks the tickets fragment as loaded, posts FireBaseEvent 5 and consumes any parked promo
     * id. Two seconds later it builds the referral button and places the bottom bar according to
     * the cart visibility at that moment.
     */
    private fun onLoadDataCompleted(activity: HomeActivity) {
        activity.setLoadDataCompleted("FRAGMENT_TICKETS", true)
        postFirebaseEvent()
        handleRedeemPromoClusterId()
        postDelayed(2000L) {
            dataBinding.viewModel?.setupReferralButton(
                dataBinding.layButtonReferral,
                dataBinding.tvReferral
            )
            dataBinding.viewModel?.animateBottomBar(
                activity.isCartVisible,
                dataBinding.layButtonReferral
            )
        }
    }

    private fun showShareDialog(clusterId: String, view: View?) {
        ShareSocialDialog.showDialog(getBaseActivity()) { dataMap ->
            val action = dataMap["ACTION_KEY"]
            if (action == "ON_UI_TWITTER") {
                shareToTwitter(clusterId)
            } else if (action == "ON_UI_FACEBOOK") {
                view?.setBackgroundColor(ResourceUtils.getColor(R.color.white))
                shareToFacebook(clusterId, view)
            } else if (action == "ON_UI_INSTAGRAM") {
                view?.setBackgroundColor(ResourceUtils.getColor(R.color.white))
                shareToInstagram(clusterId, view)
            }
        }
    }

    private fun handleAnimChange(dataMap: Map<String, Any?>) {
        // Needs both a position and an animType, so the -1 shrink type can never come through
        // here. Example: position 3 with type 0 finds the holder at adapter position 4 and flips
        // its layCard. An off-screen row gets no animation and no refresh.
        if (dataMap["animChangeState"] as Boolean? == true) {
            var position = dataMap["position"] as Int? ?: -1
            val animType = dataMap["animType"] as Int? ?: -1
            if (position != -1 && animType != -1) {
                position++
                val holder = getRecyclerView().findViewHolderForAdapterPosition(position)
                if (holder is Ticket2Holder) {
                    val view: View = if (animType == 0) {
                        holder.binding.layCard
                    } else {
                        holder.itemView
                    }
                    animateItemChange(animType, view, position, object : AnimationEndListener {
                        override fun onAnimationEnd() {}
                    })
                }
            }
        }
    }

    private fun updateBadgeCounts(dataMap: Map<String, Int>?) {
        val ha = activity
        if (ha is HomeActivity) {
            if (dataMap != null) {
                ALog.infoObject(logTag, "handleBadgeCountObserver::mapData: $dataMap")
                // Counts missing from the map default to 0. The total sets the Tickets tab badge,
                // and the three per-game counts are only sent to analytics.
                val totalNotificationTickets = dataMap["totalNotificationTickets"] ?: 0
                val powerBall = dataMap["checkableTicketsPowerBall"] ?: 0
                val megaMillions = dataMap["checkableTicketsMegaMillions"] ?: 0
                val superLottoPlus = dataMap["checkableTicketsSuperLottoPlus"] ?: 0
                ha.setTicketBadgeCount(totalNotificationTickets)
                ha.updateBulletinBoardItems()
                val analytics = CheckableTicketAnalytics()
                analytics.checkableTicketsPowerBall = powerBall
                analytics.checkableTicketsMegaMillions = megaMillions
                analytics.checkableTicketsSuperLottoPlus = superLottoPlus
                ha.midoAnalytics.logCheckableTickets(ha, analytics)
            }
        }
    }

    private fun showTicketDetailView(itemViewModel: ItemTicket2ViewModel?) {
        ALog.infoObject(logTag, "showTicketDetailView::cluster:: " + itemViewModel?.getCluster())
        // Only one detail overlay may exist at a time; a second request is ignored until onClose
        // has cleared viewTicketDetail.
        if (viewTicketDetail != null) {
            return
        }
        val homeActivity = activity
        if (itemViewModel != null && homeActivity is HomeActivity) {
            val detailView = TicketDetailView(homeActivity)
            viewTicketDetail = detailView
            detailView.setLifeCycleOwner(homeActivity)
            detailView.setRegionSupportGroupPlay(!AndroidApp.isGroupPlayRestricted())
            // The position comes from the adapter's own index, and -1 is used when there is no
            // adapter yet.
            val position = adapter?.indexOfCluster(itemViewModel.getCluster()) ?: -1
            val cluster = itemViewModel.getCluster()
            val clusterChecked = currentViewModel?.getClusterChecked(itemViewModel.getCluster().clusterId)
            detailView.setClusterData(position, cluster, clusterChecked)
            detailView.setTicketDetailInterfaces(object : ClusterView {
                override fun onClusterSelected(clusterId: String?, cluster: Cluster?) {
                    // The !! means the detail view must always pass a non-null cluster id here, or
                    // a NullPointerException is thrown.
                    this@Ticket2Fragment.onClusterSelected(clusterId!!, cluster)
                }

                override fun onQuantityChanged(clusterId: String, newValue: Int) {
                    this@Ticket2Fragment.onCountChanged(clusterId, newValue)
                }

                override fun onClusterChecked(clusterId: String, clusterChecked: ClusterChecked) {
                    this@Ticket2Fragment.onClusterChecked(clusterId, clusterChecked)
                }

                override fun onClusterRemoved(clusterId: String) {
                    this@Ticket2Fragment.onRemove(clusterId)
                }

                override fun onGroupConfirmed(
                    position: Int,
                    group: Group,
                    ticketIds: List<String>,
                    clusterId: String?,
                    callback: DialogCallback2
                ) {
                    this@Ticket2Fragment.onGroupAction(
                        position,
                        group,
                        ticketIds,
                        clusterId,
                        callback
                    )
                }

                override fun onClusterPriced(cluster: Cluster, keyTrackAnalytics: String, value: Double) {
                    this@Ticket2Fragment.onClusterAmount(cluster, keyTrackAnalytics, value)
                }

                override fun onTotalChanged(amount: Double) {
                    // The cached wallet balance is raised by the amount. When no previous balance
                    // is known, the wallet is simply refreshed. Otherwise the displayed balance is
                    // animated over 2.5 s, for example from 20.0 to 25.0 for an amount of 5.0.
                    val cache = MemCache.getInstance(getBaseActivity())
                    val wallet: MidoWallet? = cache.getWallet()
                    val oldBalance: Double? = wallet?.balanceAmount
                    cache.addWalletBalance(amount)
                    if (oldBalance == null) {
                        getBaseActivity().refreshWalletBalance()
                        return
                    }
                    getBaseActivity().animateWalletBalance(oldBalance, oldBalance + amount, 2500L)
                }

                override fun onMessage(clusterId: String?) {
                    updateCluster(clusterId!!)
                }

                override fun onReset() {
                    showWinnerAnimation()
                }

                override fun onClose() {
                    // Fades the overlay out through 1, 0.5 and 0 over 300 ms, then removes it and
                    // clears the field so a new detail view can open.
                    animateAlpha(viewTicketDetail!!, object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            dataBinding.layContainer.removeView(viewTicketDetail)
                            viewTicketDetail = null
                        }
                    }, 1.0f, 0.5f, 0.0f)
                }

                override fun onValuesChanged(dataMap: Map<String, Any?>) {
                    ALog.infoObject(
                        itemViewModel.getTag(),
                        "showTicketDetailView::onUIEvent::dataMap: $dataMap"
                    )
                    // Detail actions go through handleDetailUiEvent. A CALLBACK_REMOVE_VIEW answer
                    // tells the overlay to close itself.
                    handleDetailUiEvent(dataMap, ResultCallback { result ->
                        if (result["CALLBACK_KEY"] as String? == "CALLBACK_REMOVE_VIEW") {
                            viewTicketDetail?.closeView()
                        }
                    })
                }

                override fun onClusterUpdated(curPosition: Int, newPosition: Int, newCluster: Cluster) {
                    ALog.infoObject(
                        itemViewModel.getTag(),
                        "onGiftCluster::curPosition: $curPosition, newPosition: $newPosition"
                    )
                    // When the positions are equal the cluster is replaced in place. Otherwise the
                    // new cluster is inserted at newPosition and the old one stays. Either way the
                    // contacts picker opens for the new cluster.
                    if (curPosition == newPosition) {
                        currentViewModel?.replaceCluster(curPosition, newCluster)
                    } else {
                        currentViewModel?.addClusterAt(newPosition, newCluster)
                    }
                    openContactsPicker(homeActivity, listOf(newCluster))
                }
            })
            // The overlay is added fully transparent, faded in through 0, 0.5 and 1, and forced to
            // full opacity when the fade ends. The screen view is then logged with a value of 0.0.
            detailView.alpha = 0.0f
            dataBinding.layContainer.addView(detailView)
            animateAlpha(detailView, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewTicketDetail?.alpha = 1.0f
                }
            }, 0.0f, 0.5f, 1.0f)
            onClusterAmount(itemViewModel.getCluster(), "view_screen_ticket_management", 0.0)
        }
    }

    private fun handleChangeToGiftSuccess(activity: HomeActivity, dataMap: Map<String, Any?>) {
        // The list is refreshed and, 100 ms later, scrolled to the new gift tile plus one. After
        // 500 ms the SMS explanation dialog or the picker opens, depending on the stored
        // preference.
        adapter?.refresh()
        val newPosition = dataMap["newPosition"] as Int? ?: -1
        if (newPosition != -1) {
            postDelayed(100L) {
                getRecyclerView().scrollToPosition(newPosition + 1)
            }
        }
        val cluster = dataMap["giftCluster"] as Cluster?
        if (cluster != null) {
            postDelayed(500L) {
                if (MidoSharedPreferences.isShowingConfirmBuyGift(activity)) {
                    showSmsGiftDialog(activity, listOf(cluster))
                } else {
                    openContactsPicker(activity, listOf(cluster))
                }
            }
        }
    }

    private fun showTicketNumberPendingDialog() {
        getBaseActivity().captureScreen { bmp ->
            val builder = MidoDialogBuilder.create(
                getBaseActivity(), R.drawable.dog_tickets,
                getString(R.string.ticket_number_pending_title),
                getString(R.string.ticket_number_pending_message),
                getString(R.string.dialog_ok)
            )
            DialogUtils.showSingleButtonDialog(builder, bmp) { _, _ -> }
        }
    }

    /**
     * Removing several clusters refreshes the whole list. Removing a single one goes through
     * onClusterSelected with no cluster, which animates the removal and then checks results.
     */
    private fun refreshAfterRemove(clusterId: String, isMultiple: Boolean?) {
        if (isMultiple != null && isMultiple) {
            adapter?.refresh()
        } else {
            onClusterSelected(clusterId, null)
        }
    }

    private fun handleGiftAction(activity: HomeActivity, dataMap: Map<String, Any?>) {
        // The special keys are tested first and each one returns. Only a map without them reaches
        // the generic branch, which needs an actionKey, a position and a cluster.
        if (dataMap["goGiftFailure"] as Boolean? == true) {
            showGiftFailure(activity, dataMap)
            return
        }
        if (dataMap["openGiftInvitation"] as Boolean? == true) {
            val cluster = dataMap["clusterGift"] as Cluster?
            if (cluster != null) {
                showInviteGiftDialog(cluster)
            }
            return
        }
        if (dataMap["sendReminderGift"] as Boolean? == true) {
            // Re-sends the gift SMS to the number already known. The new-number variant below
            // first jumps to the tile and then reopens the contacts picker through resendGift.
            val phoneNumber = dataMap["phoneNumber"] as String?
            val cluster = dataMap["cluster"] as Cluster?
            if (cluster != null && phoneNumber != null) {
                val shareUtils = ShareUtils(activity)
                shareUtils.sendSms(phoneNumber, shareUtils.buildGiftShareMessage(listOf(cluster), true))
            }
            return
        }
        if (dataMap["sendReminderGiftToNewNumber"] as Boolean? == true) {
            val position = dataMap["position"] as Int? ?: -1
            val cluster = dataMap["cluster"] as Cluster?
            if (position != -1 && cluster != null) {
                scrollToPosition(position + 1)
                val gift = cluster.getFirstTicket()?.gift
                if (gift != null) {
                    resendGift(cluster, gift)
                }
            }
            return
        }
        val actionKey = dataMap["actionKey"] as String?
        val position = dataMap["position"] as Int? ?: -1
        val cluster = dataMap["cluster"] as Cluster?
        if (!actionKey.isNullOrEmpty() && position != -1 && cluster != null) {
            val adapterPosition = position + 1
            // Only an on-screen row is handled; an off-screen row gets no animation and no badge
            // update. Accepted and reverted-acknowledged actions flip the card, while every other
            // action, including declined, runs the shrink on the whole row.
            val holder = getRecyclerView().findViewHolderForAdapterPosition(adapterPosition)
            if (holder is Ticket2Holder) {
                var itemView: View = holder.itemView
                var animType = -1
                if (actionKey == StatusGiftActionENum.ACTION_ACCEPTED.toString() ||
                    actionKey == StatusGiftActionENum.ACTION_REVERTED_ACKNOWLEDGED.toString()
                ) {
                    itemView = holder.binding.layCard
                    animType = 0
                }
                val duration = animateItemChange(animType, itemView, adapterPosition, object : AnimationEndListener {
                    override fun onAnimationEnd() {}
                })
                // The follow-up waits for the returned duration. For example, with a 300 ms
                // resource a decline waits 600 ms before the view model drops the cluster and
                // removal is notified at position + 1; accepts wait 300 ms before thanks are
                // prepared.
                postDelayed(duration.toLong()) {
                    if (actionKey == StatusGiftActionENum.ACTION_ACCEPTED.toString()) {
                        if (dataMap["needSendThankToSender"] as Boolean? == true) {
                            prepareSendThanks(cluster)
                        }
                    } else if (actionKey == StatusGiftActionENum.ACTION_DECLINED.toString()) {
                        dataBinding.viewModel?.removeClusterById(cluster.clusterId)
                        adapter?.notifyItemRemoved(position + 1)
                    } else if (actionKey == StatusGiftActionENum.ACTION_REVERTED_ACKNOWLEDGED.toString() &&
                        dataMap["showGiftRevertedIAN"] as Boolean? == true
                    ) {
                        val toastItem = ToastItem()
                        toastItem.resIconLarge = R.drawable.ic_notify_ticket
                        toastItem.title = getString(R.string.notification_self_revert_gift_title)
                        toastItem.content = getString(R.string.notification_self_revert_gift_msg)
                        activity.showNotification(toastItem)
                    }
                    dataBinding.viewModel?.updateBadgeCounts()
                }
            }
        }
    }

    private fun showRewardPendingDialog() {
        getBaseActivity().captureScreen { bmp ->
            val builder = MidoDialogBuilder.create(
                getBaseActivity(), R.drawable.dog_tickets,
                getString(R.string.ticket_reward_pending_title),
                getString(R.string.ticket_reward_pending_message),
                getString(R.string.dialog_ok)
            )
            DialogUtils.showSingleButtonDialog(builder, bmp) { _, _ -> }
        }
    }

    /**
     * Differs from handleItemAction: share, Facebook and Instagram require a non-null view and do
     * not paint it white. Play-again and a successful remove also send CALLBACK_REMOVE_VIEW so the
     * detail overlay closes.
     */
    private fun handleDetailUiEvent(
        dataMap: Map<String, Any?>,
        callback: ResultCallback<Map<String, Any>>?
    ) {
        val action = dataMap["ACTION_KEY"] as String?
        val clusterId = dataMap["clusterId"] as String?
        if (action != null && clusterId != null) {
            when (action) {
                "ON_UI_SHARE" -> {
                    val view = dataMap["VIEW_IMAGE"] as View?
                    if (view != null) {
                        showShareDialog(clusterId, view)
                    }
                }

                "ON_UI_FACEBOOK" -> {
                    val view = dataMap["VIEW_IMAGE"] as View?
                    if (view != null) {
                        shareToFacebook(clusterId, view)
                    }
                }

                "ON_UI_TWITTER" -> shareToTwitter(clusterId)

                "ON_UI_PLAY_AGAIN" -> {
                    playAgainCluster(clusterId)
                    callback?.onCallback(mapOf("CALLBACK_KEY" to "CALLBACK_REMOVE_VIEW"))
                }

                "ON_UI_INSTAGRAM" -> {
                    val view = dataMap["VIEW_IMAGE"] as View?
                    if (view != null) {
                        shareToInstagram(clusterId, view)
                    }
                }

                "ON_UI_REMOVE" -> {
                    showRemoveDialog(clusterId, ResultCallback { result ->
                        if (result["CALLBACK_KEY"] as String? == "CALLBACK_SUCCESS") {
                            callback?.onCallback(mapOf("CALLBACK_KEY" to "CALLBACK_REMOVE_VIEW"))
                            refreshAfterRemove(clusterId, result["FLAG_MULTIPLE"] as Boolean?)
                        } else {
                            showLoadingDialog()
                        }
                    })
                }
            }
        }
    }

    /**
     * Requires a HomeActivity host and a login. A connectivity failure offers a confirm dialog
     * that retries the whole call 100 ms after the button press. On success the view model
     * acknowledges the reverted gift.
     */
    private fun claimGift(position: Int, cluster: Cluster, gift: Gift) {
        val ha = activity
        if (ha !is HomeActivity) {
            return
        }
        if (AndroidApp.getLoginResponse() == null) {
            return
        }
        LoadingDialog.show(ha)
        checkConnectivity { verified ->
            if (!verified) {
                LoadingDialog.dismissInstance()
                showConfirmDialog { _, _ ->
                    postDelayed(100L) {
                        claimGift(position, cluster, gift)
                    }
                }
                return@checkConnectivity
            }
            dataBinding.viewModel?.acknowledgeRevertedGift(position, cluster, gift)
        }
        // The scroll is scheduled whether or not connectivity succeeds, and it uses the position
        // without the header offset used elsewhere.
        postDelayed(1000L) {
            scrollToPosition(position)
        }
    }

    private fun playAgainCluster(clusterId: String) {
        val cluster = currentViewModel?.findClusterById(clusterId)
        val ha = activity
        if (cluster != null && ha is HomeActivity) {
            ha.playAgain(cluster)
        }
    }

    private fun scrollToPosition(position: Int) {
        getRecyclerView().scrollToPosition(position)
    }

    private fun showRemoveDialog(clusterId: String, callback: ResultCallback<Map<String, Any>>) {
        // A missing list counts as empty. With more than one non-winning cluster, a two-button
        // dialog offers to delete them all (positive button) or to check only this one (action 0).
        // Otherwise a single-button dialog can only check this cluster. Results come back through
        // the callback's CALLBACK_KEY and FLAG_MULTIPLE entries.
        val noWinClusterIds: ArrayList<String> =
            currentViewModel?.getNonWinningClusterIds() ?: ArrayList()
        if (noWinClusterIds.size > 1) {
            getBaseActivity().captureScreen { bmp ->
                val builder = MidoDialogBuilder.createFull(
                    getBaseActivity(), R.drawable.ic_dialog_error,
                    getString(R.string.delete_ticket_header), "",
                    getString(R.string.delete_ticket_message),
                    getString(R.string.delete_ticket_button_secondary),
                    getString(R.string.delete_ticket_button_primary)
                )
                DialogUtils.showConfirmDialog(builder, bmp) { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        currentViewModel?.deleteCheckedClusters(clusterId, noWinClusterIds, callback)
                    } else if (which == 0) {
                        currentViewModel?.checkClusterCollected(clusterId, callback)
                    }
                }
            }
            return
        }
        getBaseActivity().captureScreen { bmp ->
            val builder = MidoDialogBuilder.createWithHeader(
                getBaseActivity(), R.drawable.ic_dialog_error,
                getString(R.string.delete_ticket_header), "",
                getString(R.string.delete_ticket_message),
                getString(R.string.delete_ticket_button_primary)
            )
            DialogUtils.showSingleButtonDialog(builder, bmp) { _, which ->
                if (which == 0) {
                    currentViewModel?.checkClusterCollected(clusterId, callback)
                }
            }
        }
    }

    private fun showGiftFailure(activity: HomeActivity, dataMap: Map<String, Any?>) {
        val errorCode = dataMap["errorCode"] as String?
        if (errorCode != null) {
            // An empty message shows nothing and skips the follow-up. When the alert closes, the
            // view model handles the gift action again with a null second argument, but only when
            // a position and a clusterId are present.
            val message = RetrofitError.getGiftErrorMessage(activity, errorCode)
            if (message.length > 0) {
                activity.showAlert(getString(R.string.dialog_error), message) {
                    val position = dataMap["position"] as Int? ?: -1
                    val clusterId = dataMap["clusterId"] as String?
                    if (position != -1 && !clusterId.isNullOrEmpty()) {
                        dataBinding.viewModel?.handleGiftAction(position, null, clusterId)
                    }
                }
            }
        }
    }

    private fun refreshCluster(clusterId: String) {
        // Empty ids are ignored. Open popups are dismissed before the cluster is reloaded from the
        // database.
        if (TextUtils.isEmpty(clusterId)) {
            return
        }
        val ha = activity
        if (ha is HomeActivity) {
            ha.dismissPopups()
        }
        dataBinding.viewModel?.refreshClusterFromDb(clusterId)
    }

    private fun updateCluster(clusterId: String) {
        val model = currentViewModel
        if (model != null) {
            // markClusterCollected returns the view-model index or -1. The adapter item is that
            // index plus one, and checkAllTickets runs for any found cluster, even when no adapter
            // exists.
            var position = model.markClusterCollected(clusterId)
            if (position != -1) {
                val adapter = adapter
                if (adapter != null) {
                    position++
                    adapter.notifyItemChanged(position)
                }
                model.checkAllTickets()
            }
        }
    }

    private fun handleIanMessage(activity: HomeActivity, dataMap: Map<String, Any?>) {
        // Only the first matching key is handled. A claim-gift error shows its toast only when the
        // map also carries a ToastItem.
        if (dataMap["showOrderProcessingIAN"] as Boolean? == true) {
            showOrderProcessingNotification()
            return
        }
        if (dataMap["showNotificationClaimGiftError"] as Boolean? == true) {
            val toastItem = dataMap["toastItem"] as ToastItem?
            if (toastItem != null) {
                activity.showNotification(toastItem)
            }
        }
    }

    private fun shareToFacebook(clusterId: String, view: View?) {
        // Needs both the cluster and a view. The bitmap is captured from the view at share time,
        // and the message includes the cluster's stored check result.
        val cluster = currentViewModel?.findClusterById(clusterId)
        if (cluster != null && view != null) {
            val clusterChecked = currentViewModel?.getClusterChecked(clusterId)
            ShareSocialProvider.shareToFacebook(
                getBaseActivity(),
                ShareSocialProvider.buildClusterShareMessage(cluster, clusterChecked),
                BitmapUtils.captureViewAsBitmap(view)
            )
        }
    }

    private fun changeGiftRecipient(
        activity: BaseActivity,
        loginResponse: LoginResponse,
        event: GiftNewRecipientEvent
    ) {
        // The flag stays true until handleGiftRecipientUpdate sees ON_COMPLETE, or until
        // connectivity fails here. The failure dialog's button shows the loading dialog again and
        // starts the whole change over.
        isProcessingChangeGiftRecipient = true
        postDelayed(100L) {
            checkConnectivity { verified ->
                if (verified) {
                    currentViewModel?.updateGiftWithNewRecipient(loginResponse, event)
                    return@checkConnectivity
                }
                isProcessingChangeGiftRecipient = false
                LoadingDialog.dismissInstance()
                showConfirmDialog { _, _ ->
                    LoadingDialog.show(activity)
                    changeGiftRecipient(activity, loginResponse, event)
                }
            }
        }
    }

    private fun handleItemClick(dataMap: Map<String, ItemTicket2ViewModel>) {
        // Keys are tested in order and the first one present wins. The casts on SHARE_ACTION,
        // showDebugInfo and actionKey throw if the map holds null for that key.
        if (dataMap.containsKey("SHOW_TICKET_DETAIL")) {
            showTicketDetailView(dataMap["SHOW_TICKET_DETAIL"])
            return
        }
        if (dataMap.containsKey("expandCloseItem")) {
            val itemViewModel = dataMap["expandCloseItem"]
            if (itemViewModel != null) {
                val cluster = itemViewModel.getCluster()
                if (cluster != null) {
                    adapter?.notifyClusterChanged(cluster)
                }
            }
            return
        }
        if (dataMap.containsKey("SHARE_ACTION")) {
            showTicketDetailView(dataMap["SHARE_ACTION"] as ItemTicket2ViewModel)
            return
        }
        if (dataMap.containsKey("showDebugInfo")) {
            val itemViewModel = dataMap["showDebugInfo"] as ItemTicket2ViewModel
            val cluster = itemViewModel.getCluster()
            val firstTicket = itemViewModel.getCluster().getFirstTicket()
            showDebugInfo(cluster, firstTicket)
            return
        }
        if (dataMap.containsKey("actionKey")) {
            val itemViewModel = dataMap["actionKey"] as ItemTicket2ViewModel
            val gift: Gift? = itemViewModel.getCluster().getFirstTicket()?.gift
            if (gift != null) {
                // The gift selection is logged before any state handling, whenever the first
                // ticket has a gift with a non-null id.
                val giftId = gift.getGiftId()
                if (giftId != null) {
                    getAnalytics().logGiftWheelSelected(getBaseActivity(), giftId)
                }
            }
            // The cluster state chooses the action: -2 resends, -1 opens the gift dialog, 1
            // claims, 3 and 5 open the detail view unless the reward is pending, 6 opens the
            // group, 8 and 9 show pending notices, and any other state does nothing.
            when (itemViewModel.getClusterProvider().clusterState) {
                -2 -> {
                    if (gift != null) {
                        resendGift(itemViewModel.getCluster(), gift)
                    }
                }

                -1 -> {
                    val model = dataBinding.viewModel
                    if (model != null) {
                        val position = model.indexOfCluster(itemViewModel.getCluster())
                        if (gift != null) {
                            showGiftTicketDialog(position, itemViewModel.getCluster(), gift)
                        }
                    }
                }

                1 -> {
                    val model = dataBinding.viewModel
                    if (model != null) {
                        val position = model.indexOfCluster(itemViewModel.getCluster())
                        if (gift != null) {
                            claimGift(position, itemViewModel.getCluster(), gift)
                        }
                    }
                }

                3, 5 -> {
                    if (itemViewModel.getCluster().isRewardPending()) {
                        showRewardPendingDialog()
                    } else {
                        showTicketDetailView(itemViewModel)
                    }
                }

                6 -> openGroup(itemViewModel.getCluster())

                8 -> showRewardPendingDialog()

                9 -> showTicketNumberPendingDialog()
            }
        }
    }

    private fun shareToInstagram(clusterId: String, view: View?) {
        val cluster = currentViewModel?.findClusterById(clusterId)
        if (cluster != null && view != null) {
            val clusterChecked = currentViewModel?.getClusterChecked(clusterId)
            ShareSocialProvider.shareToInstagram(
                getBaseActivity(),
                ShareSocialProvider.buildClusterShareMessage(cluster, clusterChecked),
                BitmapUtils.captureViewAsBitmap(view)
            )
        }
    }

    private fun handleLoadDataResult(data: LoadDataTicket) {
        ALog.infoObject(logTag, "handleLoadDataResult::isSuccess: " + data.isSuccess)
        val ha = activity
        if (ha is HomeActivity) {
            val model = dataBinding.viewModel
            // Every result replaces the adapter and the layout manager. The scroll target is the
            // load's selectClusterId when one is set, else the id parked by showLabel.
            adapter = Ticket2Adapter(model, ha.resources, data.clusters, logTag)
            getRecyclerView().layoutManager = CenterLayoutManager(ha)
            getRecyclerView().adapter = adapter

            val localClusterId = data.loadLocalObject.selectClusterId
            val scrollToClusterId =
                if (localClusterId.isNullOrEmpty()) clusterIdNeedScrollTo else localClusterId
            if (!scrollToClusterId.isNullOrEmpty()) {
                val position = adapter!!.indexOfClusterId(scrollToClusterId)
                // Example: a target at adapter index 10 is labelled after 500 ms, and
                // onLoadDataCompleted runs another 500 ms (10 × 50) after that. With no target, or
                // one not found, completion runs at once.
                if (position != -1) {
                    postDelayed(500L) {
                        showLabel(scrollToClusterId)
                        postDelayed(position * 50L) {
                            onLoadDataCompleted(ha)
                        }
                    }
                    return
                }
            }
            onLoadDataCompleted(ha)
        }
    }

    private fun shareToTwitter(clusterId: String) {
        val cluster = currentViewModel?.findClusterById(clusterId)
        if (cluster != null) {
            val clusterChecked = currentViewModel?.getClusterChecked(clusterId)
            ShareSocialProvider.shareToTwitter(
                getBaseActivity(),
                ShareSocialProvider.buildClusterShareMessage(cluster, clusterChecked)
            )
        }
    }

    private fun showSmsGiftDialog(activity: HomeActivity, clusters: List<Cluster>) {
        // A finishing activity gets no dialog. The guard is cleared only from the confirm
        // callback.
        if (activity.isFinishing) {
            return
        }
        //prevent multiple showing
        if (!showSMSSendGift) {
            showSMSSendGift = true
            val builder = MidoDialogBuilder(activity)
            builder.setLargeIcon(R.drawable.dog_gift)
            builder.setTitle(getString(R.string.dialog_send_sms_title))
            builder.setDescription(getString(R.string.dialog_send_gift_description))
            builder.setButtonPositiveText(getString(R.string.dialog_ok))
            builder.setButtonNegativeText(getString(R.string.dialog_send_sms_negative_text))
            builder.setCancelable(true)
            requestBitmap { bmp ->
                DialogUtils.showConfirmDialog(builder, bmp) { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        MidoSharedPreferences.setShowingConfirmBuyGift(activity, false)
                    }
                    openContactsPicker(activity, clusters)
                    showSMSSendGift = false
                }
            }
        }
    }

    /**
     * Precondition: the fragment must be attached to a HomeActivity. The cast throws when the host
     * is another activity or the fragment is detached.
     */
    fun getBaseActivity(): BaseActivity {
        return activity as HomeActivity
    }

    fun openContactsForCluster(giftCluster: Cluster) {
        val ha = activity
        if (ha is HomeActivity) {
            val list = ArrayList<Cluster>()
            list.add(giftCluster)
            openContactsPicker(ha, list)
        }
    }

    override fun updateDraw(drawId: String) {
        dataBinding.viewModel?.scrollToDraw(drawId)
    }

    override fun updateGroup(groupId: String?) {
        dataBinding.viewModel?.openGiftClusterByGiftId(groupId)
    }

    override fun updateGift(giftId: String) {
        dataBinding.viewModel?.sendReminderToNewNumber(giftId)
    }

    override fun setForceBindingFlag(isForceBinding: Boolean) {
        this.isForceBinding = isForceBinding
    }

    override fun handleGiftReference(giftRefId: String, isAccept: Boolean, from: String) {
        dataBinding.viewModel?.setTicketInvitedById(giftRefId, isAccept, from)
    }

    /**
     * Empty ids are ignored. The wallet is refreshed first; the card then flips, and the view
     * model replaces the cluster after the flip's duration. Nothing happens when the cluster is
     * not in MemCache or its row is off screen.
     */
    override fun changeClusterToGift(clusterId: String) {
        if (TextUtils.isEmpty(clusterId)) {
            return
        }
        val model = dataBinding.viewModel
        val ha = activity
        if (model != null && ha is HomeActivity) {
            ha.refreshWalletBalance()
            val cluster = MemCache.getInstance(ha).getCluster(clusterId)
            if (cluster != null) {
                val position = model.positionOfCluster(clusterId)
                if (position != -1) {
                    val adapterPosition = position + 1
                    val holder = getRecyclerView().findViewHolderForAdapterPosition(adapterPosition)
                    if (holder is Ticket2Holder) {
                        val layCard: CardView = holder.binding.layCard
                        model.replaceClusterDelayed(
                            position,
                            cluster,
                            animateItemChange(0, layCard, adapterPosition, object : AnimationEndListener {
                                override fun onAnimationEnd() {}
                            })
                        )
                    }
                }
            }
        }
    }

    override fun updateReferralButton(isCartVisible: Boolean) {
        currentViewModel?.animateBottomBar(isCartVisible, dataBinding.layButtonReferral)
    }

    override fun getContentView(): View {
        return dataBinding.root
    }

    /**
     * Waits 350 ms, removes the old tile through showOption, and in the callback either opens the
     * picker for the new cluster or, with no cluster, goes on to the results check.
     */
    override fun onClusterSelected(oldClusterId: String, cluster: Cluster?) {
        postDelayed(350L) {
            showOption(oldClusterId) {
                val ha = activity
                if (ha is HomeActivity) {
                    if (cluster != null) {
                        openContactsForCluster(cluster)
                    } else {
                        var emailedVersion: String? = null
                        // A stored value that is not a String makes this read throw. The key is
                        // then removed, the problem is logged, and the emailed dialog is treated
                        // as not yet shown.
                        try {
                            emailedVersion = MidoSharedPreferences.getStringValue(ha, "SHOW_CHECKED_RESULT_EMAILED")
                        } catch (e: Exception) {
                            MidoSharedPreferences.removeKey("SHOW_CHECKED_RESULT_EMAILED")
                            e.printStackTrace()
                            val message =
                                "Exception cast Boolean to String in MidoSharedPreferences.getString with key: SHOW_CHECKED_RESULT_EMAILED, userId: " +
                                    AndroidApp.userId
                            LogglyUtils.sendLog(
                                message + ", userPhone: " + AndroidApp.getUserPhone(),
                                "exception",
                                logTag
                            )
                        }
                        // Any value other than the marker string that showEmailedResultDialog
                        // writes, including null, shows the emailed dialog again before checking
                        // results.
                        if (emailedVersion == null || emailedVersion != "1.31.20") {
                            showEmailedResultDialog(ha)
                        } else {
                            checkResults()
                        }
                    }
                }
            }
        }
    }

    override fun onCountChanged(clusterId: String?, newValue: Int) {
        currentViewModel?.setFreeTicket(clusterId, newValue)
    }

    override fun onClusterChecked(clusterId: String?, clusterChecked: ClusterChecked) {
        currentViewModel?.saveClusterChecked(clusterId, clusterChecked)
    }

    override fun onRemove(clusterId: String) {
        // Shows the already-claimed dialog, and its button then removes the tile and checks
        // results the same way a selection without a cluster does.
        if (activity is BaseActivity) {
            val title = getString(R.string.dialog_ticket_management_already_claimed_title)
            val message = getString(R.string.dialog_ticket_management_already_claimed_message)
            val ok = getString(R.string.dialog_ok)
            MidoDialog.createCustomDialogWithBackground(
                getBaseActivity(), R.drawable.ic_dialog_error, title, message, ok
            ) { _, _ -> onClusterSelected(clusterId, null) }.showWithBlur()
        }
    }

    override fun onGroupAction(
        position: Int,
        group: Group,
        ticketIds: List<String>,
        newClusterId: String?,
        callback: DialogCallback2
    ) {
        val m = dataBinding.viewModel
        if (m != null) {
            // The callback is kept only with a new cluster id and runs when an onGeneralCallback UI
            // event arrives; a later call replaces it.
            if (newClusterId != null) {
                this.generalCallback = callback
            }
            m.removeTicketsFromCluster(position, ticketIds, newClusterId)
        }
    }

    override fun openGiftCluster(cluster: Cluster, isAccept: Boolean) {
        // Returns early while the progress bar is visible (isGiftAccepted), while refreshing, or
        // when the cluster's first ticket has no gift. The cluster is found by gift reference id.
        if (activity !is HomeActivity) {
            return
        }
        if (isGiftAccepted()) {
            return
        }
        if (dataBinding.swipeRefreshLayout.isRefreshing) {
            return
        }
        val firstTicket = cluster.getFirstTicket()
        if (firstTicket?.gift == null) {
            return
        }
        val model = dataBinding.viewModel
        if (model != null) {
            val giftClusters = model.clusters
            if (giftClusters != null) {
                val position = ClusterProvider.indexOfGiftRefId(giftClusters, cluster.getGiftRefId())
                if (position >= 0) {
                    // RecyclerView.post runs the scroll after the current layout pass. The scroll
                    // targets position + 1, while the view model later receives the bare index;
                    // the !! assumes the gift is still present 350 ms after the scroll settles.
                    getRecyclerView().post {
                        scrollThenCallback(position + 1) {
                            postDelayed(350L) {
                                val ha = activity as HomeActivity
                                val gift = cluster.getFirstTicket().gift!!
                                verifyAndAcceptGift(ha, position, cluster, gift, isAccept)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onClusterAmount(cluster: Cluster, keyTrackAnalytics: String, value: Double) {
        val activity = activity
        if (activity is HomeActivity) {
            // Unknown keys are ignored. A missing draw date is sent as an empty string.
            when (keyTrackAnalytics) {
                "user_checks_tickets" -> activity.getAnalytics().logUserChecksTickets(activity)
                "event_ticket_management_check" -> {
                    val drawDate: Date? = cluster.drawDate
                    val drawDateText = drawDate?.toString() ?: ""
                    activity.getAnalytics().logTicketManagementCheck(activity, drawDateText)
                }
                "event_ticket_management_collect_winnings" ->
                    activity.getAnalytics().logCollectWinnings(activity, value)
                "view_screen_ticket_management" ->
                    activity.getAnalytics().logTicketManagementScreenViewed(activity)
            }
        }
    }

    override fun clearGiftSendThanks() {
        if (giftSendThanks != null) {
            giftSendThanks = null
        }
    }

    override fun clearToastItemSendThanks() {
        if (toastItemSendThanks != null) {
            toastItemSendThanks = null
        }
    }

    override fun redeemPromo(clusterId: String?) {
        if (activity !is HomeActivity) {
            return
        }
        if (AndroidApp.getLoginResponse() == null) {
            return
        }
        // While the list is loading or refreshing, the id is parked in RedeemPromoProvider and
        // onLoadDataCompleted picks it up later. An empty id does nothing.
        if (isLoadingOrRefreshing()) {
            RedeemPromoProvider.setClusterId(clusterId)
            return
        }
        if (!clusterId.isNullOrEmpty()) {
            dataBinding.viewModel?.reloadClusterById(clusterId)
        }
    }

    override fun onIntent(giftIntent: Intent) {
        handleGiftIntent(giftIntent)
    }

    override fun getGiftSendThanks(): Gift? {
        return giftSendThanks
    }

    override fun getClusters(): ArrayList<Cluster> {
        // Returns a copy, so callers cannot change the view model's list. The result is empty when
        // the fragment is not added or there is no list.
        if (isAdded) {
            val clusters = dataBinding.viewModel?.clusters
            return if (clusters != null) ArrayList(clusters) else ArrayList()
        }
        return ArrayList()
    }

    override fun showGiftError(message: String?) {
        val m = dataBinding.viewModel
        m?.sendReminderGift(message)
    }

    override fun showCartError(message: String?) {
        val m = dataBinding.viewModel
        m?.openGiftInvitationByRefId(message)
    }

    override fun onClusterOpen(cluster: Cluster) {
        // A preview cached on the activity opens the share panel at once. Otherwise loadPreview
        // runs and previewObserverUI opens the panel once the preview arrives.
        val previewResponse = (getBaseActivity() as HomeActivity).getPreviewResponse()
        if (previewResponse != null) {
            showSharePanel(previewResponse)
        } else {
            val model = dataBinding.viewModel
            model?.loadPreview()
        }
    }

    override fun showNotice(noticeNumbers: String?) {
        if (AndroidApp.getLoginResponse() != null && !noticeNumbers.isNullOrEmpty()) {
            dataBinding.viewModel?.handlePurchasedTicket(noticeNumbers)
        }
    }

    override fun setGift(gift: Gift) {
        val m = dataBinding.viewModel
        m?.insertInvitedGiftCluster(gift)
    }

    override fun isGiftAccepted(): Boolean {
        // Only reports whether pbLoading is visible; openGiftCluster uses it as a guard.
        return dataBinding.pbLoading.visibility == View.VISIBLE
    }

    override fun shouldRetryLoad(): Boolean {
        // True exactly while a ticket detail overlay is open.
        return viewTicketDetail != null
    }

    override fun onRefresh() {
        // On a connectivity failure the spinner is stopped through the swipeRefresh LiveData, and
        // the confirm button restarts it and calls onRefresh again. On success the view model
        // refreshes with true.
        checkConnectivity { verified ->
            if (!verified) {
                dataBinding.viewModel?.swipeRefresh?.setValue(Event(false))
                showConfirmDialog { _, _ ->
                    dataBinding.viewModel?.swipeRefresh?.setValue(Event(true))
                    onRefresh()
                }
                return@checkConnectivity
            }
            dataBinding.viewModel?.refreshBySwipe(true)
        }
    }

    override fun onResultMessage(code: Int, message: String?) {
        val ha = activity
        if (ha !is HomeActivity) {
            return
        }
        if (AndroidApp.getLoginResponse() == null) {
            return
        }
        // The result code is passed as the from value and the message as the cluster id.
        loadDataFromLocal(ha, code, message, null)
    }

    override fun showDraw(newDraw: Draw) {
        val ha = activity
        if (ha !is HomeActivity) {
            return
        }
        if (AndroidApp.getLoginResponse() == null) {
            return
        }

        //refresh wallet balance
        ha.refreshWalletBalance()

        val model = dataBinding.viewModel
        // The wallet balance is refreshed before the view model applies the new draw status.
        model?.updateDrawStatus(newDraw)
    }

    override fun refreshAdapter() {
        adapter?.refresh()
    }

    override fun onClusterView(cluster: Cluster) {
        // Matches openGroup: it needs a non-empty groupId and opens the group 100 ms after
        // switching to tab 1.
        if (TextUtils.isEmpty(cluster.groupId)) {
            return
        }
        val ha = activity
        if (ha is HomeActivity) {
            ha.switchToTab(1)
            postDelayed(100L) {
                ha.openGroup(cluster.groupId, cluster.drawId, false, true)
            }
        }
    }

    override fun hideLoading() {
        // Does nothing while the list is already busy. Otherwise it shows the pull-to-refresh
        // spinner and asks the view model to refresh with false, where refreshTickets passes true.
        if (isLoadingOrRefreshing()) {
            return
        }
        if (!dataBinding.swipeRefreshLayout.isRefreshing) {
            dataBinding.swipeRefreshLayout.isRefreshing = true
        }
        val m = dataBinding.viewModel
        m?.refreshBySwipe(false)
    }

    override fun refreshTickets() {
        // Skips when either loading indicator is active, then shows the spinner and starts a
        // refresh with true.
        if (dataBinding.pbLoading.visibility == View.VISIBLE) {
            return
        }
        if (dataBinding.swipeRefreshLayout.isRefreshing) {
            return
        }
        dataBinding.swipeRefreshLayout.isRefreshing = true
        dataBinding.viewModel?.refreshBySwipe(true)
    }

    override fun showOption(clusterId: String, callback: DialogCallback2?) {
        val model = currentViewModel
        if (model != null && activity is HomeActivity) {
            // Removes the cluster from the view model first. An on-screen row shrinks, and when it
            // ends the badges are updated and the callback runs. A found cluster whose row is off
            // screen gets a badge update and no callback. An unknown id gets a badge update and an
            // immediate callback.
            val position = model.removeClusterById(clusterId)
            var needRefresh = false
            var hasPosition = true
            if (position != -1) {
                val adapterPosition = position + 1
                val viewHolder = getRecyclerView().findViewHolderForAdapterPosition(adapterPosition)
                if (viewHolder != null) {
                    animateItemChange(-1, viewHolder.itemView, adapterPosition, object : AnimationEndListener {
                        override fun onAnimationEnd() {
                            model.updateBadgeCounts()
                            callback?.onComplete()
                        }
                    })
                } else {
                    needRefresh = true
                }
            } else {
                needRefresh = true
                hasPosition = false
            }
            if (needRefresh) {
                model.updateBadgeCounts()
            }
            if (!hasPosition && callback != null) {
                callback.onComplete()
            }
        }
    }

    override fun showLabel(clusterId: String) {
        // While the list is busy, the id is parked for handleLoadDataResult. Otherwise the view
        // model scrolls to the cluster and the parked id is cleared.
        if (isLoadingOrRefreshing()) {
            //list is loading/refreshing, so reselect after loading/refreshing done
            clusterIdNeedScrollTo = clusterId
            return
        }
        val m = dataBinding.viewModel
        m?.scrollToCluster(clusterId)
        clusterIdNeedScrollTo = null
    }

    override fun updateGroupDraw(groupId: String, drawId: String) {
        dataBinding.viewModel?.scrollToGroupCluster(groupId, drawId)
    }

    override fun onToast(item: ToastItem, shown: Boolean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ClusterEvent?) {
        if (activity != null && event != null) {
            ALog.infoObject(logTag, "onEventMainThread::ClusterEvent::event: " + event.getActionName())
            // Action 1 removes the tile, 2 reloads it from the database, 3 marks it collected, and
            // 4 saves a check result only when one is present. Other actions are ignored.
            when (event.getAction()) {
                1 -> showOption(event.getClusterId(), null)
                2 -> refreshCluster(event.getClusterId())
                3 -> updateCluster(event.getClusterId())
                4 -> {
                    if (event.getClusterChecked() != null) {
                        currentViewModel?.saveClusterChecked(event.getClusterId(), event.getClusterChecked())
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GiftNewRecipientEvent?) {
        val ha = activity
        if (ha !is HomeActivity) {
            return
        }
        if (AndroidApp.getLoginResponse() == null) {
            return
        }
        // Only action 1 carrying both a contact and a gift cluster list starts a recipient change,
        // and only with a HomeActivity host and a login.
        if (event != null && event.action == 1 && event.getContact() != null && event.getListGiftCluster() != null) {
            changeGiftRecipient(ha, AndroidApp.getLoginResponse(), event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CalculateResultEvent) {
        if (getBaseActivity().isFinishing) {
            return
        }
        // The view model reacts only when the calculate_ticket_results_on_demand remote-config
        // flag differs from the value carried by the event.
        if (event.oldFlagCalculateTicketResultsOnDemand !=
            RemoteConfigProvider.getBooleanConfig("calculate_ticket_results_on_demand")
        ) {
            dataBinding.viewModel?.onCalculateFlagChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CartStatusEvent) {
        if (getBaseActivity().isFinishing) {
            return
        }
        ALog.infoObject(logTag, "onMainThreadEvent::CartStatusEvent: " + event.getActionName())
        // Only action 1 is handled, and it needs both a non-empty order number and a non-empty
        // value from getClusterId. Only the order number goes to the view model.
        if (event.getAction() == 1) {
            val orderNumber = event.getOrderNumber()
            val orderStatus = event.getClusterId()
            if (!TextUtils.isEmpty(orderNumber) && !TextUtils.isEmpty(orderStatus)) {
                dataBinding.viewModel?.handleCartStatusEvent(orderNumber)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppSettingEvent) {
        ALog.infoObject(logTag, "onEventMainThread: AppSettingEvent @action= " + event.getActionName())
        val ha = activity
        // Action 2 from a HomeActivity host rebuilds the referral button and places the bottom bar
        // according to the current cart visibility.
        if (event.getAction() == 2 && ha is HomeActivity) {
            dataBinding.viewModel?.setupReferralButton(
                dataBinding.layButtonReferral,
                dataBinding.tvReferral
            )
            updateReferralButton(ha.isCartVisible())
        }
    }
}
