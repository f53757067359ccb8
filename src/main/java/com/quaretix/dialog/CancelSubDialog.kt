/*
 * Non-cancelable confirmation that shows a game name and a tickets-per-draw count, with a primary
 * and a secondary button. create() fills the two text views, shows the dialog and animates the
 * content in. Either button first animates the content out and only then dismisses. The primary
 * button also fires the callback after dismissal, while the secondary button just closes.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import android.view.animation.LinearInterpolator
import app.util.AnimatorEndListener
import callback.DialogCallback2
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.databinding.DialogCancelSubBinding
import com.quaretix.utils.DialogUtils

class CancelSubDialog private constructor(private val activity: BaseActivity,
                                          private val gameName: String,
                                          private val numOfTickets: Int,
                                          private val callback: DialogCallback2):
            BaseBindingDialog<DialogCancelSubBinding>(activity, R.style.TransparentPopup),
            View.OnClickListener {

    init {
        // Back presses and outside taps cannot close the dialog, so the two buttons are the only
        // exits.
        this.setCancelable(false)
        mBinding.btPrimary.setOnClickListener(this)
        mBinding.btSecondary.setOnClickListener(this)
    }

    companion object {
        private val TAG = CancelSubDialog::class.java.simpleName

        private fun dismissOnly(cancelDialog: CancelSubDialog) {
            cancelDialog.dismiss()
        }

        private fun dismissAndConfirm(cancelDialog: CancelSubDialog) {
            cancelDialog.dismiss()
            // The callback fires only after the dialog is gone, and only on the primary path.
            cancelDialog.callback.onComplete()
        }

        fun create(activity: BaseActivity, gameName: String, numOfTickets: Int, callback: DialogCallback2) {
            val dialog = CancelSubDialog(activity, gameName, numOfTickets, callback)
            dialog.populateViews()
            dialog.show()
            // Starts after show(), so it runs alongside the 100 ms fade that show() starts.
            DialogUtils.animateViewIn(dialog.getContentView(), 350L, true)
        }
    }

    private fun populateViews() {
        mBinding.run {
            tvGameValue.text = gameName
            // The count is shown as a plain decimal string, so 3 becomes "3".
            tvNumTicketPerDrawValue.text = numOfTickets.toString()
        }
    }

    private fun dismissDialog(generalCallback: DialogCallback2) {
        // Only animates. The actual dismissal happens in the passed callback once the animation
        // ends.
        DialogUtils.animateViewOut(getContentView(), 350L, object : AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator) {
                generalCallback.onComplete()
            }
        })
    }

    private fun onPrimaryClicked() {
        val cancelDialog = this
        dismissDialog(generalCallback = {
            dismissAndConfirm(cancelDialog)
        })
    }

    private fun onSecondaryClicked() {
        val cancelDialog = this
        dismissDialog {
            dismissOnly(cancelDialog)
        }
    }

    fun getContentView(): View = mBinding.layContainer

    override fun getLayoutId(): Int = R.layout.dialog_cancel_sub

    /**
     * Buttons are matched by identity against the two binding views. Any other view is ignored.
     */
    override fun onClick(view: View?) {
        view?.let {
            when (view) {
                mBinding.btSecondary -> onSecondaryClicked()
                mBinding.btPrimary -> onPrimaryClicked()
            }
        }
    }

    override fun show() {
        getContentView().apply {
            // Alpha is reset to 0 so the content fades in linearly over 100 ms each time the
            // dialog is shown.
            alpha = 0.0f
            animate().alpha(1.0f)
                .setDuration(100)
                .setInterpolator(LinearInterpolator())
                .start()
        }

        super.show()
    }

}
