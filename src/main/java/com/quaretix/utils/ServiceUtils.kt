/*
 * Holds helpers around the app's background service. A stored flag says whether the service may be
 * destroyed. A start routine launches MidoService in the foreground only when it is not found
 * running. A check posts an event when no login information is present.
 */
package com.quaretix.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.eventbus.FireBaseEvent
import com.quaretix.provider.EventBusProvider
import com.quaretix.services.MidoService
import com.quaretix.sharedpreferences.MidoSharedPreferences

object ServiceUtils {

    private val TAG = ServiceUtils::class.java.simpleName

    /**
     * Defaults to true when the flag has never been stored.
     */
    fun canDestroyService(): Boolean {
        return MidoSharedPreferences.getBooleanOrDefault(
            AndroidApp.getInstance(),
            "CAN_DESTROY_SERVICE",
            true
        )
    }

    fun setCanDestroyService(value: Boolean) {
        MidoSharedPreferences.setBoolean(AndroidApp.getInstance(), "CAN_DESTROY_SERVICE", value)
    }

    fun startService(activity: BaseActivity) {
        if (!isServiceRunning(MidoService::class.java)) {
            val intent = Intent(activity, MidoService::class.java)
            // Started with startForegroundService, so the service must call startForeground soon
            // after starting or the system raises an error.
            ContextCompat.startForegroundService(activity, intent)
        }
    }

    fun notifyIfNotAuthenticated() {
        //check if user is authenticated. If not, post a FireBaseEvent
        val loginResponse = AndroidApp.getLoginResponse()
        // Both a missing login response and a null or empty authenticationInfo count as not
        // authenticated.
        if (loginResponse == null || loginResponse.authenticationInfo.isNullOrEmpty()) {
            val event = FireBaseEvent(2)
            EventBusProvider.post(event)
        }
    }

    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = AndroidApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Any exception from the lookup is printed and treated as not running, so startService
        // then tries to start the service.
        try {
            val services = manager.getRunningServices(Int.MAX_VALUE)
            if (services != null && services.isNotEmpty()) {
                for (service in services) {
                    if (service.service.className == serviceClass.name) {
                        return true
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return false
    }
}
