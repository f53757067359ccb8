/*
 * Builds and drives one sign-in list row for a country code and phone number, bound to a
 * PhoneItemSignInViewModel through data binding. create inflates the layout and takes the
 * lifecycle owner from the parent's context; the constructor tightens the input row when
 * isSmallSize is set, and applyTheme styles both edit texts. bind sets the model, registers
 * observers on its LiveData, then asks the model to parse its initial phone number. Most view
 * changes arrive through getHolderCallback as events carrying a map, whose keys choose the action:
 * filling text, clearing it, dropping focus and hiding the keyboard, or sending a warning log.
 */
package com.quaretix.viewholder

import android.util.TypedValue
import android.widget.LinearLayout
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quaretix.BR
import com.quaretix.databinding.ItemSignInPhoneBinding
import com.quaretix.model.Event
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.signin.PhoneItemSignInViewModel

/**
 * isSmallSize is read only by init, and parentTag is passed straight to BaseKotlinViewHolder.
 */
class SignInPhoneHolder(
    private val binding: ItemSignInPhoneBinding,
    private val lifecycleOwner: LifecycleOwner,
    isSmallSize: Boolean,
    parentTag: String): BaseKotlinViewHolder(binding.root, parentTag) {
    companion object {
        fun create(parent: ViewGroup, parentTag: String, isSmallSize: Boolean): SignInPhoneHolder {
            // attachToRoot is false, so parent only supplies layout parameters and the root view
            // is not added to it here.
            val dataBinding: ItemSignInPhoneBinding = ItemSignInPhoneBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false)

            return SignInPhoneHolder(
                binding = dataBinding,
                lifecycleOwner = parent.context as LifecycleOwner,
                isSmallSize = isSmallSize,
                parentTag = parentTag
            )
        }
    }

    /**
     * Runs once per holder: only the title size and layInput's height and margins change, and the
     * 12 dp margin is converted once and used for both top and bottom.
     */
    init {
        if (isSmallSize) {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            val layInputMargin = Utils.dpToPx(itemView.resources, 12.0f)
            // The cast requires layInput to sit directly in a LinearLayout; any other parent
            // throws ClassCastException here.
            val layInputLayoutParams = binding.layInput.layoutParams as LinearLayout.LayoutParams
            layInputLayoutParams.height = Utils.dpToPx(itemView.resources, 44.0f)
            layInputLayoutParams.topMargin = layInputMargin
            layInputLayoutParams.bottomMargin = layInputMargin
        }
    }

    /**
     * Read from the binding on each access, so it is the model from the last bind, or null before
     * the first one.
     */
    private val viewModel: PhoneItemSignInViewModel? get() = binding.viewModel

    /**
     * Returns this so the call can be chained onto create; both fields get the same text-field
     * theme.
     */
    fun applyTheme(): SignInPhoneHolder {
        val theme = ThemeProvider.getSignInScreenTheme()

        ThemeProvider.applyEditTextTheme(binding.edCountryCode, theme.getTextField(), false)
        ThemeProvider.applyEditTextTheme(binding.edPhoneNumber, theme.getTextField(), false)

        return this
    }

    private fun onCountryCodeChanged(value: String) {

    }

    private val countryCodeObserver: Observer<String> = Observer { value ->
        onCountryCodeChanged(value)
    }

    private fun onPhoneNumberChanged(value: String) {

    }

    private val phoneNumberObserver: Observer<String> = Observer { value ->
        onPhoneNumberChanged(value)
    }

    /**
     * Observer fields are built once per holder, so removeObserver is handed the exact instances
     * that observe registered.
     */
    private val clearTextVisibleObserver: Observer<Int> = Observer { value ->
        updateClearButton(value)
    }

    private fun updateClearButton(value: Int) {
        // The model decides when the clear icon shows and supplies a View visibility constant.
        binding.imgClear.visibility = value
    }

    private val progressBarVisibleObserver: Observer<Int> = Observer { value ->
        updateProgress(value)
    }

    private fun updateProgress(value: Int) {
        binding.pbLoading.visibility = value
    }

    private val uiCallbackObserver: Observer<Event<Map<String, Any>>> = Observer { event ->
        handleUiCallback(event)
    }

    private fun handleUiCallback(event: Event<Map<String, Any>>) {
        // The map is logged before the null check, so a null result is logged too.
        val dataMap = event.contentIfNotHandled
        ALog.infoObject("SignInPhoneHolder", "uiCallbackObserver::dataMap: $dataMap")

        if (dataMap == null) return

        // Keys are tested in a fixed order and only the first match acts: CLEAR_FOCUS when true,
        // then CLEAR_TEXT, CLEAR_ALL_TEXT, BINDING_PHONE_NUMBER and LOG_ERROR_PHONE_EMPTY. A
        // missing or false CLEAR_FOCUS falls through, so {CLEAR_FOCUS=false, CLEAR_TEXT=x} empties
        // the number, while {CLEAR_FOCUS=true, CLEAR_TEXT=x} only drops focus.
        val isClearFocus = dataMap.get("CLEAR_FOCUS") as Boolean? ?: false
        if (isClearFocus) {
            val textPhoneNumber = dataMap.get("TEXT_PHONE_NUMBER") as String?
            if (textPhoneNumber != null) {
                // The flag is set just before setText and reset right after, so whatever the model
                // does with it covers only the text written here.
                viewModel?.setIgnoreParsePhoneNumber(true)
                binding.edPhoneNumber.setText(textPhoneNumber)
                viewModel?.setIgnoreParsePhoneNumber(false)
            }

            val isFromCountryCode = dataMap.get("FROM_COUNTRY_CODE") as Boolean? ?: false
            // FROM_COUNTRY_CODE picks which field loses focus and is passed to hideKeyboard; if it
            // is missing, the phone field is used.
            if (isFromCountryCode) {
                binding.edCountryCode.clearFocus()
                Utils.hideKeyboard(itemView.context, binding.edCountryCode)
            } else {
                binding.edPhoneNumber.clearFocus()
                Utils.hideKeyboard(itemView.context, binding.edPhoneNumber)
            }
        }
        else if (dataMap.containsKey("CLEAR_TEXT")) {
            // Only the key's presence matters here; its value is never read, and only the phone
            // number is emptied.
            viewModel?.setIgnoreParsePhoneNumber(true)
            binding.edPhoneNumber.setText("")
            viewModel?.setIgnoreParsePhoneNumber(false)
        } else if (dataMap.containsKey("CLEAR_ALL_TEXT")) {
            // Empties both fields inside one set/reset of the flag.
            viewModel?.setIgnoreParsePhoneNumber(true)
            binding.edCountryCode.setText("")
            binding.edPhoneNumber.setText("")
            viewModel?.setIgnoreParsePhoneNumber(false)
        } else if (dataMap.containsKey("BINDING_PHONE_NUMBER")) {
            // The key being present is enough to enter this branch, but fields are filled only
            // when its value is true; a null or empty string leaves that field's current text.
            val isBindingData = dataMap.get("BINDING_PHONE_NUMBER") as Boolean? ?: false
            if (isBindingData) {
                val countryCode = dataMap.get("TEXT_COUNTRY_CODE") as String?
                if (!countryCode.isNullOrEmpty()) {
                    binding.edCountryCode.setText(countryCode)
                }

                val phoneNumber = dataMap.get("TEXT_PHONE_NUMBER") as String?
                if (!phoneNumber.isNullOrEmpty()) {
                    binding.edPhoneNumber.setText(phoneNumber)
                }
            }
        } else if (dataMap.containsKey("LOG_ERROR_PHONE_EMPTY")) {
            val isErrorPhoneEmpty = dataMap.get("LOG_ERROR_PHONE_EMPTY") as Boolean? ?: false
            if (isErrorPhoneEmpty) {
                // A true LOG_ERROR_PHONE_EMPTY sends a warning-level message through LogglyUtils,
                // tagged with this class name; the views are not changed.
                LogglyUtils.sendLog(
                    "Log Error Empty phone number for MPL-4210::TextPhone: Empty",
                    "warning",
                    SignInPhoneHolder::class.java.simpleName)
            }
        }
    }

    /**
     * A null model is ignored, leaving the previous model and its observers in place.
     */
    fun bind(viewModel: PhoneItemSignInViewModel?) {
        viewModel ?: return
        // Removed from the model bound before, ahead of the new one, and added back after, so a
        // bind with the same or another model keeps one registration per observer.
        removeObservers()
        binding.setVariable(BR.viewModel, viewModel)
        // Applies the layout's binding expressions now rather than on the next frame, so the views
        // show the new model before observers are added.
        binding.executePendingBindings()

        addObservers()
        // Called last, so LiveData changes made while parsing reach the observers registered just
        // above.
        viewModel.parseInitialPhoneNumber()
    }

    /**
     * All five observers are tied to lifecycleOwner, which create takes from the parent's context;
     * they receive nothing while it is not started and are dropped when it is destroyed.
     */
    fun addObservers() {
        viewModel?.run {
            countryCode.observe(lifecycleOwner, countryCodeObserver)
            phoneNum.observe(lifecycleOwner, phoneNumberObserver)
            clearTextVisible.observe(lifecycleOwner, clearTextVisibleObserver)
            getProgressBarVisible().observe(lifecycleOwner, progressBarVisibleObserver)
            getHolderCallback().observe(lifecycleOwner, uiCallbackObserver)
        }
    }

    /**
     * LiveData ignores removal of an observer that is not registered, so calling this before
     * addObservers or twice has no effect.
     */
    fun removeObservers() {
        viewModel?.run {
            countryCode.removeObserver(countryCodeObserver)
            phoneNum.removeObserver(phoneNumberObserver)
            clearTextVisible.removeObserver(clearTextVisibleObserver)
            getProgressBarVisible().removeObserver(progressBarVisibleObserver)
            getHolderCallback().removeObserver(uiCallbackObserver)
        }
    }
}
