/*
 * Backs a contact-picking screen used for adding gift recipients. It holds LiveData fields that
 * the view observes for the search box, the add-contact icon, the clear button and the permission
 * panel. It sends one-shot commands to the view through uiVMObserver as Event-wrapped maps with
 * string keys. loadGiftClusters must run before a recipient is chosen: the recipient handlers
 * build one GiftInviteResource per loaded cluster and post the result as a GiftNewRecipientEvent.
 * The isAddContactFlow flag is set by onAddContactClicked and undone by onBackClicked, which also
 * restores the search field and icon.
 */
package com.quaretix.viewmodel.contact

import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Contact
import com.quaretix.api.data.comparator.PhoneContactDefault
import com.quaretix.api.request.resources.GiftInviteResource
import com.quaretix.eventbus.GiftNewRecipientEvent
import com.quaretix.model.Event
import com.quaretix.ormdatabase.BaseDataManager
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences
import com.quaretix.viewmodel.BaseViewModel

class ContactViewModel : BaseViewModel() {
    /**
     * Visibility fields hold View.VISIBLE, INVISIBLE or GONE as plain ints, so the observer can
     * apply them to views unchanged.
     */
    val imgAddContactVisible = MutableLiveData<Int>().apply { value = View.VISIBLE }
    val edSearchEnable = MutableLiveData<Boolean>().apply { value = true }
    val edSearchText = MutableLiveData<String>().apply { value = "" }
    val imgClearTextVisible = MutableLiveData<Int>().apply { value = View.INVISIBLE }
    val layPermissionVisible = MutableLiveData<Int>().apply { value = View.GONE }
    val permissionText = MutableLiveData<String>().apply { value = "" }
    val permissionButtonText = MutableLiveData<String>().apply { value = "" }
    /**
     * Each emission is a map of command keys, for example "SEARCH_CONTACT" with "SEARCH_TEXT", or
     * "RELOAD_LIST_CONTACT" with "CONTACT_ID", which the observing view reads.
     */
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    /**
     * Set only by onAddContactClicked; onBackClicked resets it and undoes that method's UI
     * changes.
     */
    private var isAddContactFlow: Boolean = false
    /**
     * Groups of phone numbers under string keys; setPhoneNumbers replaces the whole content, and
     * hasPhoneNumber searches every group.
     */
    private var mapPhoneNumbers: MutableMap<String, ArrayList<String>> = mutableMapOf()
    /**
     * Filled by loadGiftClusters; posted events receive this same list object, not a copy.
     */
    private var giftClusters: ArrayList<Cluster> = ArrayList()

    /**
     * Exact string match with a linear scan over all groups and no cleaning, so with {"a":
     * ["123"]} the input "123" returns true but " 123" returns false; an empty map returns false.
     */
    fun hasPhoneNumber(phoneNumber: String): Boolean {
        val keys = mapPhoneNumbers.keys
        if(keys.isNotEmpty()) {
            for(key in keys) {
                val listPhoneNumbers = mapPhoneNumbers.get(key)
                if(listPhoneNumbers != null &&
                    listPhoneNumbers.contains(phoneNumber)) {
                    return true
                }
            }
        }

        return false
    }

    private fun sendGiftRecipientEvent(
        contact: Contact?,
        isFromEmail: Boolean,
        list: List<GiftInviteResource>) {
        // The event carries the contact, the per-cluster invite data and the email flag;
        // onBackClicked then leaves the add flow and emits the back command.
        val event = GiftNewRecipientEvent(1)
        event.listGiftCluster = this.giftClusters
        event.contact = contact
        event.dataContact = list
        event.isSendFromEmail = isFromEmail
        EventBusProvider.post(event)

        onBackClicked()
    }

    fun onSearchTextChanged(editable: Editable?) {
        if(editable == null) return

        // Trimming means "  bob " searches for "bob", and text of only spaces hides the clear
        // button.
        val searchKey = editable.toString().trim()
        this.updateClearTextVisibility(searchKey)

        uiVMObserver.value = Event(
            mapOf(
                "SEARCH_CONTACT" to true,
                "SEARCH_TEXT" to searchKey
            )
        )
    }

    fun onAddContactClicked() {
        // Click handlers return early when canClick() is false and call recordClick() before
        // acting; the same pattern repeats in the other click handlers below.
        if(!this.canClick()) return
        this.recordClick()

        isAddContactFlow = true
        uiVMObserver.value = Event(mapOf(
            "ON_UI_EVENT_ADD_CONTACT" to true
        ))

        // The icon is hidden and the search box disabled while adding; onBackClicked restores
        // both.
        imgAddContactVisible.value = View.INVISIBLE
        edSearchEnable.value = false
    }

    fun onBackClicked() {
        if(!this.canClick()) return
        this.recordClick()

        // Restoration happens only inside the add flow, but ON_UI_EVENT_BACK is emitted either
        // way.
        if(isAddContactFlow) {
            isAddContactFlow = false
            imgAddContactVisible.value = View.VISIBLE
            edSearchEnable.value = true
        }

        uiVMObserver.value = Event(mapOf(
            "ON_UI_EVENT_BACK" to true
        ))
    }

    private fun updateClearTextVisibility(text: String) {
        if(text.isNotEmpty()) {
            imgClearTextVisible.value = View.VISIBLE
        }else{
            imgClearTextVisible.value = View.INVISIBLE
        }
    }

    fun clearSearchText() {
        if(!this.canClick()) return
        this.recordClick()

        // The clear button's visibility changes only when the view reports the new text back
        // through onSearchTextChanged.
        edSearchText.value = ""
    }

