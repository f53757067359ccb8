/*
 * Backs the phone-number step of sign-in by splitting input into a country-code field and a
 * national-number field. It validates the combined number with libphonenumber and writes the
 * formatted parts back into those fields. View text-change callbacks call onPhoneInputChanged or
 * onPhoneNumberEdited, which both feed parsePhoneNumber. Every programmatic write to countryCode
 * or phoneNum is wrapped by setting ignoreParsePhoneNumber, so the resulting change callbacks skip
 * parsing. Results go out two ways: one-shot Event maps through getHolderCallback(), and
 * "UI_PHONE" maps through uiCallback that toggle the continue button, hide the keyboard or request
 * a link.
 */
package com.quaretix.viewmodel.signin

import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.quaretix.api.data.DeepLinkData
import com.quaretix.model.Event

/**
 * uiCallback always receives the tag "UI_PHONE" and a map of flags; BUTTON_ENABLE in that map
 * mirrors phoneNumberValid at the time of the call.
 */
class PhoneItemSignInViewModel(
    bgListener: (String) -> Drawable?,
    textListener: (String) -> String,
    deeplinkData: () -> DeepLinkData?,
    private val uiCallback: (String, Map<String, Any>) -> Unit
) : ItemSignInViewModel(bgListener, textListener, deeplinkData) {
    /**
     * Holds the country code as typed or as parsed, normalised to begin with "+" once
     * parsePhoneNumber has run on a non-empty value.
     */
    val countryCode = MutableLiveData<String>()
    val phoneNum = MutableLiveData<String>()
    /**
     * Holds a View visibility constant (VISIBLE or INVISIBLE) rather than a boolean.
     */
    val clearTextVisible = MutableLiveData<Int>()
    /**
     * Reentrancy guard; true only for the span of a programmatic write, so the change callback
     * fired by that write returns without parsing again.
     */
    private var ignoreParsePhoneNumber = false
    /**
     * Becomes true only on a successful parse; isInputValid reports it, and notifyPhoneValidity or
     * clearAllText reset it.
     */
    private var phoneNumberValid = false
    /**
     * Counts characters, not digits. With a "+" present, only the text after the first space is
     * measured, e.g. "+1 555123" gives "555123" (6) and fails. Without a space, the whole string
     * including "+" is measured, so "+15551234" (9) passes.
     */
    private fun hasMinimumDigits(input: String): Boolean {
        if (input.contains("+")) {
            val parts = input.split(" ".toRegex(), limit = 2).toTypedArray()
            return if (parts.size != 2) {
                parts[0].length >= 7
            } else parts[1].length >= 7
        }
        return input.length >= 7
    }

    private fun computeClearTextVisibility(): Int {
        return if (phoneNumberValue.length > 0) View.VISIBLE else View.INVISIBLE
    }

    private fun isValidPhoneNumber(input: String, phoneUtil: PhoneNumberUtil, number: Phonenumber.PhoneNumber?): Boolean {
        // The number must pass libphonenumber validation. A +1 number with area code 310, as in
        // PhoneNumberProvider, must also be at least 12 characters long; "+13105551234" is exactly 12.
        val hasAreaCode310 = number != null && number.countryCode == 1 && number.nationalNumber.toString().startsWith("310")
        return phoneUtil.isValidNumber(number) && (!hasAreaCode310 || input.length >= 12)
    }

    /**
     * Acts only on a valid-to-invalid transition: the flag is cleared before the map is built, so
     * BUTTON_ENABLE is false. Repeated calls while already invalid send nothing.
     */
    private fun notifyPhoneValidity() {
        if (phoneNumberValid) {
            phoneNumberValid = false
            uiCallback(
                "UI_PHONE", mapOf(
                    "BINDING_BUTTON" to true,
                    "BUTTON_ENABLE" to phoneNumberValid
                )
            )
        }
    }

    // delete spaces and "-"
    private fun removeSeparators(input: String): String {
        return input.replace(" ", "").replace("-", "")
    }

    /**
     * Looked up through bgListener on every read, so the drawable can change with state held by
     * the listener.
     */
    val countryCodeBackground: Drawable?
        get() = getBgListener()("BG_COUNTRY_CODE")

    val phoneNumberBackground: Drawable?
        get() = getBgListener()("BG_PHONE_NUMBER")

    /**
     * parse and initially set value  of country code and phone number
     */
    fun parseInitialPhoneNumber() {
        // Expects "code number" separated by the first space, e.g. "+1 5551234567" gives "+1" and
        // "5551234567". Input without a space, or an empty string, posts nothing.
        val data = getTextListener()("TEXT_PHONE_NUMBER_INIT")
        if (data.isNotEmpty()) {
            val parts = data.split(" ".toRegex(), 2).toTypedArray()
            if (parts.size == 2) {
                getHolderCallback().setValue(
                    Event(
                        mapOf(
                            "BINDING_PHONE_NUMBER" to true,
                            "TEXT_COUNTRY_CODE" to parts[0],
                            "TEXT_PHONE_NUMBER" to parts[1]
                        )
                    )
                )
            }
        }
    }

    fun showEmptyPhoneError() {
        getHolderCallback().setValue(
            Event(
                mapOf(
                    "LOG_ERROR_PHONE_EMPTY" to true
                )
            )
        )
    }

    val countryCodeValue: String
        get() = if (countryCode.value == null) "" else countryCode.value!!

    val phoneNumberValue: String
        get() = if (phoneNum.value == null) "" else phoneNum.value!!
    /**
     * Joins the fields without a separator, e.g. "+1" and "5551234567" give "+15551234567".
     */
    override fun getSecondaryText(): String =
        countryCodeValue + phoneNumberValue
    override fun isInputValid(): Boolean =
        phoneNumberValid

    /**
     * parse phoneNumber to check if it is valid or not
     */
    private fun parsePhoneNumber(phoneInput: String, fromCountryCode: Boolean) {
        // place + before the country code if it is missing
        var phoneInput = phoneInput
        // This local copy shadows the LiveData field, which is why the field is reached through
        // this.countryCode below.
        var countryCode = if (this.countryCode.value == null) "" else this.countryCode.value!!
        // A code typed without its plus, e.g. "44", becomes "+44" and is written back under the
        // guard.
        if (!countryCode.startsWith("+") && countryCode.length > 0) {
            countryCode = "+$countryCode"
            //it is used to prevent recursively calling to onPhoneInputChanged
            ignoreParsePhoneNumber = true
            this.countryCode.value = countryCode
            ignoreParsePhoneNumber = false
        }
        // An empty code or a bare "+" gives the phone field nothing to attach to, so the number is
        // simply marked invalid.
        if (fromCountryCode && countryCode.length < 2) {
            //no valid countrycode so had no need check phone input validations
            ignoreParsePhoneNumber = false
            notifyPhoneValidity()
            return
        }
        val fullPhoneNumber = countryCode + phoneInput
        if (!hasMinimumDigits(fullPhoneNumber)) {
            notifyPhoneValidity()
            return
        }
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // Input without a leading "+" is read as a US national number because of the default
            // region.
            val phoneNo = phoneUtil.parseAndKeepRawInput(fullPhoneNumber, "US")
            // INTERNATIONAL output has the code as its first space-separated token, e.g. "+1
            // 310-555-1234".
            val phoneFormatted = phoneUtil.format(phoneNo, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            // if empty then automatically separate into countryCode+phone phoneNumber
            if (countryCode.isEmpty() && phoneFormatted.contains("+")) {
                val parts = phoneFormatted.split(" ".toRegex(), limit = 2).toTypedArray()
                if (parts.size == 2) {
                    countryCode = parts[0]
                    ignoreParsePhoneNumber = true
                    this.countryCode.value = countryCode
                    ignoreParsePhoneNumber = false
                }
            }

            // Drops the leading code and trims, e.g. "+1 310-555-1234" with "+1" leaves
            // "310-555-1234".
            val phoneNumberOnly = phoneFormatted.substring(countryCode.length).trim { it <= ' ' }
            //check phone is valid or not
            if (isValidPhoneNumber(fullPhoneNumber, phoneUtil, phoneNo)) {
                phoneNumberValid = true
                ignoreParsePhoneNumber = true
                // On success, the field shows the formatted number, hyphens included.
                phoneNum.value = phoneNumberOnly
                ignoreParsePhoneNumber = false
                getHolderCallback().postValue(
                    Event(
                        mapOf(
                            "CLEAR_FOCUS" to true,
                            "FROM_COUNTRY_CODE" to fromCountryCode,
                            "TEXT_PHONE_NUMBER" to phoneNumberOnly
                        )
                    )
                )
                uiCallback(
                    "UI_PHONE", mapOf(
                        "BINDING_BUTTON" to true,
                        "BUTTON_ENABLE" to true,
                        "HIDE_KEYBOARD" to true
                    )
                )
                return
            }
            // An invalid but parseable number still has its field replaced by the formatted
            // national part, then stripped of separators below.
            phoneInput = phoneNumberOnly
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // The stripped text is written back under the guard, e.g. "310-555" becomes "310555", and
        // validity is then cleared.
        phoneInput = removeSeparators(phoneInput)
        ignoreParsePhoneNumber = true
        phoneNum.value = phoneInput
        ignoreParsePhoneNumber = false
        notifyPhoneValidity()
    }

    /**
     * re-parse the current phone number after the country code changed
     */
    fun onPhoneNumberEdited(s: Editable?) {
        if (s == null) return
        val phone = if (phoneNum.value == null) "" else phoneNum.value!!
        if (phone.length > 0 && !ignoreParsePhoneNumber) {
            //delete sequence of space and "-"
            parsePhoneNumber(removeSeparators(phone), true)
        }
    }

    /**
     * call when phone input edittext changed
     */
    fun onPhoneInputChanged(s: Editable?) {
        // Parsing is skipped while the guard is set, but the clear button visibility is refreshed
        // on every change.
        if (s == null) return
        if (!ignoreParsePhoneNumber) {
            val phoneInput = s.toString()
            // delete sequence of space and "-"
            parsePhoneNumber(removeSeparators(phoneInput.trim()), false)
        }
        clearTextVisible.postValue(computeClearTextVisibility())
    }

    /**
     * set flag to prevent recursively calling to onPhoneInputChanged
     */
    fun setIgnoreParsePhoneNumber(ignoreParsePhoneNumber: Boolean) {
        // Lets the view raise the guard around its own writes, such as the texts posted from
        // parsePhoneNumber.
        this.ignoreParsePhoneNumber = ignoreParsePhoneNumber
    }

    /**
     * Resets validity before disabling the button, so isInputValid is false immediately.
     */
    fun clearAllText() {
        phoneNumberValid = false
        getHolderCallback().postValue(Event(mapOf("CLEAR_ALL_TEXT" to true)))
        uiCallback(
            "UI_PHONE", mapOf(
                "BINDING_BUTTON" to true,
                "BUTTON_ENABLE" to false
            )
        )
    }

    /**
     * Unlike clearAllText, this leaves phoneNumberValid untouched; only the button state and the
     * posted event change.
     */
    fun clearText() {
        getHolderCallback().postValue(Event(mapOf("CLEAR_TEXT" to true)))
        uiCallback(
            "UI_PHONE", mapOf(
                "BINDING_BUTTON" to true,
                "BUTTON_ENABLE" to false
            )
        )
    }

    /**
     * open link PRIVACY_POLICY
     */
    fun openPrivacyPolicy() {
        // Link requests carry only LINK_TYPE, without BINDING_BUTTON, so the receiver can tell
        // them apart from button updates.
        uiCallback("UI_PHONE", mapOf("LINK_TYPE" to "PRIVACY_POLICY"))
    }

    /**
     * open link STATE_LOTTERY_ASSOCIATION
     */
    fun openStateLotteryAssociation() {
        uiCallback(
            "UI_PHONE",
            mapOf("LINK_TYPE" to "STATE_LOTTERY_ASSOCIATION")
        )
    }

    /**
     * open link TERMS_OF_SERVICES
     */
    fun openTermsOfService() {
        uiCallback("UI_PHONE", mapOf("LINK_TYPE" to "TERMS_OF_SERVICES"))
    }

    /**
     * Starts both fields empty and the clear button hidden, so the getters and the first parse
     * never see null.
     */
    init {
        countryCode.value = ""
        phoneNum.value = ""
        clearTextVisible.value = View.INVISIBLE
    }
}
