/*
 * Drives an add-contact form. Four text LiveData fields feed a button-enable check, and taps
 * become one-shot Event maps on uiVMObserver for the view to act on. Saving validates the phone
 * number and then writes a new raw contact with name, phone and optional email rows to the device
 * contacts through ContactProvider. Afterwards it asks the shared ContactViewModel to reload.
 * submitContact instead packs the fields into a Contact and hands it to the shared view model.
 */
package com.quaretix.viewmodel.contact

import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Contact
import com.quaretix.model.Event
import com.quaretix.provider.ContactProvider
import com.quaretix.utils.ALog

class ContactAddViewModel: ChildContactViewModel() {
    /**
     * Type value handed to ContactProvider.insertPhone; it stays 2 until setPhoneType is called.
     */
    private var phoneType: Int = 2

    /**
     * The fields start as empty strings, so updateButtonEnable treats them as missing until they
     * are filled.
     */
    val edFirstNameText = MutableLiveData<String>().apply { value = "" }
    val edLastNameText = MutableLiveData<String>().apply { value = "" }
    val edPhoneText = MutableLiveData<String>().apply { value = "" }
    val edEmailText = MutableLiveData<String>().apply { value = "" }
    val buttonEnable = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Each Event wraps a map whose key (ON_UI_EVENT_ADD_CONTACT, ON_UI_EVENT_PHONE_TYPE or
     * SHOW_ALERT_DIALOG) tells the observer what to do.
     */
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    /**
     * The Editable's text is not read; the check uses the LiveData values, and a null Editable
     * skips the check.
     */
    fun onFirstNameChanged(editable: Editable?) {
        if (editable == null) return
        updateButtonEnable()
    }

    fun onLastNameChanged(editable: Editable?) {
        if (editable == null) return
        updateButtonEnable()
    }

    fun onEmailChanged(editable: Editable?) {
    }

    fun onPhoneChanged(editable: Editable?) {
        if (editable == null) return
        updateButtonEnable()
    }

    /**
     * The button is enabled only when first name, last name and phone are all non-empty, and email
     * is not checked. For example, "Ann", "" and "555" gives false.
     */
    private fun updateButtonEnable() {
        val firstNameText = edFirstNameText.value
        val lastNameText = edLastNameText.value
        val phoneText = edPhoneText.value
        this.buttonEnable.value = firstNameText.isNullOrEmpty() == false &&
                lastNameText.isNullOrEmpty() == false &&
                phoneText.isNullOrEmpty() == false
    }

    /**
     * canClick and recordClick gate repeated taps before the event is posted.
     */
    fun onAddContactClick() {
        if (canClick()) {
            recordClick()
            val map = mutableMapOf<String, Any>()
            map["ON_UI_EVENT_ADD_CONTACT"] = true
            uiVMObserver.value = Event(map)
        }
    }

    fun onPhoneTypeClick() {
        if (canClick()) {
            recordClick()
            val map = mutableMapOf<String, Any>()
            map["ON_UI_EVENT_PHONE_TYPE"] = true
            uiVMObserver.value = Event(map)
        }
    }

    fun setPhoneType(type: Int) {
        this.phoneType = type
    }

    /**
     * validateInput shows its own alert on failure, so saveContact runs only for a number that has
     * passed every check.
     */
    fun onSaveClick() {
        if (validateInput()) {
            saveContact()
        }
    }

    private fun showAlertDialog(title: String, message: String) {
        val map = mutableMapOf<String, Any>()
        map["SHOW_ALERT_DIALOG"] = true
        map["ALERT_TITLE"] = title
        map["ALERT_MESSAGE"] = message
        uiVMObserver.value = Event(map)
    }

