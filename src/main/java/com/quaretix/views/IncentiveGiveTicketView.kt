/*
 * Inflates R.layout.view_incentive_give_ticket through the binding base class and exposes its two
 * buttons and description text, with one optional step that moves the button row according to the
 * popup theme.
 */
package com.quaretix.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quaretix.R
import com.quaretix.constant.ButtonThemePosition
import com.quaretix.databinding.ViewIncentiveGiveTicketBinding
import com.quaretix.provider.ThemeProvider

class IncentiveGiveTicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
    BaseBindingView<ViewIncentiveGiveTicketBinding>(context, attrs, defStyle) {

    override fun getLayoutId(): Int = R.layout.view_incentive_give_ticket

    fun moveButtonToBackground() {
        val theme = ThemeProvider.getPopupTheme(3)
        // Runs only for a non-null popup theme whose button position passes isNotCenterBorder;
        // calling it again after the move leaves the row where it is.
        if (theme != null && ButtonThemePosition.isNotCenterBorder(theme.buttonPosition)) {
            mBinding.layContainer.removeView(mBinding.layButton)
            mBinding.layBackground.addView(mBinding.layButton)
            // Once the row leaves the container, the spacer is hidden so it takes up no room.
            mBinding.viewSpace.visibility = View.GONE
        }
    }

    fun getBtPrimary(): MidoButton = mBinding.btPrimary

    fun getBtSecondary(): MidoButton = mBinding.btSecondary

    fun getTvDescription(): MidoTextView = mBinding.tvDescription
}
