/*
 * Runs the cart screen and serves as the CartView that CartViewModel calls back into. The screen
 * swaps a list fragment and a detail fragment in one container and restyles the toolbar and logo
 * for each. The view model also pushes one-shot map events over three LiveData streams (loading,
 * UI, analytics), and the observers here route each map by its first known key. Setup waits for
 * SubProvider subscriptions: if none are cached, a loading dialog stays up until
 * fetchSubscriptions calls back, and only then is the cart fragment built. Permission and activity
 * results return through launcher wrappers keyed by request codes, and most exits finish with a
 * CONTINUE_SHOPPING result.
 */
package com.quaretix

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callback.ActivityResultDataListener
import app.callback.ActivityResultListener
import app.callback.CartView
import app.callback.PermissionGrantListener
import app.callback.PermissionsResultListener
import app.callback.TicketListener
import com.quaretix.api.data.Draw
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.api.response.VelveTecDecrypt
import com.quaretix.constant.VerifyAgeFlow
import com.quaretix.databinding.ActivityCartBinding
import com.quaretix.dialog.AccessLocationDialog
import com.quaretix.dialog.AccessLocationInfoDialog
import com.quaretix.dialog.BaseDialog
import com.quaretix.dialog.LoadingDialog
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.dialog.RegionPurchaseDisableDialog
import com.quaretix.dialog.VerifyLocationMaxMindDialog
import com.quaretix.eventbus.AppSettingEvent
import com.quaretix.eventbus.CartDeleteEvent
import com.quaretix.fragments.CartDetailFragment
import com.quaretix.fragments.CartFragment
import com.quaretix.model.Event
import com.quaretix.model.GameNotInRegion
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.OrderTicketPending
import com.quaretix.model.TicketOrderCart
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.AppSettingProvider
import com.quaretix.provider.CartProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.DuplicateTicketProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.GameProvider
import com.quaretix.provider.VelveTecProvider
import com.quaretix.provider.LocationProvider
import com.quaretix.provider.OrderTicketProvider
import com.quaretix.provider.SubProvider
import com.quaretix.provider.ThemeProvider
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.task.ActivityResultLauncherImpl
import com.quaretix.task.PermissionLauncherImpl
import com.quaretix.utils.ALog
import com.quaretix.utils.AnimFactory
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.PermissionUtils
import com.quaretix.utils.Utils
import com.quaretix.utils.ViewUtils
import com.quaretix.utils.WebWalletUtils
import com.quaretix.viewmodel.cart.CartViewModel
import org.greenrobot.eventbus.Subscribe
import callback.DialogCallback2
import org.greenrobot.eventbus.ThreadMode
import app.api.ResultCallback
import app.util.AnimatorEndListener
import app.util.BitmapUtils
import app.util.ResourceUtils
import app.util.TransitionUtils

/**
 * Implements the result and permission listener interfaces so the launcher wrappers made in
 * onCreate can call back here, and CartView so the view model can drive dialogs and navigation.
 */
class CartActivity : BaseBindingActivity<ActivityCartBinding>(), ActivityResultListener, PermissionGrantListener, CartView {
    /**
     * Created once in setupCartFragment and reused when returning from the detail screen. It stays
     * null until subscriptions are available, so callbacks that touch it check for null first.
     */
    private var cartFragment: CartFragment? = null
    /**
     * Tag of the fragment now in frame_container, either "CART_LIST_TAG" or "CART_DETAIL_TAG".
     * onBackPressed, animateLogo and refreshCart branch on it.
     */
    private var currentFragment: String? = null
    /**
     * Holds the one visible location access prompt, so that a new prompt can dismiss the old one.
     * Each button branch in showLocationPermissionRequest clears it.
     */
    private var accessLocationDialog: AccessLocationDialog? = null
    /**
     * Read through the binding, which onCreate fills. Before that assignment it is null, so every
     * use is guarded.
     */
    private val viewModel: CartViewModel?
        get() {
            return mBinding.viewModel
        }
    private val lifecycleOwner: LifecycleOwner
        get() {
            return this
        }
    /**
     * Both launchers are built in onCreate with this activity as listener. Results arrive in
     * onActivityResult2 and onPermissionsGranted, keyed by the codes passed in (2600 and 900 for
     * activities, 500 for location permissions).
     */
    private var activityResultLauncher: ActivityResultDataListener? = null
    private var permissionLauncher: PermissionsResultListener? = null

    /**
     * Lets CartView users reach the concrete activity.
     */
    override val cartActivity: CartActivity
        get() {
            return this
        }

    override fun getLayoutResId(): Int {
        return R.layout.activity_cart
    }

    /**
     * The order matters: the view model must be bound before observeCartViewModel subscribes to
     * its LiveData, and the launchers must exist before any dialog can start a permission request
     * or an activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.viewModel = ViewModelProvider(this)[CartViewModel::class.java]
        mBinding.lifecycleOwner = this
        activityResultLauncher = ActivityResultLauncherImpl(activity, this)
        permissionLauncher = PermissionLauncherImpl(activity, this)
        observeCartViewModel()
        // With cached subscriptions the cart is built at once. Otherwise onCartsLoaded builds it
        // after the fetch and dismisses the loading dialog that was shown first.
        if (SubProvider.subscriptions != null) {
            setupCartFragment()
        } else {
            LoadingDialog.show(activity)
            SubProvider.fetchSubscriptions { onCartsLoaded() }
        }
    }

    /**
     * Subscribes the three observers to this activity's lifecycle. onDestroy also detaches them
     * explicitly through removeViewModelObservers.
     */
    private fun observeCartViewModel() {
        if (viewModel != null) {
            viewModel!!.dialogLoadingMessage.observe(
                lifecycleOwner, dialogLoadingMessageObserver
            )
            viewModel!!.uiVMObserver.observe(lifecycleOwner, uiObserver)
            viewModel!!.analyticsVMObserver.observe(lifecycleOwner, analyticsObserver)
        }
    }

    /**
     * Turns loading events into LoadingDialog calls. For example, {"showLoading": true,
     * "loadingMessage": "Saving"} shows the dialog with that text, and {"showLoading": false}
     * dismisses it. A map with no showLoading key, or with a null value under it, changes nothing.
     * The Event wrapper's getContentIfNotHandled yields the payload, and a null payload is
     * skipped.
     */
    private val dialogLoadingMessageObserver: Observer<Event<Map<String, Any>>> =
        Observer { mapEvent ->
            val dataMap = mapEvent.getContentIfNotHandled()
            ALog.infoObject(TAG, "dialogLoadingMessageObserver::dataMap: $dataMap")
            if (dataMap != null && dataMap.containsKey("showLoading")) {
                // The cast requires a Boolean or null under the key. Any other value type throws
                // ClassCastException.
                val showLoading = dataMap["showLoading"] as Boolean?
                if (showLoading != null) {
                    if (showLoading) {
                        // If loadingMessage is absent, null is passed on as the message.
                        val loadingMessage = dataMap["loadingMessage"] as String?
                        LoadingDialog.showWithMessage(activity, loadingMessage)
                    } else {
                        LoadingDialog.dismissInstance()
                    }
                }
            }
        }

