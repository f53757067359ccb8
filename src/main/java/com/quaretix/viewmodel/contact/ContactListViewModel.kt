/*
 * Loads device contacts from a Cursor into Contact objects, keeps an unfiltered copy for name
 * search, and exposes the visible list to a list UI through per-position item view models.
 * bindData and refreshData both go through processData, which rebuilds origContactItems,
 * contactItems and itemViewModels together and then fires a notifyDataSetChanged event. searchData
 * rebuilds only the visible list and the item view models, working from the unfiltered copy. Item
 * view models call back into findContact and onItemAction by position, so they read whatever
 * contactItems holds at that moment. Item actions end either in a UI event on uiVMObserver or in a
 * call to the shared interface's onGiftRecipientSelected.
 */
package com.quaretix.viewmodel.contact

import android.database.Cursor
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.api.ResultCallback
import app.util.NumberUtils
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Contact
import com.quaretix.api.data.comparator.PhoneContactDefault
import com.quaretix.model.Event
import com.quaretix.ormdatabase.BaseDataManager
import com.quaretix.provider.ContactProvider
import com.quaretix.utils.ALog
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import java.util.LinkedHashMap
import java.util.Locale

class ContactListViewModel: ChildContactViewModel() {
    /**
     * Holds a View visibility constant, View.GONE or View.VISIBLE, for the loading indicator.
     */
    val pbLoadingVisible = MutableLiveData<Int>()
    /**
     * Swipe-refresh spinner state; refreshData resets it to false once the reload completes.
     */
    val swRefresh = MutableLiveData<Boolean>()
    //event
    val uiVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
    /**
     * Emitted after every rebuild of contactItems, both from processData's completion callbacks
     * and from searchData, with notifyDataSetChanged mapped to true.
     */
    val dataChangedVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
    val swRefreshVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
    //data
    private val origContactItems = ArrayList<Contact>()
    /**
     * The list currently shown, either the full load or the last search result; its indices are
     * the positions used by itemViewModels and findContact.
     */
    val contactItems = ArrayList<Contact>()
    /**
     * Keyed by position in contactItems, and cleared and rebuilt whenever contactItems changes so
     * the keys stay in step with the list indices.
     */
    private val itemViewModels = LinkedHashMap<Int, ContactItemViewModel>()

    init {
        // Starts hidden and not refreshing, so observers see defined values before the first load.
        pbLoadingVisible.setValue(View.GONE)
        swRefresh.setValue(false)
    }

    /**
     * Returns null for any position outside contactItems, e.g. -1 when an action map has no
     * position, or an old position after a search shrank the list.
     */
    private fun findContact(itemPos: Int): Contact? {
        return if(itemPos in contactItems.indices) contactItems[itemPos] else null
    }

    fun getItemViewModel(index: Int): ContactItemViewModel? {
        return itemViewModels[index]
    }

    /**
     * Emits a separate event with SWIPE_REFRESH set to true; it neither changes swRefresh nor
     * reloads data.
     */
    fun notifySwipeRefresh() {
        val dataOut = mapOf("SWIPE_REFRESH" to true)
        swRefreshVMObserver.setValue(Event(dataOut))
    }

    fun refreshData(cursor: Cursor, mainVm: ContactViewModel?) {
        ALog.infoObject(tag, "refreshData")
        processData(cursor, mainVm, {
            //-- Fire notifyDataSetChanged
            val dataOut = mapOf("notifyDataSetChanged" to true)
            dataChangedVMObserver.setValue(Event(dataOut))
            swRefresh.setValue(false)
        })
    }

    /**
     * Contact ids are stored as strings, so the Long is compared through its decimal string. Only
     * the first match in the visible list is used, and no match does nothing.
     */
    fun selectContactById(contactId: Long) {
        val contact = contactItems.firstOrNull { item ->
            item.contactId == contactId.toString()
        }
        if (contact != null) {
            getSharedVMInterfaces()?.get()?.onGiftRecipientSelected(contact, false)
        }
    }

    fun searchData(searchText: String, mainVm: ContactViewModel?) {
        val length = searchText.length
        val datSearch = ArrayList<Contact>()
        // An empty search restores the full list; otherwise a case-insensitive substring match on
        // the name keeps a contact, and a null name never matches a non-empty search.
        if(length == 0) {
            datSearch.addAll(origContactItems)
        }
        else {
            for(contact in origContactItems) {
                val contactName = (contact.name ?: "").lowercase(Locale.ROOT)
                val search = searchText.lowercase(Locale.ROOT)
                if (contactName.contains(search)) {
                    datSearch.add(contact)
                }
            }
        }
        contactItems.clear()
        itemViewModels.clear()
        contactItems.addAll(datSearch)
        // When nothing matches, setPhoneNumbers is not called, so the main view model keeps the
        // map from the previous build.
        if (contactItems.isNotEmpty()) {
            val binderMap = LinkedHashMap<String, ArrayList<String>>()
            for (i in contactItems.indices) {
                val contact = contactItems[i]
                // Positions are renumbered from zero for the filtered list, e.g. the third match
                // gets index 2 whatever its place in origContactItems.
                val iVM = ContactItemViewModel(i, ::findContact, ::onItemAction)
                itemViewModels[i] = iVM
                //add phone to binder map for main view model
                addPhoneNumbers(contact, binderMap)
            }
            mainVm?.setPhoneNumbers(binderMap.toMap())
        }
        //-- Fire notifyDataSetChanged
        val dataOut = mapOf("notifyDataSetChanged" to true)
        dataChangedVMObserver.setValue(Event(dataOut))
    }

