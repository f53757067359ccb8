/*
 * Chooses which invite gift ticket dialog to open for a preview response, based on
 * RegistrationProvider's new-registration-style check, and hands the same activity, preview and
 * click listener to whichever dialog is picked.
 */
package com.quaretix.provider

import android.content.DialogInterface
import com.quaretix.BaseActivity
import com.quaretix.api.response.PreviewResponse
import com.quaretix.dialog.InviteGiftTicket2Dialog
import com.quaretix.dialog.InviteGiftTicketDialog

object GiftTicketProvider {
    private fun usesInviteGiftTicket2(): Boolean {
        return RegistrationProvider.isNewRegistrationStyle()
    }

    fun showInviteGiftTicketDialog(
        activity: BaseActivity,
        previewResponse: PreviewResponse,
        onClick: DialogInterface.OnClickListener
    ) {
        if (usesInviteGiftTicket2()) {
            InviteGiftTicket2Dialog.show(activity, previewResponse, onClick)
        } else {
            InviteGiftTicketDialog.showPreview(activity, previewResponse, onClick)
        }
    }
}
