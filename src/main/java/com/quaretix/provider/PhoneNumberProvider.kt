/*
 * Parses, formats and validates phone text with libphonenumber, using "US" as the region for input
 * without a leading "+". buildPhoneResult first applies a cheap length check, then parses, formats
 * to INTERNATIONAL and validates through isValidPhone. It returns a map keyed "PHONE_NUMBER" and
 * "IS_VALID", falling back to the raw input with false. normalizePhone runs the same parse and
 * validation but returns only a string. stripSeparators and isPhoneChanged compare numbers while
 * ignoring spaces and hyphens.
 */
package com.quaretix.provider

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

object PhoneNumberProvider {
    private fun isValidPhone(
        phoneNumberInput: String,
        phoneUtil: PhoneNumberUtil,
        phoneNumber: Phonenumber.PhoneNumber?
    ): Boolean {
        val isMetaValid = phoneUtil.isValidNumber(phoneNumber)
        // Applies to +1 numbers with area code 310. Such input also needs 12 or more characters, so
        // "3105550100" (10 characters) fails even if libphonenumber accepts it.
        val hasLimitedHighValue =
            phoneNumber != null && phoneNumber.countryCode == 1 &&
                phoneNumber.nationalNumber.toString().startsWith("310")
        // Length counts every character, including "+" and spaces, so "+1 310 555 0100" (15
        // characters) meets it.
        val hasValidLength = phoneNumberInput.length >= 12
        return isMetaValid && (!hasLimitedHighValue || hasValidLength)
    }

    /**
     * Checks that the number part (after the country code, if any) has at least 7 characters
     */
    private fun hasMinimumLength(phoneNumberInput: String): Boolean {
        if (phoneNumberInput.contains("+")) {
            // Splits only at the first space. "+1 2125550100" gives "2125550100" (10 characters,
            // passes), while "+12125" has no space, so its whole 6 characters are checked and
            // fail.
            val phoneSplits = phoneNumberInput.split(Regex(" "), 2)
            return if (phoneSplits.size == 2) {
                phoneSplits[1].length >= 7
            } else {
                phoneSplits[0].length >= 7
            }
        }
        return phoneNumberInput.length >= 7
    }

    fun isPhoneChanged(phoneInput: String, phoneParsed: String): Boolean {
        // "310-555 0100" and "3105550100" both become "3105550100", so no change is reported.
        // Other characters, such as parentheses or "+", still count as differences.
        val rawPhone = stripSeparators(phoneInput)
        val rawParsedPhone = stripSeparators(phoneParsed)
        return rawPhone != rawParsedPhone
    }

    fun stripSeparators(phoneText: String): String {
        return phoneText.replace(" ", "").replace("-", "")
    }

    fun buildPhoneResult(phoneNumberInput: String): MutableMap<String, Any> {
        if (hasMinimumLength(phoneNumberInput)) {
            try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                // The raw input is kept, but it is not read back in this file.
                val phoneNumber = phoneUtil.parseAndKeepRawInput(phoneNumberInput, "US")
                val phoneNumberParsed =
                    phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                val isValid = isValidPhone(phoneNumberInput, phoneUtil, phoneNumber)
                return mutableMapOf("PHONE_NUMBER" to phoneNumberParsed, "IS_VALID" to isValid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached for input that is too short or when parsing or formatting throws.
        return mutableMapOf("PHONE_NUMBER" to phoneNumberInput, "IS_VALID" to false)
    }

    fun normalizePhone(phoneValue: String): String {
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val phoneNumber = phoneUtil.parseAndKeepRawInput(phoneValue, "US")
            val formattedPhoneNumber =
                phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            val isValid = isValidPhone(phoneValue, phoneUtil, phoneNumber)
            // An invalid number keeps the caller's original text rather than the reformatted
            // version.
            return if (isValid) formattedPhoneNumber else phoneValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return phoneValue
    }
}
