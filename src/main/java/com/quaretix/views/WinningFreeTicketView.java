/*
 * A free-ticket win view, inflated through BaseBindingView, whose title text and OK button handler
 * are set by the caller. Zero is passed as defStyleAttr, so no default style attribute applies.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaretix.R;
import com.quaretix.databinding.ViewWinningFreeTicketBinding;

public class WinningFreeTicketView extends BaseBindingView<ViewWinningFreeTicketBinding> {

    public WinningFreeTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOKOnClickListener(OnClickListener onClickListener){
        mBinding.btOk.setOnClickListener(onClickListener);
    }

    public void setTitleText(String titleText){
        mBinding.tvTitle.setText(titleText);
    }
    public WinningFreeTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_winning_free_ticket;
    }
}
