/*
 * Shows the personal-data help screen, where a delete-account description from HelpMyDataViewModel
 * gets bold and clickable ranges, and the clickable part opens a delete-account confirmation.
 * onCreateView creates the view model and observes its loading and UI streams. Each stream carries
 * Event maps, which are skipped when getContentIfNotHandled returns null. onViewCreated then asks
 * the view model for the description, whose map goes through handleUiData to
 * applyDeleteDescription. The confirmation posts a SettingEvent through EventBusProvider, and
 * onDestroyView removes both observers.
 */
package com.quaretix.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util.ResourceUtils
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.FragmentHelpMyDataBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.provider.EventBusProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.setting.HelpMyDataViewModel

class HelpMyDataFragment: BaseSettingFragment<FragmentHelpMyDataBinding>() {

    private val uiObserver = Observer<Event<Map<String, Any>>> {
        onUiEvent(it)
    }

    private val loadingMesDialog = Observer<Event<Map<String, Any>>> {
        onLoadingEvent(it)
    }

    /**
     * Turns TEXT_DESCRIPTION into a spannable for tvDelete; an absent or empty text leaves the
     * view unchanged. Each range is applied only when its start is at least 0 and its end is
     * greater than its start. For example, START_INDEX_BOLD 10 and END_INDEX_BOLD 16 make
     * characters 10 to 15 bold, while a missing index, or an end of 10 with a start of 10, skips
     * that span.
     */
    private fun applyDeleteDescription(map: Map<String, Any?>) {
        val text = (map["TEXT_DESCRIPTION"] as String?) ?: ""
        if (text.isEmpty()) return

        val indexStartBold = map["START_INDEX_BOLD"] as Int?
        val indexEndBold = map["END_INDEX_BOLD"] as Int?
        val indexStartUnderline = map["START_INDEX_UNDERLINE"] as Int?
        val indexEndUnderline = map["END_INDEX_UNDERLINE"] as Int?

        val spannable = SpannableString(text)
        if (indexStartBold != null && indexStartBold >= 0 && indexEndBold != null && indexEndBold > indexStartBold) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                indexStartBold,
                indexEndBold,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        if (indexStartUnderline != null && indexStartUnderline >= 0 && indexEndUnderline != null && indexEndUnderline > indexStartUnderline) {
            spannable.setSpan(object: ClickableSpan() {
                override fun onClick(widget: View) {
                    showDeleteAccountDialog()
                }

                // Overrides the drawing state without calling super: underline is turned on, and
                // the link color is taken from tvDelete's default text color.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    ds.linkColor = mBinding.tvDelete.textColors.defaultColor
                }
            }, indexStartUnderline, indexEndUnderline, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        mBinding.tvDelete.setText(spannable, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod routes taps to the ClickableSpan; the transparent highlight hides the
        // tint drawn on tap.
        mBinding.tvDelete.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvDelete.highlightColor = Color.TRANSPARENT
    }

    /**
     * Handles only the first recognised key: a map holding HELP_DELETE_ACCOUNT returns after that
     * branch even when its flag is false or absent, so showApiInvalidResponse in the same map is
     * ignored.
     */
    private fun handleUiData(map: Map<String, Any?>) {
        if (map.containsKey("HELP_DELETE_ACCOUNT")) {
            val flag = map["HELP_DELETE_ACCOUNT"] as Boolean? ?: false
            if (flag) {
                applyDeleteDescription(map)
            }
            return
        }

        if (map.containsKey("showApiInvalidResponse")) {
            val showLoading = map["showApiInvalidResponse"] as Boolean? ?: false
            if (showLoading) {
                showLoadingDialog()
            }
            return
        }
    }

    private fun observeViewModel() {
        viewModel?.let {
            it.dialogLoadingMessage.observe(viewLifecycleOwner, loadingMesDialog)
            it.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    /**
     * A map with showLoading true shows the loading dialog with loadingMessage, which may be null,
     * as long as the fragment still has an activity. A false or missing showLoading dismisses the
     * dialog, with or without an activity.
     */
    private fun onLoadingEvent(event: Event<Map<String, Any>>) {
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(TAG, "loadingMesDialog::dataMap: $dataMap")
        if (dataMap != null) {
            val showLoading = dataMap["showLoading"] as Boolean? ?: false
            if (showLoading) {
                val loadingMessage = dataMap["loadingMessage"] as String?
                activity?.let {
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
            it.dialogLoadingMessage.removeObserver(loadingMesDialog)
            it.uiVMObserver.removeObserver(uiObserver)
        }
    }

    private val viewModel: HelpMyDataViewModel?
        get() = mBinding.viewModel

    /**
     * Does nothing unless the host activity is a BaseActivity. The builder gets the secondary
     * button label before the primary one. The callback posts SettingEvent(42) with
     * contactSupportType 100 for BUTTON_POSITIVE and 400 for a which value of 0; any other value
     * posts nothing.
     */
    private fun showDeleteAccountDialog() {
        if (activity is BaseActivity) {
            val currentActivity = activity as BaseActivity
            val builder = MidoDialogBuilder.createErrorWithNegative(
                currentActivity,
                getString(R.string.delele_account_title),
                getString(R.string.delele_account_message),
                getString(R.string.delete_account_button_secondary),
                getString(R.string.delete_account_button_primary)
            )

            DialogUtils.showDialogAsyncAlt(currentActivity, builder) { _, which ->
                when(which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        val event = SettingEvent(42)
                        event.contactSupportType = 100
                        EventBusProvider.post(event)
                    }
                    0 -> {
                        val event = SettingEvent(42)
                        event.contactSupportType = 400
                        EventBusProvider.post(event)
                    }
                }
            }
        }
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentHelpMyDataBinding.inflate(inflater, container, false)
        // viewModel must be on the binding before observeViewModel, which reads it from there;
        // ViewModelProvider(this) scopes it to this fragment.
        mBinding.viewModel = ViewModelProvider(this).get(HelpMyDataViewModel::class.java)
        mBinding.lifecycleOwner = viewLifecycleOwner
        applyTheme("settings_screen")
        observeViewModel()
        mBinding.imgUpDown.setColorFilter(
            ResourceUtils.getColor(R.color.mido_black),
            PorterDuff.Mode.SRC_IN
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the observers are registered, so the description map reaches uiObserver.
        viewModel?.setupDeleteAccountDescription()
    }

    override fun onDestroyView() {
        removeObservers()
        super.onDestroyView()
    }
}
