package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util.AnimatorEndListener
import callback.DialogCallback2
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.DialogCreateFavoriteBinding
import com.quaretix.model.Event
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.picknumber.CreateFavoriteViewModel

/**
 * This dialog is used to ask for a user's favorite name input
 */
class CreateFavoriteDialog(
    //The base activity
    private val activity: BaseActivity,
    private val onCallback: (Map<String, Any?>) -> Unit
) : BaseBindingBlurDialog<DialogCreateFavoriteBinding>(activity, R.style.TransparentPopup) {
    /**
     * The favorite is handed to the view model before show(). The scale-in starts only after the
     * dialog is showing.
     */
    companion object {
        /**
         * Shows the favorite dialog
         * @param activity The current activity
         * @param favoriteId The favorite id.
         * @param favoriteName The favorite name.
         * @param onCallback The onCallback.
         */
        fun show(
            activity: BaseActivity,
            favoriteId: String,
            favoriteName: String,
            onCallback: (Map<String, Any?>) -> Unit
        ) {
            //启动dialog
            val dialog = CreateFavoriteDialog(activity, onCallback)

            //pass the favorite to the view model
            dialog.saveFavorite(favoriteId, favoriteName)

            //show dialog
            dialog.show()

            //scale in
            DialogUtils.animateViewIn(dialog.getContainerView(), 350L, true)
        }
    }

    //On Event Click Observer
    private val onEventClickObserver: Observer<Event<Map<String, Any>>> = Observer {
        // Events that yield null here are skipped.
        val dataMap = it.contentIfNotHandled
        ALog.infoObject("CreateFavoriteDialog", "onEventClickObserver::dataMap: $dataMap")

        if (dataMap != null) {
            handleEvent(dataMap)
        }
    }

    /**
     * The view model is scoped to the activity, so the same instance outlives this dialog.
     * dismiss() has to undo the observer and reset it.
     */
    init {
        //set dialog animation duration
        setAnimationDuration(350L)

        //set view model
        mBinding.viewModel = ViewModelProvider(activity).get(CreateFavoriteViewModel::class.java)

        //set life cycle owner
        mBinding.lifecycleOwner = activity

        //observe events
        observeEvents()

        ThemeProvider.applyTextStyle(
            mBinding.edInput,
            "CreateFavoriteDialog",
            2,
            TextThemeStyle.getBodyType(),
            true,
            false
        )
    }

    //Return the view model
    private val viewModel: CreateFavoriteViewModel?
        get() = mBinding.viewModel

    /**
     * Passes the favorite to the view model
     * @param favoriteId The favorite id. Nullable.
     * @param favoriteName The favorite name. Nullable.
     */
    private fun saveFavorite(favoriteId: String?, favoriteName: String?){
        viewModel?.setFavorite(favoriteId ?: "", favoriteName ?: "")
    }

    /**
     * Runs the callback after the close animation ends
     */
    private fun dismissDialog(callback: DialogCallback2){
        // The callback runs only after the close animation ends, so the dialog stays until then.
        this@CreateFavoriteDialog.animateOut(object: AnimatorEndListener(){
            override fun onAnimationEnd(animator: Animator) {
                callback.onComplete()
            }
        })
    }

    /**
     * Handle event callback from [CreateFavoriteViewModel]
     * @param dataMap The event data as hashmap object.
     */
    private fun handleEvent(dataMap: Map<String, Any?>) {
        //Check if on.SecondaryEventClick key exists.
        if(dataMap.containsKey("onSecondaryEventClick")){
            //Get the value.
            val value = dataMap["onSecondaryEventClick"] as Boolean?

            //Check the value
            if(value == true){
                //Dismiss after animation is complete
                dismissDialog{
                    // The secondary key is checked first, so a map carrying both keys never saves.
                    // A primary click with a null inputValue leaves the dialog open.
                    this@CreateFavoriteDialog.dismiss()
                }
            }
        }
        else if(dataMap.containsKey("onPrimaryEventClick")){
            //Check if the value is true.
            val onPrimaryEventClickValue = dataMap["onPrimaryEventClick"] as Boolean?

            //Compare the value.
            if(onPrimaryEventClickValue == true){
                //Get input value.
                val inputValue = dataMap["inputValue"] as String?

                //Check the input value.
                if(inputValue != null) {
                    //Dismiss after animation event
                    dismissDialog{
                        //Dismiss
                        this@CreateFavoriteDialog.dismiss()

                        //Call the on callback.
                        onCallback.invoke(mapOf(
                            "actionKey" to "SaveFavorite",
                            "favoriteName" to inputValue,
                            "favoriteId" to dataMap["favoriteId"]
                        ))
                    }
                }
            }
        }
    }

    /**
     * Observe event
     */
    private fun observeEvents() {
        //Get the view model
        val viewModel = this.viewModel ?: return

        //observe events
        viewModel.eventClickLiveData?.observe(activity, onEventClickObserver)
    }

    /**
     * Stop observing events
     */
    private fun stopObserving(){
        //Get the view model
        val viewModel = this.viewModel ?: return

        //Stop observing events
        viewModel.eventClickLiveData?.removeObserver(onEventClickObserver)
    }

    /**
     * The observer is tied to the activity, not the dialog, so it must be removed here or it keeps
     * firing after close. The save path calls this before onCallback, which is why favoriteId is
     * read from the event map.
     */
    override fun dismiss() {
        //Stop observing
        stopObserving()

        //reset view model
        viewModel?.reset()

        super.dismiss()
    }

    /**
     * Return container view for this dialog
     * @return The container view.
     */
    override fun getContainerView(): View {
        // show() scales this view in.
        return mBinding.layContainer
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_create_favorite
    }

    override fun getDialogTag(): String = "CreateFavoriteDialog"
}
