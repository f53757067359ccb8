/*
 * Hosts a contact list fragment and an add-contact fragment in one container, driven by one-shot
 * UI events that the bound ContactViewModel posts. onCreate binds the view model, creates the
 * result and permission launchers, starts observing events and, after 50 ms, tries to show the
 * list; without read-contact permission it only reports the denied state to the view model.
 * Permission requests go out with code 2500 (read contacts) or 2400 (add-contact fragment) and
 * come back through onPermissionsGranted. A denial without rationale sets a preference flag, so
 * the next request opens app settings instead, and onResume rechecks on return. fragmentTags
 * mirrors pushed fragments so onBackPressed can choose between popping and finishing.
 */
package com.quaretix

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callback.ActivityResultDataListener
import app.callback.ActivityResultListener
import app.callback.PermissionGrantListener
import app.callback.PermissionsResultListener
import app.util.ResourceUtils
import app.util.TransitionUtils
import com.quaretix.api.data.Contact
import com.quaretix.databinding.ActivityContacts2Binding
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.fragments.AddContactFragment
import com.quaretix.fragments.Contact2Fragment
import com.quaretix.model.Event
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences
import com.quaretix.task.ActivityResultLauncherImpl
import com.quaretix.task.PermissionLauncherImpl
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.PermissionUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.contact.ContactViewModel

