/*
 * Drives a game-settings screen with two switches (mega and power), their enabled flags, area
 * visibility, a ticket-speed seekbar, and a list of rows, each wrapped in an ItemSettingViewModel.
 * onScreenShown builds the rows and reads the saved bet option from the login response to set the
 * switches. A user's switch change is folded into a 0–3 option held in currentOption and sent
 * through ServiceHelper.updateAccountBets, whose callback writes the returned bet game back to the
 * login response and shared preferences. Row taps and client-flag notices go out as
 * EventBusProvider posts, and list changes and analytics reach the view as Event-wrapped maps.
 */
package com.quaretix.viewmodel.setting

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.request.resources.AccountResource
import com.quaretix.api.response.BetGame
import com.quaretix.api.response.LoginResponse
import com.quaretix.constant.CheckTicketSpeed
import com.quaretix.constant.MegaPowerOption
import com.quaretix.eventbus.ClientFlagsEvent
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.model.SettingItem
import com.quaretix.provider.AppSettingProvider
import com.quaretix.provider.AutoplayProvider
import com.quaretix.provider.ClientFlagsProvider
import com.quaretix.provider.EnforceBTProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.BaseViewModel

class SettingGameViewModel : BaseViewModel() {
    /**
     * Row view models keyed by row index; they are rebuilt in generateSettingItems only when at
     * least one row exists, and getItemViewModel reads from here.
     */
    private val mapViewModels = mutableMapOf<Int, ItemSettingViewModel>()

    companion object {
        // Does nothing when the response or its betGame is null. Otherwise it changes the shared
        // login response object in place and then saves it as user info.
        private fun updateBetGame(loginResponse: LoginResponse, betGame: BetGame?) {
            if (betGame?.betGame != null) {
                loginResponse.betGame = betGame.betGame
                MidoSharedPreferences.setUserInfo(AndroidApp.instance, loginResponse)
            }
        }
    }

    /**
     * These hold View visibility constants. The combined area starts GONE and becomes VISIBLE only
     * when updateMegaPowerStatus gets past its early returns.
     */
    val megaPowerAreaVisible = MutableLiveData<Int>()
    val megaAreaVisible = MutableLiveData<Int>()
    val powerAreaVisible = MutableLiveData<Int>()

    val megaStatus = MutableLiveData<Boolean>()
    val powerStatus = MutableLiveData<Boolean>()
    /**
     * They start true and are set to false only for an enforced game; nothing in this class sets
     * them back to true.
     */
    val megaStatusEnable = MutableLiveData<Boolean>()
    val powerStatusEnable = MutableLiveData<Boolean>()

    val checkTicketSpeedProgress = MutableLiveData<Int>()

    /**
     * Each observer carries a one-shot Event map: dataVMObserver carries notifyDataSetChanged, and
     * analyticsVMObserver carries tracking keys.
     */
    val dataVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val analyticsVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    /**
     * Written by updateCurrentOption from the switches and by updateMegaPowerStatus from the saved
     * bet game.
     */
    private var currentOption = 0
    val settingItems = arrayListOf<SettingItem>()

    init {
        megaPowerAreaVisible.value = View.GONE
        megaAreaVisible.value = View.VISIBLE
        powerAreaVisible.value = View.VISIBLE

        megaStatus.value = false
        powerStatus.value = false
        megaStatusEnable.value = true
        powerStatusEnable.value = true

        // The seekbar starts at the speed already stored in CheckTicketSpeed.
        checkTicketSpeedProgress.value = getTicketSpeed()
    }

    // 0: none, 1: mega only, 2: power only, 3: both
    private fun updateCurrentOption() {
        val megaChecked = megaStatus.value
        val powerChecked = powerStatus.value

        // For example, mega true and power false gives 1, while mega false and power true falls
        // through to else and gives 2.
        currentOption = when {
            (megaChecked == true && powerChecked == true) -> 3
            (megaChecked == false && powerChecked == false) -> 0
            (megaChecked == true) -> 1
            else -> 2
        }
    }

    fun onSeekbarProgressChanged(progress: Int, fromUser: Boolean) {
        ALog.infoObject(tag, "onSeekbarProgressChanged::progress: $progress, fromUser: $fromUser")
        // Only user drags are saved; progress set in code is logged and left unsaved.
        if (fromUser) {
            CheckTicketSpeed.setTicketSpeed(progress)
        }
    }

    fun onMegaSwitchChanged(switch: CompoundButton) {
        // A switch that is not pressed was changed in code, for example when updateMegaPowerStatus
        // sets it. Such a change is ignored, so restoring the saved state never sends an update
        // request.
        if (!switch.isPressed) {
            return
        }
        megaStatus.value = switch.isChecked
        // The order matters: the status is stored first, then the option is recomputed from it,
        // then it is saved. Saving earlier would send the previous option.
        updateCurrentOption()
        saveMegaPowerOption(currentOption)
    }

    fun onPowerSwitchChanged(switch: CompoundButton) {
        if (!switch.isPressed) {
            return
        }
        powerStatus.value = switch.isChecked
        updateCurrentOption()
        saveMegaPowerOption(currentOption)
    }

