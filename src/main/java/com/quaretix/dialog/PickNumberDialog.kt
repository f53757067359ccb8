/*
 * Runs a number-picking dialog for one game, driven by a PickNumberViewModel taken from the
 * activity's ViewModelProvider. The companion create() builds the dialog, whose init registers
 * observers on the view model's LiveData fields, then calls setupLayoutAndLoad(), which sizes two
 * tiles and asks the view model to set up the game. From then on the view model drives the dialog
 * through Event-wrapped values: number lists fill two grids, and flag maps open loading dialogs,
 * toasts, favorites dialogs or the cart, or log analytics. Favorites dialogs answer through
 * favoriteCallback by an actionKey, and dismiss() detaches every observer and clears the view
 * model before closing.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.adapter.NumberPickAdapter
import com.quaretix.adapter.NumberPickedAdapter
import com.quaretix.api.data.Game
import com.quaretix.api.data.Group
import com.quaretix.databinding.DialogPickNumberBinding
import com.quaretix.model.Event
import com.quaretix.model.NumberModel
import com.quaretix.notification.ToastItem
import com.quaretix.provider.AnimationProvider
import com.quaretix.provider.CartProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.picknumber.PickNumberViewModel

/**
 * The constructor values are read-only: game and group reach the view model only through
 * setupGame, game also sizes the picked-number grid, and tagBuyingFor is compared against
 * "BUYING_FOR_GIFT" when opening the cart.
 */
