/*
 * Thin wrapper around the default EventBus instance that posts events and registers or unregisters
 * subscribers.
 */
package com.quaretix.provider

import org.greenrobot.eventbus.EventBus

object EventBusProvider {
    fun getBus(): EventBus {
        return EventBus.getDefault()
    }

    fun post(event: Any) {
        getBus().post(event)
    }

    /**
     * EventBus throws on bad registrations, such as registering the same subscriber twice. Here
     * those errors are printed and swallowed, so callers never see them.
     */
    fun register(subscriber: Any) {
        try {
            EventBus.getDefault().register(subscriber)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun unregister(subscriber: Any) {
        try {
            EventBus.getDefault().unregister(subscriber)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
