/*
 * Hosts the add-contact form. It inflates a data-bound layout with a fragment-scoped
 * ContactAddViewModel, links that view model to an activity-scoped ContactViewModel, and fills a
 * selectable phone-type list. The view model reports back through two LiveData streams of Event
 * maps, and the fragment reads keys from each map to toggle a loading dialog, reveal the
 * phone-type list, show an alert or start saving. Saving runs only once the host Contacts2Activity
 * confirms contact permissions, and onPermissionResult picks between onSaveClick and submitContact
 * after a permission reply. Observers are attached in onCreateView and removed in onDestroyView.
 */
package com.quaretix.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.Supplier
import app.util.ResourceUtils
import com.quaretix.Contacts2Activity
import com.quaretix.R
import com.quaretix.adapter.PhoneTypeAdapter
import com.quaretix.databinding.FragmentAddContactBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.model.Event
import com.quaretix.model.PhoneType
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.PermissionUtils
import com.quaretix.viewmodel.contact.ContactAddViewModel
import com.quaretix.viewmodel.contact.ContactViewModel

class AddContactFragment: BaseKotlinBindingFragment() {
    //late init
    private lateinit var binding: FragmentAddContactBinding
    /**
     * Created in setupPhoneTypes; onPhoneTypeSelected reads and changes its items, so a selection
     * must not arrive before setup.
     */
    private lateinit var phoneTypeAdapter: PhoneTypeAdapter
    /**
     * Any caller using the same activity gets the same instance; it is assigned only when activity
     * is non-null in onCreateView.
     */
    private lateinit var sharedViewModel: ContactViewModel

    //observers
    private val dialogUIObserver = Observer<Event<Map<String, Any>>> { event -> onDialogUiEvent(event) }
    /**
     * Both observers are kept as fields so that removeObservers passes the same instances that
     * observeViewModel registered.
     */
    private val uiObserver = Observer<Event<Map<String, Any>>> { event -> onUiEvent(event) }

    private fun getContactsActivity(): Contacts2Activity? {
        // A null activity gives null, but a host of another activity type makes this cast throw,
        // because it is not a safe cast.
        return activity as Contacts2Activity?
    }

