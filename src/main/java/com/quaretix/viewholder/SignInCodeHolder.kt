/*
 * Drives the four-field sign-in verification code row. The holder keeps no form state of its own;
 * it reacts to events posted by the view model held in the binding. bindModel sets the model,
 * swaps the observers and starts the resend countdown. handleUiCallback then moves focus between
 * fields, updates the resend link, field backgrounds, error and warning views, and clears the
 * code, while a second observer mirrors the progress-bar visibility. Both observer methods act on
 * whatever model the binding holds at call time. applyTheme returns the holder, so it can be
 * chained after create.
 */
package com.quaretix.viewholder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.util.ResourceUtils
import com.quaretix.BR
import com.quaretix.R
import com.quaretix.databinding.ItemSignInCodeBinding
import com.quaretix.model.Event
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.signin.CodeItemSignInViewModel

class SignInCodeHolder(private val binding: ItemSignInCodeBinding,
                       private val lifecycleOwner: LifecycleOwner, isScreenShort: Boolean, parentTag: String)
    : BaseKotlinViewHolder(binding.root, parentTag) {

    /**
     * Both observers are created once, in init, and reused, so removeObserver can find the same
     * instances that observe added.
     */
    private val uiCallbackObserver: Observer<Event<Map<String, Any>>>
    private val progressBarVisibleObserver: Observer<Int>

    init {
        uiCallbackObserver = Observer { dataEvent -> this.handleUiCallback(dataEvent) }
        progressBarVisibleObserver = Observer { visible -> this.updateProgressBar(visible) }

        // On short screens the title drops to 24sp, the input row gets a 44dp height and a 20dp
        // top margin, and each code field becomes 40dp wide. The layout params are changed in
        // place, which requires layInput to sit in a LinearLayout, otherwise the cast throws.
        if (isScreenShort) {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            val resources = itemView.resources
            val fieldHeight = Utils.dpToPx(resources, 44f)
            val fieldWidth = Utils.dpToPx(resources, 40f)
            var layoutParams = binding.layInput.layoutParams
            var linearLayoutParams = layoutParams as LinearLayout.LayoutParams
            linearLayoutParams.height = fieldHeight
            linearLayoutParams.topMargin = Utils.dpToPx(resources, 20f)

            binding.edCode1.layoutParams.width = fieldWidth
            binding.edCode2.layoutParams.width = fieldWidth
            binding.edCode3.layoutParams.width = fieldWidth
            binding.edCode4.layoutParams.width = fieldWidth
        }
    }

    /**
     * Read from the binding on every access, so it is null until bindModel sets a model.
     */
    private val codeViewModel: CodeItemSignInViewModel?
        get() = binding.viewModel

    /**
     * contentIfNotHandled hands out each event once, so a redelivered event yields null and does
     * nothing. MOVE_TO_NEXT must be true to be handled. Each later key wins by mere presence, in
     * the order written, even when its value is false and its branch then does nothing.
     */
    private fun handleUiCallback(dataEvent: Event<Map<String, Any>>) {
        val dataMap = dataEvent.contentIfNotHandled
        ALog.infoObject(TAG, "uiCallbackObserver::dataMap: $dataMap")
        if (dataMap != null) {
            if (dataMap["MOVE_TO_NEXT"] as Boolean? == true) {
                // Positions are 1-based. A missing or non-positive CURRENT_POSITION skips the
                // step. NEXT_POSITION 1 to 4 moves focus to that field, and any other value of 0
                // or more hides the keyboard, for example 5 after the last field. A missing
                // NEXT_POSITION leaves the current field without focus.
                val currPosition = dataMap["CURRENT_POSITION"] as Int? ?: 0
                if (currPosition > 0) {
                    val currField = getCodeField(currPosition)
                    currField.clearFocus()
                    val nextPosition = dataMap["NEXT_POSITION"] as Int? ?: -1

                    if (nextPosition > -1) {
                        if (nextPosition == 1 || nextPosition == 2 || nextPosition == 3 || nextPosition == 4) {
                            val focusField = getCodeField(nextPosition)
                            focusField.requestFocus()
                        } else {
                            // end of the fields
                            Utils.hideKeyboard(itemView.context, currField)
                        }
                    }
                }
            } else if (dataMap.containsKey("START_TIMER_SEND_AGAIN")) {
                val isStart = dataMap["START_TIMER_SEND_AGAIN"] as Boolean? == true
                if (isStart) {
                    // The link shows its label, a leading 0, the remaining seconds and an "s"
                    // suffix, so 5 becomes "<label> 05s". It stays black and disabled until an
                    // END_TIMER_SEND_AGAIN event arrives.
                    val secondTimeRemain = dataMap["SECOND_TIME_REMAIN"] as Long? ?: 0L
                    // disable send again
                    val textSecondRemain = "${getLocalizedString(R.string.sign_in_code_text_3)} 0${secondTimeRemain}s"
                    binding.tvSendCodeAgain.text = textSecondRemain
                    binding.tvSendCodeAgain.setTextColor(ResourceUtils.getColor(R.color.mido_black))
                    binding.tvSendCodeAgain.isEnabled = false
                }
            } else if (dataMap.containsKey("END_TIMER_SEND_AGAIN")) {
                val endSecond = dataMap["END_TIMER_SEND_AGAIN"] as Boolean? == true
                if (endSecond) {
                    binding.tvSendCodeAgain.text = getLocalizedString(R.string.sign_in_code_text_3)
                    binding.tvSendCodeAgain.setTextColor(ResourceUtils.getColor(R.color.mido_magenta))
                    binding.tvSendCodeAgain.isEnabled = true
                }

            } else if (dataMap.containsKey("BINDING_BG_FIELD")) {
                if (dataMap["BINDING_BG_FIELD"] as Boolean? == true) {
                    val isNormal = dataMap["STATE_FIELD"] as Boolean? ?: false
                    setFieldBackground(isNormal)
                }
            } else if (dataMap.containsKey("CLEAR_VERIFICATION_CODE")) {
                if (dataMap["CLEAR_VERIFICATION_CODE"] as Boolean? == true) {
                    binding.edCode1.setText("")
                    binding.edCode2.setText("")
                    binding.edCode3.setText("")
                    binding.edCode4.setText("")
                }
            } else if (dataMap.containsKey("SHOW_NOTICE_VERIFICATION_CODE")) {
                if (dataMap["SHOW_NOTICE_VERIFICATION_CODE"] as Boolean? == true) {
                    val isError = dataMap["IS_ERROR"] as Boolean? ?: false
                    val codeViewModel = codeViewModel
                    // From the third wrong code on, the error text and resend link are hidden and
                    // the warning block is shown. Below that count, the warning is hidden, the
                    // error follows IS_ERROR and the resend link reappears. In both cases the
                    // field backgrounds follow IS_ERROR.
                    if (codeViewModel != null && codeViewModel.getWrongCodeCount() >= 3) {
                        binding.tvError.visibility = View.GONE
                        binding.tvSendCodeAgain.visibility = View.GONE
                        binding.layWarning.visibility = View.VISIBLE
                    } else {
                        if (binding.layWarning.getVisibility() == View.VISIBLE) {
                            binding.layWarning.visibility = View.GONE
                        }
                        binding.tvError.visibility = if (isError) View.VISIBLE else View.GONE
                        if (binding.tvSendCodeAgain.getVisibility() == View.GONE) {
                            binding.tvSendCodeAgain.visibility = View.VISIBLE
                        }
                    }
                    setFieldBackground(!isError)
                }
            } else if (dataMap.containsKey("LOG_ERROR_PHONE_EMPTY")) {
                val shouldLog = dataMap["LOG_ERROR_PHONE_EMPTY"] as Boolean? == true
                if (shouldLog) {
                    // Sends a warning-level log containing the phone text currently shown and the
                    // value read from TEXT_VERIFICATION_CODE.
                    val textPhoneNumber = dataMap["TEXT_VERIFICATION_CODE"] as String?
                    LogglyUtils.sendLog("Log Error Empty phone number for MPL-4210::TextPhone: ${binding.tvSendToNumber.text}, textCode: $textPhoneNumber", "warning", TAG)
                }
            }
        }
    }

    /**
     * Any position other than 1 to 3 returns the fourth field, including 0 and values above 4.
     */
    private fun getCodeField(position: Int): EditText {
        return when(position) {
            1 -> binding.edCode1
            2 -> binding.edCode2
            3 -> binding.edCode3
            else -> binding.edCode4
        }
    }

    /**
     * All four fields share the one drawable the model returns. With no model bound, they get a
     * null background.
     */
    private fun setFieldBackground(isNormal: Boolean) {
        val codeViewModel = codeViewModel
        val background = codeViewModel?.getBackgroundDrawable(isNormal)
        binding.edCode1.background = background
        binding.edCode2.background = background
        binding.edCode3.background = background
        binding.edCode4.background = background
    }

    /**
     * Applies the sign-in theme's text-field style to each code field, with isDarkMode passed as
     * false. It also applies theme colors to the error text, the warning text and the warning
     * icon.
     */
    fun applyTheme(): SignInCodeHolder {
        val currentTheme = ThemeProvider.getSignInScreenTheme()
        val isDarkMode = false
        ThemeProvider.applyEditTextTheme(binding.edCode1, currentTheme.getTextField(), isDarkMode)
        ThemeProvider.applyEditTextTheme(binding.edCode2, currentTheme.getTextField(), isDarkMode)
        ThemeProvider.applyEditTextTheme(binding.edCode3, currentTheme.getTextField(), isDarkMode)
        ThemeProvider.applyEditTextTheme(binding.edCode4, currentTheme.getTextField(), isDarkMode)

        binding.tvError.applyTextTheme(currentTheme.getTextErrorRed())
        binding.tvWarning.applyTextTheme(currentTheme.getTextWarningOrange())
        binding.imgWarning.setColorFilter(currentTheme.getWarningOrangeColor())

        return this
    }

    /**
     * The model is bound and flushed before the observers are swapped, because both observer
     * methods read the model back from the binding. The countdown restarts on every bind that has
     * a model. setFieldBackground(true) runs even for a null argument, using whatever model the
     * binding still holds.
     */
    fun bindModel(codeViewModel: CodeItemSignInViewModel?) {
        if (codeViewModel != null) {
            binding.setVariable(BR.viewModel, codeViewModel)
            binding.executePendingBindings()
            unregisterObservers()
            registerObservers()
            codeViewModel.startResendCountdown()
        }
        setFieldBackground(true)
    }

    private fun getLocalizedString(stringResId: Int): String {
        return itemView.resources.getString(stringResId)
    }

    private fun updateProgressBar(visible: Int?) {
        binding.pbLoading.visibility = visible!!
    }

    /**
     * Both observers are scoped to lifecycleOwner, so LiveData stops delivering to them once that
     * owner is destroyed. Nothing is registered while no model is bound.
     */
    fun registerObservers() {
        val codeViewModel = codeViewModel
        codeViewModel ?: return

        codeViewModel.getProgressBarVisible().observe(lifecycleOwner, progressBarVisibleObserver)
        codeViewModel.getHolderCallback().observe(lifecycleOwner, uiCallbackObserver)
    }

    fun unregisterObservers() {
        val codeViewModel = codeViewModel
        codeViewModel ?: return

        codeViewModel.getProgressBarVisible().removeObserver(progressBarVisibleObserver)
        codeViewModel.getHolderCallback().removeObserver(uiCallbackObserver)
    }

    companion object {
        private val TAG = SignInCodeHolder::class.java.simpleName
        fun create(parent: ViewGroup, parentTag: String, isScreenShort: Boolean): SignInCodeHolder {
            val binding = ItemSignInCodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The parent's context must implement LifecycleOwner, otherwise this cast throws.
            val lifecycleOwner = parent.context as LifecycleOwner
            return SignInCodeHolder(binding, lifecycleOwner, isScreenShort, parentTag)
        }
    }
}