    private fun onEventItemCallback(position: Int) {
        // Taps that canClick rejects are dropped. An out-of-range position posts nothing.
        if (!canClick()) return

        recordClick()
        findSettingItem(position)?.apply {
            val event = SettingEvent(itemType)
            EventBusProvider.post(event)
        }
    }

    private fun saveMegaPowerOption(option: Int) {
        // Without a login response, no request, analytics event or client-flag event is sent.
        val loginResponse = AndroidApp.loginResponse ?: return
        val accountResource = AccountResource().apply {
            betGame = MegaPowerOption.autoBetOptionName(option)
        }
        // The callback's BetGame may be null, and updateBetGame ignores that case.
        ServiceHelper.updateAccountBets(loginResponse.authenticationInfo, accountResource) { betGame ->
            updateBetGame(loginResponse, betGame)
        }
        // Analytics fire as soon as the request is issued, whatever it returns.
        analyticsVMObserver.value = Event(
                mutableMapOf(
                        Pair("trackUpdateMegaplierPPSetting", true),
                        Pair("BET_GAME", accountResource.betGame))
        )
        val clientFlags = ClientFlagsProvider.getClientFlags()
        // The event is posted when no client flags are present or when updateBetSettingValue is
        // false.
        if (clientFlags == null || !clientFlags.updateBetSettingValue) {
            val event = ClientFlagsEvent(7)
            EventBusProvider.post(event)
        }
    }

    private fun getTicketSpeed(): Int {
        return CheckTicketSpeed.ticketSpeed
    }

    private fun findSettingItem(position: Int): SettingItem? {
        // Returns null outside 0 until size; for example, position 2 with two rows gives null.
        return if (position < 0 || position >= settingItems.size) null else settingItems[position]
    }

    /**
     * Which rows appear depends on two provider flags, and list position follows the order of the
     * adds. If only autofund is enabled, it sits at index 0.
     */
    private fun generateSettingItems() {
        settingItems.clear()
        if (AutoplayProvider.isAutoplayEnabled()) {
            val autoPlayItem = SettingItem(getString(R.string.settings_game_autoplay),
                    getString(R.string.settings_game_autoplay_sub),
                    R.mipmap.ic_settings_game_autoplay, 21)
            settingItems.add(autoPlayItem)
        }

        if (AppSettingProvider.isTertiaryFlagEnabled()) {
            val autoFundItem = SettingItem(getString(R.string.settings_game_autofund),
                    getString(R.string.settings_game_autofund_sub),
                    R.mipmap.ic_settings_game_autofund,
                    22)
            settingItems.add(autoFundItem)
        }
        // With no rows, neither the view-model map nor the view is touched.
        if (settingItems.isNotEmpty()) {
            if (mapViewModels.isNotEmpty()) {
                mapViewModels.clear()
            }

            // Each item view model gets only its index plus the two lookups, so it reads its row
            // through findSettingItem whenever it needs it.
            settingItems.forEachIndexed { index, _ ->
                mapViewModels[index] = ItemSettingViewModel(index, ::findSettingItem, ::onEventItemCallback)
            }

            dataVMObserver.value = Event(mapOf(Pair("notifyDataSetChanged", true)))
        }
    }

    /**
     * Analytics are sent first, then rows are built, then switch state is restored.
     */
    fun onScreenShown() {
        analyticsVMObserver.value = Event(mapOf(Pair("trackViewScreenMegaplierPPSetting", true)))
        generateSettingItems()
        updateMegaPowerStatus()
    }

    fun getItemViewModel(position: Int): ItemSettingViewModel? {
        return mapViewModels[position]
    }

    private fun updateMegaPowerStatus() {
        // Either early return leaves the combined area GONE and both switches at their false
        // defaults.
        if (!MegaPowerProvider.isSupported()) return

        if (!EnforceBTProvider.hasUnenforcedGames()) return
        val loginResponse = AndroidApp.loginResponse
        // Without a login response, currentOption keeps whatever value it already had.
        if (loginResponse != null) {
            currentOption = MegaPowerOption.autoBetOptionValue(loginResponse.betGame)
        }

        var megaStatus = false
        var powerStatus = false

        // Option 3 turns both on. Option 0, or any value not listed, leaves both off.
        when (currentOption) {
            1 -> {
                megaStatus = true
                powerStatus = false
            }

            2 -> {
                megaStatus = false
                powerStatus = true
            }
            3 -> {
                megaStatus = true
                powerStatus = true
            }
        }

        val powerEnforced = EnforceBTProvider.isPowerballEnforced()
        val megaEnforced = EnforceBTProvider.isMegaMillionsEnforced()
        // An enforced game is always on and cannot be switched
        if (megaEnforced) {
            this.megaStatusEnable.value = false
            megaStatus = true
        }
        if (powerEnforced) {
            this.powerStatusEnable.value = false
            powerStatus = true
        }

        // Written after the enforcement override, so an enforced game always shows as on.
        this.megaStatus.value = megaStatus
        this.powerStatus.value = powerStatus

        this.megaPowerAreaVisible.value = View.VISIBLE
    }
}
