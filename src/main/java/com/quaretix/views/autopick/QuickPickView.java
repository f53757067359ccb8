/*
 * Four fixed quick-pick buttons report counts of 1, 2, 5 or 10 to the registered selection
 * listener, with the express flag always false. setButtonTextAndSize resizes them in raw pixels.
 * setEnableButton both gates clicks and switches the buttons' enabled state.
 */
package com.quaretix.views.autopick;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quaretix.R;
import com.quaretix.databinding.ViewQuickPickBinding;
import com.quaretix.utils.ALog;
import com.quaretix.views.BaseBindingView;

import app.callback.ItemSelectionListener;

public class QuickPickView extends BaseBindingView<ViewQuickPickBinding> implements View.OnClickListener {

    private ItemSelectionListener mQuickPickListener;

    private boolean mEnableButton = true;

    public QuickPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding.btNumberPlusOne.setOnClickListener(this);
        mBinding.btNumberPlusTwo.setOnClickListener(this);
        mBinding.btNumberPlusFive.setOnClickListener(this);
        mBinding.btNumberPlusTen.setOnClickListener(this);
    }

    /**
     * Both arguments are raw pixels. The text uses COMPLEX_UNIT_PX, and size becomes both width
     * and height, so each button is square; for example, size 96 gives a 96×96 px button.
     */
    public void setButtonTextAndSize(float textSize, int size){
        ALog.log("MIDO", "textSize: " + textSize + ", size: " + size);
        mBinding.btNumberPlusOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mBinding.btNumberPlusOne.getLayoutParams().height = size;
        mBinding.btNumberPlusOne.getLayoutParams().width = size;

        mBinding.btNumberPlusTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mBinding.btNumberPlusTwo.getLayoutParams().width = size;
        mBinding.btNumberPlusTwo.getLayoutParams().height = size;

        mBinding.btNumberPlusFive.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mBinding.btNumberPlusFive.getLayoutParams().width = size;
        mBinding.btNumberPlusFive.getLayoutParams().height = size;

        mBinding.btNumberPlusTen.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mBinding.btNumberPlusTen.getLayoutParams().width = size;
        mBinding.btNumberPlusTen.getLayoutParams().height = size;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_quick_pick;
    }

    @Override
    public void onClick(View view) {
        // A pick is reported at once, with no animation, and passes the tapped button itself as
        // the view.
        if(mQuickPickListener != null && mEnableButton){
            if(view == mBinding.btNumberPlusOne){
                mQuickPickListener.onItemSelected(view, 1, false);
            }
            else if(view == mBinding.btNumberPlusTwo){
                mQuickPickListener.onItemSelected(view, 2, false);
            }
            else if(view == mBinding.btNumberPlusFive){
                mQuickPickListener.onItemSelected(view, 5, false);
            }
            else if(view == mBinding.btNumberPlusTen){
                mQuickPickListener.onItemSelected(view, 10, false);
            }
        }
    }

    /**
     * Keeps the click gate and the buttons' enabled state in step, so disabled buttons also look
     * disabled.
     */
    public void setEnableButton(boolean enableButton) {
        mEnableButton = enableButton;
        mBinding.btNumberPlusOne.setEnabled(enableButton);
        mBinding.btNumberPlusTwo.setEnabled(enableButton);
        mBinding.btNumberPlusFive.setEnabled(enableButton);
        mBinding.btNumberPlusTen.setEnabled(enableButton);
    }

    public void setQuickPickListener(ItemSelectionListener quickPickListener) {
        mQuickPickListener = quickPickListener;
    }
}
