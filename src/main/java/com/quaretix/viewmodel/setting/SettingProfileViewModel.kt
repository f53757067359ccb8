/*
 * Backs a profile settings screen. loadUserData copies the stored login values into the four text
 * LiveData fields and turns on input listening. After that, the text handlers compare each field
 * with the stored values, set per-field changed and valid flags, and recompute buttonEnable
 * through canSubmit. Saving sends only the changed fields through ServiceHelper.updateProfile; a
 * pending email or phone change makes the view ask for a code, which submitWithConfirmCode sends
 * back with the same edits. Outcomes reach the view as one-shot Event maps on uiVMObserver and
 * dialogLoadingMessage, and a picked photo is uploaded inside an Observable passed to execute.
 */
package com.quaretix.viewmodel.setting

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View

import androidx.lifecycle.MutableLiveData

import app.api.AuthApi
import app.util.BitmapUtils

import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.User
import com.quaretix.api.request.resources.ProfileResource
import com.quaretix.api.request.resources.UpdatePayload
import com.quaretix.api.response.AccountResourcePublic
import com.quaretix.api.response.LoginResponse
import com.quaretix.model.Event
import com.quaretix.model.verifyage.DatePicker
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.PhoneNumberProvider
import com.quaretix.provider.RegionProvider
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.MidoUtils
import com.quaretix.utils.StringUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.BaseViewModel

import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

import java.util.Calendar
import java.util.Date

import retrofit2.Response

import okhttp3.MediaType
import okhttp3.RequestBody

class SettingProfileViewModel : BaseViewModel() {
    /**
     * Gates all three text handlers. It stays false until loadUserData has filled the fields, so
     * callbacks before then return early. It is also cleared while an email or phone field is
     * being reverted.
     */
    private var _canListenInput = false
    private var _isNameChanged = false
    private var _isEmailChanged = false
    private var _isPhoneNumberChanged = false
    private var _isBirthdayChanged = false
    /**
     * Name validity starts false while email and phone start valid; canSubmit reads a validity
     * flag only when its field is also marked changed.
     */
    private var _isNameValid = false
    private var _isEmailValid = true
    private var _isPhoneNumberValid = true
    val edNameText = MutableLiveData<String>().apply { setValue("") }
    val edEmailText = MutableLiveData<String>().apply { setValue("") }
    val edPhoneText = MutableLiveData<String>().apply { setValue("") }
    val edBirthdayText = MutableLiveData<String>().apply { setValue("") }
    /**
     * Holds View.GONE or View.VISIBLE so the layout can bind the warning visibility directly.
     */
    val emailWarningVisible = MutableLiveData<Int>().apply { setValue(View.GONE) }
    val phoneWarningVisible = MutableLiveData<Int>().apply { setValue(View.GONE) }
    val buttonEnable = MutableLiveData<Boolean>().apply { setValue(false) }
    /**
     * Each Event carries a map whose key, such as SHOW_CONFIRM_EMAIL_CHANGE or showApiError, tells
     * the view which dialog or action to show.
     */
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    private fun hideLoading() {
        dialogLoadingMessage.setValue(Event(mapOf("showLoading" to false)))
    }

    // Email or phone changes must be confirmed with a code before they take effect.
    private fun handleUpdateResponse(vm: SettingProfileViewModel, response: MidoApiResponse?) {
        vm.hideLoading()
        if (response != null && response.isHttpSuccess && response.successBody != null) {
            // Returns before clearing the name and birthday flags or storing anything, so those
            // edits stay pending and are sent again with the confirmation code.
            if (vm._isEmailChanged) {
                vm.uiVMObserver.setValue(Event(mapOf("SHOW_CONFIRM_EMAIL_CHANGE" to true)))
                return
            }
            if (vm._isPhoneNumberChanged) {
                vm.uiVMObserver.setValue(Event(mapOf("SHOW_CONFIRM_PHONE_CHANGE" to true)))
                return
            }
            if (vm._isNameChanged) {
                vm._isNameChanged = false
            }
            if (vm._isBirthdayChanged) {
                vm._isBirthdayChanged = false
            }
            // The changed-flag checks above have returned or been cleared, so canSubmit yields
            // false here and the button stays off until the next edit.
            vm.buttonEnable.setValue(vm.canSubmit())
            val loginResponse = response.successBody
            if (loginResponse is LoginResponse) {
                // The stored token is always overwritten with the app's current authenticationInfo
                // before the response is persisted.
                loginResponse.authenticationInfo = AndroidApp.authenticationInfo
                MidoSharedPreferences.setUserInfo(AndroidApp.instance, loginResponse)
            }
            vm.uiVMObserver.setValue(Event(mapOf("SHOW_UPDATE_PROFILE_SUCCESS" to true)))
            return
        }
        vm.showApiError(response)
    }

