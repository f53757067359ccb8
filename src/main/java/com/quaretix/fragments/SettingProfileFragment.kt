/*
 * Runs the profile settings screen, with name, email and phone fields plus birthday and avatar
 * pickers, all driven by SettingProfileViewModel. The view model pushes one-shot event maps on two
 * LiveData streams. dialogLoadingMessage shows or dismisses a loading dialog. uiVMObserver carries
 * a key that handleUiData dispatches to an error alert, success toast, not-allowed alert,
 * confirm-code dialog, date picker or image picker. Results from those dialogs and pickers flow
 * back into the view model through submitWithConfirmCode, onBirthdaySelected and onPhotoSelected.
 * Observers are added in onCreateView and removed in onDestroyView, and the activity's
 * touch-dispatch flag is set in onResume and cleared in onPause.
 */
package com.quaretix.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quaretix.BaseActivity
import com.quaretix.ImageProcessActivity
import com.quaretix.R
import com.quaretix.databinding.FragmentSettingProfileBinding
import com.quaretix.dialog.CalendarDialog
import com.quaretix.dialog.LoadingDialog
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.dialog.ProfileFieldChangeDialog
import com.quaretix.eventbus.ProfileChangeEvent
import com.quaretix.model.Event
import com.quaretix.model.setting.EditTextTheme
import com.quaretix.model.verifyage.DatePicker
import com.quaretix.notification.ToastItem
import com.quaretix.provider.BitmapProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.setting.SettingProfileViewModel
import com.theartofdev.edmodo.cropper.CropImage
import app.util.BitmapUtils
import java.util.Date

