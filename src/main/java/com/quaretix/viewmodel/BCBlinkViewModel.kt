/*
 * Exposes a LiveData flag that triggerButton sets to true, posting from any thread.
 */
package com.quaretix.viewmodel

import androidx.lifecycle.MutableLiveData

class BCBlinkViewModel : BaseViewModel() {

    val buttonObserver = MutableLiveData<Boolean>()

    fun triggerButton() {
        buttonObserver.postValue(true)
    }
}