class Contacts2Activity : BaseBindingActivity<ActivityContacts2Binding>(), ActivityResultListener,
    PermissionGrantListener{

    /**
     * Assigned in onCreate; being lateinit, any use before that throws.
     */
    private lateinit var permissionLauncher: PermissionsResultListener
    private lateinit var activityResultLauncher: ActivityResultDataListener
    /**
     * Set just before the app settings screen opens; onResume consumes it once to recheck the
     * permission.
     */
    private var isOpenApplicationSettings: Boolean = false

    private val lifecycleOwner: LifecycleOwner
        get() = this

    override fun getLayoutResId(): Int {
        return R.layout.activity_contacts_2
    }

    /**
     * Nullable until onCreate assigns the binding's view model; every caller uses a safe call, so
     * calls made earlier do nothing.
     */
    private val contactViewModel: ContactViewModel?
        get() {
            return mBinding.viewModel
        }

    /**
     * Only handles the detail screen started by openContactDetail with code 2700; other codes,
     * non-OK results and a null intent are ignored.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2700 && resultCode == RESULT_OK) {
            data?.let { intent ->
                handleContactResult(intent)
            }
        }
    }

    private fun handleContactResult(intent: Intent) {
        // The safe cast yields null for a missing or differently typed extra, and then nothing is
        // forwarded.
        val contact = intent.getSerializableExtra("SERIALIZABLE_OBJECT") as? Contact
        contact?.let {
            contactViewModel?.also { vm ->
                vm.onGiftRecipientSelected(it, false)
            }
        }
    }

    override fun onDestroy() {
        // The observer is removed explicitly before the superclass tears the activity down.
        stopObservingUiEvents()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede observeUiEvents; otherwise contactViewModel is still null and no observer
        // is registered.
        mBinding.viewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        mBinding.lifecycleOwner = this
        activityResultLauncher = ActivityResultLauncherImpl(activity, this)
        permissionLauncher = PermissionLauncherImpl(activity, this)
        mBinding.imgBack.setColorFilter(ResourceUtils.getColor(R.color.mido_black), PorterDuff.Mode.SRC_IN)

        observeUiEvents()
        setDisableDispatchTouch(true)

        // The list is shown through postDelayedTask after 50 ms; showContactFragment itself checks
        // the permission first.
        postDelayedTask(50) {
            showContactFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this.isOpenApplicationSettings) {
            // Cleared before scheduling, so a later resume without another settings visit does not
            // recheck.
            this.isOpenApplicationSettings = false
            this.scheduleContactPermissionCheck()
        }
    }

    /**
     * Acts only when the permission is now held; it then clears the settings flag, so a future
     * request starts again with the system prompt.
     */
    private fun checkPermissionAndShowContacts() {
        if (PermissionUtils.hasPermissions(this.activity, PermissionUtils.READ_CONTACT_PERMISSIONS)) {
            this.showContactFragment()
            MidoDeviceSharedPreferences.putBoolean(this.activity, SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE, false)
        }
    }

    private fun scheduleContactPermissionCheck() {
        // The check runs 250 ms after resume rather than inside onResume itself.
        this.postDelayedTask(250) {
            this.checkPermissionAndShowContacts()
        }
    }

    private fun showContactFragment() {
        // When read permission is missing, no transaction happens; the view model has already been
        // told the state is false.
        if (!this.updateContactPermissionState()) {
            return
        }
        this.supportFragmentManager.beginTransaction()
            .replace(R.id.frame_container, Contact2Fragment(), TAG_CONTACT_FRAGMENT)
            .addToBackStack(TAG_CONTACT_FRAGMENT)
            .commit()

        // Reset to a single list tag, which is the state onBackPressed treats as "finish on back".
        this.fragmentTags.clear()
        this.fragmentTags.add(TAG_CONTACT_FRAGMENT)

        // Gift clusters load only when the launching intent carried EXTRA_BUNDLE, and they reload
        // on every successful call, e.g. after a later grant.
        intent.getBundleExtra("EXTRA_BUNDLE")?.also {
            this.contactViewModel?.loadGiftClusters(it)
        }
    }

    /**
     * Returns whether all read-contact permissions are held and pushes the same value to the view
     * model.
     */
    private fun updateContactPermissionState(): Boolean {
        val permissions: Array<String> = PermissionUtils.READ_CONTACT_PERMISSIONS
        if (!PermissionUtils.hasPermissions(this.activity, permissions)) {
            contactViewModel?.updatePermissionState(false)
            return false
        }
        contactViewModel?.updatePermissionState(true)
        return true
    }

    private fun observeUiEvents() {
        this.contactViewModel?.also {
            // Registered with the activity as lifecycle owner; stopObservingUiEvents also removes
            // it in onDestroy.
            it.uiVMObserver.observe(this.lifecycleOwner, this.uiObserver)
        }
    }

    private val uiObserver =
        Observer<Event<Map<String, Any>>> { event ->
            val dataMap = event.contentIfNotHandled
            ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
            // When contentIfNotHandled yields null, nothing is dispatched.
            dataMap?.let {
                this.handleUiEvent(it)
            }
        }

    /**
     * Keys are tested in a fixed order and the first present key ends processing, even if its
     * value is false or null. For example, a map with both UI_EVENT_BACK and SEARCH_CONTACT only
     * triggers back. The casts throw ClassCastException if a value has another type.
     */
    private fun handleUiEvent(dataMap: Map<String, Any?>) {
        if (dataMap.containsKey(UI_EVENT_FINISH)) {
            val isFinish = dataMap[UI_EVENT_FINISH] as Boolean?
            if (isFinish == true) {
                this.finish()
                TransitionUtils.applyScaleEnterTransition(this.activity)
            }
            return
        }

        if (dataMap.containsKey(UI_EVENT_BACK)) {
            val isBack = dataMap[UI_EVENT_BACK] as Boolean?
            if (isBack == true) {
                this.onBackPressed()
            }
            return
        }

        if (dataMap.containsKey(
                UI_EVENT_ADD_CONTACT
            )) {
            val isAdd = dataMap[UI_EVENT_ADD_CONTACT] as Boolean?
            if (isAdd == true) {
                // The deny-permission layout is hidden while the add screen is shown;
                // onBackPressed makes it visible again.
                if (this.mBinding.layDenyPermission.visibility == View.VISIBLE) {
                    this.mBinding.layDenyPermission.visibility =
                        View.GONE
                }
                this.showAddContactFragment()
            }

            return
        }

        if (dataMap.containsKey(RELOAD_LIST_CONTACT)) {
            val reloadList = dataMap[RELOAD_LIST_CONTACT] as Boolean?
            if (reloadList == true) {
                // Must be a Long: an Int value would fail the cast. Only ids above zero trigger a
                // reload.
                val contactId = dataMap[CONTACT_ID] as Long?
                if (contactId != null && contactId > 0) {
                    this.reloadContactFragment(contactId)
                }
            }

            return
        }

        if (dataMap.containsKey(SEARCH_CONTACT)) {
            val search = dataMap[SEARCH_CONTACT] as Boolean?
            if (search == true) {
                // A null text skips the search; an empty string is passed through.
                val searchText = dataMap[SEARCH_TEXT] as String?
                if (searchText != null) {
                    this.searchContacts(searchText)
                }
            }

            return
        }

        if (dataMap.containsKey(HIDE_KEYBOARD)) {
            val keyboard = dataMap[HIDE_KEYBOARD] as Boolean?
            if (keyboard == true) {
                Utils.hideKeyboard(this.mBinding.edSearch)
            }

            return
        }

        if (dataMap.containsKey(UI_EVENT_PERMISSION)) {
            val isPermission = dataMap[UI_EVENT_PERMISSION] as Boolean?
            if (isPermission == true) {
                requestContactPermission()
            }

            return
        }
    }

    private fun requestContactPermission() {
        // The flag is false until a denial without rationale. Until then the system prompt is used
        // with code 2500; afterwards the app settings screen opens and onResume rechecks on
        // return.
        val showPermissionCustomMessage = MidoDeviceSharedPreferences.getBoolean(this.activity, SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE, false)
        if (!showPermissionCustomMessage) {
            this.permissionLauncher.onPermissionsResult(2500, PermissionUtils.READ_CONTACT_PERMISSIONS)
        } else {
            this.isOpenApplicationSettings = true
            DialogUtils.openAppSettings(this.activity)
        }
    }

    /**
     * add rather than replace keeps the list fragment underneath; fragmentTags then holds two
     * tags.
     */
    private fun showAddContactFragment() {
        this.supportFragmentManager.beginTransaction()
            .add(
                R.id.frame_container,
                AddContactFragment(),
                TAG_ADD_CONTACT_FRAGMENT
            )
            .addToBackStack(TAG_ADD_CONTACT_FRAGMENT)
            .commit()

        this.fragmentTags.add(TAG_ADD_CONTACT_FRAGMENT)
    }

    /**
     * Callers invoke this only when fragmentTags is non-empty. With [CONTACT_FRAGMENT,
     * ADD_CONTACT_FRAGMENT], the add fragment is popped and one tag remains. If no fragment
     * carries the last tag, neither the back stack nor the list changes.
     */
    private fun popTopFragment() {
        val lastIdx = this.fragmentTags.size - 1
        val lastTag = this.fragmentTags.get(lastIdx)
        val foundFragment: Fragment? = this.supportFragmentManager.findFragmentByTag(lastTag)
        foundFragment?.also {
            this.supportFragmentManager.popBackStack()
            this.fragmentTags.removeAt(lastIdx)
        }
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: Map<String, Boolean>?
    ) {
        ALog.infoObject(
            TAG,
            "onPermissionFromLauncher::permissions: " + permissions.contentToString() + ", grantResults: " + grantResults
        )

        // Null arrays and maps become empty ones; unknown request codes are ignored.
        when (requestCode) {
            2500 -> {
                this.handleReadContactPermissionResult(permissions ?: arrayOf(), grantResults ?: mapOf())
            }

            2400 -> {
                this.deliverPermissionResultToAddFragment(grantResults ?: mapOf())
            }
        }
    }

    private fun deliverPermissionResultToAddFragment(grantResults: Map<String, Boolean>) {
        val addContactFragment =
            this.supportFragmentManager.findFragmentByTag(TAG_ADD_CONTACT_FRAGMENT)
        if (addContactFragment is AddContactFragment) {
            addContactFragment.onPermissionResult(grantResults)
        }
    }

    private fun handleReadContactPermissionResult(
        permissions: Array<String>,
        grantResults: Map<String, Boolean>
    ) {
        // On grant the list is shown. Otherwise a false rationale for the first permission after a
        // denial is recorded in the flag, so requestContactPermission later sends the user to
        // settings.
        if (PermissionUtils.allGranted(grantResults)) {
            this.showContactFragment()
        } else {
            val showPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this.activity,
                permissions[0]
            )
            ALog.infoObject(
                TAG,
                "handleResultReadContactPermission::showPermissionRationale: $showPermissionRationale"
            )
            if (!showPermissionRationale) {
                MidoDeviceSharedPreferences.putBoolean(
                    this.activity,
                    SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE,
                    true
                )
            }
        }
    }

    /**
     * The screen is captured first, and the bitmap is passed to the dialog as its blurred
     * background.
     */
    fun showAlert(alertTitle: String, alertMessage: String) {
        this.captureScreen { bitmap ->
            this.showAlertDialog(
                alertTitle,
                alertMessage,
                bitmap
            )
        }
    }

    private fun showAlertDialog(alertTitle: String, alertMessage: String, blurBitmap: Bitmap?) {
        val dialogBuilder = MidoDialogBuilder.createError(this.activity, alertTitle, alertMessage, getString(R.string.dialog_ok))
        DialogUtils.showSingleButtonDialog(dialogBuilder, blurBitmap) { dialog, which ->
            this.onAlertDialogClicked(dialog, which)
        }
    }

    private fun onAlertDialogClicked(dialog: DialogInterface, which: Int) {
    }

    /**
     * The contact is selected only after the list fragment has finished refreshing, and only if
     * the tagged fragment is a Contact2Fragment.
     */
    private fun reloadContactFragment(contactId: Long) {
        val contactFragment =
            this.supportFragmentManager.findFragmentByTag(TAG_CONTACT_FRAGMENT)
        if (contactFragment is Contact2Fragment) {
            contactFragment.refreshContacts {
                this.loadContactInFragment(contactFragment, contactId)
            }
        }
    }

    /**
     * The cast is unchecked; the only caller passes a verified Contact2Fragment. The query
     * callback is cleared before the contact is selected.
     */
    private fun loadContactInFragment(contactFragment: Fragment?, contactId: Long) {
        (contactFragment as Contact2Fragment).setQueryContactCallback(null)
        contactFragment.selectContact(contactId)
    }

    private fun searchContacts(searchText: String) {
        val contactFragment =
            this.supportFragmentManager.findFragmentByTag(TAG_CONTACT_FRAGMENT)
        if (contactFragment is Contact2Fragment) {
            contactFragment.searchContacts(searchText)
        }
    }

    private fun stopObservingUiEvents() {
        this.contactViewModel?.also {
            it.uiVMObserver.removeObserver(this.uiObserver)
        }
    }

    /**
     * Two or more tags pop the top fragment. A single list tag finishes the activity. A single
     * other tag pops it and shows the deny layout again. No tags finishes.
     */
    override fun onBackPressed() {
        if (this.fragmentTags.size > 1) {
            // Pop last fragment
            this.popTopFragment()
        } else if (this.fragmentTags.size == 1) {
            if (this.fragmentTags[0] == TAG_CONTACT_FRAGMENT) {
                this.finish()
                TransitionUtils.applyScaleEnterTransition(this.activity)
            } else {
                this.popTopFragment()
                this.mBinding.layDenyPermission.visibility = View.VISIBLE
            }
        } else {
            this.finish()
            TransitionUtils.applyScaleEnterTransition(this.activity)
        }
    }

    /**
     * Returns true when all CONTACT_PERMISSIONS are held. Otherwise it starts request 2400 and
     * returns false; the result reaches AddContactFragment.onPermissionResult.
     */
    fun ensureContactPermissions(): Boolean {
        val permissions = PermissionUtils.CONTACT_PERMISSIONS
        if (!PermissionUtils.hasPermissions(this.activity, permissions)) {
            this.permissionLauncher.onPermissionsResult(2400, permissions)
            return false
        }
        return true
    }

    /**
     * The result comes back to onActivityResult2 under code 2700, which forwards the returned
     * contact to the view model.
     */
    fun openContactDetail(contact: Contact) {
        val intent = Intent(this.activity, ContactDetail2Activity::class.java)
        intent.putExtra("SERIALIZABLE_OBJECT", contact)
        this.activityResultLauncher.onResultData(2700, intent)
        TransitionUtils.applyTranslateEnterTransition(this.activity)
    }

    companion object {
        private val TAG: String = Contacts2Activity::class.java.simpleName

        /**
         * Preference key for the flag that switches permission requests from the system prompt to
         * app settings.
         */
        private const val SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE = "SHOW_CONTACT_PERMISSION_CUSTOM_MESSAGE"

        // Fragment tags
        private const val TAG_ADD_CONTACT_FRAGMENT = "ADD_CONTACT_FRAGMENT"
        private const val TAG_CONTACT_FRAGMENT = "CONTACT_FRAGMENT"

        // Keys of UI events posted by the view model
        private const val UI_EVENT_FINISH = "ON_UI_EVENT_FINISH"
        private const val UI_EVENT_BACK: String = "ON_UI_EVENT_BACK"
        private const val UI_EVENT_ADD_CONTACT = "ON_UI_EVENT_ADD_CONTACT"
        private const val RELOAD_LIST_CONTACT = "RELOAD_LIST_CONTACT"
        private const val SEARCH_CONTACT = "SEARCH_CONTACT"
        private const val HIDE_KEYBOARD = "HIDE_KEYBOARD"
        private const val UI_EVENT_PERMISSION = "ON_UI_EVENT_PERMISSION"
        private const val CONTACT_ID = "CONTACT_ID"
        private const val SEARCH_TEXT = "SEARCH_TEXT"
    }

    /**
     * Tags of the fragments this activity pushed, in push order; showContactFragment,
     * showAddContactFragment and popTopFragment keep it in step with the back stack.
     */
    private val fragmentTags: MutableList<String?> = ArrayList()
}
