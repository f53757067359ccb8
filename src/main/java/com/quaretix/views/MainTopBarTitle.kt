/*
 * Shows either a plain title or a themed button in the main top bar, never both at once.
 * setTitleText, showTitle and showTopBarButton each set the two visibilities together, so
 * whichever ran last decides what is on screen. Clicks are handled on the whole button layout, not
 * on the text inside it.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import app.util.DrawableUtils
import com.quaretix.R
import com.quaretix.databinding.ViewMainTopBarTitleBinding
import com.quaretix.model.setting.TopBarButton

class MainTopBarTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
    BaseBindingView<ViewMainTopBarTitleBinding>(context, attrs, defStyle) {

    override fun getLayoutId(): Int = R.layout.view_main_top_bar_title

    fun setTitleText(titleText: String) {
        mBinding.tvTitle.text = titleText
        mBinding.tvTitle.visibility = View.VISIBLE
        mBinding.layButton.visibility = View.GONE
    }

    fun showTopBarButton(topBarButton: TopBarButton) {
        // If the setting says the button is hidden, the view falls back to the title and leaves
        // the button's text and colours unchanged.
        if (!topBarButton.getDisplay()) {
            mBinding.layButton.visibility = View.GONE
            mBinding.tvTitle.visibility = View.VISIBLE
            return
        }

        mBinding.layButton.visibility = View.VISIBLE
        mBinding.tvTitle.visibility = View.GONE
        mBinding.tvTitleButton.text = topBarButton.getText()
        mBinding.tvTitleButton.setTextColor(topBarButton.textColorValue)
        // The icon is always tinted white with SRC_ATOP, whatever text colour the setting gives.
        mBinding.imgIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        // The button colour comes from tinting the text view's existing background drawable, not
        // from building a new one.
        DrawableUtils.setDrawableColor(mBinding.tvTitleButton.background, topBarButton.backgroundColorValue)
    }

    fun showTitle() {
        mBinding.layButton.visibility = View.GONE
        mBinding.tvTitle.visibility = View.VISIBLE
    }

    fun setTopBarButtonClickListener(onClickListener: View.OnClickListener) {
        // The listener goes on the outer layout, so a tap on the icon or on the text triggers it.
        mBinding.layButton.setOnClickListener(onClickListener)
    }
}