    fun onPermissionClicked() {
        if(!this.canClick()) return
        this.recordClick()

        uiVMObserver.value = Event(mapOf(
            "ON_UI_EVENT_PERMISSION" to true
        ))
    }

    fun onEditorAction(view: View, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the search action; other actions return false so the platform's
        // default handling proceeds.
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            uiVMObserver.value = Event(mapOf(
                "HIDE_KEYBOARD" to true
            ))

            return true
        }

        return false
    }

    fun reloadContactList(contactId: Long) {
        uiVMObserver.value = Event(mapOf(
            "RELOAD_LIST_CONTACT" to true,
            "CONTACT_ID" to contactId
        ))

        onBackClicked()
    }

    fun setPhoneNumbers(dataMap: Map<String, ArrayList<String>>) {
        // Clear then putAll replaces the data instead of merging, so keys absent from dataMap are
        // dropped.
        this.mapPhoneNumbers.clear()
        this.mapPhoneNumbers.putAll(dataMap)
    }

    /**
     * One resource per cluster, in cluster order; with no clusters loaded the list is empty.
     */
    private fun buildGiftInviteResources(contact: Contact): List<GiftInviteResource> {
        val list = ArrayList<GiftInviteResource>()
        for(cluster in giftClusters) {
            list.add(this.buildGiftInviteResource(contact, cluster.giftId))
        }

        return list
    }

    private fun buildGiftInviteResource(contact: Contact, giftId: String): GiftInviteResource {
        val giftInviteResource = GiftInviteResource()
        giftInviteResource.giftId = giftId
        giftInviteResource.firstName = contact.firstName ?: ""
        giftInviteResource.lastName = contact.lastName ?: ""

        // Email choice: the active email if it is non-empty, otherwise the first address,
        // otherwise "". For example, with no active email and addresses [x, y], x is used.
        val email = if(contact.emailAddresses != null && contact.emailAddresses.isNotEmpty()) {
            val activeEmail = contact.activeEmail?.value ?: ""
            if(activeEmail.isEmpty()) {
                contact.emailAddresses[0].value
            }else{
                activeEmail
            }
        }else{
            ""
        }

        giftInviteResource.email = email

        // Phone choice: the contact's active phone; otherwise the stored PhoneContactDefault for
        // this contactId is asked which cleaned number is active, and the first match wins.
        // Failing both, the first number is used, and the result is always cleaned.
        val snumberPhone = if(contact.phoneNumbers != null && contact.phoneNumbers.isNotEmpty()) {
            //Find phone active
            var activePhone = contact.activePhone
            if(activePhone == null) {
                try {
                    val obPhoneContact: Any? = BaseDataManager.getInstance(AndroidApp.getInstance())
                        .queryById(PhoneContactDefault::class.java, contact.contactId)

                    if(obPhoneContact != null) {
                        val phoneContactDefault = obPhoneContact as PhoneContactDefault
                        for(phone in contact.phoneNumbers) {
                            val phoneClean = Contact.cleanPhoneNumber(phone.value)
                            if (phoneContactDefault.isContainPhoneActive(phoneClean)) {
                                activePhone = phone
                                break
                            }
                        }
                    }
                }catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            if(activePhone == null) {
                activePhone = contact.phoneNumbers[0]
            }

            Contact.cleanPhoneNumber(activePhone.value)
        }else{
            ""
        }

        giftInviteResource.phoneNumber = snumberPhone
        return giftInviteResource
    }

    fun onGiftRecipientSelected(contact: Contact, isSendFromEmail: Boolean) {
        val dataContact = this.buildGiftInviteResources(contact)
        this.sendGiftRecipientEvent(contact, isSendFromEmail, dataContact)
    }

    /**
     * Unlike onGiftRecipientSelected, this posts without setting isSendFromEmail and emits
     * ON_UI_EVENT_FINISH instead of going back.
     */
    fun onGiftRecipientFinished(contact: Contact) {
        //Compose gift invite resources
        val event = GiftNewRecipientEvent(1)
        event.listGiftCluster = this.giftClusters
        event.contact = contact
        event.dataContact = this.buildGiftInviteResources(contact)
        EventBusProvider.post(event)

        uiVMObserver.value = Event(mapOf(
            "ON_UI_EVENT_FINISH" to true
        ))
    }

    fun loadGiftClusters(bundle: Bundle) {
        // A missing "OBJECT_IDS" key leaves the clusters untouched; ids absent from the
        // ClusterProvider cache are skipped.
        val listClusterIds = bundle.getStringArrayList("OBJECT_IDS")
        if (listClusterIds != null) {
            //Load clusters by cluster ids
            for(clusterId in listClusterIds) {
                val cluster = ClusterProvider.getCachedCluster(clusterId)
                if(cluster != null) {
                    giftClusters.add(cluster)
                }
            }
        }
    }

    fun updatePermissionState(hasPermission: Boolean) {
        // Granted permission hides the panel and enables search; denial shows it and disables
        // search.
        if(hasPermission) {
            layPermissionVisible.value = View.GONE
            edSearchEnable.value = true
        }else{
            //Maybe this app is denied READ_CONTACT permission
            val showCustomMessage = MidoDeviceSharedPreferences.getBoolean(
                AndroidApp.getInstance(),
                "SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE"
            )

            var mText = getString(R.string.msg_access_contact)
            var mBtnText = getString(R.string.msg_find_friends)
            // The stored preference flag swaps the default texts for the deny and settings
            // wording.
            if(showCustomMessage) {
                mText = getString(R.string.msg_deny_permission)
                mBtnText = getString(R.string.msg_go_to_settings)
            }

            permissionText.value = mText
            permissionButtonText.value = mBtnText

            layPermissionVisible.value = View.VISIBLE
            edSearchEnable.value = false
        }
    }
}