    /**
     * Runs the whole upload synchronously, so it is meant to run inside the callable in
     * onPhotoSelected. On success the returned links go into the cached User, when one exists for
     * that userId, and into the given loginResponse, which is then saved. The raw response is
     * returned in every case so the observer can decide between success and error.
     */
    private fun uploadProfilePhoto(bitmap: Bitmap, loginResponse: LoginResponse): Response<LoginResponse> {
        val byteArray = BitmapUtils.toJpegByteArray(bitmap)
        val avatarRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), byteArray)
        val response = AuthApi.uploadProfileImage(loginResponse.authenticationInfo, avatarRequestBody)
        if (response.isSuccessful && response.body() != null) {
            val user: User? = MemCache.getInstance(AndroidApp.instance)
                    .getUser(response.body()!!.userId)
            if (user != null) {
                user.links = response.body()!!.links
                MemCache.getInstance(AndroidApp.instance).saveUser(user)
            }
            loginResponse.links = response.body()!!.links
            MidoSharedPreferences.setUserInfo(AndroidApp.instance, loginResponse)
        }
        return response
    }

    /**
     * Name and birthday were sent in the same request as the code, so their flags are cleared
     * along with the confirmed email or phone flag.
     */
    private fun handleConfirmResponse(vm: SettingProfileViewModel, isEmail: Boolean, successResponse: MidoApiResponse?) {
        vm.hideLoading()
        if (successResponse != null && successResponse.isHttpSuccess && successResponse.successBody != null) {
            if (isEmail) {
                vm._isEmailChanged = false
                vm.emailWarningVisible.setValue(View.GONE)
            } else {
                vm._isPhoneNumberChanged = false
                vm.phoneWarningVisible.setValue(View.GONE)
            }
            if (vm._isNameChanged) {
                vm._isNameChanged = false
            }
            if (vm._isBirthdayChanged) {
                vm._isBirthdayChanged = false
            }
            vm.buttonEnable.setValue(vm.canSubmit())
            val confirmResponse = successResponse.successBody
            if (confirmResponse is LoginResponse) {
                // Unlike the first save, a token the server returned is kept; the app token fills
                // in only when it is null or empty.
                if (confirmResponse.authenticationInfo.isNullOrEmpty()) {
                    confirmResponse.authenticationInfo = AndroidApp.authenticationInfo
                }
                if (!isEmail) {
                    // Phone confirmations also refresh the stored last-account-phone record,
                    // building its account from the response's names and userId if it has none.
                    // Nothing is written when no record is stored.
                    val lastAccountPhone = MidoSharedPreferences.getLastAccountPhoneResponse(AndroidApp.instance)
                    if (lastAccountPhone != null) {
                        if (lastAccountPhone.account == null) {
                            lastAccountPhone.account = AccountResourcePublic()
                            lastAccountPhone.account!!.firstName = confirmResponse.firstName
                            lastAccountPhone.account!!.lastName = confirmResponse.lastName
                            lastAccountPhone.account!!.userId = confirmResponse.userId
                        }
                        lastAccountPhone.phoneNumber = confirmResponse.phoneNumber
                        MidoSharedPreferences.setLastAccountPhoneResponse(AndroidApp.instance, lastAccountPhone)
                    }
                }
                MidoSharedPreferences.setUserInfo(AndroidApp.instance, confirmResponse)
            }
            vm.uiVMObserver.setValue(Event(mapOf("SHOW_UPDATE_PROFILE_SUCCESS" to true)))
            return
        }
        vm.showApiError(successResponse)
    }

    private fun showApiError(response: MidoApiResponse?) {
        // A null response becomes ERR_UNKNOWN, which matches no branch and keeps the generic
        // strings. Server-supplied texts are used only for the two already-assigned codes, with
        // null title or message shown as empty.
        val code = if (response != null) response.errorCode else "ERR_UNKNOWN"
        var errorTitle = getString(R.string.settings_profile_generic_error_title)
        var errorMessage = getString(R.string.settings_profile_generic_error_message)
        when (code) {
            "ERR_PHONE_ALREADY_ASSIGNED",
            "ERR_EMAIL_ALREADY_ASSIGNED" -> {
                errorTitle = response?.errorTitle ?: ""
                errorMessage = response?.errorMessage ?: ""
            }

            "ERR_INVALID_VERIFICATION_CODE" -> {
                errorTitle = getString(R.string.settings_profile_2fa_error_title)
                errorMessage = getString(R.string.settings_profile_2fa_error_message)
            }
        }
        uiVMObserver.setValue(Event(mapOf(
                "showApiError" to true,
                "errorTitle" to errorTitle,
                "errorMessage" to errorMessage
        )))
    }

    private fun showLoading() {
        dialogLoadingMessage.setValue(Event(mapOf("showLoading" to true)))
    }

    /**
     * Static entry points callable from Java: the delayed runnable re-enables listening through
     * one, and the upload observer reports errors through the other.
     */
    companion object {
        @JvmStatic
        fun setCanListenInput(vm: SettingProfileViewModel, canListenInput: Boolean) {
            vm._canListenInput = canListenInput
        }

        @JvmStatic
        fun forwardApiError(vm: SettingProfileViewModel, response: MidoApiResponse?) {
            vm.showApiError(response)
        }
    }

    /**
     * A field that is changed but invalid blocks saving; otherwise saving needs at least one
     * changed field. Example: a valid name change plus an invalid email change gives false; a
     * birthday change alone gives true.
     */
    private fun canSubmit(): Boolean {
        return if (_isNameChanged && !_isNameValid) {
            false
        } else if (_isEmailChanged && !_isEmailValid) {
            false
        } else if (_isPhoneNumberChanged && !_isPhoneNumberValid) {
            false
        } else {
            _isNameChanged || _isEmailChanged || _isPhoneNumberChanged || _isBirthdayChanged
        }
    }

    // Ignores text callbacks caused by resetting a field, then listens again.
    private fun enableInputAfterDelay() {
        // Listening resumes 1000 ms after the revert, so keystrokes in that second are ignored.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                setCanListenInput(this@SettingProfileViewModel, true)
            }
        }, 1000)
    }

    fun onEmailTextChanged(text: Editable?) {
        // Each handler needs the stored login response to compare against, so input is ignored
        // when there is none.
        if (text == null || AndroidApp.loginResponse == null) return
        if (!_canListenInput) return
        ALog.infoObject(tag, "onAfterTextChangeEmail::valueChanged: $text")
        val currentEmail: String? = AndroidApp.loginResponse?.emailAddress
        // While a phone change is pending, an email edit is refused. Listening is switched off
        // first because setting edEmailText back to the stored email would otherwise run this
        // handler again.
        if (_isPhoneNumberChanged) {
            _canListenInput = false
            uiVMObserver.setValue(Event(mapOf("SHOW_NOT_ALLOW_EMAIL_CHANGE" to true)))
            edEmailText.setValue(currentEmail)
            enableInputAfterDelay()
        } else {
            val email = text.toString().trim()
            // Compares the trimmed text, so a trailing space alone does not count as a change. The
            // warning follows the changed flag whether or not the address is valid.
            _isEmailChanged = AndroidApp.loginResponse?.emailAddress != email
            _isEmailValid = MidoUtils.isValidEmail(email)
            emailWarningVisible.setValue(if (_isEmailChanged) View.VISIBLE else View.GONE)
            buttonEnable.setValue(canSubmit())
        }
    }

    fun onNameTextChanged(text: Editable?) {
        if (text == null || AndroidApp.loginResponse == null) return
        if (!_canListenInput) return
        ALog.infoObject(tag, "onAfterTextChangeName::valueChanged: $text")
        val name = text.toString().trim()
        // Splitting on single spaces: "Ann" gives one part and is invalid, while "Ann Lee" gives
        // two. In the one-part case _isNameChanged keeps its last value, so the invalid name
        // blocks saving only if the name was already marked changed.
        val split = name.split(" ".toRegex()).toTypedArray()
        if (split.size == 1) {
            _isNameValid = false
            buttonEnable.setValue(canSubmit())
        } else {
            // Typing back exactly the stored fullName clears the flag again.
            _isNameChanged = AndroidApp.loginResponse?.fullName != name
            _isNameValid = true
            buttonEnable.setValue(canSubmit())
        }
    }

    fun onPhoneTextChanged(text: Editable?) {
        if (text == null || AndroidApp.loginResponse == null) return
        if (!_canListenInput) return
        ALog.infoObject(tag, "onAfterTextChangePhone::valueChanged: $text")
        val currentPhone = AndroidApp.loginResponse!!.phoneNumber
        if (_isEmailChanged) {
            _canListenInput = false
            uiVMObserver.setValue(Event(mapOf("SHOW_NOT_ALLOW_PHONE_CHANGE" to true)))
            edPhoneText.setValue(currentPhone)
            enableInputAfterDelay()
        } else {
            // Separators are stripped before parsing. The parsed PHONE_NUMBER is compared when
            // present, otherwise the stripped input is. A result without IS_VALID counts as valid.
            val phone: String = PhoneNumberProvider.stripSeparators(text.toString().trim())
            val phoneResult = PhoneNumberProvider.buildPhoneResult(phone)
            ALog.infoObject(tag, "onAfterTextChangedPhone::objParsed: $phoneResult")
            val number = phoneResult["PHONE_NUMBER"] as String?
            val localNumber = number ?: phone
            _isPhoneNumberValid = if (phoneResult["IS_VALID"] != null) (phoneResult["IS_VALID"] as Boolean?)!! else true
            _isPhoneNumberChanged = PhoneNumberProvider.isPhoneChanged(currentPhone, localNumber)
            phoneWarningVisible.setValue(if (_isPhoneNumberChanged) View.VISIBLE else View.GONE)
            buttonEnable.setValue(canSubmit())
        }
    }

    fun onProfilePictureClick() {
        uiVMObserver.setValue(Event(mapOf("PROFILE_PICTURE" to true)))
    }

    fun onBirthdayClick() {
        val picker = DatePicker()
        // The latest allowed birthday is today's month and day, 21 years back in the AZ region or
        // 18 years back elsewhere.
        val age = if (RegionProvider.isAzRegion()) 21 else 18
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = calendar[Calendar.YEAR] - age
        picker.maxDate = calendar.time
        // Preselects the date already in the field, read in the same MM/dd/yyyy form that
        // onBirthdaySelected writes.
        if (edBirthdayText.value != null && edBirthdayText.value!!.isNotEmpty()) {
            picker.date = DateTimeUtils.parseDate(edBirthdayText.value!!, "MM/dd/yyyy")
        }
        uiVMObserver.setValue(Event(mapOf(
                "SHOW_DATE_PICKER" to true, "DATE_PICKER" to picker)))
    }

    fun onSaveClick() {
        // Returns early when canClick refuses the tap; otherwise recordClick notes it before the
        // request starts.
        if (!canClick()) return
        recordClick()
        showLoading()
        // Only changed fields are filled in. Because each contact handler refuses edits while the
        // other is pending, at most one of email and phone is set here.
        val updatePayload = UpdatePayload()
        if (_isNameChanged) {
            val fullName = StringUtils.splitFullName(edNameText.value?.trim())
            updatePayload.firstName = fullName[0]
            updatePayload.lastName = fullName[1]
        }
        if (_isEmailChanged) {
            updatePayload.emailAddress = edEmailText.value?.trim()
        }
        if (_isPhoneNumberChanged) {
            updatePayload.phoneNumber = edPhoneText.value?.trim()
        }
        if (_isBirthdayChanged) {
            // The field holds a US MM/dd/yyyy date, and the API receives the ISO form;
            // loadUserData converts the other way.
            updatePayload.birthday = MidoUtils.convertUsDateToIso(edBirthdayText.value)
        }
        // The first save carries no confirmation code; submitWithConfirmCode sends the same kind
        // of resource with one.
        val resource = ProfileResource(null, updatePayload)
        ServiceHelper.updateProfile(AndroidApp.authenticationInfo, resource) { response ->
            handleUpdateResponse(this@SettingProfileViewModel, response)
        }
    }

    fun onPhotoSelected(bitmap: Bitmap) {
        // Does nothing without a logged-in user; the loading dialog shows an upload message while
        // the callable runs.
        val loginResponse = AndroidApp.loginResponse ?: return
        dialogLoadingMessage.setValue(Event(mapOf(
                "showLoading" to true,
                "loadingMessage" to getString(R.string.create_group_uploading_image))))
        val single = Observable.fromCallable<Response<LoginResponse>> {
            uploadProfilePhoto(bitmap, loginResponse)
        }
        execute(single, object : DisposableObserver<Response<LoginResponse>>() {
            override fun onNext(response: Response<LoginResponse>) {
                dialogLoadingMessage.setValue(Event(mapOf("showLoading" to false)))
                // Non-success responses are converted with MidoApiResponse.fromResponse and shown
                // through the shared error mapping.
                if (response.isSuccessful && response.body() != null) {
                    uiVMObserver.setValue(Event(mapOf("SHOW_UPDATE_PROFILE_SUCCESS" to true)))
                } else {
                    val apiResponse = MidoApiResponse.fromResponse(response)
                    forwardApiError(this@SettingProfileViewModel, apiResponse)
                }
            }

            override fun onError(e: Throwable) {
                // A thrown error only hides the loading dialog; no error message is raised.
                onComplete()
            }

            override fun onComplete() {
                dialogLoadingMessage.setValue(Event(mapOf("showLoading" to false)))
            }
        })
    }

    /**
     * Sends only the channel being confirmed, with null when its field is null, plus any pending
     * name or birthday edits, together with the code.
     */
    fun submitWithConfirmCode(confirmCode: String, isEmail: Boolean) {
        showLoading()
        val updatePayload = UpdatePayload()
        if (isEmail) {
            updatePayload.emailAddress = if (edEmailText.value != null) edEmailText.value!!.trim() else null
        } else {
            updatePayload.phoneNumber = if (edPhoneText.value != null) edPhoneText.value!!.trim() else null
        }
        if (_isNameChanged) {
            val fullName = StringUtils.splitFullName(if (edNameText.value != null)
                edNameText.value!!.trim()
            else
                null)
            updatePayload.firstName = fullName[0]
            updatePayload.lastName = fullName[1]
        }
        if (_isBirthdayChanged) {
            updatePayload.birthday = MidoUtils.convertUsDateToIso(edBirthdayText.value)
        }
        val resource = ProfileResource(confirmCode, updatePayload)
        ServiceHelper.updateProfile(AndroidApp.authenticationInfo, resource) { response ->
            handleConfirmResponse(this@SettingProfileViewModel, isEmail, response)
        }
    }

    fun onBirthdaySelected(dateSelected: Date) {
        // Any picked date marks the birthday changed, even one equal to the stored birthday.
        val date = DateTimeUtils.formatDate(dateSelected, "MM/dd/yyyy")
        edBirthdayText.setValue(date)
        _isBirthdayChanged = true
        buttonEnable.setValue(canSubmit())
    }

    fun getAvatarName(): String {
        // Gives an empty string when no user is logged in; profileUrl below does the same.
        return AndroidApp.loginResponse?.avatarName ?: ""
    }

    val profileUrl: String
        get() = AndroidApp.loginResponse?.profileUrl ?: ""

    fun loadUserData() {
        // Null stored fields become empty text. A missing birthday leaves the field untouched.
        // Listening is switched on only after every field is set, so these writes are not treated
        // as edits.
        val loginResponse = AndroidApp.loginResponse ?: return
        edNameText.setValue(if (loginResponse.fullName != null) loginResponse.fullName else "")
        edEmailText.setValue(if (loginResponse.emailAddress != null) loginResponse.emailAddress else "")
        edPhoneText.setValue(if (loginResponse.phoneNumber != null) loginResponse.phoneNumber else "")
        if (!loginResponse.birthday.isNullOrEmpty()) {
            edBirthdayText.setValue(MidoUtils.convertIsoDateToUs(loginResponse.birthday) ?: "")
        }
        _canListenInput = true
        ALog.infoObject(tag, "bindingData::firstName: " + loginResponse.firstName + ", lastName: " + loginResponse.lastName)
    }
}
