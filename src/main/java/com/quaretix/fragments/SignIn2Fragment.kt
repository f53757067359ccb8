package com.quaretix.fragments

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.quaretix.provider.ThemeProvider

/**
 * Base for sign-in fragments. Subclasses must assign dataBinding before contentView is read;
 * otherwise the lateinit access throws.
 */
abstract class SignIn2Fragment<T : ViewDataBinding>
    : BaseFragment() {

    val TAG: String = this.javaClass.simpleName

    val logTag: String @JvmName("logTagName") get() = TAG

    fun getLogTag(): String = TAG

    lateinit var dataBinding: T

    open fun applyTheme(themeType: String) {
        // The root must be a ViewGroup, or this cast throws.
        val rootView = contentView as ViewGroup
        ThemeProvider.applyScreenNameRecursively(themeType, rootView)
    }

    override fun getContentView(): View {
        return dataBinding.root
    }

    abstract fun onLoadingChanged(isLoading: Boolean)

    abstract fun onDataRefresh()

    abstract fun onDataLoaded()

    abstract fun onSubmitStateChanged(isSubmit: Boolean)

    abstract fun onSubmitClicked()

    abstract fun onCancelClicked()

    /**
     * The default does nothing, so subclasses override only if they need it.
     */
    open fun onResultReceived(isSuccess: Boolean, errorCode: Int) {
        // handle in childFragment
    }

    abstract fun onVisibilityChanged(isVisible: Boolean)

    abstract fun onErrorShown()

    abstract fun onRetryClicked()

    abstract fun onResumeState()

    abstract fun onPauseState()

    abstract fun onNavigateNext()

    abstract fun onNavigateBack()
}
