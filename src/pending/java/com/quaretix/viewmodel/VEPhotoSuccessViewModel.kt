package com.quaretix.viewmodel

import androidx.lifecycle.d_2

class VEPhotoSuccessViewModel: BaseViewModel() {
    val actionObserver = d_2<Void>()

    fun triggerAction() {
        // Carries no value. Emitting null is the signal itself.
        actionObserver.m(null)
    }
}
