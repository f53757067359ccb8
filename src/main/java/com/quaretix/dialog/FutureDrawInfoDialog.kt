/*
 * Shows a plain information dialog whose action button closes it; showDialog builds and shows it
 * in one call.
 */
package com.quaretix.dialog

import android.view.View
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.DialogFutureDrawInfoBinding

class FutureDrawInfoDialog(activity: BaseActivity) : BaseBindingDialog<DialogFutureDrawInfoBinding>(
    activity, R.style.TransparentPopup
), View.OnClickListener {
    //=============================================================================================
    // LIFECYCLE
    //=============================================================================================
    init {
        // The button is the only view given this listener, so onClick receives clicks only from
        // it.
        mBinding.btAction.setOnClickListener(this)
    }

    //=============================================================================================
    // OVERRIDE
    //=============================================================================================
    override fun onClick(v: View?) {
        // Clicks from any other view are ignored.
        if (v == mBinding.btAction) {
            dismiss()
        }
    }

    public override fun getLayoutId(): Int = R.layout.dialog_future_draw_info

    companion object {
        fun showDialog(activity: BaseActivity) {
            FutureDrawInfoDialog(activity).show()
        }
    }
}