    fun showLoading() {
        pbLoadingVisible.setValue(View.VISIBLE)
    }

    fun bindData(cursor: Cursor, mainVm: ContactViewModel?) {
        ALog.infoObject(tag, "bindingData")
        // bindData shows the progress indicator first and hides it on completion; refreshData
        // instead resets swRefresh at the end.
        pbLoadingVisible.setValue(View.VISIBLE)
        processData(cursor, mainVm, {
            //-- Fire notifyDataSetChanged
            val dataOut = mapOf("notifyDataSetChanged" to true)
            dataChangedVMObserver.setValue(Event(dataOut))
            pbLoadingVisible.setValue(View.GONE)
        })
    }

    /**
     * The cursor is read inside Observable.fromCallable, and the observable is handed to execute;
     * the result is always true, with failures surfacing only as errors.
     */
    private fun processData(cursor: Cursor, mainVm: ContactViewModel?, callback: ResultCallback<Boolean>) {
        val observable = Observable.fromCallable {
            // All three collections are cleared before reading, so a reload never appends to the
            // previous results.
            origContactItems.clear()
            contactItems.clear()
            itemViewModels.clear()
            var count = cursor.count
            if (count > 0) {
                // Columns are read by index: 0 is the contact id, 2 the display name and 3 the
                // photo URI. Rows whose id gives zero or less from parseLongSafe are skipped.
                while (cursor.moveToNext()) {
                    val contactId = cursor.getString(0)
                    val id = NumberUtils.parseLongSafe(contactId)
                    if (id > 0) {
                        val image = cursor.getString(3)
                        // A null or empty photo value is kept as is; otherwise every "/photo"
                        // occurrence is removed from the URI.
                        val imageUri = if (image == null || image.isEmpty()) image else image.replace("/photo", "")
                        val name = cursor.getString(2)
                        //-- Create a contact
                        val contact = Contact()
                        contact.id = id.toString()
                        contact.urlAvatar = imageUri
                        contact.name = name //-- Split name into first name and last name
                        if (name != null && name.isNotEmpty()) {
                            val namesSplit = name.split(" ").toTypedArray()
                            var firstName: String? = null
                            var lastName: String? = null
                            // A single-word name leaves firstName and lastName unset. With more
                            // words, the first becomes firstName and the rest are joined with no
                            // separator, so "Ann Marie Lee" gives firstName "Ann" and lastName
                            // "MarieLee".
                            if (namesSplit.size > 1) {
                                firstName = namesSplit[0]
                                lastName = ""
                                var i = 1
                                val L = namesSplit.size
                                while (i < L) {
                                    lastName += namesSplit[i]
                                    i++
                                }
                                contact.firstName = firstName
                                contact.lastName = lastName
                            }
                        }
                        contact.typeAccount = Contact.TYPE_CONTACT_PHONE
                        //-- Parse phone
                        val cursorPhones = ContactProvider.queryPhones(id)
                        if (cursorPhones != null) {
                            val phones = ContactProvider.parsePhones(cursorPhones)
                            contact.phoneNumbers = phones
                        }
                        //-- Parse email
                        val cursorEmails = ContactProvider.queryEmails(id)
                        if (cursorEmails != null) {
                            val emails = ContactProvider.parseEmails(cursorEmails)
                            contact.emailAddresses = emails
                        }
                        //-- Check active from local database
                        val phoneContact = loadPhoneContactDefault(contact.contactId)
                        if (phoneContact != null) {
                            contact.activeContactItem(phoneContact)
                        }
                        //-- Add to list
                        contactItems.add(contact)
                        origContactItems.add(contact)
                    }
                }
            }
            // The cursor is closed here after reading, so callers cannot reuse it after bindData
            // or refreshData.
            cursor.close()
            if (contactItems.isNotEmpty()) {
                val binderMap = LinkedHashMap<String, ArrayList<String>>()
                // Builds one item view model per position and the contactId-to-phones map for the
                // main view model, the same way searchData does for filtered results.
                for (i in contactItems.indices) {
                    val contact = contactItems[i]
                    val iVM = ContactItemViewModel(i, ::findContact, ::onItemAction)
                    itemViewModels[i] = iVM
                    //add phone to binder map for main view model
                    addPhoneNumbers(contact, binderMap)
                }
                mainVm?.setPhoneNumbers(binderMap.toMap())
            }
            true
        }
        // onNext ignores the value and only onComplete runs the callback. On an error the stack
        // trace is just printed, so the loading indicator or refresh state set by the caller stays
        // as it was.
        execute(observable, object : DisposableObserver<Boolean>() {
            override fun onNext(aBoolean: Boolean) {}

            override fun onComplete() {
                callback.onCallback(true)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    private fun loadPhoneContactDefault(contactId: String): PhoneContactDefault? {
        val dataManager = BaseDataManager.getInstance(AndroidApp.instance)
        return dataManager.queryById(PhoneContactDefault::class.java, contactId) as PhoneContactDefault?
    }

    /**
     * An existing list for the same contact id is reused, so repeated ids merge their phones. Each
     * number is stored once in cleaned form, and a contact with no usable numbers still gets an
     * empty list entry.
     */
    private fun addPhoneNumbers(contact: Contact, binderMap: MutableMap<String, ArrayList<String>>) {
        var phones = binderMap[contact.contactId]
        if (phones == null) {
            phones = ArrayList()
        }
        //-- Get Phone Numbers
        val phoneNumbers = contact.phoneNumbers
        if (phoneNumbers != null && phoneNumbers.isNotEmpty()) {
            for (item in phoneNumbers) {
                val phoneNumber = item.value
                if (phoneNumber != null && phoneNumber.isNotEmpty()) {
                    val cleanPhone = Contact.cleanPhoneNumber(item.value)
                    if (!phones.contains(cleanPhone)) {
                        phones.add(cleanPhone)
                    }
                }
            }
        }
        //-- Add contact id and phones to vm binder
        binderMap[contact.contactId] = phones
    }

    /**
     * Returns true when any of the contact's cleaned numbers equals the cleaned phone of the app's
     * user.
     */
    private fun isOwnContact(contact: Contact): Boolean {
        val phoneNumbers = contact.phoneNumbers
        if (phoneNumbers != null && phoneNumbers.size > 0) {
            val phoneUser = Contact.cleanPhoneNumber(AndroidApp.getUserPhone())
            for (item in phoneNumbers) {
                val phoneContact = Contact.cleanPhoneNumber(item.value)
                if (phoneContact == phoneUser) {
                    return true
                }
            }
        }
        return false
    }

    private fun onItemAction(dataMap: Map<String, Any?>) {
        ALog.infoObject(tag, "onItemAction::dataMap: $dataMap")
        // A map without ACTION_KEY, without a valid position, or with an unknown action value is
        // ignored.
        if (dataMap.containsKey("ACTION_KEY")) {
            val contact = findContact(dataMap["position"] as Int? ?: -1)
            if (contact != null) {
                when (dataMap["ACTION_KEY"]) {
                    "ON_UI_EVENT_SMS" -> {
                        sendSms(contact)
                    }
                    "ON_UI_EVENT_EMAIL" -> {
                        sendEmail(contact)
                    }
                    "ON_UI_EVENT_DETAIL" -> {
                        openContactDetail(contact)
                    }
                }
            }
        }
    }

    /**
     * SMS handling requires at least one active phone; without one, the contact detail is opened
     * instead.
     */
    private fun sendSms(contact: Contact) { //-- Check phone active
        val phoneNumbers = contact.phoneNumbers
        var hasPhoneActive = false
        if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
            for (item in phoneNumbers) {
                if (item.isActive) {
                    hasPhoneActive = true
                    break
                }
            }
        }
        //-- Check phone active
        if (!hasPhoneActive) {
            openContactDetail(contact)
        }
        else {
            // The invalid-contact check runs before the own-contact check, and both alerts use the
            // email_address_required title.
            if (!contact.isCheckValidContactString) { //-- Error
                val dataMap = mapOf(
                    "SHOW_ALERT_DIALOG" to true,
                    "ALERT_TITLE" to getString(R.string.email_address_required),
                    "ALERT_MESSAGE" to getString(R.string.this_contact_does_not_have)
                )
                uiVMObserver.setValue(Event(dataMap))
            }
            else if(isOwnContact(contact)) {
                val title = getString(R.string.email_address_required)
                val message = getString(R.string.contact_error_cannot_select_yourself)
                val dataMap = mapOf(
                    "SHOW_ALERT_DIALOG" to true,
                    "ALERT_TITLE" to title,
                    "ALERT_MESSAGE" to message
                )
                uiVMObserver.setValue(Event(dataMap))
            }
            else { // Send SMS
                // Passes false here, whereas sendEmail passes true to the same recipient callback.
                getSharedVMInterfaces()?.get()?.onGiftRecipientSelected(contact, false)
            }
        }
    }

    /**
     * Emails go straight to the recipient callback, with no active-phone, validity or own-contact
     * checks.
     */
    private fun sendEmail(contact: Contact) {
        getSharedVMInterfaces()?.get()?.onGiftRecipientSelected(contact, true)
    }

    /**
     * Passes the Contact object under OBJECT_VALUE, with OPEN_CONTACT_DETAIL set to true, so the
     * UI can open its detail.
     */
    private fun openContactDetail(contact: Contact) {
        val dataMap = mapOf(
            "OPEN_CONTACT_DETAIL" to true,
            "OBJECT_VALUE" to contact
        )
        uiVMObserver.setValue(Event<Map<String, Any?>>(dataMap as Map<String, Any?>))
    }
}
