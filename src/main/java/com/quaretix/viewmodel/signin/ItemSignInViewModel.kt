/*
 * Provides the shared base for the sign-in item view models. It holds the lambdas that resolve
 * backgrounds, texts and deep link data, a progress bar visibility LiveData that starts as GONE,
 * and one holder callback LiveData that carries event maps to the view. Subclasses must supply
 * isInputValid and may override the text, code and age getters, which default to empty or false.
 */
package com.quaretix.viewmodel.signin

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quaretix.api.data.DeepLinkData
import com.quaretix.model.Event
import com.quaretix.viewmodel.BaseViewModel

abstract class ItemSignInViewModel(
    private val bgListener: (String) -> Drawable?,
    private val textListener: (String) -> String,
    private val deeplinkData: () -> DeepLinkData?
) : BaseViewModel() {

    private val progressBarVisible = MutableLiveData<Int>().apply { value = View.GONE }

    /**
     * Subclasses post event maps here with keys such as "CLEAR_VERIFICATION_CODE"; the Event
     * wrapper carries each map to the observing view.
     */
    private val holderCallback = MutableLiveData<Event<Map<String, Any>>>()

    open fun getEmailText() = ""
    open fun getNameText() = ""
    open fun getSecondaryText() = ""

    open fun isAgeChecked(): Boolean {
        return false
    }

    open fun getCode(): String {
        return ""
    }

    abstract fun isInputValid(): Boolean

    /**
     * postValue lets these calls come from background threads, and the visibility updates on the
     * main thread.
     */
    fun hideProgressBar() {
        progressBarVisible.postValue(View.GONE)
    }

    fun showProgressBar() {
        progressBarVisible.postValue(View.VISIBLE)
    }

    fun getBgListener(): (String) -> Drawable? {
        return bgListener
    }

    fun getDeeplinkData(): () -> DeepLinkData? {
        return deeplinkData
    }

    fun getHolderCallback(): MutableLiveData<Event<Map<String, Any>>> {
        return holderCallback
    }

    fun getProgressBarVisible(): MutableLiveData<Int> {
        return progressBarVisible
    }

    fun getTextListener(): (String) -> String {
        return textListener
    }
}
