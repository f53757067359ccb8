/*
 * Shows the self-exclusion help screen, driven by HelpSEViewModel through a loading-dialog stream
 * and a UI stream that carry Event maps. onCreateView creates the view model, observes both
 * streams and hands the view model an ActivityProvider; onViewCreated then calls selectDays30. UI
 * maps either show an API error or a confirmation dialog. The confirmation is shown over a
 * captured screen bitmap and, for a which value of 0, calls submitExclusionRequest. Both observers
 * are removed in onDestroyView.
 */
package com.quaretix.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callback.ActivityProvider
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.FragmentHelpSelfExclusionBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.setting.HelpSEViewModel

class HelpSelfExclusionFragment: BaseSettingFragment<FragmentHelpSelfExclusionBinding>() {

    private val uiObserver = Observer<Event<Map<String, Any>>> {
        onUiEvent(it)
    }

    private val loadingDialog = Observer<Event<Map<String, Any>>> {
        onLoadingEvent(it)
    }

    /**
     * Checks showApiError first and returns after it, so a map with both keys never reaches the
     * confirmation branch. An error is shown only when showApiError is true and both errorTitle
     * and errorMessage are present. The confirm dialog likewise needs its flag plus CONFIRM_TITLE
     * and CONFIRM_MESSAGE.
     */
    private fun handleUiData(map: Map<String, Any?>) {
        if (map.containsKey("showApiError")) {
            val title = map["errorTitle"] as String?
            val message = map["errorMessage"] as String?
            if (map["showApiError"] == true && title != null && message != null) {
                showMessage(title, message)
            }
            return
        }
        if (map.containsKey("SHOW_CONFIRM_DIALOG")) {
            val flag = map["SHOW_CONFIRM_DIALOG"] as Boolean? ?: false
            if (flag) {
                val confirmTitle = map["CONFIRM_TITLE"] as String?
                val confirmMessage = map["CONFIRM_MESSAGE"] as String?
                if (confirmTitle != null && confirmMessage != null) {
                    showConfirmDialog(confirmTitle, confirmMessage)
                }
            }
            return
        }
    }

    private fun observeViewModel() {
        viewModel?.let {
            it.dialogLoadingMessage.observe(viewLifecycleOwner, loadingDialog)
            it.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    /**
     * The provider looks up the activity on each call rather than holding one, and returns null
     * when the fragment has no activity or its host is not a BaseActivity.
     */
    private fun registerActivityProvider() {
        viewModel?.let {
            it.setUiInterface(object: ActivityProvider {
                override fun getBaseActivity(): BaseActivity? {
                    if (activity is BaseActivity) {
                        return activity as BaseActivity
                    }
                    return null
                }
            })
        }
    }

    /**
     * The dialog is not shown directly: captureScreen is called on the activity, and the builder
     * is handed to onActivityBitmapReady with the resulting bitmap, which may be null.
     */
    private fun showConfirmDialog(confirmTitle: String, confirmMessage: String) {
        if (activity is BaseActivity) {
            val currentActivity = activity as BaseActivity
            val builder = MidoDialogBuilder.createWithNegative(
                currentActivity, R.drawable.alert_bell_notify, confirmTitle, confirmMessage,
                getString(R.string.menu_self_exclusion_submit_request_button_no),
                getString(R.string.menu_self_exclusion_submit_request_button_confirm)
            )

            currentActivity.captureScreen { bitmap ->
                onActivityBitmapReady(builder, bitmap)
            }
        }
    }

    private fun onActivityBitmapReady(builder: MidoDialogBuilder, bitmap: Bitmap?) {
        // Only a which value of 0 submits the request; any other value triggers nothing here.
        DialogUtils.showConfirmDialog(builder, bitmap) { _, which ->
            if (which == 0) {
                viewModel?.submitExclusionRequest()
            }
        }
    }

    /**
     * Shows the loading dialog with loadingMessage when showLoading is true and an activity is
     * attached. Dismisses it when showLoading is false or absent, even with no activity.
     */
    private fun onLoadingEvent(event: Event<Map<String, Any>>) {
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(TAG, "loadingDialog::dataMap: $dataMap")
        if (dataMap != null) {
            val showLoading = dataMap["showLoading"] as Boolean? ?: false
            if (showLoading) {
                activity?.let {
                    val loadingMessage = dataMap["loadingMessage"] as String?
                    LoadingDialog.showWithMessage(it, loadingMessage)
                }
            } else {
                LoadingDialog.dismissInstance()
            }
        }
    }

    private fun onUiEvent(event: Event<Map<String, Any>>) {
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleUiData(dataMap)
        }
    }

    private fun removeObservers() {
        viewModel?.let {
            it.dialogLoadingMessage.removeObserver(loadingDialog)
            it.uiVMObserver.removeObserver(uiObserver)
        }
    }

    private val viewModel: HelpSEViewModel?
        get() = mBinding.viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentHelpSelfExclusionBinding.inflate(inflater, container, false)
        mBinding.viewModel = ViewModelProvider(this).get(HelpSEViewModel::class.java)
        mBinding.lifecycleOwner = viewLifecycleOwner
        applyTheme("menu_screen")
        observeViewModel()
        // Registered after observeViewModel; both read the view model from the binding assigned
        // just above.
        registerActivityProvider()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.selectDays30()
    }

    override fun onDestroyView() {
        removeObservers()
        super.onDestroyView()
    }

    companion object
}
