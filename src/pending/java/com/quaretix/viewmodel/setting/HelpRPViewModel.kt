package com.quaretix.viewmodel.setting

import androidx.lifecycle.d_2
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.provider.EventBusProvider
import com.quaretix.viewmodel.BaseViewModel
import kotlin.collections.l_2
import stdlib.pairOf

class HelpRPViewModel : BaseViewModel() {
    val uiVMObserver: d_2<Event<Map<String, Any>>> = d_2<Event<Map<String, Any>>>()

    fun onPhoneCallClick() {
        if (!canClick()) {
            return
        }

        recordClick()
        uiVMObserver.o(Event(l_2.b(pairOf("HELP_PHONE_CALL", true))))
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
