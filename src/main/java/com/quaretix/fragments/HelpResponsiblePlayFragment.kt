/*
 * Shows the responsible-play help screen and, when HelpRPViewModel sends a HELP_PHONE_CALL flag,
 * opens a call dialog whose chosen option can start the phone dialer. The view model is created in
 * onCreateView, and its uiVMObserver is observed against the view lifecycle. Each Event map passes
 * through onUiEvent to handleUiData, and the observer is removed in onDestroyView.
 */
package com.quaretix.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quaretix.BaseActivity
import com.quaretix.databinding.FragmentHelpResponsiblePlayBinding
import com.quaretix.dialog.ResponsiblePlayCallDialog
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.setting.HelpRPViewModel

class HelpResponsiblePlayFragment: BaseSettingFragment<FragmentHelpResponsiblePlayBinding>() {

    private val uiObserver = Observer<Event<Map<String, Any>>> {
        onUiEvent(it)
    }

    /**
     * Returns after the HELP_PHONE_CALL branch whatever its value; a false or missing flag shows
     * nothing.
     */
    private fun handleUiData(map: Map<String, Any?>) {
        if (map.containsKey("HELP_PHONE_CALL")) {
            val flag = map["HELP_PHONE_CALL"] as Boolean? ?: false
            if (flag) {
                showCallDialog()
            }
            return
        }
    }

    private fun observeViewModel() {
        viewModel?.let {
            it.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    /**
     * Only option type 2 acts: it opens the dialer with a tel: URI built from phoneNumber, which
     * fills in the number but leaves placing the call to the user. Other types do nothing here.
     */
    private fun onCallOptionSelected(baseActivity: BaseActivity, type: Int, phoneNumber: String) {
        if (type == 2) {
            baseActivity.startActivity(Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null)))
        }
    }

    /**
     * Needs a BaseActivity host; with any other activity, or none, no dialog is shown.
     */
    private fun showCallDialog() {
        if (activity is BaseActivity) {
            val currentActivity = activity as BaseActivity
            ResponsiblePlayCallDialog.showDialog(currentActivity) { type, phoneNumber ->
                onCallOptionSelected(currentActivity, type, phoneNumber)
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
            it.uiVMObserver.removeObserver(uiObserver)
        }
    }

    private val viewModel: HelpRPViewModel?
        get() = mBinding.viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentHelpResponsiblePlayBinding.inflate(inflater, container, false)
        // Set on the binding before observeViewModel, which reads the view model through the
        // binding.
        mBinding.viewModel = ViewModelProvider(this).get(HelpRPViewModel::class.java)
        mBinding.lifecycleOwner = viewLifecycleOwner
        applyTheme("menu_screen")
        observeViewModel()
        return mBinding.root
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        removeObservers()
        super.onDestroyView()
    }
}
