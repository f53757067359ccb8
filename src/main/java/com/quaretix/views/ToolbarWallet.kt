/*
 * A wallet toolbar whose text styling comes from the theme that ThemeProvider returns for a screen
 * name. If no theme is found, the current styling is kept.
 */
package com.quaretix.views

import android.content.Context
import android.util.AttributeSet
import com.quaretix.R
import com.quaretix.databinding.ToolbarWalletBinding
import com.quaretix.provider.ThemeProvider

class ToolbarWallet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): BaseBindingView<ToolbarWalletBinding>(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int = R.layout.toolbar_wallet

    fun applyTheme(screenName: String) {
        val theme = ThemeProvider.getScreenTheme(screenName)
        theme?.let {
            // Only the wallet-balance part of the theme is applied to the toolbar text.
            mBinding.tvToolbarWallet.applyTextTheme(theme.getWalletBalance())
        }
    }
}
