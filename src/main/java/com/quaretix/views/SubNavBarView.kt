/*
 * A titled sub navigation bar that lets the host set the title, read the back button, or attach
 * its click handler. It has only the (Context, AttributeSet?) constructor, matching inflation from
 * layout XML.
 */
package com.quaretix.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quaretix.R
import com.quaretix.databinding.ViewSubNavBarBinding

class SubNavBarView(context: Context, attrs: AttributeSet?
): BaseBindingView<ViewSubNavBarBinding>(context, attrs){

    override fun getLayoutId(): Int {
        return R.layout.view_sub_nav_bar
    }

    fun setTitle(title: String){
        mBinding.tvTitle.text = title
    }

    /**
     * Returns the bound back view so callers can change it beyond setting a click listener.
     */
    fun getBackButton(): View {
        return mBinding.btBack
    }

    fun setBackClickListener(listener: OnClickListener) {
        mBinding.btBack.setOnClickListener(listener)
    }
}
