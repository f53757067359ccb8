/*
 * Base for sign-in fragments built on a data binding of type T. dataBinding must be assigned
 * before getContentView or applyTheme runs, since both go through its root. applyTheme applies a
 * named theme recursively over that root, which must be a ViewGroup. Subclasses implement the
 * abstract loading, keyboard, step and verification-code hooks, while onKeyboardVisibility
 * defaults to doing nothing.
 */
package com.quaretix.fragments

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.quaretix.provider.ThemeProvider

abstract class SignIn2Fragment<T : ViewDataBinding>
    : BaseFragment() {

    val TAG: String = this.javaClass.simpleName

    /**
     * logTag and getLogTag both return TAG. The JvmName keeps the property getter from clashing
     * with getLogTag on the JVM.
     */
    val logTag: String @JvmName("logTagName") get() = TAG

    fun getLogTag(): String = TAG

    lateinit var dataBinding: T

    open fun applyTheme(themeType: String) {
        val rootView = contentView as ViewGroup
        ThemeProvider.applyScreenNameRecursively(themeType, rootView)
    }

    override fun getContentView(): View {
        return dataBinding.root
    }

    abstract fun setAgeVerificationChecked(checked: Boolean)

    abstract fun onPhoneEmptyAlertClosed()

    abstract fun onCodeEmptyAlertClosed()

    abstract fun showVerificationCodeNotice(isError: Boolean)

    abstract fun hideLoading()

    abstract fun moveToNextStep()

    open fun onKeyboardVisibility(keyboardVisible: Boolean, keyboardHeight: Int) {
        // handle in childFragment
    }

    abstract fun setSignInButtonEnabled(enabled: Boolean)

    abstract fun onErrorShown()

    abstract fun showLoading()

    abstract fun startSetupProfile()

    abstract fun startResendTimer()

    abstract fun onKeyboardShown()

    abstract fun updateStepIndicatorNewAccount()
}
