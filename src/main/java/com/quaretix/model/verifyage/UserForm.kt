/*
 * A serializable form of user name, address and birthday fields, with static checks that each
 * field can reuse on its own. hasErrors combines those checks into one pass or fail answer for the
 * whole form, and showError is a flag kept alongside the fields.
 */
package com.quaretix.model.verifyage

import com.quaretix.provider.PatternProvider
import java.io.Serializable

class UserForm : Serializable {
    var firstName: String? = null
    var lastName: String? = null
    var address: String? = null
    var city: String? = null
    var state: String? = null
    var zipCode: String? = null
    var birthday: String? = null
    private var fromSubmit = false
    var showError = false


    /**
     * Returns true as soon as any check fails. State and birthday only need to be non-empty, and
     * the birthday's format is not checked here.
     */
    fun hasErrors(): Boolean {
        return (!isFirstNameValid(firstName)
            || !isLastNameValid(lastName)
            || !isAddressValid(address)
            || !isCityValid(city)
            || state.isNullOrEmpty()
            || !isZipCodeValid(zipCode)
            || birthday.isNullOrEmpty())
    }

    companion object {
        fun isFirstNameValid(value: String?): Boolean {
            // Null becomes "", so a null or blank name fails the isNotEmpty test.
            val v = value?.trim()?.toString() ?: ""
            return (v.isNotEmpty() && PatternProvider.getAlphaSymbolPattern().matcher(v).matches() && v.length <= 30)
        }

        fun isLastNameValid(value: String?): Boolean {
            val v = value?.trim()?.toString() ?: ""
            return (v.isNotEmpty() && PatternProvider.getAlphaSymbolPattern().matcher(v).matches()
                && v.length <= 30)
        }

        fun isAddressValid(value: String?): Boolean {
            // Unlike the other checks, this one does not trim and uses no pattern, so "   " passes
            // and any surrounding spaces count toward the 30-character limit.
            return (value?.isNotEmpty() == true && value.length <= 30)
        }

        fun isCityValid(value: String?): Boolean {
            val v = value?.trim()?.toString() ?: ""
            return (v.isNotEmpty() && PatternProvider.getAlphaNumSymbolPattern().matcher(v).matches()
                && v.length <= 20)
        }

        fun isZipCodeValid(value: String?): Boolean {
            // Must be exactly 5 characters after trimming: " 1234 " trims to 4 characters and
            // fails.
            val v = value?.trim()?.toString() ?: ""
            return (v.isNotEmpty() && PatternProvider.getAlphaNumSymbolPattern().matcher(v).matches()
                && v.length == 5)
        }
    }
}
