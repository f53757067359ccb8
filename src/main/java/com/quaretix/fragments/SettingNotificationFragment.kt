/*
 * Shows the notification settings screen and reacts to view-model events that ask for a
 * push-permission prompt. onCreateView inflates the binding, creates SettingNotificationViewModel,
 * observes its uiVMObserver stream and registers on the event bus, and onDestroyView undoes both.
 * onViewCreated then asks the view model to load preferences. When an event map carries
 * SHOW_PERMISSION_PUSH_NOTIFICATION set to true, the fragment waits 500 ms, captures the screen
 * and starts a two-dialog chain in the companion object. Every dialog outcome calls back into the
 * view model to reset and/or refresh the selections, and an AlertPreferenceEvent arriving on the
 * bus also refreshes them.
 */
package com.quaretix.fragments

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.callback.ActivityProvider
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.FragmentSettingNotificationBinding
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.eventbus.AlertPreferenceEvent
import com.quaretix.model.Event
import com.quaretix.provider.EventBusProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.NotificationUtils
import com.quaretix.viewmodel.setting.SettingNotificationViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingNotificationFragment
    : BaseSettingFragment<FragmentSettingNotificationBinding>() {

    // Must run after mBinding is set, because viewModel reads it from the binding. Observing with
    // viewLifecycleOwner ties the subscription to the view rather than to the fragment.
    private fun observeViewModel() {
        // uiVMObserver
        viewModel?.uiVMObserver?.observe(viewLifecycleOwner, uiObserver)
    }

    private fun bindActivityProvider() {
        // Gives the view model a way to reach the hosting activity on demand. Each call re-reads
        // activity, so it yields null once the fragment is detached or hosted by something other
        // than a BaseActivity.
        viewModel?.setUiInterface(object : ActivityProvider {
            override fun getBaseActivity(): BaseActivity? {
                return activity as? BaseActivity
            }
        })
    }

    private fun handleUiEvent(event: Event<Map<String, Any>>) {
        // A null payload from getContentIfNotHandled skips handling entirely.
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        dataMap?.let {
            handlePermissionState(it)
        }
    }

    private fun handlePermissionState(dataMap: Map<String, Any?>) {
        if (dataMap.containsKey("SHOW_PERMISSION_PUSH_NOTIFICATION")) {
            // A missing or null value counts as false. A value of another type would make the
            // Boolean cast throw.
            val showPush = dataMap["SHOW_PERMISSION_PUSH_NOTIFICATION"] as Boolean? ?: false
            if (showPush) {
                // Waits 500 ms before prompting. If by then the activity is gone or is not a
                // BaseActivity, showPermissionDialog does nothing.
                postDelayed(500L) {
                    showPermissionDialog()
                }
            }
        }
    }

    private fun showPermissionDialog() {
        val baseActivity = activity as? BaseActivity
        // The screenshot bitmap is threaded through both dialogs of the chain and handed to
        // DialogUtils each time.
        baseActivity?.captureScreen { bitmap ->
            showDefaultPermissionAlert(
                baseActivity,
                this@SettingNotificationFragment,
                bitmap
            )
        }
    }

    private fun unobserveViewModel() {
        viewModel?.uiVMObserver?.removeObserver(uiObserver)
    }

    // Read through mBinding on each access, so it is only usable between onCreateView assigning
    // mBinding and the view being destroyed.
    private val viewModel: SettingNotificationViewModel?
        get() {
            return mBinding.viewModel
        }

    // Held as a single instance so the same observer object can be passed to removeObserver in
    // unobserveViewModel.
    private val uiObserver = Observer<Event<Map<String, Any>>> { event ->
        handleUiEvent(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSettingNotificationBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives a
        // recreated view while its observers are added again for each new view.
        binding.viewModel = ViewModelProvider(this)[SettingNotificationViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        // Assigned before observeViewModel and bindActivityProvider, which both reach the view
        // model through the binding.
        mBinding = binding

        // inject theme
        applyTheme("menu_screen")

        // bind viewModel
        observeViewModel()

        // bind activity interface
        bindActivityProvider()

        // register eventbus
        EventBusProvider.register(this)
        return mBinding.root
    }

    // Mirrors onCreateView so that the next view's registration does not find this fragment still
    // subscribed to the bus or still observing.
    override fun onDestroyView() {
        // unbind viewModel
        unobserveViewModel()

        // unregister eventbus
        EventBusProvider.unregister(this)
        super.onDestroyView()
    }

    // Delivered on the main thread so the view model can be touched directly. Only the event's
    // non-null arrival matters; its contents are not read.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AlertPreferenceEvent?) {
        event?.let {
            viewModel?.updateSelections()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // load preference
        viewModel?.loadPreference()
    }

    companion object {
        /**
         * First dialog of the chain. Its negative button discards the pending selections, and any
         * other button leads on to the turn-off dialog.
         */
        private fun showDefaultPermissionAlert(
            activity: BaseActivity,
            fragment: SettingNotificationFragment,
            captureBitmap: Bitmap?
        ) {
            val builder = MidoDialogBuilder.createWithHeader(
                activity,
                R.drawable.ic_dialog_error,
                "",
                fragment.getString(R.string.push_permission_default_alert_preference_title),
                fragment.getString(R.string.push_permission_defalut_alert_preference_description),
                fragment.getString(R.string.push_permission_default_alert_preference_button))
            DialogUtils.showPositiveNegativeDialog(builder, captureBitmap) { di, i ->
                onDefaultPermissionAlertClick(fragment, activity, captureBitmap, di, i)
            }
        }

        private fun onDefaultPermissionAlertClick(
            fragment: SettingNotificationFragment,
            activity: BaseActivity,
            captureBitmap: Bitmap?,
            di: DialogInterface?,
            i: Int
        ) {
            // Negative resets the selections and then refreshes them, so the screen shows the
            // reverted state. Any other button value opens the second dialog with the same
            // screenshot.
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                fragment.viewModel?.resetSelections()
                fragment.viewModel?.updateSelections()
            } else {
                showTurnOffPermissionAlert(fragment, activity, captureBitmap)
            }
        }

        private fun showTurnOffPermissionAlert(
            fragment: SettingNotificationFragment,
            activity: BaseActivity,
            captureBitmap: Bitmap?
        ) {
            val builder = MidoDialogBuilder.createWithHeader(
                activity,
                R.drawable.ic_dialog_error,
                fragment.getString(R.string.push_permission_turn_off_header),
                fragment.getString(R.string.push_permission_turn_off_title),
                fragment.getString(R.string.push_permission_turn_off_description),
                fragment.getString(R.string.push_permission_turn_off_button))
            DialogUtils.showPositiveNegativeDialog(builder, captureBitmap) { di, i ->
                onTurnOffPermissionAlertClick(fragment, activity, di, i)
            }
        }

        private fun onTurnOffPermissionAlertClick(
            fragment: SettingNotificationFragment,
            activity: BaseActivity,
            di: DialogInterface?,
            i: Int
        ) {
            // Negative resets the selections, and otherwise the system notification settings are
            // opened. In both cases updateSelections runs afterwards, so the screen reflects the
            // current state.
            if (i == DialogInterface.BUTTON_NEGATIVE) {
                fragment.viewModel?.resetSelections()
            } else {
                NotificationUtils.openNotificationSettings(activity)
            }
            fragment.viewModel?.updateSelections()
        }
    }
}
