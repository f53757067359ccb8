/*
 * Shows the legal settings list, which is driven by data events from a fragment-scoped
 * SettingLegalViewModel. onCreateView wires the binding and a single data observer. onViewCreated
 * calls bindingData and animates the dog image in, and onSettingReady animates it out. The adapter
 * is built on the first notifyDataSetChanged event and released in onDestroyView, so a recreated
 * view starts with a new adapter.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaretix.adapter.SettingLegalAdapter
import com.quaretix.databinding.FragmentSettingLegalBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.setting.SettingLegalViewModel

class SettingLegalFragment : BaseSettingFragment<FragmentSettingLegalBinding>() {
    companion object

    /**
     * Null content from getContentIfNotHandled is skipped; any other map goes to
     * handleDataChanged.
     */
    private val dataObserver: Observer<Event<Map<String, Any>>> =  Observer { dataEvent ->
        val dataMap = dataEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "dataObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleDataChanged(dataMap)
        }
    }

    private var adapter: SettingLegalAdapter? = null

    /**
     * resetPin only holds the notifyDataSetChanged flag. Example: {notifyDataSetChanged=true}
     * creates and attaches the adapter the first time it arrives and refreshes it afterwards;
     * false or a missing key does nothing.
     */
    private fun handleDataChanged(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("notifyDataSetChanged")) {
            val resetPin: Boolean? = dataMap["notifyDataSetChanged"] as Boolean?
            if (resetPin == true) {
                getViewModel()?.also {
                    if (adapter != null) {
                        adapter!!.refresh()
                    } else {
                        adapter = SettingLegalAdapter(it, it.settingItems, it.getTag())
                        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
                        mBinding.recyclerView.adapter = adapter
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        getViewModel()?.also { viewModel ->
            viewModel.dataVMObserver.observe(viewLifecycleOwner, dataObserver)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentSettingLegalBinding.inflate(inflater, viewGroup, false)

        mBinding.viewModel = ViewModelProvider(this).get(SettingLegalViewModel::class.java)
        mBinding.lifecycleOwner = viewLifecycleOwner

        applyTheme("settings_screen")

        // Runs after the view model is stored in the binding, which is where getViewModel finds
        // it.
        observeViewModel()

        return mBinding.root
    }

    private fun removeObservers() {
        getViewModel()?.also { viewModel ->
            viewModel.dataVMObserver.removeObserver(dataObserver)
        }
    }

    /**
     * The observers are removed before super. The adapter reference is cleared so that it is not
     * reused with the next view's RecyclerView.
     */
    override fun onDestroyView() {
        removeObservers()
        adapter = null
        super.onDestroyView()
    }

    private fun getViewModel(): SettingLegalViewModel? {
        return mBinding.viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewModel()?.also {
            it.bindingData()
        }

        animDogIn(mBinding.imgDog)
    }

    override fun onSettingReady() {
        animDogOut(mBinding.imgDog)
    }
}
