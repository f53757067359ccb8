/*
 * Backs one row of a contact list. Each query looks up the row's ContactItem again through the
 * contactItem function with the stored position, so the row reflects whatever that lookup returns
 * at call time. A missing item yields false or an empty string. Clicks are reported through
 * actionCallback as a map whose only entry is "position".
 */
package com.quaretix.viewmodel.contact

import androidx.lifecycle.ViewModel
import com.quaretix.R
import com.quaretix.api.data.ContactItem
import com.quaretix.provider.PhoneNumberProvider
import app.util.ResourceUtils

class CDItemViewModel(
    private val position: Int,
    private val contactItem: (Int) -> ContactItem?,
    private val actionCallback: (Map<String, Any>) -> Unit
) : ViewModel() {
    fun isItemActive(): Boolean {
        return contactItem.invoke(position)?.isActive ?: false
    }

    fun isPhoneItem(): Boolean {
        return contactItem.invoke(position)?.type == ContactItem.TYPE_PHONE
    }

    /**
     * Returns a localized phone or email caption only when showLabel is set. Any other type, a
     * hidden label or a missing item gives an empty string.
     */
    fun getLabel(): String {
        contactItem.invoke(position)?.let {
            if (it.showLabel) {
                // type 1 is a phone entry, -1 an email entry
                if (it.type == ContactItem.TYPE_PHONE) {
                    return ResourceUtils.getStringFromApp(R.string.contact_phone)
                } else if (it.type == ContactItem.TYPE_EMAIL) {
                    return ResourceUtils.getStringFromApp(R.string.contact_email)
                }
            }
        }
        return ""
    }

    fun onItemClick() {
        val map = mutableMapOf<String, Any>()
        map["position"] = position
        actionCallback.invoke(map)
    }

    fun shouldShowLabel(): Boolean {
        return contactItem.invoke(position)?.showLabel ?: false
    }

    /**
     * Phone values are passed through PhoneNumberProvider.normalizePhone, while every other type
     * is shown exactly as stored.
     */
    fun getDisplayValue(): String {
        return contactItem.invoke(position)?.let {
            if (it.type == ContactItem.TYPE_PHONE) {
                return PhoneNumberProvider.normalizePhone(it.value)
            } else {
                return it.value
            }
        } ?: ""
    }
}