class SettingProfileFragment
    : BaseSettingFragment<FragmentSettingProfileBinding>() {

    // Kept as a field so the same instance can be handed to removeObserver. It delegates to the
    // companion handler, passing this fragment.
    private val loadingMessageDialog = Observer<Event<Map<String, Any>>> { dataMapEvent ->
        handleLoadingDialogEvent(this, dataMapEvent)
    }

    private val uiObserver = Observer<Event<Map<String, Any>>> { event ->
        handleUiEvent(event)
    }

    private fun observeViewModel() {
        // loadingMessageDialog
        viewModel?.dialogLoadingMessage?.observe(viewLifecycleOwner, loadingMessageDialog)

        // uiVMObserver
        viewModel?.uiVMObserver?.observe(viewLifecycleOwner, uiObserver)
    }

    // All three fields share one plain grey theme applied with the same flag. The avatar initials
    // colour comes from ColorUtils parsing the two hex strings given.
    private fun applyEditTextTheme() {
        val editTextTheme = EditTextTheme.plainGreyEditText()
        ThemeProvider.applyEditTextTheme(mBinding.edName, editTextTheme, false)
        ThemeProvider.applyEditTextTheme(mBinding.edEmail, editTextTheme, false)
        ThemeProvider.applyEditTextTheme(mBinding.edPhone, editTextTheme, false)

        mBinding.imgAvatar.initialsView.setPaintTextColor(ColorUtils.parseColorWithFallback(
            "#656465", "#323132"))
    }

    /**
     * Show Not allow change dialog
     * @param alertMessage
     */
    private fun showNotAllowedChangeMessage(alertMessage: String) {
        // Nothing is shown if there is no BaseActivity. Otherwise the screen is captured first and
        // the bitmap is handed to the alert.
        val baseActivity = this.baseActivity
        baseActivity?.captureScreen { bitmap ->
            showNotAllowedChangeAlert(baseActivity, alertMessage, bitmap)
        }
    }

    /**
     * Show confirm email or phone dialog
     * @param isEmailChanged
     */
    private fun showConfirmChangeField(isEmailChanged: Boolean) {
        val baseActivity = this.baseActivity
        baseActivity?.let {
            // The view model is only called when the dialog's result map holds a non-empty
            // CODE_VALUE string, so a null or empty code leaves the profile unchanged. The same
            // isEmailChanged flag tells it whether an email or a phone change is being confirmed.
            ProfileFieldChangeDialog.showDialog(it, isEmailChanged) { dataMap ->
                ALog.infoObject(TAG, "showConfirmChangeField::dataMap: $dataMap")
                val confirmCode = dataMap["CODE_VALUE"] as String?
                if (!confirmCode.isNullOrEmpty()) {
                    viewModel?.submitWithConfirmCode(confirmCode, isEmailChanged)
                }
            }
        }
    }

    private fun showDatePicker(maxDate: Date, date: Date?) {
        clearFocusAndHideKeyboard()
        val baseActivity = this.baseActivity
        baseActivity?.let {
            // maxDate bounds the calendar and date preselects a day when non-null. The picked
            // value goes to onDatePicked, which ignores null.
            CalendarDialog.create(it, maxDate, date) {
                onDatePicked(this@SettingProfileFragment, it)
            }
        }
    }

    private fun showUpdateProfileSuccess() {
        val baseActivity = this.baseActivity
        baseActivity?.let {
            // The toast has a large icon and a close button and is shown by the activity before
            // any bus events are posted.
            val toastItem = ToastItem()
            toastItem.resIconLarge = R.drawable.dog_login_profile
            toastItem.content = it.getString(R.string.settings_profile_update_success_messsage)
            toastItem.showIconClose = true
            it.showInAppToast(toastItem)

            // notify subscribers that the profile changed
            EventBusProvider.post(ProfileChangeEvent(ProfileChangeEvent.CHANGE_PROFILE))
            EventBusProvider.post(Unit)
        }
    }

    private fun handleUiEvent(event: Event<Map<String, Any>>) {
        val dataMap = event.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        dataMap?.let {
            handleUiData(it)
        }
    }

    // Keys are checked in a fixed order and only the first one present is handled. For example, a
    // map holding both showApiError and SHOW_UPDATE_PROFILE_SUCCESS shows just the error. For the
    // Boolean flags, a missing or null value means false.
    private fun handleUiData(dataMap: Map<String, Any?>) {
        // api invalid response
        if (dataMap.containsKey("showApiInvalidResponse")) {
            val showApiError = dataMap["showApiInvalidResponse"] as Boolean? ?: false
            if (showApiError) {
                showLoadingDialog()
            }
        }
        // show alert dialog
        else if (dataMap.containsKey("showApiError")) {
            val showApiError = dataMap["showApiError"] as Boolean? ?: false
            if (showApiError) {
                val title = dataMap["errorTitle"] as String?
                val message = dataMap["errorMessage"] as String?
                if (title != null && message != null) {
                    showMessage(title, message)
                }
            }
        }
        // show success toast
        else if (dataMap.containsKey("SHOW_UPDATE_PROFILE_SUCCESS")) {
            val showToast = dataMap["SHOW_UPDATE_PROFILE_SUCCESS"] as Boolean? ?: false
            if (showToast) {
                showUpdateProfileSuccess()
            }
        }
        // email not allowed change
        else if (dataMap.containsKey("SHOW_NOT_ALLOW_EMAIL_CHANGE")) {
            val showAlert = dataMap["SHOW_NOT_ALLOW_EMAIL_CHANGE"] as Boolean? ?: false
            if (showAlert) {
                // Focus is cleared and the keyboard hidden at once, and the alert follows 350 ms
                // later on the delayed post.
                mBinding.edEmail.clearFocus()
                Utils.hideKeyboard(mBinding.edEmail)
                postDelayed(350L) {
                    showEmailNotAllowed(this@SettingProfileFragment)
                }
            }
        }
        // phone not allowed change
        else if (dataMap.containsKey("SHOW_NOT_ALLOW_PHONE_CHANGE")) {
            val showAlert = dataMap["SHOW_NOT_ALLOW_PHONE_CHANGE"] as Boolean? ?: false
            if (showAlert) {
                mBinding.edPhone.clearFocus()
                Utils.hideKeyboard(mBinding.edPhone)
                postDelayed(350L) {
                    showPhoneNotAllowed(this@SettingProfileFragment)
                }
            }
        }
        // email can be change
        else if (dataMap.containsKey("SHOW_CONFIRM_EMAIL_CHANGE")) {
            // The two confirm keys act on presence alone; their values are never read.
            showConfirmChangeField(true)
        }
        // phone can be change
        else if (dataMap.containsKey("SHOW_CONFIRM_PHONE_CHANGE")) {
            showConfirmChangeField(false)
        }
        // birthDay
        else if (dataMap.containsKey("SHOW_DATE_PICKER")) {
            val showAlert = dataMap["SHOW_DATE_PICKER"] as Boolean? ?: false
            if (showAlert) {
                // A missing DatePicker payload skips the picker even when the flag is true.
                val datePicker = dataMap["DATE_PICKER"] as DatePicker?
                if (datePicker != null) {
                    showDatePicker(datePicker.maxDate, datePicker.date)
                }
            }
        }
        // picture
        else if (dataMap.containsKey("PROFILE_PICTURE")) {
            val showImagepicker = dataMap["PROFILE_PICTURE"] as Boolean? ?: false
            if (showImagepicker) {
                launchImagePicker()
            }
        }
    }

    private fun launchImagePicker() {
        val baseActivity = this.baseActivity
        baseActivity?.let {
            // capture the current screen
            val rootView = it.findViewById<View>(android.R.id.content)
            val snapshot = BitmapUtils.captureViewAsBitmap(rootView)
            BitmapProvider.setBitmap(snapshot)

            // launch image picker
            val pickerIntent = Intent(it, ImageProcessActivity::class.java)
            // The result callback is installed on the activity before launching, so the result
            // returned through resultLauncher is routed to onImagePicked.
            it.setResultCallback { result ->
                onImagePicked(it, this, result)
            }
            it.resultLauncher.launch(pickerIntent)
        }
    }

    private fun clearFocusAndHideKeyboard() {
        // Only the first focused field is cleared, checked in name, email, phone order. If none
        // has focus, nothing happens.
        val focusEditText = when {
            mBinding.edName.hasFocus() -> mBinding.edName
            mBinding.edEmail.hasFocus() -> mBinding.edEmail
            mBinding.edPhone.hasFocus() -> mBinding.edPhone
            else -> null
        }

        focusEditText?.let {
            it.clearFocus()
            Utils.hideKeyboard(it)
        }
    }

    private fun unobserveViewModel() {
        viewModel?.dialogLoadingMessage?.removeObserver(loadingMessageDialog)
        viewModel?.uiVMObserver?.removeObserver(uiObserver)
    }

    private val viewModel: SettingProfileViewModel?
        get() {
            return mBinding.viewModel
        }

    // Re-reads the host activity on each access, so it is null once the fragment is detached.
    private val baseActivity: BaseActivity?
        get() {
            return activity as BaseActivity?
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSettingProfileBinding.inflate(inflater, container, false)
        // Scoped to the fragment through ViewModelProvider(this), so the view model survives view
        // recreation while observers are re-added for each view.
        binding.viewModel = ViewModelProvider(this)[SettingProfileViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        // Assigned before observeViewModel and applyEditTextTheme, which both read the binding.
        mBinding = binding

        // inject theme
        applyTheme("settings_screen")

        // bind viewModel
        observeViewModel()

        // bind edittext theme
        applyEditTextTheme()
        return mBinding.root
    }

    override fun onDestroyView() {
        // unbind viewModel
        unobserveViewModel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // check user info
        viewModel?.loadUserData()
    }

    override fun onPause() {
        super.onPause()
        // Undoes the true value set in onResume, so the flag is only set while this screen is
        // resumed.
        baseActivity?.setDisableDispatchTouch(false)
    }

    override fun onResume() {
        super.onResume()
        baseActivity?.setDisableDispatchTouch(true)
    }

    companion object {
        private fun handleLoadingDialogEvent(
            fragment: SettingProfileFragment,
            dataMapEvent: Event<Map<String, Any>>
        ) {
            // A null payload does nothing. If showLoading is true, the dialog is shown with the
            // optional message when an activity exists; if it is false or missing, the current
            // instance is dismissed.
            val dataMap = dataMapEvent.getContentIfNotHandled()
            ALog.infoObject(fragment.TAG, "dialogLoading::dataMap: $dataMap")
            if (dataMap != null) {
                val showLoading = dataMap["showLoading"] as Boolean? ?: false
                if (showLoading) {
                    val loadingMessage = dataMap["loadingMessage"] as String?
                    val activity = fragment.activity
                    if (activity != null) {
                        LoadingDialog.showWithMessage(activity, loadingMessage)
                    }
                } else {
                    LoadingDialog.dismissInstance()
                }
            }
        }

        private fun showEmailNotAllowed(fragment: SettingProfileFragment) {
            // Both not-allowed helpers only differ in the message string passed to
            // showNotAllowedChangeMessage.
            fragment.showNotAllowedChangeMessage(fragment.getString(R.string.settings_profile_not_allow_change_email))
        }

        private fun showPhoneNotAllowed(fragment: SettingProfileFragment) {
            fragment.showNotAllowedChangeMessage(fragment.getString(R.string.settings_profile_not_allow_change_phone))
        }

        private fun showNotAllowedChangeAlert(
            activity: BaseActivity,
            alertMessage: String,
            captureBitmap: Bitmap?) {
            val builder = MidoDialogBuilder.createError(
                activity,
                activity.getString(R.string.settings_profile_not_allow_change_field_title),
                alertMessage,
                activity.getString(R.string.permision_i_understand))
            DialogUtils.showSingleButtonDialog(builder, captureBitmap) { di, i ->
                ignoreDialogClick(di, i)
            }
        }

        private fun onDatePicked(
            fragment: SettingProfileFragment,
            date: Date?
        ) {
            ALog.infoObject(fragment.TAG, "onDatePickerDialog::date: $date")
            if (date != null) {
                fragment.viewModel?.onBirthdaySelected(date)
            }
        }

        private fun onImagePicked(
            activity: BaseActivity,
            fragment: SettingProfileFragment,
            activityResult: Any?
        ) {
            // Only a RESULT_OK result carrying data is processed, so a cancelled pick leaves the
            // avatar unchanged. The crop result's URI path is passed to loadBitmap, whose callback
            // applies the image.
            val result = activityResult as ActivityResult?
            if (result != null && result.resultCode == Activity.RESULT_OK && result.data != null) {
                val cropUri = CropImage.getActivityResult(result.data).uri
                activity.loadBitmap(cropUri.path) { bitmap ->
                    applyAvatarBitmap(fragment, bitmap)
                }
            }
        }

        private fun applyAvatarBitmap(
            fragment: SettingProfileFragment,
            avatarBitmap: Bitmap?
        ) {
            // Empty initials are set together with the bitmap even when the bitmap is null. The
            // view model is only notified for a non-null bitmap.
            val avatarView = fragment.mBinding.imgAvatar
            avatarView.initialsView.setInitials("", avatarBitmap)

            // notify viewModel with bitmap
            if (avatarBitmap != null) {
                fragment.viewModel?.onPhotoSelected(avatarBitmap)
            }
        }

        private fun ignoreDialogClick(dialog: DialogInterface?, position: Int) {

        }
    }
}
