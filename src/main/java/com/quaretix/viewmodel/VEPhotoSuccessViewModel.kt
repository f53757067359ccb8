package com.quaretix.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Each call to triggerAction emits a one-shot signal, with null as its value, through
 * actionObserver.
 */
class VEPhotoSuccessViewModel: BaseViewModel() {
    val actionObserver = MutableLiveData<Void>()

    fun triggerAction() {
        actionObserver.postValue(null)
    }
}
