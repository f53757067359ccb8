/*
 * Builds a debug dialog around a custom view holding two checkboxes. show() creates that view,
 * fills the boxes from DRNSetting.fromPreferences(), and hands it to a MaterialDialog with CANCEL
 * and APPLY buttons. APPLY builds a new DRNSetting from the two box states, saves it, and then
 * calls the caller's callback.
 */
package com.quaretix.debug

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import callback.DialogCallback2
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.quaretix.R
import com.quaretix.databinding.DialogDebugDrnBinding
import com.quaretix.model.DRNSetting
import com.quaretix.views.BaseBindingView

/**
 * Debug dialog for the two DRN flags. The flags are read from saved preferences when the dialog
 * opens and written back only when the action wired through onPositive is taken.
 */
class MidoDebugDRNDialog {

    companion object {

        /**
         * Cancel leaves the stored settings as they are and does not call the callback.
         */
        private fun onCancelClicked(dialog: MaterialDialog, action: DialogAction) {

        }

        private fun applyDrnSettings(customView: DebugDrnView,
                                     callback: DialogCallback2,
                                     dialog: MaterialDialog,
                                     action: DialogAction) {
            // The duplicate-number box goes in as the first constructor argument and the
            // ignore-check box as the second.
            val drnSetting = DRNSetting(customView.isDuplicateNumberChecked(), customView.isIgnoreCheckDrnChecked())
            drnSetting.saveToPreferences()
            // Runs only after the save call returns, so the caller sees the new values if it reads
            // preferences here.
            callback.onComplete()
        }

        @JvmStatic
        fun show(activity: Activity, callback: DialogCallback2): MaterialDialog {
            // The view is filled before the builder runs, so the boxes already show the saved
            // values when the dialog appears.
            val customView = DebugDrnView(activity)
            customView.loadSettings()
            return MaterialDialog.Builder(activity)
                    .title("Test Duplicate Regular Number")
                    .customView(customView, false)
                    .negativeText("CANCEL")
                    .onNegative { dialog, action ->
                        onCancelClicked(dialog, action)
                    }
                    .positiveText("APPLY")
                    .onPositive { dialog, action ->
                        applyDrnSettings(customView, callback, dialog, action)
                    }
                    .show()
        }
    }

    private class DebugDrnView(context: Context,
                               attrs: AttributeSet? = null,
                               defStyleAttr: Int = 0):
            BaseBindingView<DialogDebugDrnBinding>(context, attrs, defStyleAttr) {

        override fun getLayoutId(): Int = R.layout.dialog_debug_drn

        fun loadSettings() {
            // When no setting is stored (null), or when the binding is null, the boxes keep their
            // layout defaults.
            DRNSetting.fromPreferences()?.apply {
                mBinding?.cbDuplicateNumber?.isChecked = allowDRN
                mBinding?.cbIgnoreCheckDrn?.isChecked = ignoreAppCheckDRN
            }
        }

        /**
         * Reports false when there is no binding, so APPLY would then store false for this flag.
         */
        fun isDuplicateNumberChecked(): Boolean = mBinding?.cbDuplicateNumber?.isChecked ?: false

        fun isIgnoreCheckDrnChecked(): Boolean = mBinding?.cbIgnoreCheckDrn?.isChecked ?: false
    }
}
