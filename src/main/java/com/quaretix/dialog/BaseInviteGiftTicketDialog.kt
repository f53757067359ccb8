/*
 * Base for blur dialogs that show gift or invite tickets. Subclasses supply the confirm action, a
 * hook for dismissing a promotion gift and their content setup. Callers may attach a
 * PreviewResponse and a second DialogInterface. Closing this dialog fires the hook when the
 * response type is "PROMOTION_GIFT", closes the attached dialog, and then closes itself.
 */
package com.quaretix.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import androidx.databinding.ViewDataBinding
import app.api.ResultCallback
import app.util.BitmapUtils
import com.quaretix.BaseActivity
import com.quaretix.api.response.PreviewResponse
import com.quaretix.utils.LogglyUtils

abstract class BaseInviteGiftTicketDialog <T: ViewDataBinding>(activity: BaseActivity, themeResId: Int): BaseBindingBlurDialog<T>(activity, themeResId) {

    private var previewResponse: PreviewResponse? = null
    private var onDismissDialog: DialogInterface? = null

    abstract fun onGiftConfirmed()
    abstract fun onPromotionGiftDismissed()
    abstract fun setupContent()

    // Captures the container view as a bitmap; the callback gets null when capturing fails
    fun captureBitmap(callback: ResultCallback<Bitmap>) {
        var outputBitmap: Bitmap? = null
        try {
            val bitmap = BitmapUtils.captureViewAsBitmap(getContainerView())
            bitmap?.let {
                // Used only when capture returns a bitmap. A null capture leaves outputBitmap
                // null.
                outputBitmap = Bitmap.createBitmap(bitmap)
            }
        } catch (e: Exception) {
            // A thrown exception is logged under the subclass's dialog tag and is not rethrown.
            LogglyUtils.logException(
                e,
                getDialogTag()
            )
        }
        // Always called once, on the calling thread, with either the result or null.
        callback.onCallback(outputBitmap)
    }

    fun setOnDismissDialog(onDismissDialog: DialogInterface?) {
        this.onDismissDialog = onDismissDialog
    }

    fun setPreviewResponse(previewResponse: PreviewResponse?) {
        this.previewResponse = previewResponse
    }

    override fun dismiss() {
        previewResponse?.let {
            // A null response, or any other type, skips the hook.
            if (it.type == "PROMOTION_GIFT") {
                onPromotionGiftDismissed()
            }
        }

        // The attached dialog is closed before this dialog's own dismissal runs.
        onDismissDialog?.dismiss()

        super.dismiss()
    }
}
