/*
 * Shows an add-to-cart control with a title and a ticket count, and passes taps on its
 * layAddToCart layout to the single ActionListener that the host sets. Until
 * setAddToCartClickListener is called, taps on the control do nothing.
 */
package com.quaretix.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.quaretix.R
import com.quaretix.databinding.ViewSubAddToCartBinding
import com.quaretix.views.BaseBindingView
import app.callback.ActionListener

class SubAddToCartView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0) : BaseBindingView<ViewSubAddToCartBinding>(
    context,
    set,
    defStyleAttr), View.OnClickListener
{
    private var mAddToCartClickListener: ActionListener? = null

    init {
        mBinding.layAddToCart.setOnClickListener(this)
    }

    fun setTicketCount(count: Int) {
        // A count of zero shows an empty label instead of "0". Any other value, negative ones
        // included, is shown as count.toString(), so -2 shows "-2".
        val ticketNum = if(count == 0) "" else count.toString()
        mBinding.tvNumberTicket.text = ticketNum
    }

    fun setTitle(titleText: String) {
        mBinding.tvTitle.text = titleText
    }

    // Only layAddToCart registers this view as its click listener, in init. A null view, or any
    // other view, returns without action.
    override fun onClick(view: View?) {
        if(view == null) {
            return
        }

        if(view == mBinding.layAddToCart) {
            mAddToCartClickListener?.onAction()
            return
        }
    }

    fun setAddToCartClickListener(addToCartClickListener: ActionListener) {
        this.mAddToCartClickListener = addToCartClickListener
    }

    override fun getLayoutId(): Int {
        return R.layout.view_sub_add_to_cart
    }
}
