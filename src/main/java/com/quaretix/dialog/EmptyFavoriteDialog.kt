/*
 * Shows a blurred empty-favorites popup whose close and primary buttons report through the view
 * model's eventClickLiveData instead of direct click listeners. The init block binds the
 * activity-scoped view model and subscribes. Each event map is unwrapped once and routed by key,
 * and after the exit animation the dialog dismisses, calling onCallback only for the primary
 * button. dismiss() removes the observer so later events from that view model no longer reach this
 * dialog.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import callback.DialogCallback2
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.DialogEmptyFavoriteBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.picknumber.EmptyFavoriteViewModel
import app.util.AnimatorEndListener

class EmptyFavoriteDialog(
    private val activity: BaseActivity,
    private val onCallback:(Map<String,Any?>) -> Unit
): BaseBindingBlurDialog<DialogEmptyFavoriteBinding>(activity, R.style.TransparentPopup) {
    companion object {
        fun show(activity: BaseActivity,onCallback:(Map<String,Any?>) -> Unit){
            val dialog = EmptyFavoriteDialog(activity,onCallback)
            dialog.show()
            // Runs after show() so the container is on screen when the entry animation starts.
            DialogUtils.animateViewIn(dialog.getContainerView(),350,true)
        }
    }

    // Declared before init so the observer exists when observeEvents() runs.
    private val eventClickObserver = Observer<Event<Map<String, Any>>> {
        onEventClick(it)
    }

    init {
        setAnimationDuration(350)
        // ViewModelProvider(activity) returns the activity-scoped instance, so every dialog opened
        // from the same activity shares one view model and its LiveData.
        mBinding.viewModel = ViewModelProvider(activity)[EmptyFavoriteViewModel::class.java]
        mBinding.lifecycleOwner = activity
        observeEvents()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_empty_favorite
    }

    override fun getDialogTag(): String {
        return "EmptyFavoriteDialog"
    }

    override fun getContainerView(): View {
        return mBinding.layContainer
    }

    private fun onEventClick(event:Event<Map<String,Any>>){
        // When getContentIfNotHandled gives null, the event is logged and nothing else happens.
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(
            "EmptyFavoriteDialog",
            "eventClickObserver::dataMap: $dataMap"
        )
        dataMap?.let { handleEventData(it) }
    }

    private fun handleEventData(dataMap:Map<String,Any?>){
        // The close key is checked first, so a map holding both keys only closes. A false or null
        // value does nothing: {onCloseEventClick=false} neither dismisses nor falls through to the
        // primary check.
        if(dataMap.containsKey("onCloseEventClick")){
            if(dataMap["onCloseEventClick"] as Boolean? ?: false){
                dismissDialog({ closeDialog() })
            }
        } else if(dataMap.containsKey("onButtonPrimaryEventClick")){
            if(dataMap["onButtonPrimaryEventClick"] as Boolean? ?: false){
                dismissDialog({
                    confirmPrimaryAction()
                })
            }
        }
    }

    private fun closeDialog(){
        dismiss()
    }

    private fun confirmPrimaryAction(){
        dismiss()
        // dismiss() runs first, so the observer is already removed when the caller receives
        // {actionKey=SwitchUIFavorite}.
        onCallback.invoke(mapOf("actionKey" to "SwitchUIFavorite"))
    }

    private fun observeEvents(){
        getViewModel()?.eventClickLiveData?.observe(activity, eventClickObserver)
    }

    private fun stopObserving(){
        getViewModel()?.eventClickLiveData?.removeObserver(eventClickObserver)
    }

    private fun getViewModel() : EmptyFavoriteViewModel? {
        return mBinding.viewModel
    }

    // Plays the exit animation, then runs the callback.
    private fun dismissDialog(callback: DialogCallback2){
        animateOut(object :AnimatorEndListener(){
            override fun onAnimationEnd(animator: Animator){
                callback.onComplete()
            }
        })
    }

    override fun dismiss() {
        // Detaching here covers both closeDialog and confirmPrimaryAction, since each ends in
        // dismiss().
        stopObserving()
        super.dismiss()
    }
}
