/*
 * Shows the help settings list and animates a dog image in and out around it. onCreateView binds a
 * fragment-scoped SettingHelpViewModel and observes its data events. onViewCreated asks the view
 * model to bind its data and starts the dog's entry animation. The list adapter is created on the
 * first true notifyDataSetChanged event, refreshed on later ones, and discarded together with the
 * view.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaretix.adapter.SettingHelpAdapter
import com.quaretix.databinding.FragmentSettingHelpBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.setting.SettingHelpViewModel

class SettingHelpFragment : BaseSettingFragment<FragmentSettingHelpBinding>() {

    companion object

    private val dataObserver: Observer<Event<Map<String, Any>>> =  Observer { dataEvent ->
        val dataMap = dataEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "dataObserver::dataMap: $dataMap")
        dataMap?.also {
            handleDataChanged(it)
        }
    }

    private var adapter: SettingHelpAdapter? = null

    /**
     * Only a Boolean true value acts, and nothing happens while no view model is bound. The first
     * time, an adapter over settingItems, labelled with the view model's tag, is attached with a
     * vertical LinearLayoutManager; after that the existing adapter is refreshed.
     */
    private fun handleDataChanged(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("notifyDataSetChanged")) {
            val resetPin: Boolean? = dataMap["notifyDataSetChanged"] as Boolean?
            if (resetPin == true) {
                getViewModel()?.also {
                    if (adapter != null) {
                        adapter!!.refresh()
                    } else {
                        adapter = SettingHelpAdapter(it, it.settingItems, it.getTag())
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
        mBinding = FragmentSettingHelpBinding.inflate(inflater, viewGroup, false)

        mBinding.viewModel = ViewModelProvider(this).get(SettingHelpViewModel::class.java)
        mBinding.lifecycleOwner = viewLifecycleOwner

        applyTheme("settings_screen")

        // Must follow the view model assignment, because getViewModel reads the view model back
        // from the binding.
        observeViewModel()

        return mBinding.root
    }

    private fun removeObservers() {
        getViewModel()?.also { viewModel ->
            viewModel.dataVMObserver.removeObserver(dataObserver)
        }
    }

    override fun onDestroyView() {
        removeObservers()
        // Clearing the adapter makes the next view build a fresh one and attach it to its own
        // RecyclerView.
        adapter = null
        super.onDestroyView()
    }

    private fun getViewModel(): SettingHelpViewModel? {
        return mBinding.viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getViewModel()?.also {
            it.bindingData()
        }

        animDogIn(mBinding.imgDog)
    }

    /**
     * Plays the exit animation on the same dog image that onViewCreated animated in.
     */
    override fun onSettingReady() {
        animDogOut(mBinding.imgDog)
    }
}