class PickNumberDialog(private val activity: BaseActivity, private val game: Game,
                       private val group: Group?,
                       private val tagBuyingFor: String, private val isAutoPlay: Boolean)
    : BaseBindingBlurDialog<DialogPickNumberBinding>(activity, R.style.TransparentPopup) {
    /**
     * Both adapters stay null until their first list arrives; each is built once and then only
     * updated or refreshed, so a second list never replaces the RecyclerView's adapter.
     */
    private var numberPickAdapter: NumberPickAdapter? = null
    private var numberPickedAdapter: NumberPickedAdapter? = null
    /**
     * Forwarded to CartProvider.openCart in goToCart(); it stays false unless
     * setDisplayAddGameButton is called before the cart opens.
     */
    private var displayAddGameButton: Boolean = false

    // Observers are created before the init block registers them
    private val dialogLoadingMessageObserver = Observer<Event<Map<String, Any>>> {
        onDialogLoadingEvent(it)
    }

    private val closeObserver = Observer<Event<Boolean>> {
        onCloseEvent(it)
    }

    private val numberPickedObserver = Observer<Event<ArrayList<NumberModel>>> {
        onNumberPicked(it)
    }

    private val numberPickedDataChangedObserver = Observer<Event<Map<String, Any>>> {
        onNumberPickedDataChanged(it)
    }

    private val numberPickRegularObserver = Observer<Event<ArrayList<NumberModel>>> {
        onNumberPickRegular(it)
    }

    private val numberPickSpecialObserver = Observer<Event<ArrayList<NumberModel>>> {
        onNumberPickSpecial(it)
    }

    private val uiObserver = Observer<Event<Map<String, Any>>> {
        onUiEvent(it)
    }

    private val analyticsObserver = Observer<Event<Map<String, Any>>> {
        onAnalyticsEvent(it)
    }

    private val eventClickObserver = Observer<Event<Map<String, Any>>> {
        onEventClickEvent(it)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so
     * observeViewModel() must stay below the observer fields or it would register nulls.
     */
    init {
        // Back presses and outside taps do not close the dialog, so closing goes through
        // dismiss(), and the override below runs the observer and data cleanup.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The view model is scoped to the activity, not the dialog, so it survives dismissal; that
        // is why dismiss() must clear its data and remove the observers.
        mBinding.viewModel = ViewModelProvider(activity).get(PickNumberViewModel::class.java)
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // the views automatically.
        mBinding.lifecycleOwner = activity
        observeViewModel()
    }

    override fun getDialogTag(): String {
        return PickNumberDialog::class.java.simpleName
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_pick_number
    }

    fun setDisplayAddGameButton(displayAddGameButton: Boolean) {
        this.displayAddGameButton = displayAddGameButton
    }

    override fun getContainerView(): View {
        return mBinding.layContainer
    }

    /**
     * The binding's viewModel is nullable, so every caller uses a safe call and simply does
     * nothing when it is absent.
     */
    private fun getViewModel(): PickNumberViewModel? {
        return mBinding.viewModel
    }

    /**
     * Turning auto-dismiss back on here means the next toast fades out by itself again, even if
     * the previous one was held open by pick type 100.
     */
    private fun hideNotification() {
        mBinding.viewNotification.setDisableAutoDismiss(false)
        // ViewPropertyAnimator keeps one listener per view, so this setListener replaces the
        // fade-in listener set by the show methods.
        mBinding.viewNotification.animate().alpha(0f).setDuration(500).setListener(object :
                Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                mBinding.viewNotification.visibility = View.GONE
                // After the fade-out the view is hidden but its alpha goes back to 1, so it does
                // not stay fully transparent once hidden.
                mBinding.viewNotification.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
    }

    /**
     * Must run after the constructor, because it needs the binding and the view model, and after
     * observers exist, so that data setupGame publishes reaches this dialog.
     */
    private fun setupLayoutAndLoad() {
        val widthMargin = Utils.dpToPx(activity.resources, 64f)
        // Two tiles share the width left after a 64dp margin; for example, if dpToPx returns 192
        // on a 1080-pixel-wide screen, each tile gets (1080 − 192) / 2 = 444 pixels.
        val itemWidth =
            (activity.resources.displayMetrics.widthPixels - widthMargin) / 2

        mBinding.layMidoPick.layoutParams.width = itemWidth
        mBinding.layFavoriteSet.layoutParams.width = itemWidth
        getViewModel()?.setupGame(game, group, tagBuyingFor, isAutoPlay)
    }

    private fun onRegularNumbersPicked(data: ArrayList<NumberModel>) {
        if (getViewModel() != null) {
            updateNumberPickAdapter("TYPE_REGULAR", data)
        }
    }

    /**
     * Only the first list is used, to build the adapter; later emissions just call refresh(), so
     * their list argument is not passed on.
     */
    private fun showNumberPickedList(data: ArrayList<NumberModel>) {
        val viewModel = getViewModel() ?: return

        if (numberPickedAdapter != null) {
            numberPickedAdapter?.refresh()
            return
        }

        numberPickedAdapter = NumberPickedAdapter(viewModel, data, viewModel.getTag())
        // One column per number of a pick, so for a game with 5 regular and 1 special number, each
        // row of six cells shows one complete pick.
        val spanCount = game.regularNumbersCount + game.specialNumbersCount
        val layoutManager = GridLayoutManager(activity, spanCount)
        mBinding.rvNumberPicked.layoutManager = layoutManager
        mBinding.rvNumberPicked.adapter = numberPickedAdapter
    }

    private fun onCloseEvent(data: Event<Boolean>) {
        // Any non-null content closes the dialog, so an Event carrying false dismisses it just as
        // true does.
        val dataFlag = data.getContentIfNotHandled()
        ALog.infoObject("PickNumberDialog", "closeObserver::dataFlag: $dataFlag")
        if (dataFlag != null) {
            dismiss()
        }
    }

    private fun onDialogLoadingEvent(data: Event<Map<String, Any>>) {
        val dataMap = data.getContentIfNotHandled()
        ALog.infoObject("PickNumberDialog", "dialogLoadingMessageObserver::dataMap: $dataMap")
        if (dataMap != null) {
            // A map without "showLoading" changes nothing; true shows the loading dialog, with a
            // possibly null "message", and false dismisses it.
            val showLoading = dataMap["showLoading"] as Boolean?
            if (showLoading != null) {
                if (showLoading == true) {
                    val message = dataMap["message"] as String?
                    LoadingDialog.showWithMessage(activity, message)
                } else {
                    LoadingDialog.dismissInstance()
                }
            }
        }
    }

    private fun onEventClickEvent(data: Event<Map<String, Any>>) {
        val mapData = data.getContentIfNotHandled()
        ALog.infoObject("PickNumberDialog", "eventClickObserver::mapData: $mapData")
        if (mapData != null) {
            handleEventClick(mapData)
        }
    }

    /**
     * Shared callback for the create, empty and list favorites dialogs; a null map, a missing
     * actionKey or an unknown key is ignored.
     */
    private fun favoriteCallback(map: Map<String, Any?>?) {
        ALog.infoObject("PickNumberDialog", "favoriteCallback::mapData: $map")
        if (map != null) {
            val actionKey = map["actionKey"] as String?
            if (actionKey != null) {
                when(actionKey) {
                    "SaveFavorite" -> {
                        saveFavorite(map)
                    }

                    "AddFavoritesToCart" -> {
                        addFavoritesToCart(map)
                    }

                    "SwitchUIFavorite" -> {
                        switchUiFavorite(map)
                    }

                    "DeleteFavorite" -> {
                        handleDeleteFavorite()
                    }
                }
            }
        }
    }

    private fun goToCart() {
        // Dismissing first removes the observers and clears the view model before the cart screen
        // opens, so no late update can touch this dialog.
        dismiss()
        if (tagBuyingFor == "BUYING_FOR_GIFT") {
            activity.midoAnalytics.logGiftTicketSelector(activity, "addCartByNumFavAutPick")
        }
        CartProvider.openCart(activity, 100, true, displayAddGameButton)
    }

    /**
     * Keys are tested in this order, and the first one present ends the method even when its value
     * is false; a map with trackUserAutoPicksNumberForGift = false and trackAddToCart = true
     * therefore logs nothing.
     */
    private fun trackAnalytics(map: Map<String, Any?>) {
        if (map.containsKey("trackUserAutoPicksNumberForGift")) {
            if ((map["trackUserAutoPicksNumberForGift"] as Boolean?) == true) {
                activity.midoAnalytics.logUserAutoPicksNumberForGift(activity)
            }
            return
        }

        if (map.containsKey("trackEventCartAddQuickPicks")) {
            if ((map["trackEventCartAddQuickPicks"] as Boolean?) == true) {
                val recipientType = map["recipientType"] as String?
                if (!recipientType.isNullOrEmpty()) {
                    activity.midoAnalytics.logCartAddQuickPicks(activity,
                        1,
                        recipientType
                    )
                }
            }
            return
        }

        if (map.containsKey("trackAddToCart")) {
            if ((map["trackAddToCart"] as Boolean?) == true) {
                // These are hard casts, so each value must already have exactly this type; if any
                // of the five is missing, nothing is logged.
                val amount = map["checkoutAmount"] as Double?
                val selectionMethod = map["selectionMethod"] as String?
                val numberTickets = map["ticketsSize"] as Int?
                val gameName = map["gameName"] as String?
                val recipientType = map["recipientType"] as String?

                if (amount != null && selectionMethod != null && numberTickets != null &&
                    gameName != null && recipientType != null) {
                    activity.midoAnalytics.logAddToCart(
                        activity, amount, selectionMethod, numberTickets, gameName, recipientType)
                    // The favorites event is logged only together with a successful add-to-cart
                    // log; after it, the view model's play-favorite flag is set back to false.
                    if ((map["playFavorite"] as Boolean?) == true) {
                        activity.midoAnalytics.logCartAddFavorites(activity, numberTickets, recipientType)
                        getViewModel()?.setPlayFavorite(false)
                    }
                }
            }
        }
    }

    private fun addFavoritesToCart(map: Map<String, Any?>) {
        // A missing or empty list does nothing; any element that is not a String is dropped before
        // the ids reach the view model.
        val values = map["actionValue"] as List<*>?
        if (values != null && values.isNotEmpty()) {
            getViewModel()?.addFavoritesToCart(values.filterIsInstance<String>())
        }
    }

    private fun saveFavorite(map: Map<String, Any?>) {
        val favoriteName = map["favoriteName"] as String?
        val favoriteId = map["favoriteId"] as String? ?: ""

        if (favoriteName != null) {
            getViewModel()?.onFavoriteClick(favoriteId, favoriteName)
        }
    }

    private fun handleDeleteFavorite() {
        // After a delete, the empty-favorites dialog appears only when the view model's favorites
        // list is null or empty; otherwise nothing is shown.
        if (getViewModel()?.favorites?.isNullOrEmpty() == true) {
            EmptyFavoriteDialog.show(activity, this::favoriteCallback)
        }
    }

    private fun switchUiFavorite(map: Map<String, Any?>) {
        // A null or empty id starts a new favorite; any other value is treated as the id of the
        // favorite to edit.
        val favoriteId = map["actionValue"] as String?
        if (favoriteId == null || favoriteId.isEmpty()) {
            getViewModel()?.startNewFavorite()
        } else {
            getViewModel()?.startEditFavorite(favoriteId)
        }
    }

    /**
     * favoritesClick wins when present, even if false; under onActionEventClick, createFavorite is
     * checked before goToCart, so a map with both set to true only opens the create dialog.
     */
    private fun handleEventClick(map: Map<String, Any?>) {
        if (map.containsKey("favoritesClick")) {
            if ((map["favoritesClick"] as Boolean?) == true) {
                showFavoritesDialog()
            }
            return
        }

        if (map.containsKey("onActionEventClick")) {
            if ((map["onActionEventClick"] as Boolean?) == true) {
                if ((map["createFavorite"] as Boolean?) == true) {
                    showCreateFavoriteDialog(
                        map["favoriteId"] as String? ?: "",
                        map["favoriteName"] as String? ?: ""
                    )
                    return
                }
                if ((map["goToCart"] as Boolean?) == true) {
                    goToCart()
                }
            }
        }
    }

    private fun applyPickedDataChanged(map: Map<String, Any?>) {
        if ((map["notifyDataSetChanged"] as Boolean?) == true) {
            val position = map["position"] as Int?
            if (position != null && position >= 0) {
                numberPickedAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * Like trackAnalytics, the first key present decides and returns: a map with
     * notifyDataSetChanged = false and animationPrimaryButton = true neither redraws nor bounces.
     */
    private fun applyUiChanges(map: Map<String, Any?>) {
        if (map.containsKey("notifyDataSetChanged")) {
            if ((map["notifyDataSetChanged"] as Boolean?) == true) {
                val position = map["position"] as Int?
                val numberType = map["numberType"] as String?
                if (position != null && numberType  != null) {
                    numberPickAdapter?.notifyItemChanged(position)
                }
            }
            return
        }

        if (map.containsKey("showNotificationFavoriteNameExist")) {
            if ((map["showNotificationFavoriteNameExist"] as Boolean?) == true) {
                showNameExistsNotification()
            }
            return
        }

        if (map.containsKey("showNotificationFavoriteNumberExist")) {
            if ((map["showNotificationFavoriteNumberExist"] as Boolean?) == true) {
                val favoriteName  = map["favoriteName"] as String?
                val favoriteId = map["favoriteId"] as String?
                if (favoriteName != null && favoriteId != null) {
                    showNumberExistsNotification(favoriteId, favoriteName)
                }
            }
            return
        }

        if (map.containsKey("animationPrimaryButton")) {
            if ((map["animationPrimaryButton"] as Boolean?) == true) {
                AnimationProvider.bounceView(mBinding.btAction, 350)
            }
        }
    }

    private fun onNumberPickRegular(data: Event<ArrayList<NumberModel>>) {
        val dataList = data.getContentIfNotHandled()
        // Regular lists pass through onRegularNumbersPicked while special lists go straight to
        // updateNumberPickAdapter; both end in the same adapter with a different type tag.
        ALog.infoObject("PickNumberDialog", "numberPickRegularObserver::data.size: ${dataList?.size ?: 0}")
        if (dataList != null) {
            onRegularNumbersPicked(dataList)
        }
    }

    private fun onNumberPickSpecial(data: Event<ArrayList<NumberModel>>) {
        val dataList = data.getContentIfNotHandled()

        ALog.infoObject("PickNumberDialog", "numberPickSpecialObserver::data.size; ${dataList?.size ?: 0}")
        if (dataList != null) {
            updateNumberPickAdapter("TYPE_SPECIAL", dataList)
        }
    }

    private fun onNumberPickedDataChanged(data: Event<Map<String, Any>>) {
        val dataMap = data.getContentIfNotHandled()
        ALog.infoObject("PickNumberDialog", "numberPickedDataChangedObserver::dataMap: $dataMap")
        if (dataMap != null) {
            applyPickedDataChanged(dataMap)
        }
    }

    private fun onNumberPicked(data: Event<ArrayList<NumberModel>>) {
        val dataList = data.getContentIfNotHandled()
        ALog.infoObject("PickNumberDialog", "numberPickedObserver::data.size: ${dataList?.size ?: 0}")
        if (dataList != null) {
            showNumberPickedList(dataList)
        }
    }

    /**
     * Each LiveData is observed with the activity as lifecycle owner, so the registrations outlive
     * the dialog until removeViewModelObservers() detaches them.
     */
    private fun observeViewModel() {
        getViewModel()?.dialogLoadingMessage?.observe(activity, dialogLoadingMessageObserver)
        getViewModel()?.closeLiveData?.observe(activity, closeObserver)
        getViewModel()?.numberPickedLiveData?.observe(activity, numberPickedObserver)
        getViewModel()?.numberPickedDataChangedLiveData?.observe(activity, numberPickedDataChangedObserver)
        getViewModel()?.numberPickRegularLiveData?.observe(activity, numberPickRegularObserver)
        getViewModel()?.numberPickSpecialLiveData?.observe(activity, numberPickSpecialObserver)
        getViewModel()?.uiLiveData?.observe(activity, uiObserver)
        getViewModel()?.analyticsLiveData?.observe(activity, analyticsObserver)
        getViewModel()?.eventClickLiveData?.observe(activity, eventClickObserver)
    }

    /**
     * removeObserver needs the same instances that were registered, which is why the observers are
     * stored in fields rather than written as inline lambdas.
     */
    private fun removeViewModelObservers() {
        getViewModel()?.dialogLoadingMessage?.removeObserver(dialogLoadingMessageObserver)
        getViewModel()?.closeLiveData?.removeObserver(closeObserver)
        getViewModel()?.numberPickedLiveData?.removeObserver(numberPickedObserver)
        getViewModel()?.numberPickedDataChangedLiveData?.removeObserver(numberPickedDataChangedObserver)
        getViewModel()?.numberPickRegularLiveData?.removeObserver(numberPickRegularObserver)
        getViewModel()?.numberPickSpecialLiveData?.removeObserver(numberPickSpecialObserver)
        getViewModel()?.uiLiveData?.removeObserver(uiObserver)
        getViewModel()?.analyticsLiveData?.removeObserver(analyticsObserver)
        getViewModel()?.eventClickLiveData?.removeObserver(eventClickObserver)
    }

    /**
     * The dialog's result comes back through favoriteCallback, typically with actionKey
     * "SaveFavorite".
     */
    private fun showCreateFavoriteDialog(favoriteId: String, favoriteName: String) {
        CreateFavoriteDialog.show(activity, favoriteId, favoriteName, this::favoriteCallback)
    }

    private fun showNameExistsNotification() {
        val toastItem = ToastItem().apply {
            this.title = activity.getString(R.string.pick_again)
            this.content = activity.getString(R.string.that_name_already_exists)
            this.resIconLarge = R.drawable.group_default_pic
            this.showIconClose = false
            this.textButtonPositive = activity.getString(R.string.dialog_ok)
        }

        // The toast fades in over 3000 ms; when the fade ends, a 4000 ms task hides it unless pick
        // type 100 has disabled auto-dismiss in the meantime.
        mBinding.viewNotification.setPickType(0)
        mBinding.viewNotification.bindContent(toastItem)

        mBinding.viewNotification.animate().alpha(1f).setDuration(3000).setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                activity.postDelayedTask(4000) {
                    if (!mBinding.viewNotification.isAutoDismissDisabled()) {
                        hideNotification()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                mBinding.viewNotification.alpha = 0f
                mBinding.viewNotification.visibility = View.VISIBLE
            }
        })

        // Each toast installs its own click listener, so the handler always matches the toast
        // currently shown.
        mBinding.viewNotification.setPickTypeClickListener {
            onToastPickType(toastItem, it)
        }
    }

    // 100 expands the toast and keeps it open, 300 hides it
    private fun onToastPickType(toastItem: ToastItem, pickType: Int) {
        when (pickType) {
            100 -> {
                mBinding.viewNotification.setDisableAutoDismiss(true)
                mBinding.viewNotification.bindButtons(toastItem)
            }
            300 -> {
                hideNotification()
            }
        }
    }

    /**
     * Same fade-in and auto-dismiss timing as the name-exists toast, but with yes and no buttons,
     * a close button, and the favorite id and name kept for the 300 case.
     */
    private fun showNumberExistsNotification(favoriteId: String, favoriteName: String) {
        val toastItem = ToastItem().apply {
            this.title = activity.getString(R.string.create_favorite_number_already_exists_title)
            this.content = activity.getString(R.string.create_favorite_number_already_exists_message)
            this.resIconLarge = R.drawable.group_default_pic
            this.textButtonPositive = activity.getString(R.string.dialog_yes)
            this.textButtonNegative = activity.getString(R.string.dialog_no)
        }

        mBinding.viewNotification.setPickType(1)
        mBinding.viewNotification.bindContent(toastItem)
        mBinding.viewNotification.setShowCloseButton(true)

        mBinding.viewNotification.animate().alpha(1f).setDuration(3000).setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                activity.postDelayedTask(4000) {
                    if (!mBinding.viewNotification.isAutoDismissDisabled()) {
                        hideNotification()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                mBinding.viewNotification.alpha = 0f
                mBinding.viewNotification.visibility = View.VISIBLE
            }
        })

        mBinding.viewNotification.setPickTypeClickListener {
            onFavoriteToastClick(toastItem, favoriteId, favoriteName, it)
        }
    }

    // 100 expands the toast, 200 hides it, 300 hides it and creates the favorite anyway
    private fun onFavoriteToastClick(
        toastItem: ToastItem,
        favoriteId: String,
        favoriteName: String,
        pickType: Int
    ) {
        when (pickType) {
            100 -> {
                mBinding.viewNotification.setDisableAutoDismiss(true)
                mBinding.viewNotification.bindButtons(toastItem)
            }
            200 -> {
                hideNotification()
            }
            300 -> {
                hideNotification()
                getViewModel()?.createFavorite(favoriteId, favoriteName, true)
            }
        }
    }

    /**
     * Null or empty favorites open the empty dialog; otherwise the list dialog opens. Both report
     * back through favoriteCallback.
     */
    private fun showFavoritesDialog() {
        val viewModel = getViewModel() ?: return
        if (viewModel.favorites.isNullOrEmpty()) {
            EmptyFavoriteDialog.show(activity, this::favoriteCallback)
            return
        }

        FavoritesDialog.showDialog(activity, viewModel.favorites, this::favoriteCallback)
    }

    /**
     * The first list builds the adapter from a copy of the data, so later changes to the emitted
     * ArrayList do not reach it; later lists, regular or special, go to updateItems with their
     * type.
     */
    private fun updateNumberPickAdapter(typeNumber: String, data: ArrayList<NumberModel>) {
        val viewModel = getViewModel() ?: return

        if (numberPickAdapter != null) {
            numberPickAdapter?.updateItems(typeNumber, data)
            return
        }

        numberPickAdapter = NumberPickAdapter(viewModel, ArrayList(data), viewModel.getTag())
        // The pick grid always shows 7 numbers per row, whatever the game.
        val layoutManager = GridLayoutManager(activity, 7)
        mBinding.rvNumberPick.layoutManager = layoutManager
        mBinding.rvNumberPick.adapter = numberPickAdapter
    }

    private fun onUiEvent(data: Event<Map<String, Any>>) {
        val dataMap = data.getContentIfNotHandled()
        ALog.infoObject("PickNumberDialog", "uiObserver::mapData: $dataMap")
        if (dataMap != null) {
            applyUiChanges(dataMap)
        }
    }

    private fun onAnalyticsEvent(data: Event<Map<String, Any>>) {
        val mapData = data.getContentIfNotHandled()

        ALog.infoObject("PickNumberDialog", "analyticsObserver::mapData: $mapData")
        if (mapData != null) {
            trackAnalytics(mapData)
        }
    }

    override fun dismiss() {
        // Observers are removed before clearData(), so no update that clearing makes can reach this
        // dialog while it is being dismissed.
        removeViewModelObservers()
        getViewModel()?.clearData()

        super.dismiss()
    }

    companion object {
        /**
         * Use this factory rather than the constructor alone, because setupLayoutAndLoad() is what
         * sizes the tiles and starts the view model on this game.
         */
        fun create(
            activity: BaseActivity,
            game: Game,
            group: Group?,
            tagBuyingFor: String,
            isAutoPlay: Boolean
        ): PickNumberDialog {
            val dialog = PickNumberDialog(activity, game, group, tagBuyingFor, isAutoPlay)
            dialog.setupLayoutAndLoad()
            return dialog
        }
    }
}
