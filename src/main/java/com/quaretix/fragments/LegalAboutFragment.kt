/*
 * Shows the legal and about settings screen, loads version info through its LegalAboutViewModel
 * and reacts to a copy-device-id event from that view model. The view model's uiVMObserver stream
 * of Event maps is observed from onCreateView until onDestroyView. When an event asks for a copy,
 * the device id is placed on the clipboard and shown in a toast. The dog image is animated in when
 * the view is created and animated out in onSettingReady.
 */
package com.quaretix.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.quaretix.R
import com.quaretix.databinding.FragmentLegalAboutBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.setting.LegalAboutViewModel

class LegalAboutFragment : BaseSettingFragment<FragmentLegalAboutBinding>() {
    /**
     * Held as a field so stopObserving can remove the same instance it registered.
     */
    private val uiObserver = Observer<Event<Map<String, Any>>> {
        onUiEvent(it)
    }
    private val viewModel: LegalAboutViewModel?
        get() = mBinding.viewModel

    companion object

    private fun onUiEvent(event: Event<Map<String, Any>>) {
        val dataMap = event.contentIfNotHandled
        ALog.info(TAG, "uiObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleUiEvent(dataMap)
        }
    }

    private fun handleUiEvent(dataMap: Map<String, Any?>) {
        // Only the copy-device-id key is handled. A missing or false value does nothing, and so do
        // all other keys.
        if (dataMap.containsKey("ON_UI_EVENT_COPY_DEVICE_ID")) {
            val clicked = dataMap["ON_UI_EVENT_COPY_DEVICE_ID"] as Boolean? ?: false
            if (clicked) {
                val activity = activity

                activity?.let {
                    // A null device id is copied as an empty string.
                    val deviceId = Utils.getDeviceId(it) ?: ""
                    copyToClipboard(it, deviceId)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel?.let {
            it.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    private fun copyToClipboard(context: Context, copyString: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied device id", copyString)
        clipboard.setPrimaryClip(clip)
        val message: String = context.getString(R.string.menu_sub_about_copy_device_id)
        // The string resource serves as a format pattern with the device id as its argument, so
        // the toast shows the value that was copied.
        val content: String = String.format(message, copyString)
        Toast.makeText(context, content, Toast.LENGTH_LONG).show()
    }

    private fun stopObserving() {
        viewModel?.let {
            it.uiVMObserver.removeObserver(uiObserver)
        }
    }

    override fun onSettingReady() {
        animDogOut(mBinding.imgDog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLegalAboutBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment. mBinding must be assigned before
        // observeViewModel runs, because viewModel is read through it.
        binding.viewModel = ViewModelProvider(this).get(LegalAboutViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        mBinding = binding
        applyTheme("settings_screen")
        observeViewModel()
        return mBinding.root
    }

    override fun onDestroyView() {
        stopObserving()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Version info is requested every time a view is created.
        viewModel?.loadVersionInfo()
        animDogIn(mBinding.imgDog)
    }
}
