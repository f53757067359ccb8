/*
 * Holds the labels for the about screen and a one-off UI event for copying the device id.
 * loadVersionInfo must be called to fill the labels, which stay null until then. The copy action
 * only posts an event for the UI to handle.
 */
package com.quaretix.viewmodel.setting

import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.model.Event
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.BaseViewModel

class LegalAboutViewModel : BaseViewModel() {
    val appVersionText = MutableLiveData<String?>()
    val apiVersionText = MutableLiveData<String?>()
    val deviceIdText = MutableLiveData<String?>()
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    fun loadVersionInfo() {
        // The version and build number are fixed literals rather than values read from the
        // package, for example 1.31.20 and 63 are shown as 1.31.20(63) in the label.
        val appVersion = "1.31.20"
        val appBuildNum = 63
        val apiVersion = Utils.getVersionAPI(AndroidApp.getInstance())
        val deviceId = Utils.getDeviceId(AndroidApp.getInstance())
        appVersionText.value = "Mido Lotto v$appVersion($appBuildNum)"
        apiVersionText.value = "API v$apiVersion"
        deviceIdText.value = "Device Id $deviceId"
    }

    fun onCopyDeviceIdClick() {
        // Nothing is posted when canClick() refuses; otherwise the click is recorded before the
        // event goes out.
        if (!canClick()) return
        recordClick()
        uiVMObserver.value = Event(mapOf("ON_UI_EVENT_COPY_DEVICE_ID" to true))
    }
}