    /**
     * Builds three phone types with the mobile entry preselected, so the label set below matches
     * the adapter's starting selection. The number given with each label is what
     * onPhoneTypeSelected forwards to setPhoneType.
     */
    private fun setupPhoneTypes() {
        //init
        val phoneTypes = ArrayList<PhoneType>()
        val mobileTypeStr = getString(R.string.contact_phone_type_mobile)
        val homeTypeStr = getString(R.string.contact_phone_type_home)
        val otherTypeStr = getString(R.string.contact_phone_type_other)
        //add items
        phoneTypes.add(PhoneType(mobileTypeStr, 2, true))
        phoneTypes.add(PhoneType(homeTypeStr, 1))
        phoneTypes.add(PhoneType(otherTypeStr, 7))
        //create adapter
        phoneTypeAdapter = PhoneTypeAdapter(phoneTypes, {item, position -> onPhoneTypeSelected(item, position)}, logTag)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = phoneTypeAdapter
        binding.tvPhoneType.text = mobileTypeStr
        //set filter
        binding.imgDropdown.setColorFilter(ResourceUtils.getColor(R.color.mido_black), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Called by the adapter on a tap; updates the selection, the shown label and the view model's
     * phone type.
     */
    private fun onPhoneTypeSelected(item: View, position: Int) {
        //set deselect previous item
        val size = phoneTypeAdapter.itemCount
        // Clears the first other item found selected and stops, which keeps at most one item
        // selected. Example: with position 0 selected, tapping 2 clears 0 and then marks 2;
        // tapping 2 again finds nothing else selected and only refreshes 2.
        for (index in 0 until size) {
            if (index != position) {
                val theItem = phoneTypeAdapter.getItem(index)
                if (theItem.isSelected) {
                    theItem.isSelected = false
                    phoneTypeAdapter.notifyItemChanged(index)
                    break
                }
            }
        }
        //notify
        val theItem = phoneTypeAdapter.getItem(position)
        theItem.isSelected = true
        phoneTypeAdapter.notifyItemChanged(position)
        //set label
        binding.tvPhoneType.text = theItem.label
        //set view model
        contactAddViewModel?.setPhoneType(theItem.type)
    }

    /**
     * Saves only when the host activity reports that contact permissions are in place; with no
     * host, or without those permissions, nothing happens here.
     */
    private fun submitContactIfReady() {
        //init
        getContactsActivity().let { mainActivity ->
            if (mainActivity?.ensureContactPermissions() == true) {
                contactAddViewModel?.onSaveClick()
            }
        }
    }

    //*****overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //init
        binding = FragmentAddContactBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment and stored in the binding. contactAddViewModel
        // reads it back from there, so this assignment must come before any use of that property.
        binding.viewModel = ViewModelProvider(this).get(ContactAddViewModel::class.java)
        binding.lifecycleOwner = viewLifecycleOwner
        //update shared view model
        activity?.let {
            sharedViewModel = ViewModelProvider(it).get(ContactViewModel::class.java)
        }
        //need to assign this action to child view model
        contactAddViewModel?.setSharedVMInterfaces(object : Supplier<ContactViewModel> { override fun get() = sharedViewModel })
        //apply theme
        applyTheme(logTag)
        //apply style
        ThemeProvider.applyEditTextStyle(binding.edFirstName, logTag)
        ThemeProvider.applyEditTextStyle(binding.edLastName, logTag)
        ThemeProvider.applyEditTextStyle(binding.edPhoneNumber, logTag)
        ThemeProvider.applyEditTextStyle(binding.edEmail, logTag)
        //set up listener
        observeViewModel()
        //setup phone types
        setupPhoneTypes()
        //return
        return binding.root
    }

    /**
     * Detaches both observers explicitly, although they are also bound to viewLifecycleOwner,
     * which ends with this view.
     */
    override fun onDestroyView() {
        removeObservers()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model belongs to the fragment, which can outlive its view, so the form is reset
        // each time a new view is created.
        contactAddViewModel?.clearFields()
    }

    //*****child
    private fun observeViewModel() {
        contactAddViewModel?.apply {
            dialogLoadingMessage.observe(viewLifecycleOwner, dialogUIObserver)
            uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    private fun removeObservers() {
        contactAddViewModel?.apply {
            dialogLoadingMessage.removeObserver(dialogUIObserver)
            uiVMObserver.removeObserver(uiObserver)
        }
    }

    /**
     * Keys are checked in order and only the first match is handled. A map holding both the
     * phone-type key and the add-contact key only reveals the list.
     */
    private fun handleUiEvent(dataMap: Map<String, Any?>) {
        when {
            dataMap.containsKey("ON_UI_EVENT_PHONE_TYPE") -> {
                val showRecyclerView = dataMap["ON_UI_EVENT_PHONE_TYPE"] as Boolean?
                if (showRecyclerView == true) {
                    // Only an INVISIBLE list is revealed; a GONE list stays GONE, and a false or
                    // missing value never hides it here.
                    if (binding.recyclerView.visibility == View.INVISIBLE) {
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
            dataMap.containsKey("ON_UI_EVENT_ADD_CONTACT") -> {
                val submit = dataMap["ON_UI_EVENT_ADD_CONTACT"] as Boolean?
                if (submit == true) {
                    submitContactIfReady()
                }
            }
            dataMap.containsKey("SHOW_ALERT_DIALOG") -> {
                // A missing or null flag counts as false.
                val showAlert = dataMap["SHOW_ALERT_DIALOG"] as Boolean? ?: false
                if (showAlert) {
                    getContactsActivity()?.let {
                        //we have contact activity
                        val title = dataMap["ALERT_TITLE"] as String?
                        val message = dataMap["ALERT_MESSAGE"] as String?
                        //check null
                        if (title != null && message != null) {
                            // The alert appears only when both title and message are present.
                            it.showAlert(title, message)
                        }
                    }
                }
            }
        }
    }

    //*****dialog UI
    private fun onDialogUiEvent(event: Event<Map<String, Any>>) {
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(logTag, "dialogUIObserver::dataMap: $dataMap")
        if (dataMap != null) {
            // Anything other than true, including a missing key or false, dismisses the loading
            // dialog. Only true shows it, with the optional message.
            val showLoading = dataMap["showLoading"] as Boolean?
            if (showLoading != true) {
                LoadingDialog.dismissInstance()
            } else {
                getContactsActivity()?.let {
                    LoadingDialog.showWithMessage(it, dataMap["loadingMessage"] as String?)
                }
            }
        }
    }

    //*****main UI
    private fun onUiEvent(event: Event<Map<String, Any>>) {
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(logTag, "uiObserver::dataMap: $dataMap")
        // Content that comes back null is logged and then ignored.
        if (dataMap != null) {
            handleUiEvent(dataMap)
        }
    }

    /**
     * When every entry is granted, the normal save path runs; otherwise the view model's
     * submitContact is called instead.
     */
    fun onPermissionResult(grantResults: Map<String, Boolean>) {
        if (PermissionUtils.allGranted(grantResults)) {
            contactAddViewModel?.onSaveClick()
        } else {
            contactAddViewModel?.submitContact()
        }
    }

    /**
     * Read from the binding on each access, so using it before onCreateView throws, because
     * binding is lateinit.
     */
    private val contactAddViewModel: ContactAddViewModel? get() = binding.viewModel

    companion object

}
