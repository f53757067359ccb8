/*
 * Supplies shared state and helpers to the app's view models: loading flags that start false,
 * dialog message and navigation LiveData, a click throttle, and Rx task running. execute
 * subscribes the background Observable on the IO scheduler and delivers results to the observer on
 * the main thread. It keeps each subscription in a CompositeDisposable that onCleared clears, so
 * pending tasks stop when the model is cleared. Subclasses also call onCleared by hand to drop
 * their tasks.
 */
package com.quaretix.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaretix.AndroidApp
import com.quaretix.model.Event
import com.quaretix.model.NavigateBundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import app.util.ResourceUtils

open class BaseViewModel : ViewModel() {

    private var timeDelayClick = 0L

    open val TAG: String = this.javaClass.simpleName

    open fun getTag(): String = TAG

    val tag: String @JvmName("tagName") get() = getTag()

    private val disposables = CompositeDisposable()

    val loading = MutableLiveData<Boolean>().apply {
        value = false
    }

    val dialogLoading = MutableLiveData<Boolean>().apply {
        value = false
    }

    val dialogLoadingMessage = MutableLiveData<Event<Map<String, Any>>>()

    val simpleNavigation = MutableLiveData<NavigateBundle>()

    override fun onCleared() {
        // clear disposes the tracked subscriptions but leaves the composite usable, so execute can
        // still add tasks after a manual onCleared call.
        disposables.clear()
        super.onCleared()
    }

    /**
     * A click is allowed once at least 500 ms have passed since recordClick. The stored time
     * starts at 0, so the first check passes. Callers must call recordClick themselves after a
     * permitted click.
     */
    fun canClick(): Boolean {
        return System.currentTimeMillis() - timeDelayClick >= 500L
    }

    fun recordClick() {
        timeDelayClick = System.currentTimeMillis()
    }

    fun <T> execute(bgTask: Observable<T>, uiTask: DisposableObserver<T>) {
        val taskDisposable = bgTask.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(uiTask)
        disposables.add(taskDisposable)
    }

    fun toPixels(color: Int): Int = ResourceUtils.getColor(color)

    fun getString(@StringRes stringId: Int): String {
        return AndroidApp.getInstance().getString(stringId)
    }

    fun getStringFormatted(@StringRes stringId: Int, vararg formatArgs: Any) :String {
        return AndroidApp.getInstance().getString(stringId, *formatArgs)
    }
}
