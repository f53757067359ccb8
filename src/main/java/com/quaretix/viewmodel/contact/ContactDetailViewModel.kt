/*
 * Backs a contact detail screen where the user picks which of a contact's phone numbers and email
 * addresses are active, persisted as a PhoneContactDefault record. setContact must run first;
 * bindData then flattens phones followed by emails into items and builds one row view model per
 * index. Rows report taps through onItemCallback, which changes the selection. State reaches the
 * view through LiveData: nameText and buttonEnable for fields, dataChangedVMObserver for list
 * refreshes, and uiVMObserver for one-shot navigation and alert events wrapped in Event.
 * onSaveClicked writes the selection, then either navigates back or raises an alert.
 */
package com.quaretix.viewmodel.contact

import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Contact
import com.quaretix.api.data.ContactItem
import com.quaretix.api.data.comparator.PhoneContactDefault
import com.quaretix.model.Event
import com.quaretix.ormdatabase.BaseDataManager
import com.quaretix.utils.ALog
import com.quaretix.utils.MidoUtils
import com.quaretix.utils.StringUtils
import com.quaretix.viewmodel.BaseViewModel
import java.util.Locale

class ContactDetailViewModel: BaseViewModel() {

    /**
     * Set only by setContact; every method reading it throws UninitializedPropertyAccessException
     * if called before that.
     */
    private lateinit var contact: Contact

    val nameText = MutableLiveData<String>()
    val buttonEnable = MutableLiveData<Boolean>()

    val dataChangedVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    /**
     * Phones come first, then emails, each in the contact's order, and a row's position is its
     * index here; for example, two phones and one email put the phones at 0 and 1 and the email at
     * 2.
     */
    val items = ArrayList<ContactItem>()
    private val itemViewModels = mutableMapOf<Int, CDItemViewModel>()

    init {
        nameText.value = ""
        buttonEnable.value = false
    }

    fun setContact(contact: Contact) {
        this.contact = contact
    }

    fun getAvatarInitials(): String {
        return (StringUtils.getInitials(contact.name?: "")).uppercase(Locale.ROOT)
    }

    fun getUrlAvatar(): String {
        return contact.urlAvatar?: ""
    }

    fun bindData() {
        nameText.value = contact.name?: ""

        items.clear()
        itemViewModels.clear()

        //phones
        contact.phoneNumbers?.let { phones ->
            if (phones.isNotEmpty()) {
                // Only the first entry of each group shows its label, so in that example positions
                // 0 and 2 show labels.
                phones.forEachIndexed { index, it ->
                    it.showLabel = (index == 0)
                }

                items.addAll(phones)
            }
        }

        //emails
        contact.emailAddresses?.let { emails ->
            if (emails.isNotEmpty()) {
                emails.forEachIndexed { index, it ->
                    it.showLabel = (index == 0)
                }

                items.addAll(emails)
            }
        }

        items.forEachIndexed { index, it ->
            val contactItemVM = CDItemViewModel(index, ::findContactItem, ::onItemCallback)
            itemViewModels[index] = contactItemVM
        }

        dataChangedVMObserver.value = Event(mapOf(
            Pair("notifyDataSetChanged", true)
        ))

        // Items may already be active from the contact data, so the button is enabled without any
        // tap.
        buttonEnable.value = isAnyItemActive()
    }

    // type 1 is a phone number, compared without formatting
    private fun valueMatches(value1: String, value2: String, type: Int): Boolean {
        return if (type == ContactItem.TYPE_PHONE) {
            Contact.cleanPhoneNumber(value1) == Contact.cleanPhoneNumber(value2)
        } else {
            value1 == value2
        }
    }

    /**
     * Tapping an item that is already active does nothing, so a selection for a type can be moved
     * but never cleared this way.
     */
    private fun onItemCallback(dataMap: Map<String, Any>) {
        ALog.infoObject(tag, "onItemCallback::dataMap: $dataMap")
        if (dataMap.containsKey("position")) {
            // A missing position becomes -1, which findContactItem turns into null, so nothing
            // happens.
            val position = dataMap["position"] as Int?
            this.findContactItem(position?: -1)?.let { item ->
                if (!item.isActive) toggleItemSelection(item)
            }
        }
    }

