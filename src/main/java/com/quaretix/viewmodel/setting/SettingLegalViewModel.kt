/*
 * Builds a fixed list of four legal rows with item types 51 to 54 and one ItemSettingViewModel per
 * row, keyed by index, then signals the view with a notifyDataSetChanged event. A row view model
 * reads its data through findSettingItem, and a tap goes through onEventItemCallback, which posts
 * a SettingEvent with the row's type.
 */
package com.quaretix.viewmodel.setting

import androidx.lifecycle.MutableLiveData
import com.quaretix.R
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.model.SettingItem
import com.quaretix.provider.EventBusProvider
import com.quaretix.viewmodel.BaseViewModel

class SettingLegalViewModel : BaseViewModel() {
    private val mapViewModels = mutableMapOf<Int, ItemSettingViewModel>()

    val dataVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val settingItems = arrayListOf<SettingItem>()

    private fun findSettingItem(position: Int): SettingItem? {
        // Returns null for a position outside the list, such as 4 or -1.
        return if (position < 0 || position >= settingItems.size) null else settingItems[position]
    }

    private fun onEventItemCallback(position: Int) {
        // Taps that canClick rejects are dropped, and an unknown position posts nothing.
        if (!canClick()) return
        recordClick()
        findSettingItem(position)?.apply {
            val event = SettingEvent(itemType)
            EventBusProvider.post(event)
        }
    }

    fun bindingData() {
        // Both collections are cleared first, so calling this again rebuilds the rows instead of
        // adding duplicates.
        settingItems.clear()
        mapViewModels.clear()

        val tosItem = SettingItem(
                getString(R.string.settings_legal_tos),
                getString(R.string.settings_legal_tos_sub),
                R.mipmap.ic_settings_tos,
                51
        )
        val ppItem = SettingItem(
                getString(R.string.settings_legal_pp),
                getString(R.string.settings_legal_pp_sub),
                R.mipmap.ic_settings_tos,
                52
        )
        val affiliationItem = SettingItem(
                getString(R.string.settings_legal_affiliation),
                getString(R.string.settings_legal_affiliation_sub),
                R.mipmap.ic_settings_affiliation,
                53
        )

        val aboutItem = SettingItem(
                getString(R.string.settings_legal_about),
                getString(R.string.settings_legal_about_sub),
                R.mipmap.ic_settings_about,
                54
        )

        // The order of the adds sets each row's position; position 1, for example, is the item
        // with type 52.
        settingItems.add(tosItem)
        settingItems.add(ppItem)
        settingItems.add(affiliationItem)
        settingItems.add(aboutItem)

        settingItems.forEachIndexed { index, _ ->
            mapViewModels[index] = ItemSettingViewModel(index, ::findSettingItem, ::onEventItemCallback)
        }

        // postValue delivers the event on the main thread after this method returns.
        dataVMObserver.postValue(Event(mapOf(Pair("notifyDataSetChanged", true))))
    }

    fun getItemViewModel(position: Int): ItemSettingViewModel? {
        return mapViewModels[position]
    }
}