    /**
     * Forwards non-null UI payloads to handleUiEvent. A null payload from getContentIfNotHandled
     * is ignored.
     */
    private val uiObserver: Observer<Event<Map<String, Any>>> =
        Observer { mapEvent ->
            val dataMap = mapEvent.getContentIfNotHandled()
            ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
            if (dataMap != null) {
                handleUiEvent(dataMap)
            }
        }

    /**
     * Same as uiObserver, but the map values may be null and the payload goes to
     * trackAnalyticsEvent.
     */
    private val analyticsObserver: Observer<Event<Map<String, Any?>>> =
        Observer { mapEvent ->
            val dataMap = mapEvent.getContentIfNotHandled()
            ALog.infoObject(TAG, "analyticsObserver::dataMap: $dataMap")
            if (dataMap != null) {
                trackAnalyticsEvent(dataMap)
            }
        }

    /**
     * Checks keys in a fixed order and returns after the first one present. So {"RELOAD_DATA":
     * true, "ON_EVENT_ADD_GAMES": true} only reloads the cart. A key that is present with false or
     * null still ends the handling with no action.
     */
    private fun handleUiEvent(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("onBackPressed")) {
            val bOnBackPressed = dataMap["onBackPressed"] as Boolean?
            if (bOnBackPressed == true) {
                // Goes through the overridden onBackPressed, so from the detail screen this
                // returns to the list instead of closing.
                onBackPressed()
            }
            return
        }

        if (dataMap.containsKey("NAVIGATE_TO_CART_DETAIL")) {
            val bNavigateToDetail = dataMap["NAVIGATE_TO_CART_DETAIL"] as Boolean?
            if (bNavigateToDetail == true) {
                showCartDetail()
            }
            return
        }

        if (dataMap.containsKey("RELOAD_DATA")) {
            val bReloadData = dataMap["RELOAD_DATA"] as Boolean?
            if (bReloadData == true) {
                reloadCartFragment()
            }
            return
        }

        if (dataMap.containsKey("SHOW_GC_MAX_RETRY_ERROR")) {
            val bShow = dataMap["SHOW_GC_MAX_RETRY_ERROR"] as Boolean?
            if (bShow == true) {
                VelveTecProvider.requestMaxRetryDialog(activity)
            }
            return
        }

