/*
 * Turns three click handlers into one navigation request each: one is sent through uiVMObserver
 * and two are posted on the event bus.
 */
package com.quaretix.viewmodel.setting

import androidx.lifecycle.MutableLiveData
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.provider.EventBusProvider
import com.quaretix.viewmodel.BaseViewModel
import kotlin.collections.mapOf

class HelpRPViewModel : BaseViewModel() {
    val uiVMObserver: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData<Event<Map<String, Any>>>()

    fun onNeedAdditionalHelpClick() {
        // canClick and recordClick from the base class gate every handler here, so a blocked click
        // does nothing and is not recorded.
        if (!canClick()) {
            return
        }

        recordClick()
        uiVMObserver.setValue(Event(mapOf(Pair("HELP_PHONE_CALL", true))))
    }

    fun onSelfExclusionClick() {
        if (!canClick()) {
            return
        }

        recordClick()
        // The help call goes through uiVMObserver, while self exclusion and the spending limit are
        // posted as SettingEvent 432 and 431 instead.
        EventBusProvider.post(SettingEvent(432))
    }

    fun onSetYourLimitClick() {
        if (!canClick()) {
            return
        }

        recordClick()
        EventBusProvider.post(SettingEvent(431))
    }
}