    /**
     * Gives one choice per type: every active item of the tapped item's type is switched off, and
     * every inactive one whose value matches the tapped value is switched on. Duplicate entries
     * that clean to the same number become active together. Items of the other type are untouched.
     */
    private fun toggleItemSelection(item: ContactItem) {
        var pAt = -1
        var uiPAt = -1
        items.forEachIndexed { index, it ->
            if (it.type == item.type) {
                if (it.isActive) {
                    it.isActive = !it.isActive
                    // Holds the last index switched off, or -1 when no item of this type was
                    // active.
                    pAt = index
                } else {
                    if (valueMatches(it.value, item.value, it.type)) {
                        it.isActive = !it.isActive
                        uiPAt = index
                    }
                }
            }
        }

        dataChangedVMObserver.value = Event(mapOf(
            Pair("notifyDataSetChanged", true),
            Pair("UN_ACTIVE_POSITION", pAt),
            Pair("ACTIVE_POSITION", uiPAt)
        ))

        buttonEnable.value = isAnyItemActive()
    }

    private fun isAnyItemActive(): Boolean {
        for (p in items) {
            if (p.isActive) return true
        }
        return false
    }

    private fun saveContactDetails() {
        val bdm = BaseDataManager.getInstance(AndroidApp.getInstance())
        var phoneContactDefault = bdm.queryById(PhoneContactDefault::class.java, contact.contactId) as PhoneContactDefault?
        if (phoneContactDefault != null) {
            // An existing record is cleared, so only the current selection is stored.
            phoneContactDefault.resetValue()
        } else {
            phoneContactDefault = PhoneContactDefault()
            phoneContactDefault.id = contact.id
        }

        var item: ContactItem? = null
        items.forEach {
            if (it.isActive) {
                // 1 is a phone number, -1 an email address
                when(it.type) {
                    1 -> {
                        var fValue = Contact.cleanPhoneNumber(it.value)
                        phoneContactDefault.addPhone(fValue)
                        // Ends holding the last active phone in items order; emails never set it.
                        item = it
                    }
                    -1 -> phoneContactDefault.addEmail(it.value)
                }
            }
        }

        // A failed write is only printed; the checks below still run and may still navigate back.
        try {
            bdm.createOrUpdate(PhoneContactDefault::class.java, phoneContactDefault)
        } catch(ex: Exception) {
            ex.printStackTrace()
        }

        // With no active phone there is nothing to validate, so the screen closes via
        // onBackClicked, which still passes through canClick.
        if (item == null) {
            onBackClicked()
        } else {
            // Only the last active phone is checked here; an invalid one stops with an alert
            // before the self-check runs.
            if (!MidoUtils.isValidPhoneNumber(item!!.value)) {
                val actions = mapOf(
                    Pair("SHOW_ALERT_DIALOG", true),
                    Pair("ALERT_TITLE", getString(R.string.email_address_required)),
                    Pair("ALERT_MESSAGE", getString(R.string.this_contact_does_not_have))
                )

                uiVMObserver.value = Event(actions)
                return
            }

            val myPhone = Contact.cleanPhoneNumber(AndroidApp.getUserPhone())

            var errMsg: String?
            var fValue: String?
            errMsg = null
            // Any active phone that equals the user's own number after cleaning aborts with an
            // alert, although the record has already been written by then.
            for (phone in items) {
                if (phone.type != ContactItem.TYPE_PHONE) continue
                if (!phone.isActive) continue

                fValue = Contact.cleanPhoneNumber(phone.value)

                if (fValue == myPhone) {
                    errMsg = getString(R.string.contact_error_cannot_select_yourself)
                    break
                }
            }

            if (errMsg != null) {
                val actions = mapOf(
                    Pair("SHOW_ALERT_DIALOG", true),
                    Pair("ALERT_TITLE", getString(R.string.email_address_required)),
                    Pair("ALERT_MESSAGE", errMsg)
                )

                uiVMObserver.value = Event(actions)
            } else {
                // On success, the contact is handed back together with the back event.
                val actions = mapOf(
                    Pair("ON_UI_EVENT_BACK", true),
                    Pair("OBJECT_VALUE", contact)
                )

                uiVMObserver.value = Event(actions)
            }
        }
    }

    private fun findContactItem(position: Int): ContactItem? {
        // Out-of-range positions, including -1, give null instead of throwing.
        return if (position >= 0 && position < items.size) {
            items[position]
        } else {
            null
        }
    }

    /***** Events Handlers ******/
    fun getItemViewModel(position: Int): CDItemViewModel? {
        return itemViewModels[position]
    }

    fun onBackClicked() {
        // canClick gates the action, and recordClick runs only when it passes, so repeated taps
        // are filtered the same way as in onSaveClicked.
        if (canClick()) {
            recordClick()
            val actions = mapOf(
                Pair("ON_UI_EVENT_BACK", true)
            )

            uiVMObserver.value = Event(actions)
        }
    }

    fun onSaveClicked() {
        if (canClick()) {
            recordClick()
            saveContactDetails()
        }
    }

    /***** End Events Handlers *****/
}