        if (dataMap.containsKey("ON_EVENT_ADD_GAMES")) {
            val bFinishActivity = dataMap["ON_EVENT_ADD_GAMES"] as Boolean?
            if (bFinishActivity == true) {
                // Opens AutoplayActivity with the menu flag off and closes the cart, so the cart
                // is not left on the back stack.
                AutoplayActivity.launchWithMenuFlag(activity, false)
                finish()
            }
        }
    }

    /**
     * Same first-key-wins routing as handleUiEvent. Each tracking flag must be true, and any extra
     * values it needs must be present with the exact boxed type, or nothing is logged.
     */
    private fun trackAnalyticsEvent(dataMap: Map<String, Any?>) {
        if (dataMap.containsKey("trackErrorDuplicateTicket")) {
            val bTrack = dataMap["trackErrorDuplicateTicket"] as Boolean?
            if (bTrack == true) {
                midoAnalytics!!.logDuplicateTicketError(activity)
            }
            return
        }

        if (dataMap.containsKey("trackVerifyLocationSuccess")) {
            val bTrack = dataMap["trackVerifyLocationSuccess"] as Boolean?
            if (bTrack == true) {
                midoAnalytics!!.logVerifyLocationSuccess(activity)
            }
            return
        }

        if (dataMap.containsKey("trackUserSendOrder")) {
            val bTrack = dataMap["trackUserSendOrder"] as Boolean?
            if (bTrack == true) {
                // TICKET_COST must be a Float and TICKET_COUNT an Int. A null under any of the
                // three keys skips the log, and a value of another type throws on the cast.
                val ticketOrderId = dataMap["CART_ID"] as String?
                val amount = dataMap["TICKET_COST"] as Float?
                val ticketCount = dataMap["TICKET_COUNT"] as Int?
                if (ticketOrderId != null && amount != null && ticketCount != null) {
                    midoAnalytics!!.logUserSendOrder(activity, ticketOrderId, amount, ticketCount)
                }
            }
            return
        }

        if (dataMap.containsKey("trackEventCartCheckout")) {
            val bTrack = dataMap["trackEventCartCheckout"] as Boolean?
            if (bTrack == true) {
                // Unlike the send-order event, both costs here are read as Double.
                val numberOfTickets =
                    dataMap["NUM_OF_TICKETS"] as Int?
                val totalItemCost =
                    dataMap["TOTAL_TICKET_COST"] as Double?
                val totalCheckoutCost =
                    dataMap["TOTAL_CHECKOUT_COST"] as Double?
                if (numberOfTickets != null && totalItemCost != null && totalCheckoutCost != null) {
                    midoAnalytics!!.logCartCheckout(
                        activity,
                        numberOfTickets, totalItemCost, totalCheckoutCost
                    )
                }
            }
            return
        }

        if (dataMap.containsKey("trackEventCartCheckoutInit")) {
            val bTrack = dataMap["trackEventCartCheckoutInit"] as Boolean?
            if (bTrack == true) {
                // Besides CART_ID, this log needs the view model's pending order. Without either
                // one, nothing is sent.
                val ticketOrderId = dataMap["CART_ID"] as String?
                if (ticketOrderId != null && viewModel != null) {
                    val orderTicketPending: OrderTicketPending? =
                        viewModel!!.getPendingOrder()
                    if (orderTicketPending != null) {
                        midoAnalytics!!.logCartCheckoutInit(
                            activity,
                            ticketOrderId, orderTicketPending
                        )
                    }
                }
            }
            return
        }

        if (dataMap.containsKey("trackErrorOrderPaymentInsufficient")) {
            val bTrack =
                dataMap["trackErrorOrderPaymentInsufficient"] as Boolean?
            if (bTrack == true) {
                midoAnalytics!!.logOrderInsufficientPaymentError(activity)
            }
            return
        }

        if (dataMap.containsKey("trackErrorOrderDrawExpired")) {
            val bTrack =
                dataMap["trackErrorOrderDrawExpired"] as Boolean?
            if (bTrack == true) {
                midoAnalytics!!.logOrderDrawExpiredError(activity)
            }
            return
        }

        if (dataMap.containsKey("trackErrorOrderLocationServicesOff")) {
            val bTrack =
                dataMap["trackErrorOrderLocationServicesOff"] as Boolean?
            if (bTrack == true) {
                midoAnalytics!!.logOrderLocationServicesOffError(activity)
            }
        }
    }

    /**
     * Returns from the detail screen to the retained list fragment, with a different enter
     * animation from the first build in setupCartFragment. It also sets the view model flag that
     * turns off the insufficient-wallet-balance check for autoplay.
     */
    private fun showCartListFragment() {
        currentFragment = "CART_LIST_TAG"
        if (viewModel != null) {
            viewModel!!.disableCheckInsufficientWalletBalanceForAutoplay = true
        }
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.activity_exit_translate, R.anim.fade_out)
            .replace(R.id.frame_container, cartFragment!!, "CART_LIST_TAG")
            .commit()
        // With no "cart_screen" theme entry, the toolbar colors and the logo are left as the
        // detail screen set them.
        val screenThemeEntity = ThemeProvider.getScreenTheme("cart_screen")
        if (screenThemeEntity != null) {
            applyThemeColor(screenThemeEntity.getMainColorInt())
            updateToolbarStyle(screenThemeEntity.getMainColorInt(), false)
            if (AppSettingProvider.isPrimaryFlagEnabled()) {
                // Shows the logo only while the primary flag is on. animateLogo also requires
                // currentFragment, set above, to be the list tag.
                animateLogo(true)
            }
        }
    }

    /**
     * Colors the toolbar and sets the status bar for list or detail mode. colorDark = true asks
     * for light-status-bar appearance (dark icons) and, when the view model has a group order,
     * turns the title into the game's detail heading. Both API branches hide the status bar and
     * let a swipe bring it back. API 30+ reads the controller through ViewCompat, and older
     * versions through WindowCompat.
     */
    private fun updateToolbarStyle(toolbarColor: Int, colorDark: Boolean) {
        applyThemeColor(toolbarColor)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = ViewCompat
                .getWindowInsetsController(window!!.decorView)
            if (windowInsetsController != null) {
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
                windowInsetsController.isAppearanceLightStatusBars = colorDark
                // hide status bar
                windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            }
        } else {
            if (window != null) {
                val windowInsetsControllerCompat =
                    WindowCompat.getInsetsController(
                        window, window!!.decorView
                    )
                if (windowInsetsControllerCompat != null) {
                    windowInsetsControllerCompat.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
                    windowInsetsControllerCompat.isAppearanceLightStatusBars = colorDark
                    // hide status bar
                    windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.statusBars())
                }
            }
        }

        mBinding.layToolbar.setBackgroundColor(toolbarColor)
        // The defaults are the list style: cart title, white 22sp text and a visible cart image.
        // Only detail mode with a non-null groupTicketOrder swaps in the game name plus the
        // details string, black 16sp text and a hidden image.
        var toolbarTitleString = getString(R.string.cart)
        var textColor = Color.WHITE
        var textSize = 22f
        var isShowLogo = View.VISIBLE
        if (colorDark) {
            if (viewModel != null) {
                val groupTicketOrders =
                    viewModel!!.groupTicketOrder
                if (groupTicketOrders != null) {
                    val toolbarDetail = getString(R.string.cart_detail_ticket_details)
                    toolbarTitleString =
                        groupTicketOrders.gameDisplayName + " " + toolbarDetail
                    textColor = ResourceUtils.getColor(R.color.mido_black)
                    textSize = 16f
                    isShowLogo = View.GONE
                }
            }
        }
        mBinding.tvToolbarTitle.text = toolbarTitleString
        mBinding.tvToolbarTitle.setTextColor(textColor)
        mBinding.tvToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        mBinding.imgCart.visibility = isShowLogo
        // Tints the back arrow with the title color, so it stays visible on both the themed and
        // the white toolbar.
        mBinding.btToolbarBack.setColorFilter(textColor)
    }

    /**
     * Detaches the observers and lets the view model release its VelveTec provider before the
     * activity goes away. It also resets SubProvider's add-tickets state to null, so the next cart
     * screen does not see this one's value.
     */
    override fun onDestroy() {
        removeViewModelObservers()
        if (viewModel != null) {
            viewModel!!.releaseVelveTecProvider()
        }
        SubProvider.setIsAddTickets(null)
        super.onDestroy()
    }

    private fun removeViewModelObservers() {
        if (viewModel != null) {
            viewModel!!.dialogLoadingMessage.removeObserver(dialogLoadingMessageObserver)
            viewModel!!.uiVMObserver.removeObserver(uiObserver)
            viewModel!!.analyticsVMObserver.removeObserver(analyticsObserver)
        }
    }

    /**
     * Reads the launch extras, configures the view model, then creates and shows a new
     * CartFragment and starts the country and region lookup. The view model gets this activity as
     * its CartView listener before the lookup, whose outcome comes back through the CartView
     * methods below.
     */
    private fun setupCartFragment() {
        showBottomLayout()
        // Both extras default to false when the caller leaves them out.
        val disableShowDialogWhenGameDrawPaused = intent.getBooleanExtra(
            "DISABLE_SHOW_DIALOG_WHEN_GAME_DRAW_PAUSED", false
        )
        val displayAddGamesButton = intent.getBooleanExtra(
            "DISPLAY_ADD_GAMES_BUTTON", false
        )
        if (viewModel != null) {
            viewModel!!.disableShowDialogWhenGameDrawPaused = disableShowDialogWhenGameDrawPaused
        }
        if (viewModel != null) {
            viewModel!!.setCartUIListener(this)
        }
        if (viewModel != null) {
            viewModel!!.applyAutoplayTickets()
        }
        if (viewModel != null) {
            viewModel!!.setButtonAddGamesVisible(displayAddGamesButton)
        }
        currentFragment = "CART_LIST_TAG"
        cartFragment = CartFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.activity_enter_to_bottom, R.anim.fade_out)
            .replace(R.id.frame_container, cartFragment!!, "CART_LIST_TAG")
            .commit()
        if (viewModel != null) {
            viewModel!!.loadCountryAndRegion(activity)
        }
    }

    /**
     * Shows the bottom bar and sets the logo from the primary flag without animation, since the
     * first layout has nothing to animate from.
     */
    private fun showBottomLayout() {
        mBinding.layBottom.visibility = View.VISIBLE
        updateLogoVisibility(false)
    }

    private fun showCartDetail() {
        currentFragment = "CART_DETAIL_TAG"
        // A fresh CartDetailFragment is added each time, under CART_DETAIL_TAG. refreshCart
        // looks it up by that tag.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.activity_enter_translate, R.anim.fade_out)
            .replace(R.id.frame_container, CartDetailFragment(), "CART_DETAIL_TAG")
            .commit()
        // true selects the detail toolbar style. The logo then collapses, because it only belongs
        // on the list screen.
        updateToolbarStyle(Color.WHITE, true)
        animateLogo(false)
    }

    /**
     * Returns the list fragment's ticket orders, or a new empty list when no fragment exists yet
     * or it has no list. The fragment getter is called twice, once for the null check and once for
     * the value.
     */
    override fun getGroupOrdersWithoutDuplicate(): ArrayList<GroupTicketOrder> {
        val fragment = cartFragment
        return if (fragment != null && fragment.getTicketOrders() != null) {
            fragment.getTicketOrders()!!
        } else {
            ArrayList()
        }
    }

    /**
     * Same pattern as getGroupOrdersWithoutDuplicate, but for the fragment's pending orders.
     */
    override val selectedGroupOrders: ArrayList<GroupTicketOrder>
        get() {
            val fragment = cartFragment
            return if (fragment != null && fragment.getPendingOrders() != null) {
                fragment.getPendingOrders()!!
            } else {
                ArrayList()
            }
        }

    /**
     * Shows the duplicate-regular-number error. The button listener ignores which button was
     * pressed and always asks the view model to remove duplicateItems, passing callback on so the
     * caller learns the outcome.
     */
    override fun showCartOrders(
        duplicateItems: List<TicketOrderCart>, callback: TicketListener
    ) {
        val dialogDuplicateTicketParams =
            DuplicateTicketProvider.duplicateRegularNumberInTicket(activity)
        val dialogBuilder = MidoDialogBuilder.createError(
            activity, dialogDuplicateTicketParams.title,
            dialogDuplicateTicketParams.message,
            dialogDuplicateTicketParams.buttonYes
        )
        DialogUtils.showSingleButtonDialog(dialogBuilder, null) { _, _ ->
            if (viewModel != null) {
                viewModel!!.removeTicketsFromCart(
                    duplicateItems,
                    callback
                )
            }
        }
    }

    /**
     * Asks about duplicates already in the cart. The view model gets which == 0 as its flag, so
     * the button at index 0 means true and any other index means false. The decision of what to
     * remove is left to removeGroupTickets.
     */
    override fun showGroupOrders(
        arrayGroupTickets: ArrayList<ArrayList<Ticket>>,
        duplicateItems: List<TicketOrderCart>, callback: TicketListener
    ) {
        val dialogDuplicateTicketParams =
            DuplicateTicketProvider.duplicateInCart(activity)
        val dialogBuilder = MidoDialogBuilder.createErrorWithNegative(
            activity, dialogDuplicateTicketParams.title,
            dialogDuplicateTicketParams.message,
            dialogDuplicateTicketParams.buttonNo,
            dialogDuplicateTicketParams.buttonYes
        )
        DialogUtils.showConfirmDialog(
            dialogBuilder,
            null
        ) { _, which ->
            if (viewModel != null) {
                viewModel!!.removeGroupTickets(
                    arrayGroupTickets, duplicateItems,
                    which == 0, callback
                )
            }
        }
    }

    /**
     * Same confirm pattern as showGroupOrders, for tickets whose numbers match earlier purchases.
     * sameNumbers is passed through untouched together with the which == 0 flag.
     */
    override fun showOrdersByGame(
        arrayGroupTickets: ArrayList<ArrayList<Ticket>>,
        sameNumbers: Map<String, List<TicketOrderCart>>,
        callback: TicketListener
    ) {
        val dialogDuplicateTicketParams =
            DuplicateTicketProvider.duplicateAlreadyPurchase(activity)
        val dialogBuilder = MidoDialogBuilder.createErrorWithNegative(
            activity, dialogDuplicateTicketParams.title,
            dialogDuplicateTicketParams.message,
            dialogDuplicateTicketParams.buttonNo,
            dialogDuplicateTicketParams.buttonYes
        )
        DialogUtils.showConfirmDialog(
            dialogBuilder,
            null
        ) { _, which ->
            if (viewModel != null) {
                viewModel!!.removeSameNumberTickets(
                    arrayGroupTickets, sameNumbers,
                    which == 0, callback
                )
            }
        }
    }

    /**
     * Clears the loading dialog first so the region dialog is not covered. GameProvider shows the
     * list and returns the chosen games, which go back to the view model together with the
     * original GameNotInRegion.
     */
    override fun showGameNotInRegion(gameNotInRegion: GameNotInRegion) {
        LoadingDialog.dismissInstance()
        GameProvider.showGamesNotInRegion(
            activity, gameNotInRegion
        ) { list ->
            if (viewModel != null) {
                viewModel!!.onGameNotInRegionRemoved(
                    gameNotInRegion,
                    list
                )
            }
        }
    }

    /**
     * Runs 500 ms after the user comes back from the system location settings. If location
     * services are still off, it only logs the error and stops. Otherwise it drops any open access
     * prompt, then either requests the missing permissions or goes straight to the view model's
     * location check.
     */
    private fun checkLocationPermission() {
        if (!PermissionUtils.isLocationEnabled(activity)) {
            analytics!!.logOrderLocationServicesOffError(activity)
            return
        }
        if (accessLocationDialog != null && accessLocationDialog!!.isShowing) {
            accessLocationDialog!!.dismiss()
        }
        if (!PermissionUtils.hasPermissions(
                this,
                PermissionUtils.LOCATION_PERMISSIONS
            )
        ) {
            requestLocationPermissions()
        } else if (viewModel != null) {
            viewModel!!.startLocationCheck()
        }
    }

    /**
     * Only request code 500 is handled. The first result also records that the location prompt has
     * been shown on this device.
     */
    override fun onPermissionsGranted(
        requestCode: Int, permissions: Array<String>?, grantResults: Map<String, Boolean>?
    ) {
        ALog.infoObject(
            TAG,
            "onPermissionFromLauncher::permissions: " + permissions.toString() + ", grantResults: " + grantResults
        )
        when (requestCode) {
            // location permission request
            500 -> {
                if (!MidoDeviceSharedPreferences.hasShowLocationPermission(activity)) {
                    MidoDeviceSharedPreferences.setHasShowLocationPermission(
                        activity,
                        true
                    )
                }

                if (PermissionUtils.allGranted(grantResults)) {
                    analytics!!.logLocationAccessAllowed(activity)
                    analytics!!.logLocationAccessAllowedApp(activity)
                    // The 50 ms delay lets the permission dialog finish closing before the loading
                    // dialog and location check start.
                    runDelayed(50L) { reloadAfterPermission() }
                } else {
                    analytics!!.logLocationAccessDeclinedAndroid(activity)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The never-ask-again state is saved so requestLocationPermissions can
                        // later open app settings instead of asking again.
                        val showRequestPermission =
                            PermissionUtils.isNeverAskAgain(activity, permissions)

                        MidoSharedPreferences.setCheckedNeverAskAgainLocation(
                            activity, showRequestPermission
                        )

                        checkPreciseLocationPermission()
                    }
                }
            }
        }
    }

    /**
     * Applies only on Android 12+ (API 31), where users can grant approximate location alone.
     * Example: if mapPermission holds false for both coarse and fine, yet coarse is granted now,
     * the user is warned and can request again. A null entry does not equal false, so any other
     * mix goes to requestPreciseLocation, which points to app settings.
     */
    private fun checkPreciseLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (viewModel != null) {
                val bCoarseLocationGrant =
                    viewModel!!.mapPermission!![Manifest.permission.ACCESS_COARSE_LOCATION] as Boolean?
                val bFineLocationGrant =
                    viewModel!!.mapPermission!![Manifest.permission.ACCESS_FINE_LOCATION] as Boolean?
                if (bCoarseLocationGrant == false && bFineLocationGrant == false &&
                    PermissionUtils.hasPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    showPreciseLocationWarning()
                    return
                }
                requestPreciseLocation()
            }
        }
    }

    /**
     * Captures the screen first so the dialog can use the bitmap, then builds the warning.
     */
    private fun showPreciseLocationWarning() {
        captureScreen { bitmap -> buildPreciseLocationWarning(bitmap) }
    }

    private fun buildPreciseLocationWarning(bitmap: Bitmap?) {
        val dialogBuilder: MidoDialogBuilder = MidoDialogBuilder.createWithHeader(
            activity,
            R.drawable.ic_dialog_error,
            "",
            getString(R.string.precise_location_turn_off_warning_title),
            getString(R.string.precise_location_turn_off_warning_message),
            getString(R.string.precise_location_turn_off_warning_button_positive)
        )
        DialogUtils.showSingleButtonDialog(
            dialogBuilder,
            bitmap
        ) { _, which: Int ->
            if (which == 0) {
                // Index 0 re-requests directly and skips the never-ask-again check in
                // requestLocationPermissions.
                requestLocationPermissionsInternal()
            }
        }
    }

    /**
     * Part of CartView, so the view model can call it too. Pressing button 0 opens this app's
     * system settings page.
     */
    override fun requestPreciseLocation() {
        captureScreen { bitmap ->
            val dialogBuilder: MidoDialogBuilder = MidoDialogBuilder.createWithHeader(
                activity,
                R.drawable.ic_dialog_error,
                "",
                getString(R.string.precise_location_turn_off_title),
                getString(R.string.precise_location_turn_off_message),
                getString(R.string.precise_location_turn_off_button)
            )
            DialogUtils.showSingleButtonDialog(
                dialogBuilder,
                bitmap
            ) { _, which: Int ->
                if (which == 0) {
                    PermissionUtils.openAppSettings(activity)
                }
            }
        }
    }

    /**
     * Animates the logo bar's height over 350 ms. If the bar has not been measured (height 0), the
     * target height is 60dp. Showing needs the bar to be GONE and the list fragment to be current,
     * and hiding needs it to be VISIBLE, so repeated calls in the same state do nothing. The
     * add-games button follows the logo only when the launch intent asked for it.
     */
    private fun animateLogo(animateShow: Boolean) {
        var layoutHeight = mBinding.layLogo.height
        if (layoutHeight == 0) {
            layoutHeight = Utils.dpToPx(resources, 60f)
        }
        if (animateShow && mBinding.layLogo.visibility == View.GONE
            && currentFragment == "CART_LIST_TAG"
        ) {
            AnimFactory.animateHeight(
                350L,
                mBinding.layLogo, 0, layoutHeight, object : AnimatorEndListener() {
                    override fun onAnimationStart(animation: Animator) {
                        // The bar is made visible at the start so the height growth from 0 can be
                        // seen.
                        mBinding.layLogo.visibility = View.VISIBLE
                        val isShowAddGame = intent.getBooleanExtra(
                            "DISPLAY_ADD_GAMES_BUTTON", false
                        )
                        if (isShowAddGame) {
                            if (viewModel != null) {
                                viewModel!!.setButtonAddGamesVisible(true)
                            }
                        }
                    }
                })
        } else if (!animateShow && mBinding.layLogo.visibility == View.VISIBLE) {
            AnimFactory.animateHeight(
                350L,
                mBinding.layLogo, layoutHeight, 0, object : AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        mBinding.layLogo.visibility = View.GONE
                        // Restores the full height after the collapse to 0, so a later plain
                        // VISIBLE switch in updateLogoVisibility does not leave a zero-height bar.
                        mBinding.layLogo.layoutParams.height = layoutHeight
                        val isShowAddGame = intent.getBooleanExtra(
                            "DISPLAY_ADD_GAMES_BUTTON", false
                        )
                        if (isShowAddGame) {
                            if (viewModel != null) {
                                viewModel!!.setButtonAddGamesVisible(false)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Despite its name, this dismisses loading and shows the game-not-in-region checkout dialog
     * over a screen capture.
     */
    override fun showPromoCodes(mapGame: Map<String, String>, countryOrState: String) {
        LoadingDialog.dismissInstance()
        captureScreen { bitmap -> showGameNotInRegionDialog(mapGame, countryOrState, bitmap) }
    }

    /**
     * Joins the map's display names with ", ". For example, values "A" and "B" give "A, B", which
     * fills the title and, together with countryOrState, the message. Any button press asks the
     * view model to remove those games by the map's keys.
     */
    private fun showGameNotInRegionDialog(mapGame: Map<String, String>, countryOrState: String, bitmap: Bitmap?) {
        var gameName = ""
        for (item in mapGame.values) {
            if (!TextUtils.isEmpty(gameName)) {
                gameName += ", "
            }
            gameName += item
        }
        val dialogTitle = getString(R.string.game_not_in_region_checkout_title)
        val message =
            getString(R.string.game_not_in_region_checkout_message)
        val dialogMessage = String.format(dialogTitle, gameName)
        val goalMessage = String.format(message, gameName, countryOrState)
        val buttonTitle = getString(R.string.game_not_in_region_checkout_button)
        val dialogBuilder = MidoDialogBuilder.createError(
            activity,
            dialogMessage,
            goalMessage,
            buttonTitle
        )
        DialogUtils.showSingleButtonDialog(dialogBuilder, bitmap) { _, _ ->
            if (viewModel != null) {
                viewModel!!.removeGamesNotInRegion(mapGame)
            }
        }
    }

    /**
     * Shows a processing dialog before the location check. The CartView callbacks that report the
     * outcome dismiss it.
     */
    private fun reloadAfterPermission() {
        LoadingDialog.showWithMessage(activity, getString(R.string.dialog_processing))
        if (viewModel != null) {
            viewModel!!.startLocationCheck()
        }
    }

    /**
     * The only step here is setting autoplay on the list fragment. Nothing else is reloaded.
     */
    private fun reloadCartFragment() {
        if (cartFragment != null) {
            cartFragment!!.setAutoplay(true)
        }
    }

    /**
     * Only codes 2600 and 900 are acted on. Age-verification results count only with RESULT_OK and
     * a non-null Intent.
     */
    override fun onActivityResult2(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        when (requestCode) {
            // back from the location settings screen
            2600 -> {
                // The 500 ms delay gives the system time to report the new location-services state
                // when returning from settings.
                runDelayed(500L) { checkLocationPermission() }
            }

            // back from age verification
            900 -> {
                if (resultCode == RESULT_OK && data != null) {
                    handleActivityResultIntent(data)
                }
            }
        }
    }

    /**
     * From the detail screen this goes back to the list. From the list it closes the cart with a
     * CONTINUE_SHOPPING result and does not call super.
     */
    override fun onBackPressed() {
        if (currentFragment == "CART_DETAIL_TAG") {
            showCartListFragment()
        } else {
            finishWithContinueShopping()
        }
    }

    /**
     * CONTINUE_SHOPPING wins over VERIFY_AGE_SUCCESS. If both are true, the cart closes without
     * starting checkout.
     */
    private fun handleActivityResultIntent(data: Intent) {
        val bContinueShopping =
            data.getBooleanExtra("CONTINUE_SHOPPING", false)
        if (bContinueShopping) {
            finishWithContinueShopping()
            return
        }
        val bVerifyAgeSuccess =
            data.getBooleanExtra("VERIFY_AGE_SUCCESS", false)
        if (bVerifyAgeSuccess && viewModel != null) {
            viewModel!!.startCheckout()
        }
    }

    /**
     * Turns on autoplay in the list fragment and reloads it. With no fragment yet, only the null
     * checks run.
     */
    override fun onCheckoutStart() {
        if (cartFragment != null) {
            cartFragment!!.setAutoplay(true)
        }

        if (cartFragment == null) {
            return
        }
        cartFragment!!.reloadCart()
    }

    /**
     * For each paused or closed draw, it looks up the game and a replacement draw: the next draw
     * after it if paused, otherwise the cached active draw. Draws missing either one are dropped,
     * so gameList, drawList and replacedDraws stay index-aligned. If none survive, nothing is
     * shown and the view model is not called.
     */
    override fun showDraws(
        pausedClosedDraws: List<Draw>,
        arrayGroupTickets: ArrayList<ArrayList<Ticket>>, forceAll: Boolean
    ) {
        LoadingDialog.dismissInstance()
        val gameList = ArrayList<Game>()
        val drawList = ArrayList<Draw>()
        val replacedDraws = ArrayList<Draw>()
        for (draw in pausedClosedDraws) {
            val game = GameUtils.getGameById(
                draw.gameId
            )
            val activeDraw: Draw? = if (draw.isPause) {
                DrawProvider.getNextDraw(
                    draw.gameId, draw.gameDrawId
                )
            } else {
                MemCache.getInstance(activity).getActiveDraw(
                    draw.gameId
                )
            }
            if (game != null && activeDraw != null) {
                gameList.add(game)
                drawList.add(activeDraw)
                replacedDraws.add(draw)
            }
        }
        // The three lists grow together, so both sizes are equal, and a dropped draw shortens all
        // three.
        if (gameList.size > 0 && drawList.size > 0) {
            val titleString =
                getString(R.string.dialog_game_draw_closed_title_first)
            val messageString = StringBuilder(
                getString(R.string.dialog_game_draw_closed_message_first)
            )
            val maxSize = drawList.size
            for (i in 0 until maxSize) {
                val game = gameList[i]
                val draw = drawList[i]
                if (i == 0) {
                    // The first pair formats the base message in place, filling in the game name
                    // and the date as "MMM dd". Each later pair appends the "and" fragment. With
                    // two games, the result is the first sentence followed by one "and" clause.
                    messageString.replace(
                        0,
                        messageString.length, String.format(
                            messageString.toString(),
                            game.gameDisplayName(),
                            draw.getDateFormatCloseOrDraw("MMM dd")
                        )
                    )
                } else {
                    messageString.append(
                        String.format(
                            getString(R.string.dialog_game_draw_closed_message_first_concat_and),
                            game.gameDisplayName(),
                            draw.getDateFormatCloseOrDraw("MMM dd")
                        )
                    )
                }
            }
            // The two dialogs are chained: closing the summary opens a title and message picked
            // for the first surviving game, and closing that one hands the aligned draw lists to
            // the view model.
            ViewUtils.showAlertDialog(
                activity, titleString, messageString.toString(), true
            ) { _, _ ->
                // second dialog about the first affected game, then hand over to the view model
                val pausedTitle = getString(ResourceUtils.getDrawClosedTitleRes(gameList[0]))
                val pausedMessage = getString(ResourceUtils.getDrawClosedMessageRes(gameList[0]))
                ViewUtils.showAlertDialog(
                    activity, pausedTitle, pausedMessage, true
                ) { _, _ ->
                    if (viewModel != null) {
                        // The view model gets the paused or closed draws that have a
                        // replacement and the replacement draws collected above, in pairs.
                        viewModel!!.reassignDraws(
                            arrayGroupTickets, replacedDraws, drawList, forceAll
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces any existing prompt with a new AccessLocationDialog bound to the view model's
     * country (or null). Index 0 logs a decline. Index 1 shows the regulations info and reopens
     * this prompt afterward. Index 2 logs acceptance, dismisses the prompt and moves on to the
     * settings and permission checks.
     */
    override fun showLocationPermissionRequest() {
        if (accessLocationDialog != null) {
            if (accessLocationDialog!!.isShowing) {
                accessLocationDialog!!.dismiss()
            }
            accessLocationDialog = null
        }
        accessLocationDialog = AccessLocationDialog(activity)
        accessLocationDialog!!.bindRegion(if (viewModel != null) viewModel!!.country else null)
        accessLocationDialog!!.adjustTopMargin(true)
        accessLocationDialog!!.setActionClickCallback { which: Int ->
            when (which) {
                0 -> {
                    // Cancel
                    accessLocationDialog = null
                    analytics!!.logUserDeclineLocationAppAccess(activity)
                }

                1 -> {
                    // info
                    accessLocationDialog = null
                    showStateLocationRegulationsDialog { showLocationPermissionRequest() }
                }

                2 -> {
                    // allow
                    analytics!!.logAcceptLocationCart(activity)
                    analytics!!.logAcceptLocationCartMido(activity)
                    accessLocationDialog!!.dismiss()
                    accessLocationDialog = null
                    checkLocationSettings()
                }
            }
        }
        // animateIn runs from the show callback, once the blurred dialog is on screen.
        accessLocationDialog!!.showWithBlurAndCallback { accessLocationDialog!!.animateIn() }
    }

    /**
     * The info dialog calls callback on any action. showLocationPermissionRequest uses this to
     * reopen its own prompt.
     */
    private fun showStateLocationRegulationsDialog(callback: DialogCallback2) {
        val dialog = AccessLocationInfoDialog(activity)
        dialog.adjustTopMargin(true)
        dialog.showWithBlurAndCallback {
            dialog.animateIn()
        }
        dialog.setListener(object : BaseDialog.DialogListener() {
            override fun onAction(vararg data: Any?) {
                callback.onComplete()
            }
        })
    }

    /**
     * If location services are off, it opens the system location settings under code 2600. The
     * return goes through onActivityResult2 to checkLocationPermission, so permissions are only
     * requested once services are on.
     */
    private fun checkLocationSettings() {
        if (!PermissionUtils.isLocationEnabled(activity)) {
            // if location service is disabled, open location setting screen
            val gpsOptionsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            if (activityResultLauncher != null) {
                activityResultLauncher!!.onResultData(
                    2600, gpsOptionsIntent
                )
            }
            return
        }
        requestLocationPermissions()
    }

    /**
     * After a never-ask-again denial, Android does not show the permission dialog again, so the
     * app settings page is opened instead.
     */
    private fun requestLocationPermissions() {
        if (MidoSharedPreferences.isCheckedNeverAskAgainLocation(activity)) {
            PermissionUtils.openAppSettings(activity)
        } else {
            requestLocationPermissionsInternal()
        }
    }

    /**
     * Request code 500 must match the case in onPermissionsGranted, or the result is ignored.
     */
    fun requestLocationPermissionsInternal() {
        if (permissionLauncher != null) {
            permissionLauncher!!.onPermissionsResult(
                500,
                PermissionUtils.LOCATION_PERMISSIONS
            )
        }
    }

    /**
     * Closes loading and starts age verification under code 900, whose result reaches
     * handleActivityResultIntent. A remote-config flow of 3 opens VerifyAge3Activity with only
     * NEED_GET_LOCATION set. Any other value captures the current content view into AndroidApp and
     * opens VerifyAgeActivity with the verify type and the flow.
     */
    override fun showMessage(typeVerify: String) {
        LoadingDialog.dismissInstance()
        val verifyAgeFlow = VerifyAgeFlow.flowFromRemoteConfig()
        ALog.infoObject(TAG, "startVerifyAgeActivity::verifyAgeFlow: $verifyAgeFlow")
        if (verifyAgeFlow == 3) {
            val verifyAgeIntent = Intent(
                activity,
                VerifyAge3Activity::class.java
            )
            verifyAgeIntent.putExtra("NEED_GET_LOCATION", false)
            activityResultLauncher?.onResultData(
                900, verifyAgeIntent
            )
            TransitionUtils.applyTranslateEnterTransition(activity)
        } else {
            val contentView = findViewById<View>(android.R.id.content)
            val bitmap = BitmapUtils.captureViewAsBitmap(contentView)
            AndroidApp.getInstance().setBitmap(bitmap)
            val verifyAgeIntent = Intent(
                activity,
                VerifyAgeActivity::class.java
            )
            verifyAgeIntent.putExtra("TYPE_VERIFY_AGE", typeVerify)
            verifyAgeIntent.putExtra("VERIFY_AGE_FLOW", verifyAgeFlow)
            verifyAgeIntent.putExtra("NEED_GET_LOCATION", false)
            activityResultLauncher?.onResultData(
                900, verifyAgeIntent
            )
            TransitionUtils.applyTranslateEnterTransition(activity)
        }
    }

    /**
     * message is used as the region name in the purchase-disabled dialog.
     */
    override fun showError(message: String?) {
        LoadingDialog.dismissInstance()
        val regionDisableDialog = RegionPurchaseDisableDialog(activity)
        regionDisableDialog.setRegionName(message)
        regionDisableDialog.adjustTopMargin(true)
        regionDisableDialog.showWithBlurAndCallback {
            regionDisableDialog.animateIn()
        }
    }

    override fun showDialog(dialogTitle: String?, messageDialog: String?) {
        LoadingDialog.dismissInstance()
        showErrorMessage(dialogTitle, messageDialog)
    }

    override fun closeCart() {
        finishWithContinueShopping()
    }

    /**
     * Shows the same duplicate-number error as showCartOrders, but here any button clears the
     * pending order and closes the cart instead of removing tickets.
     */
    override fun onInvalidTicketNumbers() {
        LoadingDialog.dismissInstance()
        val dialogDuplicateTicketParams =
            DuplicateTicketProvider.duplicateRegularNumberInTicket(activity)
        val dialogBuilder = MidoDialogBuilder.createError(
            activity, dialogDuplicateTicketParams.title,
            dialogDuplicateTicketParams.message,
            dialogDuplicateTicketParams.buttonYes
        )
        DialogUtils.showSingleButtonDialog(dialogBuilder, null) { _, _ ->
            OrderTicketPending.clearPending()
            finishWithContinueShopping()
        }
    }

    override fun onCartCleared() {
        if (cartFragment != null) {
            cartFragment!!.setAutoplay(true)
        }
    }

    /**
     * Reloads the list fragment, flags OrderTicketProvider to recount the cart total and to note a
     * deletion, and reloads the detail fragment if it is showing. It then posts CartDeleteEvent(1)
     * so other event bus subscribers can react.
     */
    override fun refreshCart() {
        if (cartFragment != null) {
            cartFragment!!.setAutoplay(true)
        }
        if (cartFragment != null) {
            cartFragment!!.reloadCart()
        }
        OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true)
        OrderTicketProvider.getInstance().setHasTicketDeleted(true)
        if (currentFragment == "CART_DETAIL_TAG") {
            // The detail fragment is found by tag because this activity keeps no field for it.
            val cartDetailFragment =
                supportFragmentManager.findFragmentByTag(currentFragment)
            if (cartDetailFragment is CartDetailFragment) {
                cartDetailFragment.reloadCart()
            }
        }
        EventBusProvider.post(CartDeleteEvent(1))
    }

    /**
     * Shows the cart-not-available-in-region error over a screen capture. Any button clears the
     * view model's pending order.
     */
    override fun showCartError(countryOrState: String) {
        LoadingDialog.dismissInstance()
        captureScreen { bitmap ->
            val dialogTitle =
                getString(R.string.dialog_games_not_in_current_region_without_game_title)
            val message =
                getString(R.string.dialog_games_not_in_current_region_without_game_message)
            val dialogMessage = String.format(message, countryOrState)
            val buttonTitle =
                getString(R.string.dialog_games_not_in_current_region_without_game_button_ok)
            val dialogBuilder = MidoDialogBuilder.createError(
                activity,
                dialogTitle,
                dialogMessage,
                buttonTitle
            )
            DialogUtils.showSingleButtonDialog(dialogBuilder, bitmap) { _, _ ->
                if (viewModel != null) {
                    viewModel!!.clearPendingOrder()
                }
            }
        }
    }

    /**
     * Dismisses loading and shows LocationProvider's cannot-detect message with an empty
     * completion callback.
     */
    override fun reload() {
        LoadingDialog.dismissInstance()
        LocationProvider.showCannotDetect(activity) { }
    }

    /**
     * With no view model, nothing is shown and the callback is not invoked here. Otherwise it asks
     * whether to remove the group-purchase items that the country does not support, and only index
     * 0 goes on to removeTicketsAndCheck, which receives the callback.
     */
    override fun checkBalances(
        willRemoveItems: List<TicketOrderCart>, callback: ResultCallback<Boolean>
    ) {
        val model = viewModel
        if (model != null) {
            captureScreen { bitmap ->
                val dialogTitle = model.getString(R.string.purchase_ticket_not_support_group_title)
                val messageBase = model.getString(R.string.purchase_ticket_not_support_group_message)
                val message = String.format(messageBase, model.country)
                val negativeButtonTitle = model.getString(R.string.dialog_cancel)
                val positiveButtonTitle = model.getString(R.string.remove_from_cart)
                val dialogBuilder = MidoDialogBuilder.createErrorWithNegative(
                    activity,
                    dialogTitle, message, negativeButtonTitle, positiveButtonTitle
                )
                DialogUtils.showConfirmDialog(dialogBuilder, bitmap) { _, which ->
                    if (which == 0) {
                        model.removeTicketsAndCheck(willRemoveItems, callback)
                    }
                }
            }
        }
    }

    /**
     * Shows the location-failure dialog and logs the failure to analytics and LogglyUtils.
     * Dismissing the dialog closes the cart with both CONTINUE_SHOPPING and
     * NAVIGATE_TO_TICKET_WHEEL set.
     */
    override fun onLocationNotVerified() {
        LoadingDialog.dismissInstance()
        val dialog = VerifyLocationMaxMindDialog.create(activity)
        dialog.setDismissCallback {
            val intent = Intent()
            intent.putExtra("CONTINUE_SHOPPING", true)
            intent.putExtra("NAVIGATE_TO_TICKET_WHEEL", true)
            setResult(RESULT_OK, intent)
            finish()
            TransitionUtils.applyScaleEnterTransition(activity)
        }
        dialog.showWithBlurAndCallback { dialog.animateIn() }
        analytics!!.logVerifyLocationFail(activity)
        LogglyUtils.logError(
            "Call api verify Max/Mind failure",
            TAG
        )
    }

    /**
     * The shared exit path: sets RESULT_OK with CONTINUE_SHOPPING, finishes, then applies the
     * scale transition.
     */
    fun finishWithContinueShopping() {
        val intent = Intent()
        intent.putExtra("CONTINUE_SHOPPING", true)
        setResult(RESULT_OK, intent)
        finish()
        TransitionUtils.applyScaleEnterTransition(this)
    }

    override fun showCheckoutExcluded() {
        LoadingDialog.dismissInstance()
        captureScreen { bitmap -> showExclusionZoneDialog(bitmap) }
    }

    private fun showExclusionZoneDialog(bitmap: Bitmap?) {
        //show dialog exclusion zone
        val dialogBuilder = MidoDialogBuilder.createError(
            activity,
            getString(R.string.order_cart_checkout_exclusion_zone_title),
            getString(R.string.order_cart_checkout_exclusion_zone_message),
            getString(R.string.permision_i_understand)
        )
        // The empty callback means dismissing only closes the dialog, and the cart stays open.
        DialogUtils.showCallbackDialog(
            dialogBuilder, bitmap, true
        ) { }
    }

    /**
     * Syncs the logo bar with the primary flag: flag off hides it, flag on shows it. With animate
     * set, the animateLogo rules apply, so an animated show happens only on the list screen.
     */
    private fun updateLogoVisibility(animate: Boolean) {
        if (!AppSettingProvider.isPrimaryFlagEnabled()) {
            if (mBinding.layLogo.visibility == View.VISIBLE) {
                if (!animate) {
                    mBinding.layLogo.visibility = View.GONE
                } else {
                    animateLogo(false)
                }
            }
        } else if (mBinding.layLogo.visibility == View.GONE) {
            if (!animate) {
                mBinding.layLogo.visibility = View.VISIBLE
            } else {
                animateLogo(true)
            }
        }
    }

    /**
     * Delivered on the main thread. Only action 1 re-syncs the logo, and it is skipped while the
     * activity is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppSettingEvent) {
        if (activity != null && !activity.isFinishing && event.action == 1) {
            updateLogoVisibility(true)
        }
    }

    /**
     * If the weak self reference is already cleared, it only dismisses loading. Otherwise it saves
     * the cart id, marks a web wallet purchase in preferences and opens the wallet with the login
     * response and token for "ORDERS". The completion logs the cart sent and finishes with
     * CONTINUE_SHOPPING, without the scale transition.
     */
    override fun handleVelveTec(cartId: String, token: String, data: VelveTecDecrypt?) {
        if (weakReferenceSelf.get() == null) {
            LoadingDialog.dismissInstance()
            return
        }
        CartProvider.saveCartId(cartId)
        MidoSharedPreferences.setOpenWebWalletPurchase(activity, true)
        WebWalletUtils.startWebWallet(
            weakReferenceSelf.get()!! as Activity,
            AndroidApp.getLoginResponse(),
            token, "ORDERS", analytics, data
        ) {
            LoadingDialog.dismissInstance()
            analytics!!.logCartSentToWallet(
                activity, cartId,
                if (viewModel != null) viewModel!!.getPendingOrder() else null
            )
            val intent = Intent()
            intent.putExtra("CONTINUE_SHOPPING", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Runs when fetchSubscriptions completes and finishes the deferred setup from onCreate.
     */
    private fun onCartsLoaded() {
        LoadingDialog.dismissInstance()
        setupCartFragment()
    }

    companion object {
        /**
         * Log tag used by ALog and LogglyUtils.
         */
        private val TAG = CartActivity::class.java.simpleName
    }
}
