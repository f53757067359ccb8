/*
 * Shows the game settings list in a RecyclerView and reacts to events published by a
 * fragment-scoped SettingGameViewModel. onCreateView stores the view model in the binding and
 * registers three observers, which route their maps to the data, UI and analytics handlers. The
 * list adapter is created on the first notifyDataSetChanged request and refreshed on later ones.
 * onDestroyView detaches the observers and drops the adapter, so each new view builds its own
 * adapter.
 */
package com.quaretix.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaretix.BaseActivity
import com.quaretix.adapter.SettingGameAdapter
import com.quaretix.databinding.FragmentSettingGameBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.setting.SettingGameViewModel

class SettingGameFragment : BaseSettingFragment<FragmentSettingGameBinding>() {
    companion object

    /**
     * A null result from getContentIfNotHandled is ignored; any other map goes to
     * handleDataChanged.
     */
    private val dataObserver: Observer<Event<Map<String, Any>>> = Observer { dataEvent ->
        val dataMap = dataEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "dataObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleDataChanged(dataMap)
        }
    }

    private val uiObserver: Observer<Event<Map<String, Any>>> = Observer { uiEvent ->
        val dataMap = uiEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleUiData(dataMap)
        }
    }

    private val analyticsObserver: Observer<Event<Map<String, Any>>> = Observer { analyticsEvent ->
        val dataMap = analyticsEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "analyticsObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleAnalyticsData(dataMap)
        }
    }

    private var adapter: SettingGameAdapter? = null

    private fun handleAnalyticsData(dataMap: Map<String, Any>) {
        // Keys are tested in order and only the first match runs, so a map that holds both
        // tracking keys logs only the screen view.
        when {
            dataMap.containsKey("trackViewScreenMegaplierPPSetting") -> {
                // The value must be a Boolean or null, and only true logs; nothing is logged while
                // the fragment has no BaseActivity.
                val track = dataMap["trackViewScreenMegaplierPPSetting"] as Boolean?
                if (track == true) {
                    getBaseActivity()?.let {
                        it.getAnalytics().logMegaplierSettingScreenViewed(it)
                    }
                }
            }
            dataMap.containsKey("trackUpdateMegaplierPPSetting") -> {
                val track = dataMap["trackUpdateMegaplierPPSetting"] as Boolean?
                if (track == true) {
                    // Example: {trackUpdateMegaplierPPSetting=true, BET_GAME="x"} logs an update
                    // with betGame "x"; if BET_GAME is missing, the call receives null.
                    val betGame = dataMap["BET_GAME"] as String?
                    getBaseActivity()?.let {
                        it.getAnalytics().logMegaplierSettingUpdated(it, betGame)
                    }
                }
            }
        }
    }

    private fun getBaseActivity(): BaseActivity? {
        return activity as BaseActivity?
    }

    private fun handleDataChanged(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("notifyDataSetChanged")) {
            val notify: Boolean? = dataMap["notifyDataSetChanged"] as Boolean?
            if (notify == true) {
                refreshAdapter()
            }
        }
    }

    /**
     * Does nothing while no view model is bound. The first call creates the adapter over
     * settingItems and attaches it with a vertical LinearLayoutManager; each later call only
     * refreshes that adapter.
     */
    private fun refreshAdapter() {
        val viewModel = getViewModel()
        if (viewModel != null) {
            if (adapter != null) {
                adapter!!.refresh()
            } else {
                adapter = SettingGameAdapter(viewModel, viewModel.settingItems, "settings_screen")
                mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
                mBinding.recyclerView.adapter = adapter
            }
        }
    }

    private fun handleUiData(dataMap: Map<String, Any>) {

    }

    /**
     * Must run after onCreateView has stored the view model in the binding, because getViewModel
     * reads it from there.
     */
    private fun observeViewModel() {
        getViewModel()?.also { viewModel ->
            viewModel.dataVMObserver.observe(viewLifecycleOwner, dataObserver)
            viewModel.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
            viewModel.analyticsVMObserver.observe(viewLifecycleOwner, analyticsObserver)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentSettingGameBinding.inflate(inflater, viewGroup, false)

        // ViewModelProvider(this) returns the same instance while the fragment lives, so the view
        // model's state outlasts a rebuilt view.
        mBinding.viewModel = ViewModelProvider(this).get(SettingGameViewModel::class.java)
        mBinding.lifecycleOwner = viewLifecycleOwner

        applyTheme("settings_screen")

        observeViewModel()

        // splitTrack exists only from API 21; setting it to false draws the seek bar track
        // unbroken beneath the thumb.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBinding.seekBar.splitTrack = false
        }

        return mBinding.root
    }

    private fun removeObservers() {
        getViewModel()?.also { viewModel ->
            viewModel.dataVMObserver.removeObserver(dataObserver)
            viewModel.uiVMObserver.removeObserver(uiObserver)
            viewModel.analyticsVMObserver.removeObserver(analyticsObserver)
        }
    }

    /**
     * Without the adapter reset, the first refresh on a recreated view would go to an adapter that
     * was never attached to the new RecyclerView.
     */
    override fun onDestroyView() {
        removeObservers()
        adapter = null
        super.onDestroyView()
    }

    private fun getViewModel(): SettingGameViewModel? {
        return mBinding.viewModel
    }

    /**
     * onScreenShown runs after the observers were registered in onCreateView, so anything it
     * publishes reaches them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewModel()?.onScreenShown()
    }
}
