/*
 * Shows a contact's details in a RecyclerView driven by ContactDetailViewModel. onCreate takes an
 * optional Contact from the "SERIALIZABLE_OBJECT" extra and binds the view model. It registers two
 * LiveData observers, then asks for bindData through postDelayedTask. The view model answers with
 * Event-wrapped maps: data maps create the adapter, refresh it, or rebind single rows, and UI maps
 * either close the screen, returning the contact, or show an alert. The same observer instances
 * are removed in onDestroy.
 */
package com.quaretix

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ResourceUtils
import app.util.TransitionUtils
import com.quaretix.adapter.ContactDetailAdapter
import com.quaretix.api.data.Contact
import com.quaretix.databinding.ActivityContactDetail2Binding
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.contact.ContactDetailViewModel

class ContactDetail2Activity : BaseBindingActivity<ActivityContactDetail2Binding>() {
    //region observers
    private val dataChangedUIObserver = Observer<Event<Map<String, Any>>> { event ->
        val dataMap: Map<String, Any>? = event.contentIfNotHandled
        ALog.infoObject(TAG, "dataChangedUIObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleDataChanged(dataMap)
        }
    }

    private val uiObserver = Observer<Event<Map<String, Any>>> { event ->
        val dataMap: Map<String, Any>? = event.contentIfNotHandled
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleUiEvent(dataMap)
        }
    }
    //endregion

    private var adapter: ContactDetailAdapter? = null

    /**
     * On the first call this builds the adapter over the view model's items and installs a layout
     * manager, and the argument is ignored. On later calls, -1 refreshes the whole list and any
     * other value rebinds only that row. For example, 3 rebinds row 3. Nothing happens while the
     * view model is null.
     */
    private fun updateAdapter(adapterNotifyType: Int) {
        val viewModel = getViewModel()
        if (viewModel != null) {
            if (adapter != null) {
                if (adapterNotifyType == -1) {
                    adapter!!.refresh()
                } else {
                    adapter!!.notifyItemChanged(adapterNotifyType)
                }
            } else {
                adapter = ContactDetailAdapter(viewModel, viewModel.items, viewModel.tag)
                mBinding.recyclerView.layoutManager = LinearLayoutManager(getActivity())
                mBinding.recyclerView.adapter = adapter
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        TransitionUtils.applyScaleEnterTransition(getActivity())
    }

    override fun getLayoutResId(): Int = R.layout.activity_contact_detail_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(ContactDetailViewModel::class.java)
        // Without this extra, setContact is skipped and the view model keeps whatever contact
        // state it already has.
        val contact = intent.getSerializableExtra("SERIALIZABLE_OBJECT") as Contact?
        if (contact != null) {
            viewModel.setContact(contact)
        }
        mBinding.viewModel = viewModel
        // Lets LiveData bound in the layout update the views while this activity is active.
        mBinding.lifecycleOwner = this
        mBinding.imgBack.setColorFilter(ResourceUtils.getColor(R.color.mido_black), PorterDuff.Mode.SRC_IN)

        observeViewModel()

        // Requested after observeViewModel has registered both observers, so the events that
        // bindData emits reach them. The delay is zero.
        postDelayedTask(0L) { refreshModel(this) }
    }

    /**
     * Values must be Boolean or Int, or the casts throw. With no positions, or with no adapter
     * yet, the "position" path runs, which also creates the adapter. For example,
     * UN_ACTIVE_POSITION=2 and ACTIVE_POSITION=5 with an adapter rebinds rows 2 and 5, while
     * ACTIVE_POSITION=5 with no adapter creates it.
     */
    private fun handleDataChanged(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("notifyDataSetChanged")) {
            if (dataMap["notifyDataSetChanged"] as Boolean? == true) {
                val activePosition = dataMap["ACTIVE_POSITION"] as Int? ?: -1
                val unActivePosition = dataMap["UN_ACTIVE_POSITION"] as Int? ?: -1
                if (unActivePosition == -1 && (activePosition == -1 || adapter == null)) {
                    val adapterNotifyType = dataMap["position"] as Int? ?: -1
                    updateAdapter(adapterNotifyType)
                } else {
                    notifyItemsChanged(unActivePosition, activePosition)
                }
            }
        }
    }

    /**
     * The back key takes priority and returns even when its value is false, so an alert in the
     * same map is never shown. With a contact, the screen returns RESULT_OK plus the contact.
     * Without one, onBackPressed returns no result. An alert needs both a title and a message.
     */
    private fun handleUiEvent(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("ON_UI_EVENT_BACK")) {
            if (dataMap["ON_UI_EVENT_BACK"] as Boolean? == true) {
                val contact = dataMap["OBJECT_VALUE"] as Contact?
                if (contact != null) {
                    val intent = Intent()
                    intent.putExtra("SERIALIZABLE_OBJECT", contact)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    TransitionUtils.applyScaleEnterTransition(getActivity())
                } else {
                    onBackPressed()
                }
            }
            return
        }

        if (dataMap.containsKey("SHOW_ALERT_DIALOG")) {
            val show = dataMap["SHOW_ALERT_DIALOG"] as Boolean? == true
            if (show) {
                val alertTitle = dataMap["ALERT_TITLE"] as String?
                val alertMessage = dataMap["ALERT_MESSAGE"] as String?
                if (alertTitle != null && alertMessage != null) {
                    showAlertDialog(alertTitle, alertMessage)
                }
            }
            return
        }
    }

    /**
     * Each -1 is skipped, and nothing happens while the adapter is null.
     */
    private fun notifyItemsChanged(unActivePosition: Int, activePosition: Int) {
        if (unActivePosition != -1) {
            adapter?.notifyItemChanged(unActivePosition)
        }

        if (activePosition != -1) {
            adapter?.notifyItemChanged(activePosition)
        }
    }

    private fun observeViewModel() {
        val viewModel = getViewModel()
        if (viewModel != null) {
            viewModel.dataChangedVMObserver.observe(getLifecycleOwner(), dataChangedUIObserver)
            viewModel.uiVMObserver.observe(getLifecycleOwner(), uiObserver)
        }
    }

    private fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    /**
     * The dialog is built inside the captureScreen callback and shown with the captured bitmap.
     * Its button handler does nothing.
     */
    private fun showAlertDialog(alertTitle: String, alertMessage: String) {
        val activity = this

        captureScreen { bitmap ->
            val builder = MidoDialogBuilder.createError(
                activity.getActivity(), alertTitle, alertMessage, getString(R.string.dialog_ok)
            )

            DialogUtils.showSingleButtonDialog(builder, bitmap) { _, _ -> }
        }
    }

    /**
     * Observers are removed before super.onDestroy(), while mBinding and its view model are still
     * reachable.
     */
    override fun onDestroy() {
        //remove observers
        removeObservers()

        //super destroy
        super.onDestroy()
    }

    private fun removeObservers() {
        val viewModel = getViewModel()
        if (viewModel != null) {
            viewModel.dataChangedVMObserver.removeObserver(dataChangedUIObserver)
            viewModel.uiVMObserver.removeObserver(uiObserver)
        }
    }

    private fun getViewModel(): ContactDetailViewModel? {
        return mBinding.viewModel
    }

    companion object {
        private val TAG: String = ContactDetail2Activity::class.java.simpleName

        /**
         * Kept in the companion, so it takes the activity explicitly. It does nothing when the
         * view model is null.
         */
        private fun refreshModel(mActivity: ContactDetail2Activity) {
            val viewModel = mActivity.getViewModel()
            if (viewModel != null) {
                viewModel.bindData()
            }
        }
    }
}
