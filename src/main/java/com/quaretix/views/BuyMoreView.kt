/*
 * Inflates R.layout.view_buy_more through the binding base class and exposes its primary and
 * secondary buttons, with one optional step that re-parents the button row when the popup theme
 * requires it.
 */
package com.quaretix.views

import android.content.Context
import android.util.AttributeSet
import com.quaretix.R
import com.quaretix.constant.ButtonThemePosition
import com.quaretix.databinding.ViewBuyMoreBinding
import com.quaretix.provider.ThemeProvider

class BuyMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
    BaseBindingView<ViewBuyMoreBinding>(context, attrs, defStyle) {

    override fun getLayoutId(): Int = R.layout.view_buy_more

    fun moveButtonToBackground() {
        val theme = ThemeProvider.getPopupTheme(3)
        // Acts only when a popup theme exists and its position passes isNotCenterBorder; the row
        // leaves its old parent first because a view can have only one parent.
        if (theme != null && ButtonThemePosition.isNotCenterBorder(theme.buttonPosition)) {
            mBinding.layContainer.removeView(mBinding.layButton)
            mBinding.layBackground.addView(mBinding.layButton)
        }
    }

    fun getBtPrimary(): MidoButton = mBinding.btPrimary

    fun getBtSecondary(): MidoButton = mBinding.btSecondary
}
