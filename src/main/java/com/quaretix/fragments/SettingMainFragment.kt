/*
 * Shows the main settings list with a profile avatar header and passes view model events on to the
 * hosting activity. onCreateView binds a fragment-scoped SettingMainViewModel, observes its UI and
 * data events, prepares the avatar and registers with the event bus; onDestroyView removes the
 * observers and the registration within the same view lifecycle. Data events build or refresh the
 * list adapter. UI events can call requestLocationForWallet on a BaseLocationActivity host, and a
 * ProfileChangeEvent reloads the header and the avatar.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaretix.BaseActivity
import com.quaretix.BaseLocationActivity
import com.quaretix.adapter.SettingMainAdapter
import com.quaretix.databinding.FragmentSettingMainBinding
import com.quaretix.debug.MidoDebugDialog
import com.quaretix.eventbus.ProfileChangeEvent
import com.quaretix.model.Event
import com.quaretix.provider.EventBusProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.ColorUtils
import com.quaretix.viewmodel.setting.SettingMainViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingMainFragment : BaseSettingFragment<FragmentSettingMainBinding>() {
    companion object

    private val dataObserver: Observer<Event<Map<String, Any>>> =  Observer { dataEvent ->
        val dataMap = dataEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "dataObserver::dataMap: $dataMap")
        dataMap?.also {
            handleDataChanged(it)
        }
    }

    /**
     * UI maps go only to handleOpenWalletEvent; null event content is ignored.
     */
    private val uiObserver: Observer<Event<Map<String, Any>>> =  Observer { uiEvent ->
        val dataMap = uiEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        dataMap?.also {
            handleOpenWalletEvent(it)
        }
    }

    private var adapter: SettingMainAdapter? = null

    private fun getBaseActivity(): BaseActivity? {
        return activity as BaseActivity?
    }

    /**
     * Here the adapter check comes first, so an existing adapter is refreshed even when no view
     * model is bound; a new adapter is created only when a view model exists.
     */
    private fun handleDataChanged(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("notifyDataSetChanged")) {
            val resetPin: Boolean? = dataMap["notifyDataSetChanged"] as Boolean?
            if (resetPin == true) {
                if (adapter != null) {
                    adapter!!.refresh()
                } else {
                    getViewModel()?.also {
                        adapter = SettingMainAdapter(it, it.settingItems, it.getTag())
                        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
                        mBinding.recyclerView.adapter = adapter
                    }
                }
            }
        }
    }

    private fun handleOpenWalletEvent(dataEvent: Map<String, Any>) {
        // Acts only on a Boolean true; if the host is not a BaseLocationActivity, nothing is
        // requested.
        if (dataEvent.containsKey("ON_UI_EVENT_OPEN_WALLET")) {
            val open: Boolean? = dataEvent["ON_UI_EVENT_OPEN_WALLET"] as Boolean?
            if (open == true) {
                if (activity is BaseLocationActivity) {
                    (activity as BaseLocationActivity?)!!.requestLocationForWallet()
                }
            }
        }
    }

    private fun observeViewModel() {
        getViewModel()?.also { viewModel ->
            viewModel.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
            viewModel.dataVMObserver.observe(viewLifecycleOwner, dataObserver)
        }
    }

    /**
     * The debug long-click hook is attached only while MidoDebugDialog reports debug mode.
     */
    private fun setupAvatar() {
        mBinding.imgAvatar.initialsView.setPaintTextColor(ColorUtils.parseColorWithFallback("#656465", "#323132"))
        if (MidoDebugDialog.isDebugMode()) {
            mBinding.imgAvatar.setOnLongClickListener { onAvatarLongClick(it) }
        }
    }

    private fun onAvatarLongClick(view: View): Boolean {
        getBaseActivity()?.also{ MidoDebugDialog.showDebugConsole(it) }
        // Returning false leaves the long click unconsumed.
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentSettingMainBinding.inflate(inflater, viewGroup, false)

        mBinding.viewModel = ViewModelProvider(this).get(SettingMainViewModel::class.java)
        mBinding.lifecycleOwner = viewLifecycleOwner

        applyTheme("settings_screen")

        observeViewModel()
        setupAvatar()

        // Registration is tied to the view's lifetime and undone in onDestroyView, so events stop
        // arriving once the view is gone.
        EventBusProvider.register(this)
        return mBinding.root
    }

    private fun removeObservers() {
        getViewModel()?.also { viewModel ->
            viewModel.uiVMObserver.removeObserver(uiObserver)
            viewModel.dataVMObserver.removeObserver(dataObserver)
        }
    }

    override fun onDestroyView() {
        removeObservers()
        EventBusProvider.unregister(this)
        adapter = null
        super.onDestroyView()
    }

    private fun getViewModel(): SettingMainViewModel? {
        return mBinding?.viewModel
    }

    /**
     * Delivered on the main thread. Events that arrive while the screen is not in the foreground
     * are dropped. The header is refreshed before the avatar reads its name and URL from the view
     * model; with no view model bound, both values are null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ProfileChangeEvent) {
        if (!isForeground) return
        ALog.infoObject(TAG, "onEventMainThread::ProfileChangeEvent: ${event.getActionName()}")
        getViewModel()?.refreshHeader()
        mBinding.imgAvatar.loadAvatar(getViewModel()?.getAvatarName(), getViewModel()?.getProfileUrl())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewModel()?.bindingData()
    }
}
