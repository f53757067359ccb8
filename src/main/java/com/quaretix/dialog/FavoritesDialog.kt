/*
 * Shows an animated, blurred dialog that lists the caller's favorites and is backed by a
 * FavoritesViewModel scoped to the activity. The view model publishes one-shot events on four live
 * data streams: loading messages, clicks, the favorites list and UI results. The dialog observes
 * all four from init and routes each event by the keys in its map. Most clicks animate the dialog
 * out, dismiss it and report an "actionKey" map to onCallback. Deletes go through the view model,
 * after a confirmation dialog unless the id contains "recent" or a stored preference turns the
 * confirmation off.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AnimatorEndListener
import callback.DialogCallback2
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.adapter.FavoritesAdapter
import com.quaretix.api.data.Favorite
import com.quaretix.databinding.DialogFavoritesBinding
import com.quaretix.model.Event
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.picknumber.FavoritesViewModel

/**
 * The favorites list goes to the view model through bindData and is checked again for emptiness
 * after a successful delete. onCallback receives maps with an "actionKey" entry and sometimes an
 * "actionValue" entry.
 */
class FavoritesDialog(
    private val activity: BaseActivity,
    private val favorites: ArrayList<Favorite>,
    private val onCallback: (Map<String, Any?>) -> Unit
) : BaseBindingBlurDialog<DialogFavoritesBinding>(activity, R.style.TransparentPopup) {
    //==============================================================================================
    // PRIVATE FIELDS
    //==============================================================================================

    private val dialogLoadingMessageObserver: Observer<Event<Map<String, Any>>> =
        Observer { event -> handleDialogLoadingMessage(event) }

    /**
     * Each observer is kept in a field so that removeObservers can pass the same instance to
     * removeObserver; a fresh lambda there would not match the registered one and would stay
     * attached.
     */
    private val onEventClickObserver: Observer<Event<Map<String, Any>>> =
        Observer { event -> handleEventClickObserver(event) }

    private val favoritesObserver: Observer<Event<ArrayList<Favorite>>> =
        Observer { event -> handleFavoritesObserver(event) }

    private val uiObserver: Observer<Event<Map<String, Any>>> =
        Observer { event -> handleUiObserver(event) }

    /**
     * Stays null until the first favorites event arrives; after that, updateAdapter only calls
     * refresh on it.
     */
    private var adapter: FavoritesAdapter? = null

    /**
     * Read from the binding on every access; init sets it before any observer is registered.
     */
    private val viewModel: FavoritesViewModel?
        get() = mBinding.viewModel


    //==============================================================================================
    init {
        setAnimationDuration(350L)
        // Back presses and outside touches do not close the dialog, so it closes through the click
        // events handled below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // ViewModelProvider(activity) returns the same instance to every dialog created on this
        // activity, so its state outlives this dialog until dismiss resets the items.
        mBinding.viewModel =
            ViewModelProvider(activity).get(
                FavoritesViewModel::class.java
            )
        // Needs a lifecycle owner so that binding expressions reading live data from the view
        // model update the views.
        mBinding.setLifecycleOwner(activity)

        // color for plus icon
        mBinding.imgPlus.setColorFilter(
            ContextCompat.getColor(
                activity,
                R.color.mido_magenta
            ), PorterDuff.Mode.SRC_IN
        )

        // The observers use the activity as their owner, so they outlive the dialog unless dismiss
        // removes them.
        observeViewModel()
    }

    /**
     * Load favorites to view model
     */
    private fun loadFavorites() {
        mBinding.viewModel?.bindData(favorites)
    }

    /**
     * Dismiss dialog with animation
     * @param callback DialogCallback
     */
    private fun dismissWithAnimation(callback: DialogCallback2) {
        // The callback runs only after the exit animation has ended, so the dismissal happens
        // after the view has animated out.
        animateOut(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                callback.onComplete()
            }
        })
    }

    /**
     * Handle for dialog loading message observer
     * @param event Event
     */
    private fun handleDialogLoadingMessage(event: Event<Map<String, Any>>) {
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(
            "FavoritesDialog",
            "dialogLoadingObserver::dataMap: $dataMap"
        )
        // The event is handled only when the key "showLoading" is present; a null value counts as
        // false and closes the loading dialog. For example, {"showLoading": true, "message": m}
        // shows the loading dialog with m.
        if (dataMap != null && dataMap.containsKey("showLoading")) {
            if (dataMap["showLoading"] as Boolean? ?: false) {
                LoadingDialog.showWithMessage(activity, dataMap["message"] as String?)
            } else {
                LoadingDialog.dismissInstance()
            }
        }
    }

    /**
     * Handle for event click observer
     * @param event Event
     */
    private fun handleEventClickObserver(event: Event<Map<String, Any>>) {
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(
            "FavoritesDialog",
            "onEventClickObserver::dataMap: $dataMap"
        )
        if (dataMap != null) {
            handleEventClick(dataMap)
        }
    }

    /**
     * Handle for favorites observer
     * @param event Event
     */
    private fun handleFavoritesObserver(event: Event<ArrayList<Favorite>>) {
        val data = event.contentIfNotHandled
        ALog.infoObject(
            "FavoritesDialog",
            "favoritesObserver::data.size: ${data?.size ?: 0}"
        )
        if (data != null) {
            updateAdapter(data)
        }
    }

    /**
     * Handle events click
     */
    private fun handleEventClick(dataMap: Map<String, Any>) {
        // Keys are checked in a fixed order, and the first key present returns even when its value
        // is false. For example, {"onCloseEventClick": false, "editFavoriteNumber": true} does
        // nothing.
        if (dataMap.containsKey("onCloseEventClick")) {
            if (dataMap["onCloseEventClick"] as Boolean? ?: false) {
                dismissWithAnimation { dismissSelf() }
            }
            return
        }

        if (dataMap.containsKey("onButtonPrimaryEventClick")) {
            if (dataMap["onButtonPrimaryEventClick"] as Boolean? ?: false) {
                // The whole map is passed on so that its "favoriteIds" entry can be forwarded to
                // onCallback.
                dismissWithAnimation { dismissAndAddToCart(dataMap) }
            }
            return
        }

        if (dataMap.containsKey("onButtonSecondaryEventClick")) {
            if (dataMap["onButtonSecondaryEventClick"] as Boolean? ?: false) {
                dismissWithAnimation { dismissAndSwitchUi() }
            }
            return
        }

        if (dataMap.containsKey("deleteFavoriteNumber")) {
            val deleteFavorite = dataMap["deleteFavoriteNumber"] as Boolean? ?: false
            val favoriteId = dataMap["favoriteId"] as String?
            if (deleteFavorite && !favoriteId.isNullOrEmpty()) {
                // Ids containing "recent" skip the confirmation, so "recent_3" is deleted at once;
                // a stored "REMEMBER_DELETE_FAVORITE" flag skips it for every id. A false flag or
                // an empty id does nothing.
                if (!favoriteId.contains("recent") && !MidoDeviceSharedPreferences.getBoolean(
                        activity,
                        "REMEMBER_DELETE_FAVORITE"
                    )
                ) {
                    showConfirmDeleteFavorite(favoriteId)
                } else {
                    viewModel?.deleteFavorite(favoriteId)
                }
                return
            }

            return
        }

        if (dataMap.containsKey("editFavoriteNumber")) {
            if (dataMap["editFavoriteNumber"] as Boolean? ?: false) {
                // favoriteId may be null and is passed on unchanged as actionValue.
                val favoriteId = dataMap["favoriteId"] as String?
                dismissWithAnimation { dismissAndEditFavorite(favoriteId) }
            }
            return
        }

        if (dataMap.containsKey("updateSelectedFavorite")) {
            if (dataMap["updateSelectedFavorite"] as Boolean? ?: false) {
                // -1 marks a missing index, so only the rows that were given are redrawn. For
                // example, position 2 with no oldPosition redraws row 2 alone.
                val position = dataMap["position"] as Int? ?: -1
                val oldPosition = dataMap["oldPosition"] as Int? ?: -1
                if (oldPosition != -1) {
                    adapter?.notifyItemChanged(oldPosition)
                }
                if (position != -1) {
                    adapter?.notifyItemChanged(position)
                }
                return
            }
        }
    }

    /**
     * Update adapter
     * @param data ArrayList
     */
    private fun updateAdapter(data: ArrayList<Favorite>) {
        // The view model is read once, so the null check and the adapter construction use the same
        // instance. Without a view model no adapter is built. On later events the new list is not
        // passed on; refresh is the only call.
        val model = viewModel
        if (model != null) {
            if (adapter != null) {
                adapter!!.refresh()
            } else {
                adapter = FavoritesAdapter(
                    model,
                    data,
                    model.tag
                )

                // set layout manager and adapter
                mBinding.recyclerView.layoutManager = LinearLayoutManager(
                    activity
                )
                mBinding.recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Handle for ui observer
     * @param dataMap Map
     */
    private fun handleUiEvent(dataMap: Map<String, Any>) {
        // The presence of this key alone shows the error dialog; its value is not read.
        if (dataMap.containsKey("apiDeleteFavoriteFailure")) {
            DialogUtils.showErrorDialog(
                activity,
                null
            ) { }
            return
        }

        if (dataMap.containsKey("apiDeleteFavoriteSuccess")) {
            if (dataMap["apiDeleteFavoriteSuccess"] as Boolean? ?: false) {
                val position = dataMap["position"] as Int? ?: -1
                // Without a row index, the whole list is refreshed instead of removing a single
                // row.
                if (position == -1) {
                    adapter?.refresh()
                    return
                }

                // This checks the list given to the constructor. When it is empty, the dialog
                // closes and reports "DeleteFavorite". Otherwise the row is removed in place and
                // the same key is reported while the dialog stays open.
                if (favorites.isEmpty()) {
                    dismissWithAnimation { dismissAndDeleteFavorite() }
                    return
                }

                // notify adapter to update data
                adapter?.notifyItemRemoved(position)
                onCallback.invoke(
                    mapOf("actionKey" to "DeleteFavorite")
                )
            }
            return
        }

        // A null or false value is ignored here.
        if (dataMap.containsKey("notifyDataSetChanged") && dataMap["notifyDataSetChanged"] as Boolean? == true) {
            adapter?.refresh()
            return
        }
    }

    /**
     * Observe view model
     */
    private fun observeViewModel() {
        viewModel?.dialogLoadingMessage?.observe(
            activity,
            dialogLoadingMessageObserver
        )

        viewModel?.eventClickLiveData?.observe(
            activity,
            onEventClickObserver
        )

        viewModel?.favoritesLiveData?.observe(
            activity,
            favoritesObserver
        )

        viewModel?.uiLiveData?.observe(
            activity,
            uiObserver
        )
    }

    /**
     * Show confirm delete favorite
     * @param favoriteId String
     */
    private fun showConfirmDeleteFavorite(favoriteId: String) {
        // The screen capture may deliver a null bitmap; in that case the dialog blurs without a
        // supplied image.
        activity.captureScreen { bitmap: Bitmap? ->
            // dialog delete confirmation
            val dialog = MidoDialogBuilder.createWithHeader(
                activity,
                R.drawable.ic_dialog_error,
                activity.getString(R.string.pick_number_delete_favorite_header), "",
                activity.getString(R.string.pick_number_delete_favorite_description),
                activity.getString(R.string.pick_number_delete_favorite_button)
            )
                .build()

            // event handlers
            dialog.setWindowAnimations(0)
            dialog.setNeedThenHandleDismiss(true)
            dialog.setButtonPositiveListener { d: DialogInterface?, id: Int ->
                onConfirmDeleteClick(dialog, favoriteId, d, id)
            }
            dialog.setCloseListener { d: DialogInterface?, id: Int ->
                onCloseDialogClick(
                    dialog, d, id
                )
            }
            // The "don't show again" button deletes the favorite and also stores the preference
            // that skips future confirmations.
            dialog.showActionButton(
                activity.getString(R.string.dont_show_again), ColorUtils.parseColorWithFallback(
                    "#3183ff", "#4F8D9A"
                ), true
            ) { d: DialogInterface?, id: Int ->
                onDontShowAgainClick(
                    dialog, favoriteId, d, id
                )
            }
            dialog.styleActionText()
            // The confirmation's container fades in only after the blur has finished.
            dialog.setBlurCompletedCallback { showDialogWithFade(dialog) }
            dialog.setDisableOnBackPress(true)

            if (bitmap == null) {
                dialog.showWithBlur()
            } else {
                dialog.showWithBlurBitmap(bitmap)
            }
        }
    }

    /**
     * Remove observers
     */
    private fun removeObservers() {
        viewModel?.dialogLoadingMessage?.removeObserver(dialogLoadingMessageObserver)

        viewModel?.eventClickLiveData?.removeObserver(onEventClickObserver)

        viewModel?.favoritesLiveData?.removeObserver(favoritesObserver)

        viewModel?.uiLiveData?.removeObserver(uiObserver)
    }

    /**
     * Dismiss self
     */
    private fun dismissSelf() {
        dismiss()
    }

    /**
     * Dismiss and switch UI
     */
    private fun dismissAndSwitchUi() {
        // dismiss runs first, so the observers are removed before the caller reacts to the
        // callback.
        dismiss()
        onCallback.invoke(
            mapOf("actionKey" to "SwitchUIFavorite")
        )
    }

    /**
     * Dismiss and edit favorite number
     */
    private fun dismissAndEditFavorite(favoriteId: String?) {
        dismiss()
        // Shares the actionKey with dismissAndSwitchUi; the two differ only by the added
        // favoriteId under actionValue.
        onCallback.invoke(
            mapOf(
                "actionKey" to "SwitchUIFavorite",
                "actionValue" to favoriteId
            )
        )
    }

    /**
     * Dismiss and delete favorite
     */
    private fun dismissAndDeleteFavorite() {
        dismiss()
        onCallback.invoke(
            mapOf("actionKey" to "DeleteFavorite")
        )
    }

    /**
     * Dismiss and add favorites to cart
     * @param dataMap Map
     */
    private fun dismissAndAddToCart(dataMap: Map<String, Any>) {
        dismiss()
        // The "favoriteIds" value is forwarded as-is and is null when the click map lacks it.
        onCallback.invoke(
            mapOf(
                "actionKey" to "AddFavoritesToCart",
                "actionValue" to dataMap["favoriteIds"]
            )
        )
    }

    /**
     * Handle for delete favorite number
     * @param favoriteId String
     * @param dialog MidoDialog
     */
    private fun onConfirmDeleteClick(
        dialog: MidoDialog,
        favoriteId: String,
        d: DialogInterface?,
        id: Int
    ) {
        // Animates the confirmation out over 350 ms, then closes it and asks the view model to
        // delete the favorite; the result comes back through uiLiveData.
        DialogUtils.animateViewOut(
            dialog.containerView,
            350L,
            object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    dialog.dismiss()
                    viewModel?.deleteFavorite(favoriteId)
                }
            })
    }

    /**
     * Handle for closing the delete dialog
     * @param dialog MidoDialog
     */
    private fun onCloseDialogClick(dialog: MidoDialog, d: DialogInterface?, id: Int) {
        // Animates the confirmation out and closes it; nothing is deleted.
        DialogUtils.animateViewOut(
            dialog.containerView,
            350L,
            object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    dialog.dismiss()
                }
            })
    }

    /**
     * Handle for dont show again
     * @param dialog MidoDialog
     * @param favoriteId String
     */
    private fun onDontShowAgainClick(
        dialog: MidoDialog,
        favoriteId: String,
        d: DialogInterface?,
        id: Int
    ) {
        DialogUtils.animateViewOut(
            dialog.containerView,
            350L,
            object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    dialog.dismiss()
                    // The preference is stored before the delete request, so every later delete
                    // skips the confirmation.
                    MidoDeviceSharedPreferences.putBoolean(
                        activity,
                        "REMEMBER_DELETE_FAVORITE",
                        true
                    )
                    viewModel?.deleteFavorite(favoriteId)
                }
            })
    }

    /**
     * Show dialog with fade animation
     * @param dialog MidoDialog
     */
    private fun showDialogWithFade(dialog: MidoDialog) {
        DialogUtils.animateViewIn(dialog.containerView, 350L, true)
    }

    /**
     * Handle for ui observer
     * @param event Event
     */
    private fun handleUiObserver(event: Event<Map<String, Any>>) {
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(
            "FavoritesDialog",
            "uiObserver::dataMap: $dataMap"
        )
        if (dataMap != null) {
            handleUiEvent(dataMap)
        }
    }

    /**
     * This is the view that showDialog and showDialogWithFade animate in.
     */
    public override fun getContainerView(): View {
            return mBinding.layContainer
        }

    public override fun getLayoutId(): Int {
            return R.layout.dialog_favorites
        }

    protected override fun getDialogTag(): String {
            return "FavoritesDialog"
        }

    /**
     * Removes the observers and resets the shared view model's items before the base dismissal;
     * skipping this would leave the observers registered on the activity.
     */
    override fun dismiss() {
        removeObservers()
        viewModel?.resetItems()
        super.dismiss()
    }

    companion object {
        // ==============================================================================================
        fun showDialog(
            activity: BaseActivity,
            favorites: ArrayList<Favorite>,
            onCallback: (Map<String, Any?>) -> Unit
        ) {
            val dialog = FavoritesDialog(activity, favorites, onCallback)
            // Favorites are bound to the view model before the dialog is shown and before the
            // container animates in over 350 ms.
            dialog.loadFavorites()
            dialog.show()

            // animate to show view
            DialogUtils.animateViewIn(
                dialog.containerView,
                350L,
                true
            )
        }
    }
}