    /**
     * The checks run in order and stop at the first failure, showing one alert each: format, then
     * the user's own number, then a number already in the shared list. Both comparisons use the
     * Contact.cleanPhoneNumber form of the numbers.
     */
    private fun validateInput(): Boolean {
        val phoneText = edPhoneText.value
        val phoneErr = validatePhoneNumber(phoneText)
        if (phoneErr != null) {
            showAlertDialog(
                getString(R.string.error_phone_number_title),
                getString(R.string.error_phone_number_msg)
            )
            return false
        }

        val phone = Contact.cleanPhoneNumber(phoneText ?: "")
        val cleanedMyPhoneNumber = Contact.cleanPhoneNumber(AndroidApp.getUserPhone())
        if (phone == cleanedMyPhoneNumber) {
            val title = getString(R.string.contact_you_cannot_do_this_to_yourself)
            val message = getString(R.string.contact_please_pick_someone_else)
            showAlertDialog(title, message)
            return false
        }

        // When no shared view model is attached, this check is skipped and the number passes.
        if (getSharedVMInterfaces()?.get()?.hasPhoneNumber(phone) == true) {
            val title = getString(R.string.email_address_required)
            val message = getStringFormatted(R.string.contact_contact_is_already_exist, phone)
            showAlertDialog(title, message)
            return false
        }
        return true
    }

    /**
     * Returns null when the number is valid and the error message otherwise. The number must be
     * non-empty, pass isGlobalPhoneNumber and be valid for libphonenumber, which uses US as the
     * region for numbers without a country code. A parse failure counts as invalid.
     */
    private fun validatePhoneNumber(phone: String?): String? {
        if (!phone.isNullOrEmpty() && PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            try {
                val phoneUtil = PhoneNumberUtil.getInstance()
                val phoneProto: Phonenumber.PhoneNumber =
                    phoneUtil.parseAndKeepRawInput(phone, "US")
                if (!phoneUtil.isValidNumber(phoneProto)) {
                    return getString(R.string.error_phone_number_msg)
                }
            } catch (e: NumberParseException) {
                e.printStackTrace()
                return getString(R.string.error_phone_number_msg)
            }
        } else {
            return getString(R.string.error_phone_number_msg)
        }
        return null
    }

    /**
     * Inserts an empty raw contact first, because the name, phone and email rows need its id. The
     * aggregate contact id is read from the returned URI and passed to reloadContactList. A null
     * URI or an id that is not positive ends the save with no message. Any exception is printed
     * and swallowed, so rows written before it stay in place.
     */
    private fun saveContact() {
        val uri: Uri? =
            AndroidApp.getInstance().contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())
        uri?.let {
            try {
                val rawContactId = ContentUris.parseId(it)
                if (rawContactId > 0) {
                    val contactId = ContactProvider.getContactId(it)
                    ALog.infoObject(tag, "rawContactId: $rawContactId")
                    ALog.infoObject(tag, "contactId: $contactId")
                    if (contactId > 0) {
                        val firstName = edFirstNameText.value
                        val lastName = edLastNameText.value
                        val phone = edPhoneText.value
                        val email = edEmailText.value
                        val fullName = "$firstName $lastName"

                        ContactProvider.insertName(rawContactId, fullName)
                        ContactProvider.insertPhone(rawContactId, phone, phoneType)

                        // The email row is written only when an email was entered.
                        if (email.isNullOrEmpty() == false) {
                            ContactProvider.insertEmail(rawContactId, email, 1)
                        }

                        getSharedVMInterfaces()?.get()?.reloadContactList(contactId)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This also disables the button directly, because updateButtonEnable runs only from the change
     * handlers.
     */
    fun clearFields() {
        edFirstNameText.value = ""
        edLastNameText.value = ""
        edPhoneText.value = ""
        edEmailText.value = ""
        buttonEnable.value = false
    }

    /**
     * Builds a Contact from the trimmed fields and passes it to onGiftRecipientFinished without
     * calling validateInput or writing to the device contacts. The phone list is reset so the
     * contact carries exactly one phone. Email is added only if it is non-empty after trimming.
     */
    fun submitContact() {
        val firstName = edFirstNameText.value?.trim() ?: ""
        val lastName = edLastNameText.value?.trim() ?: ""
        val phone = edPhoneText.value?.trim() ?: ""
        val email = edEmailText.value?.trim() ?: ""
        val contact = Contact()
        contact.firstName = firstName
        contact.lastName = lastName
        contact.phoneNumbers = ArrayList()
        contact.addPhone("phone", phone)
        if (email.isNotEmpty()) {
            contact.addEmail("email", email)
        }
        getSharedVMInterfaces()?.get()?.onGiftRecipientFinished(contact)
    }
}
