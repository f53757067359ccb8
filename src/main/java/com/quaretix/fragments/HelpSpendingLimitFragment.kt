/*
 * Shows a spending-limit screen whose state lives in a HelpSLViewModel held on the data binding,
 * and turns that view model's events into UI actions. Two LiveData streams of Event maps feed the
 * fragment: one toggles a loading dialog, the other carries API errors and requests for a confirm
 * dialog. The seek bar is linked both ways: the view model moves it through an
 * ActivityIndexListener, and every progress change goes back through setProgress. Observers are
 * attached in onCreateView after the binding is set and removed in onDestroyView, and the limits
 * are loaded after a delay once the view exists.
 */
package com.quaretix.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.callback.ActivityIndexListener
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.FragmentHelpSpendingLimitBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.setting.HelpSLViewModel

class HelpSpendingLimitFragment: BaseSettingFragment<FragmentHelpSpendingLimitBinding>() {
    /**
     * Read through mBinding on every access, so it only works after onCreateView has assigned
     * binding.viewModel and mBinding.
     */
    private val viewModel: HelpSLViewModel?
        get() = mBinding.viewModel
    /**
     * Kept as fields so that stopObserving can pass the same instances to removeObserver.
     */
    private val loadingMessageDialog = Observer<Event<Map<String, Any>>> {
        showLoadingDialog(it)
    }
    private val uiObserver: Observer<Event<Map<String, Any>>> = Observer {
        onUiEvent(it)
    }

    companion object

    private fun showLoadingDialog(event: Event<Map<String, Any>>) {
        val dataMap = event.contentIfNotHandled
        ALog.info(TAG, "loadingMessageDialog::dataMap: $dataMap" )
        if (dataMap != null) {
            // A missing or null showLoading counts as false. For example, {showLoading=true,
            // loadingMessage="Saving"} shows "Saving", while an empty map calls dismissInstance.
            val show = dataMap["showLoading"] as Boolean? ?: false
            if (show) {
                val message = dataMap["loadingMessage"] as String?
                activity?.let {
                    LoadingDialog.showWithMessage(it, message)
                }
            } else {
                LoadingDialog.dismissInstance()
            }
        }
    }

    private fun requestInitialData() {
        viewModel?.loadSpendingLimits()
    }

    private fun showConfirmDialog(activity: BaseActivity, message: String) {
        // The dialog is built inside the captureScreen callback so the captured bitmap can go to
        // DialogUtils together with the builder, and button clicks are routed to onConfirmClicked.
        activity.captureScreen { bitmap ->
            val confirmDialogBuilder = MidoDialogBuilder.createWithNegative(
                activity,
                R.drawable.alert_bell_notify,
                message,
                "",
                getString(R.string.menu_spending_limit_apply_button_no),
                getString(R.string.menu_spending_limit_apply_button_confirm)
            )

            DialogUtils.showConfirmDialog(
                confirmDialogBuilder,
                bitmap,
                { dialog, which -> onConfirmClicked(dialog, which) }
            )
        }
    }

    private fun onConfirmClicked(dialogInterface: DialogInterface, type: Int) {
        // Only type 0 applies the limit, and any other value leaves it unchanged.
        if (type == 0)
            viewModel?.applySpendingLimit()
    }

    private fun onUiEvent(event: Event<Map<String, Any>>){
        val dataMap = event.contentIfNotHandled
        ALog.info(TAG, "uiObserver::dataMap: $dataMap" )
        if (dataMap != null) {
            handleUiEvent(dataMap)
        }
    }

    private fun handleUiEvent(dataMap: Map<String, Any?>){
        // showApiError is checked first, so when a map has both keys the confirm request is
        // ignored. An error is shown only when both title and message are present.
        if (dataMap.containsKey("showApiError")) {
            val showError = dataMap["showApiError"] as Boolean? ?: false
            if (showError) {
                val title = dataMap["errorTitle"] as String?
                val message = dataMap["errorMessage"] as String?
                if (title != null && message != null) {
                    showMessage(title, message)
                }
            }
        } else if (dataMap.containsKey("SHOW_CONFIRM_DIALOG")) {
            val show = dataMap["SHOW_CONFIRM_DIALOG"] as Boolean? ?: false
            if (show) {
                // The confirm dialog's text is read from CONFIRM_TITLE.
                val message = dataMap["CONFIRM_TITLE"] as String?
                if (message != null) {
                    showConfirmDialog(message)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel?.let {
            it.dialogLoadingMessage.observe(viewLifecycleOwner, loadingMessageDialog)
            it.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    private fun setupSeekBar() {
        // Lets the view model move the seek bar and reach the host activity, and the safe cast
        // yields null when the host is not a BaseActivity.
        viewModel?.setUiInterface(object : ActivityIndexListener {
            override fun onIndexChanged(index: Int) {
                mBinding.seekBar.progress = index
            }
            override fun getBaseActivity(): BaseActivity? {
                return activity as? BaseActivity
            }
        })
        mBinding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Every change is forwarded to the view model, whether it comes from a drag or from
            // the update made in onIndexChanged.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel?.setProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    private fun showConfirmDialog(message: String) {
        // If the host is not a BaseActivity, no dialog is shown.
        val activity = activity as? BaseActivity
        activity?.let {
            showConfirmDialog(it, message)
        }
    }

    private fun stopObserving() {
        viewModel?.let {
            it.dialogLoadingMessage.removeObserver(loadingMessageDialog)
            it.uiVMObserver.removeObserver(uiObserver)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHelpSpendingLimitBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the view model to this fragment.
        binding.viewModel = ViewModelProvider(this).get(
            HelpSLViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        // This must come before observeViewModel and setupSeekBar, because both reach the view
        // model through mBinding.
        mBinding = binding
        applyTheme("menu_screen")
        observeViewModel()
        setupSeekBar()
        return mBinding.root
    }

    override fun onDestroyView() {
        // Detaches the observer instances registered in observeViewModel before the base class
        // tears the view down.
        stopObserving()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The limits are requested through postDelayed with 500, not during view creation.
        postDelayed(500) {
            requestInitialData()
        }
    }
}
