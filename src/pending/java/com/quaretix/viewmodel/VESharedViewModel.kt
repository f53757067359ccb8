package com.quaretix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.d_2
import com.quaretix.eventbus.PermissionEvent
import com.quaretix.model.IntentBundle

/**
 * Extends ViewModel directly, not BaseViewModel. It holds only observable fields and no logic.
 */
class VESharedViewModel: ViewModel() {
    val statusBarColor = d_2<Int>()
    val navVBarVisible = d_2<Boolean>()
    val navBarBgColor = d_2<Int>()
    val navBarLogo = d_2<Boolean>()
    val forPermissionObserver = d_2<PermissionEvent>()
    val forResultObserver = d_2<IntentBundle>()
    val onBackResultObserver = d_2<Int>()
    val actionIdObserver = d_2<Int>()

    val appSettingsObserver = d_2<String>()
}
