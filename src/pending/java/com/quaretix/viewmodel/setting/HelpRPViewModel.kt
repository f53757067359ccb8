package com.quaretix.viewmodel.setting

import androidx.lifecycle.MutableLiveData
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.provider.EventBusProvider
import com.quaretix.viewmodel.BaseViewModel
import kotlin.collections.mapOf

class HelpRPViewModel : BaseViewModel() {
    val uiVMObserver: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData<Event<Map<String, Any>>>()

    fun onPhoneCallClick() {
        if (!canClick()) {
            return
        }

        recordClick()
        uiVMObserver.setValue(Event(mapOf(Pair("HELP_PHONE_CALL", true))))
    }

    fun onEmailSupportClick() {
        if (!canClick()) {
            return
        }

        recordClick()
        // Phone calls go through uiVMObserver, while email and chat are posted as SettingEvent 432
        // and 431 instead.
        EventBusProvider.post(SettingEvent(432))
    }

    fun onChatSupportClick() {
        if (!canClick()) {
            return
        }

        recordClick()
        EventBusProvider.post(SettingEvent(431))
    }
}
