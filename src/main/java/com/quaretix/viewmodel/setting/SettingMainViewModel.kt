/*
 * Backs the settings main screen: a header with the user's full name and formatted wallet balance,
 * and a fixed list of six setting rows. bindingData rebuilds the rows and gives each position its
 * own ItemSettingViewModel, which holds references to findSettingItem and onEventItemCallback
 * rather than the item itself. A tap on a row is passed through canClick and recordClick, then
 * posted on the event bus as a SettingEvent carrying the row's itemType. bindingData must run
 * before getItemViewModel returns anything other than null.
 */
package com.quaretix.viewmodel.setting

import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.model.SettingItem
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.EventBusProvider
import com.quaretix.utils.MidoUtils
import com.quaretix.viewmodel.BaseViewModel

class SettingMainViewModel : BaseViewModel() {

    val avatarView = MutableLiveData<Int>()
    val fullNameText = MutableLiveData<String>()
    val walletBalanceText = MutableLiveData<String>()

    /**
     * Both observers carry single-key maps wrapped in Event: dataVMObserver sends
     * "notifyDataSetChanged" after a rebuild, and uiVMObserver sends "ON_UI_EVENT_OPEN_WALLET".
     */
    val dataVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val settingItems = ArrayList<SettingItem>()
    /**
     * Keyed by row position, from 0 to settingItems.size - 1, so a lookup with any other key
     * returns null.
     */
    private val mapViewModels = LinkedHashMap<Int, ItemSettingViewModel>()

    init {
        avatarView.value = 0
        fullNameText.value = ""
        walletBalanceText.value = ""
    }

    /**
     * A tap is dropped when canClick fails. When the position lies outside the list,
     * findSettingItem returns null and no event is posted.
     */
    private fun onEventItemCallback(position: Int) {
        if(!canClick()) {
            return
        }
        recordClick()

        findSettingItem(position)?.let {
            EventBusProvider.post(SettingEvent(it.itemType))
        }
    }

    private fun loadFullName(): String {
        return AndroidApp.getLoginResponse()?.fullName ?: ""
    }

    /**
     * With no cached wallet, the balance falls back to 0.0 and is still formatted.
     */
    private fun formatWalletBalance(): String {
        val wallet = MemCache.getInstance(AndroidApp.getInstance()).wallet
        return MidoUtils.formatAmountWithoutCurrency(wallet?.balanceAmount ?: 0.0)
    }

    private fun findSettingItem(position: Int): SettingItem? {
        if(position >= 0 && position < settingItems.size) {
            return settingItems[position]
        }
        return null
    }

    fun refreshHeader() {
        fullNameText.value = loadFullName()
        walletBalanceText.value = formatWalletBalance()
    }

    fun getAvatarName() : String {
        return AndroidApp.getLoginResponse()?.avatarName ?: ""
    }

    fun getProfileUrl(): String? {
        return AndroidApp.getLoginResponse()?.profileUrl
    }

    /**
     * Both collections are cleared first, so repeated calls rebuild the same six rows instead of
     * appending duplicates.
     */
    fun bindingData() {
        fullNameText.value = loadFullName()
        walletBalanceText.value = formatWalletBalance()

        if(!settingItems.isEmpty()) {
            settingItems.clear()
        }

        if(!mapViewModels.isEmpty()) {
            mapViewModels.clear()
        }

        val profileAlert = SettingItem(getString(R.string.settings_main_profile), getString(R.string.settings_main_profile_sub),
        R.mipmap.ic_settings_profile, 1)
        val gameSettings = SettingItem(getString(R.string.settings_main_game_settings), getString(R.string.settings_main_game_settings_sub1),
            R.mipmap.ic_settings_games, 2)
        val notifications = SettingItem(getString(R.string.settings_main_notifications), getString(R.string.settings_main_notificaitons_sub),
            R.mipmap.ic_settings_notifications, 3)
        val helps = SettingItem(getString(R.string.settings_main_help), getString(R.string.settings_main_help_sub),
            R.mipmap.ic_settings_help, 4)
        val legals = SettingItem(getString(R.string.settings_main_legal), getString(R.string.settings_main_legal_sub),
            R.mipmap.ic_settings_legal, 5)
        // The last row has an empty subtitle and icon 0. At position 5 it posts SettingEvent(6).
        val logout = SettingItem(getString(R.string.settings_main_logout), "",
            0, 6)

        settingItems.add(profileAlert)
        settingItems.add(gameSettings)
        settingItems.add(notifications)
        settingItems.add(helps)
        settingItems.add(legals)
        settingItems.add(logout)

        // Each child looks up its item through findSettingItem at the time it needs it, so it
        // always reads the current list.
        settingItems.forEachIndexed { index, _ ->
            mapViewModels[index] = ItemSettingViewModel(
                index,
                ::findSettingItem,
                ::onEventItemCallback
            )
        }

        dataVMObserver.value = Event(
            mapOf("notifyDataSetChanged" to true)
        )
    }

    fun getItemViewModel(position: Int): ItemSettingViewModel? {
        return mapViewModels[position]
    }

    fun openWallet() {
        if(!canClick()) {
            return
        }
        recordClick()

        uiVMObserver.value = Event(
            mapOf("ON_UI_EVENT_OPEN_WALLET" to true)
        )
    }
}
