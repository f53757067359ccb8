/*
 * Drives a four-field sign-in verification code entry. Each field is its own LiveData string.
 * After each edit, onCodeTextChanged asks nextEmptyPosition for the field to focus next, and the
 * submit button is enabled once no field is empty. Every request to the view goes out as a key
 * map, either through the shared holder callback LiveData or through uiCallback under the
 * "UI_CODE" key. A ten-second resend countdown owns a single CountDownTimer: starting it again
 * cancels the previous one, and it ends through stopResendTimer.
 */
package com.quaretix.viewmodel.signin

import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import app.util.ResourceUtils
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quaretix.R
import com.quaretix.api.data.DeepLinkData
import com.quaretix.model.Event
import com.quaretix.utils.ALog

/**
 * positionCallback decides whether the resend countdown may start, and wrongCodeCallback is only
 * read through getWrongCodeCount.
 */
class CodeItemSignInViewModel(
    bgListener: (String) -> Drawable?,
    textListener: (String) -> String,
    deepLinkData: () -> DeepLinkData?,
    private val uiCallback: (String, Map<String, Any>) -> Unit,
    private val positionCallback: () -> Int,
    private val wrongCodeCallback: () -> Int
) : ItemSignInViewModel(bgListener, textListener, deepLinkData) {

    /**
     * Each field holds one part of the code and starts as "" so that nextEmptyPosition treats it
     * as unfilled from the start.
     */
    private val edCode1 = MutableLiveData<String>().apply { value = "" }
    private val edCode2 = MutableLiveData<String>().apply { value = "" }
    private val edCode3 = MutableLiveData<String>().apply { value = "" }
    private val edCode4 = MutableLiveData<String>().apply { value = "" }

    private var countDownTimer: CountDownTimer? = null

    /**
     * True only when the last check found all four fields filled; it is the value of isInputValid
     * and of the "BUTTON_ENABLE" flag.
     */
    private var codeVerificationValid = false

    /**
     * Searches forward from the field after currentPosition, wraps around, and checks the current
     * field last. For example, at position 2 with fields 3 and 4 filled and field 1 empty, the
     * result is 1.
     */
    private fun nextEmptyPosition(currentPosition: Int): Int {
        when (currentPosition) {
            1 -> {
                if (edCode2.value.isNullOrEmpty()) {
                    return 2
                } else if (edCode3.value.isNullOrEmpty()) {
                    return 3
                } else if (edCode4.value.isNullOrEmpty()) {
                    return 4
                } else if (edCode1.value.isNullOrEmpty()) {
                    return 1
                }
            }

            2 -> {
                if (edCode3.value.isNullOrEmpty()) {
                    return 3
                } else if (edCode4.value.isNullOrEmpty()) {
                    return 4
                } else if (edCode1.value.isNullOrEmpty()) {
                    return 1
                } else if (edCode2.value.isNullOrEmpty()) {
                    return 2
                }
            }

            3 -> {
                if (edCode4.value.isNullOrEmpty()) {
                    return 4
                } else if (edCode1.value.isNullOrEmpty()) {
                    return 1
                } else if (edCode2.value.isNullOrEmpty()) {
                    return 2
                } else if (edCode3.value.isNullOrEmpty()) {
                    return 3
                }
            }
            4 -> {
                if (edCode1.value.isNullOrEmpty()) {
                    return 1
                } else if (edCode2.value.isNullOrEmpty()) {
                    return 2
                } else if (edCode3.value.isNullOrEmpty()) {
                    return 3
                } else if (edCode4.value.isNullOrEmpty()) {
                    return 4
                }
            }
        }
        // 0 is reached when all four fields are filled, and callers read it as "code complete".
        return 0
    }

    /**
     * Get the code from 4 input text fields
     */
    override fun getCode(): String {
        // Joins the fields in display order 1 to 4.
        return "${edCode1.value}${edCode2.value}${edCode3.value}${edCode4.value}"
    }

    fun getBackgroundDrawable(isValid: Boolean): Drawable? {
        return if (isValid) {
            getBgListener().invoke("BG_VERIFICATION_CODE")
        } else {
            getBgListener().invoke("BG_VERIFICATION_CODE_INVALID")
        }
    }

    /**
     * Unlike onCodeTextChanged, this always reports the button state, so the button is disabled
     * even if it was already off.
     */
    fun clearCode() {
        getHolderCallback().value = Event(mapOf("CLEAR_VERIFICATION_CODE" to true))

        codeVerificationValid = false

        uiCallback.invoke(
            "UI_CODE", mapOf(
                "BINDING_BUTTON" to true, "BUTTON_ENABLE" to codeVerificationValid
            )
        )
    }

    /**
     * Dropping the reference lets startResendCountdown tell that no timer is running. postValue
     * lets this run from the timer's onFinish as well as from the view.
     */
    fun stopResendTimer() {
        countDownTimer?.cancel()
        countDownTimer = null

        getHolderCallback().postValue(Event(mapOf("END_TIMER_SEND_AGAIN" to true)))
    }

    fun getEdCode1(): MutableLiveData<String> {
        return edCode1
    }

    fun getEdCode2(): MutableLiveData<String> {
        return edCode2
    }

    fun getEdCode3(): MutableLiveData<String> {
        return edCode3
    }

    fun getEdCode4(): MutableLiveData<String> {
        return edCode4
    }

    fun showVerificationNotice(error: Boolean) {
        getHolderCallback().postValue(
            Event(
                mapOf(
                    "SHOW_NOTICE_VERIFICATION_CODE" to true,
                    "IS_ERROR" to error
                )
            )
        )
    }

    fun logEmptyPhoneError() {
        getHolderCallback().value = Event(
            mapOf(
                "LOG_ERROR_PHONE_EMPTY" to true,
                "TEXT_VERIFICATION_CODE" to getCode()
            )
        )
    }

    fun onCodeTextChanged(s: Editable?, position: Int) {
        // A null Editable leaves all state untouched.
        val text = s ?: return

        val valueText = text.toString().trim()

        // Reads the LiveData field values rather than the Editable, so it reflects the whole code
        // after this edit.
        val nextPosition = nextEmptyPosition(position)
        ALog.infoObject(tag, "onAfterTextChanged::valueText: $valueText, nextPosition: $nextPosition")

        // Focus advances only when the field gained text; clearing a field does not move the
        // cursor.
        if (valueText.isNotEmpty()) {
            getHolderCallback().postValue(
                Event(
                    mapOf(
                        "MOVE_TO_NEXT" to true,
                        "CURRENT_POSITION" to position,
                        "NEXT_POSITION" to nextPosition
                    )
                )
            )
        }

        val newState = nextPosition == 0
        // The button state is pushed only when completeness flips, which avoids a rebind on every
        // keystroke.
        if (codeVerificationValid != newState) {
            codeVerificationValid = newState

            uiCallback.invoke(
                "UI_CODE", mapOf(
                    "BINDING_BUTTON" to true, "BUTTON_ENABLE" to codeVerificationValid
                )
            )
        }
    }

    fun showSendAgainButton() {
        uiCallback.invoke(
            "UI_CODE", mapOf(
                "SEND_CODE_AGAIN" to true,
                "ACTION_BUTTON_TEXT" to getString(R.string.login_with_number_send_again)
            )
        )
    }

    fun moveToBack() {
        uiCallback.invoke(
            "UI_CODE", mapOf(
                "MOVE_TO_BACK" to true
            )
        )

        getHolderCallback().value = Event(
            mapOf(
                "CLEAR_VERIFICATION_CODE" to true
            )
        )

        showVerificationNotice(false)
    }

    fun startResendCountdown() {
        // The countdown runs only when positionCallback reports 1; any other value leaves the
        // current timer untouched.
        if (positionCallback.invoke() != 1) return

        // Cancelling first keeps a single timer posting ticks, so two countdowns cannot
        // interleave.
        countDownTimer?.cancel()
        countDownTimer = null

        // 10000 ms with a 1000 ms interval; the first event shows 10000 / 1000 = 10 seconds before
        // the first tick.
        val simpleLimit = 10000L
        getHolderCallback().postValue(
            Event(
                mapOf(
                    "START_TIMER_SEND_AGAIN" to true,
                    "SECOND_TIME_REMAIN" to simpleLimit / 1000
                )
            )
        )

        countDownTimer = object : CountDownTimer(simpleLimit, 1000) {
            override fun onTick(millisLeft: Long) {
                val remain = millisLeft / 1000
                // Integer division turns a final tick under one second into 0, which is skipped so
                // that the end state comes only from onFinish.
                if (remain > 0) {
                    getHolderCallback().postValue(
                        Event(
                            mapOf(
                                "START_TIMER_SEND_AGAIN" to true,
                                "SECOND_TIME_REMAIN" to remain
                            )
                        )
                    )
                }
            }

            override fun onFinish() {
                stopResendTimer()
            }
        }.apply { start() }
    }

    fun getFormattedCodeText(): String {
        val text = ResourceUtils.getStringFromApp(R.string.sign_in_code_text_2)

        var phoneText = getTextListener().invoke("TEXT_PHONE_NUMBER_INPUT")
        if (phoneText.isNotEmpty()) {
            try {
                val phoneUtils = PhoneNumberUtil.getInstance()
                // "US" is the region assumed for numbers entered without a country prefix, and the
                // result is reformatted in international style.
                val phoneNumber = phoneUtils.parseAndKeepRawInput(phoneText, "US")
                phoneText = PhoneNumberUtil.getInstance()
                    .format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            } catch (e: NumberParseException) {
                // On a parse failure phoneText keeps the raw input, so the message still shows
                // what the user typed.
                e.printStackTrace()
            }
        }

        // The phone text fills the placeholder of the sign_in_code_text_2 template.
        return String.format(text, phoneText)
    }

    fun getWrongCodeCount(): Int {
        return wrongCodeCallback.invoke()
    }

    override fun isInputValid(): Boolean {
        return codeVerificationValid
    }
}
