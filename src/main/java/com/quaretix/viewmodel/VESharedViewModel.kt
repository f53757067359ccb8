/*
 * Holds LiveData for the status bar, the navigation bar, permission and activity results, back
 * results, action IDs and app settings. Unlike the other models, it extends ViewModel directly and
 * has no logic of its own. Values are set and observed entirely by the code that holds the
 * instance.
 */
package com.quaretix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.quaretix.eventbus.PermissionEvent
import com.quaretix.model.IntentBundle

class VESharedViewModel: ViewModel() {
    val statusBarColor = MutableLiveData<Int>()
    val navVBarVisible = MutableLiveData<Boolean>()
    val navBarBgColor = MutableLiveData<Int>()
    val navBarLogo = MutableLiveData<Boolean>()
    val forPermissionObserver = MutableLiveData<PermissionEvent>()
    val forResultObserver = MutableLiveData<IntentBundle>()
    val onBackResultObserver = MutableLiveData<Int>()
    val actionIdObserver = MutableLiveData<Int>()

    val appSettingsObserver = MutableLiveData<String>()
}
