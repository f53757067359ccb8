/*
 * Drives one row of a contact list, identified by its position. It holds no contact: each getter
 * calls the contact lookup with its position, so it reflects whatever the owner's list holds at
 * that moment. When the lookup gives null, it returns empty text, false, or the dimmed alpha. The
 * click handlers send a map with the position and an ACTION_KEY string to actionCallback, leaving
 * the owner to act.
 */
package com.quaretix.viewmodel.contact

import androidx.lifecycle.ViewModel
import com.quaretix.api.data.Contact
import com.quaretix.utils.StringUtils
import java.util.Locale

class ContactItemViewModel(
    private val position: Int,
    private val contact: (Int) -> Contact?,
    private val actionCallback: (Map<String, Any>) -> Unit
): ViewModel() {

    fun getAvatarInitials(): String {
        return (StringUtils.getInitials(getName())).uppercase(Locale.ROOT)
    }

    fun getAvatarUrl(): String {
        return contact.invoke(position)?.urlAvatar?: ""
    }

    fun getName(): String {
        return contact.invoke(position)?.name?: ""
    }

    fun hasEmail(): Boolean {
        // The inner return exits hasEmail directly; a null contact or null list falls through to
        // false.
        return contact.invoke(position)?.emailAddresses?.let {
            return it.isNotEmpty()
        }?: false
    }

    fun hasPhone(): Boolean {
        return contact.invoke(position)?.phoneNumbers?.let {
            return it.isNotEmpty()
        }?: false
    }

    fun getEmailAlpha(): Float {
        // 0.4 dims the email control when the contact has no address.
        return if (hasEmail()) 1.0f else 0.4f
    }

    fun getPhoneAlpha(): Float {
        return if (hasPhone()) 1.0f else 0.4f
    }

    /***** Events Handler ******/
    fun onDetailClick() {
        val dataMap = mapOf(
            Pair("position", position),
            Pair("ACTION_KEY", "ON_UI_EVENT_DETAIL")
        )

        actionCallback.invoke(dataMap)
    }

    fun onEmailClick() {
        val dataMap = mapOf(
            Pair("position", position),
            Pair("ACTION_KEY", "ON_UI_EVENT_EMAIL")
        )

        actionCallback.invoke(dataMap)
    }

    fun onSmsClick() {
        val dataMap = mapOf(
            Pair("position", position),
            Pair("ACTION_KEY", "ON_UI_EVENT_SMS")
        )

        actionCallback.invoke(dataMap)
    }
    /***** End Events Handler ****/
}
