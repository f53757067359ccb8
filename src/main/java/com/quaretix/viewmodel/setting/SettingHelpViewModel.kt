/*
 * Builds a fixed list of five help rows with item types 41 to 45 and one ItemSettingViewModel per
 * row, keyed by index. It then signals the view with a notifyDataSetChanged event. Each row view
 * model calls back into findSettingItem for its data and into onEventItemCallback for taps, and a
 * tap posts a SettingEvent carrying the row's type.
 */
package com.quaretix.viewmodel.setting

import androidx.lifecycle.MutableLiveData
import com.quaretix.R
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.model.SettingItem
import com.quaretix.provider.EventBusProvider
import com.quaretix.viewmodel.BaseViewModel

class SettingHelpViewModel : BaseViewModel() {
    val dataVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val settingItems = arrayListOf<SettingItem>()

    private val mapViewModels = mutableMapOf<Int, ItemSettingViewModel>()

    private fun findSettingItem(position: Int): SettingItem? {
        // Returns null for a position outside the list, such as 5 or -1.
        return if (position < 0 || position >= settingItems.size) null else settingItems[position]
    }

    private fun onEventItemCallback(position: Int) {
        // Taps that canClick rejects are dropped before recordClick runs, and an unknown position
        // posts nothing.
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

        val faqSettingItem = SettingItem(
                getString(R.string.settings_help_faq),
                getString(R.string.settings_help_faq_sub),
                R.mipmap.ic_settings_help_faq,
                41
        )
        val helpSettingItem = SettingItem(
                getString(R.string.settings_help_help),
                getString(R.string.settings_help_help_sub),
                R.mipmap.ic_settings_help_help,
                42
        )
        val playResponsiblySettingItem = SettingItem(
                getString(R.string.settings_help_play_responsibly),
                getString(R.string.settings_help_play_responsibly_sub),
                R.mipmap.ic_settings_help_play_responsibly,
                43
        )
        val myDataSettingItem = SettingItem(
                getString(R.string.settings_help_my_data),
                getString(R.string.settings_help_my_data_sub),
                R.mipmap.ic_settings_help_my_data,
                44
        )
        val historySettingItem = SettingItem(
                getString(R.string.settings_help_history),
                getString(R.string.settings_help_history_sub),
                R.mipmap.ic_settings_help_history,
                45
        )
        // The order of the adds sets each row's position; position 2, for example, is the
        // play-responsibly row with type 43.
        settingItems.add(faqSettingItem)
        settingItems.add(helpSettingItem)
        settingItems.add(playResponsiblySettingItem)
        settingItems.add(myDataSettingItem)
        settingItems.add(historySettingItem)

        settingItems.forEachIndexed { index, _ ->
            mapViewModels[index] = ItemSettingViewModel(index, ::findSettingItem, ::onEventItemCallback)
        }

        // postValue hands the event to the main thread, so observers receive it after this method
        // returns.
        dataVMObserver.postValue(Event(mapOf(Pair("notifyDataSetChanged", true))))
    }

    fun getItemViewModel(position: Int): ItemSettingViewModel? {
        return mapViewModels[position]
    }
}
