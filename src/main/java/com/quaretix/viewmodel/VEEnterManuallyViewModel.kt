/*
 * Runs a manual age-verification form. Seven LiveData fields each feed an "invalid" flag, and the
 * form, typed in or scanned, is sent to the verify-age service. The result then drives navigation
 * and analytics events. Every field check returns false while showError is not true, so inline
 * errors stay hidden until a submit finds errors or the server rejects the request. On success,
 * the new verification is merged into the stored user info before moving to the success screen.
 * Each failure increments errorCount, which decides when the flow moves to the failure screen.
 */
package com.quaretix.viewmodel

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api.ResultCallback
import app.util.ResourceUtils
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Verification
import com.quaretix.api.request.resources.VerifyAgeResource
import com.quaretix.api.response.LoginResponse
import com.quaretix.constant.VerifyAgeFlow
import com.quaretix.model.NavigateBundle
import com.quaretix.model.verifyage.DatePicker
import com.quaretix.model.verifyage.UserForm
import com.quaretix.model.verifyage.VEAnalytics
import com.quaretix.provider.PatternProvider
import com.quaretix.provider.RegionProvider
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.MidoUtils
import java.util.Calendar
import java.util.Date

/**
 * Uses loading, simpleNavigation and tag from BaseViewModel; loading is set true when a request
 * starts and false when its result is handled.
 */
class VEEnterManuallyViewModel : BaseViewModel() {
    //failed submissions, navigates to the failure screen after the second one
    private var errorCount = 0

    /**
     * Backgrounds for the narrow fields (first name, last name, state, zip); the Full variants
     * below serve address, birthday and city. All start null, and the background getters return
     * null until the caller assigns them.
     */
    var bgEmpty: Drawable? = null
    var bgInvalid: Drawable? = null
    var bgValid: Drawable? = null
    var bgEmptyFull: Drawable? = null
    var bgInvalidFull: Drawable? = null
    var bgValidFull: Drawable? = null

    //form field
    val firstName = MediatorLiveData<String?>().apply { value = "" }
    val lastName = MediatorLiveData<String?>().apply { value = "" }
    val address = MediatorLiveData<String?>().apply { value = "" }
    val city = MediatorLiveData<String?>().apply { value = "" }
    val state = MutableLiveData<String>().apply { value = "" }
    val zipCode = MediatorLiveData<String?>().apply { value = "" }
    val birthday = MediatorLiveData<String?>().apply { value = "" }

    //validate
    val showError = MutableLiveData<Boolean?>().apply { value = false }
    /**
     * Holds the resolved message shown while showError is true; showVerificationError sends the
     * same text to the log.
     */
    val errorText = MutableLiveData<String>().apply { value = "" }
    /**
     * Each mediator below reruns its field check whenever that field changes, reading the field's
     * current value through the view model. It stays false until showError turns true.
     */
    val invalidFirstName = MediatorLiveData<Boolean>().apply {
        addSource(firstName) { onFirstNameChanged(this, this@VEEnterManuallyViewModel, it) }
    }
    val invalidLastName = MediatorLiveData<Boolean>().apply {
        addSource(lastName) { onLastNameChanged(this, this@VEEnterManuallyViewModel, it) }
    }
    val invalidAddress = MediatorLiveData<Boolean>().apply {
        addSource(address) { onAddressChanged(this, this@VEEnterManuallyViewModel, it) }
    }
    val invalidCity = MediatorLiveData<Boolean>().apply {
        addSource(city) { onCityChanged(this, this@VEEnterManuallyViewModel, it) }
    }
    val invalidState = MediatorLiveData<Boolean>().apply {
        addSource(state) { onStateChanged(this, this@VEEnterManuallyViewModel, it) }
    }
    val invalidZipCode = MediatorLiveData<Boolean>().apply {
        addSource(zipCode) { onZipCodeChanged(this, this@VEEnterManuallyViewModel, it) }
    }
    val invalidBirthday = MediatorLiveData<Boolean>().apply {
        addSource(birthday) { onBirthdayChanged(this, this@VEEnterManuallyViewModel, it)  }
    }

    //picker
    val birthdatePicker = MutableLiveData<DatePicker>()
    /**
     * Carries the current state value so the state picker can preselect it; posted by
     * updateStatePicker.
     */
    val statePicker = MutableLiveData<String?>()

    //analytics
    val analytics = MutableLiveData<VEAnalytics>()

    //set once the form is submitted
    val fromSubmit = MutableLiveData<Boolean?>().apply { value = false }

    /**
     * Shows a server or submit failure and picks the analytics event. It sets LiveData with
     * setValue, so it must run on the main thread. Any entryMethod other than "SCANNED", null
     * included, is reported as the "form" step.
     */
    private fun showVerificationError(err: Int, entryMethod: String?) {
        this.loading.value = false
        this.errorText.value = ResourceUtils.getStringFromApp(err)
        this.showError.value = true

        var analyticsStep = if (entryMethod == "SCANNED") {
            "scanner"
        } else {
            "form"
        }
        // handleSubmitError has already incremented errorCount, so the first failure (count 1)
        // stays on this screen and the second (count 2) navigates away.
        if (this.errorCount > 1) {
            this.simpleNavigation.postValue(
                NavigateBundle(
                    R.id.action_veEnterManually_to_veFailure, bundleOf(
                        "entryMethod" to entryMethod
                    )
                )
            )
            this.analytics.postValue(
                VEAnalytics(
                    "VerifyAgeScreenFail",
                    analyticsStep,
                    VerifyAgeFlow.kycFlowName(3)
                )
            )
        } else {
            // The inline failure event is posted only when the string resource resolved to a
            // non-empty text.
            if (!TextUtils.isEmpty(this.errorText.value)) {
                val action = if (analyticsStep == "form") {
                    "AgeVerificationFormValidationFail"
                } else {
                    "AgeVerificationIdScanFailed"
                }
                this.analytics.postValue(
                    VEAnalytics(
                        action,
                        submitLocation = null,
                        VerifyAgeFlow.kycFlowName(3)
                    )
                )
            }
        }

        LogglyUtils.sendLog(this.errorText.value, "error", this.tag)
    }

    /**
     * Pushes every field check at once. The mediators only fire when a field changes, so a change
     * to showError alone would not refresh the flags.
     */
    private fun updateValidation() {
        invalidFirstName.value = isFirstNameInvalid()
        invalidLastName.value = isLastNameInvalid()
        invalidAddress.value = isAddressInvalid()
        invalidCity.value = isCityInvalid()
        invalidState.value = isStateInvalid()
        invalidZipCode.value = isZipCodeInvalid()
        invalidBirthday.value = isBirthdayInvalid()
    }

    /**
     * Builds the request from the form and converts the birthday from the MM/dd/yyyy form to ISO.
     * It then starts the call with the stored authentication info; the non-null assertion throws
     * if AndroidApp.loginResponse is null.
     */
    private fun submitVerification(entryMethod: String, userForm: UserForm) {
        val resource = VerifyAgeResource()
        resource.fromUserForm(userForm)
        resource.birthday = MidoUtils.convertUsDateToIso(resource.birthday)
        resource.entryMethod = entryMethod

        //call service
        this.loading.value = true
        ServiceHelper.verifyAge(AndroidApp.loginResponse!!.authenticationInfo, resource, object: ResultCallback<MidoApiResponse>{
            override fun onCallback(result: MidoApiResponse?) {
                // Success needs a non-null result, an HTTP success and a Verification body. Any
                // other case, a null result included, takes the error path.
                if (result!= null && result.isHttpSuccess && result.successBody is Verification) {
                    handleVerificationSuccess(resource.entryMethod, result.successBody as Verification, userForm)
                } else {
                    handleSubmitError(resource.entryMethod, result)
                }
            }
        })
        // This submit event is posted right after the call is issued, before any result arrives.
        val action = if (resource.entryMethod == "SCANNED") {
            "AgeVerificationIdScanCaptured"
        } else {
            "AgeVerificationFormSubmitted"
        }
        this.analytics.postValue(VEAnalytics(action, submitLocation = null, VerifyAgeFlow.kycFlowName(3)))
    }

    /**
     * Turns a stored ISO birthday back into the US form the field shows; null or empty gives "".
     */
    private fun formatBirthday(birthday: String?) = if (birthday != null && (birthday).isNotEmpty()) {
        MidoUtils.convertIsoDateToUs(birthday)
    } else {
        ""
    }

    /**
     * Maps the server error code to a message. A null result, ERR_UNKNOWN and any unlisted code
     * fall back to default texts; ERR_AGE_NOT_VERIFIED and unlisted codes share one message.
     */
    private fun handleSubmitError(entryMethod: String?, result: MidoApiResponse?) {
        var err = R.string.verify_error_err_unknown_from_server
        if (result != null ){
            when (result.errorCode) {
                "ERR_UNKNOWN" -> err = R.string.verify_error_err_unknown_from_server
                "ERR_BIRTHDAY_TOO_RECENT" -> err = if (RegionProvider.isAzRegion()) {
                    R.string.verify_error_err_birthday_too_recent_age_21
                } else {
                    R.string.verify_error_err_birthday_too_recent
                }
                "ERR_REQUIRED_FIELD_MISSING" -> err = R.string.verify_error_empty
                "ERR_AGE_NOT_VERIFIED" -> err = R.string.verify_age_submit_info_error
                else -> err = R.string.verify_age_submit_info_error
            }
        }

        this.errorCount++
        showVerificationError(err, entryMethod)
    }

    /**
     * Hides the error, saves the merged profile and then navigates. If no user info is stored,
     * nothing is saved, but navigation and analytics still happen.
     */
    private fun handleVerificationSuccess(entryMethod: String?, verification: Verification, userForm: UserForm) {
        //show success or enter next step
        this.loading.value = false
        this.showError.value = false

        //merge then save
        val userInfo = mergeAgeVerification(verification)
        if (userInfo != null) {
            // The saved legal name and address come from the submitted form, not from the
            // verification body.
            userInfo.legalFirstName = userForm.firstName
            userInfo.legalLastName = userForm.lastName
            // A stored profile may lack an address; an empty one is created so the four fields
            // below can be written.
            if (userInfo.address == null) {
                userInfo.address = LoginResponse.Address()
            }
            userInfo.address.street1 = userForm.address
            userInfo.address.city = userForm.city
            userInfo.address.state = userForm.state
            userInfo.address.zipCode = userForm.zipCode

            MidoSharedPreferences.setUserInfo(AndroidApp.instance, userInfo)
        }

        this.simpleNavigation.postValue(NavigateBundle(R.id.action_veEnterManually_to_veSuccess, null))

        var analyticsStep = if (entryMethod == "SCANNED") {
            "scanner"
        } else {
            "form"
        }

        this.analytics.postValue(VEAnalytics("AgeVerificationSuccess1st", analyticsStep, VerifyAgeFlow.kycFlowName(
            3)))
    }

    /**
     * Address needs only to be non-empty and at most 30 characters; there is no pattern check and
     * no trim here. For example, 31 characters is invalid.
     */
    private fun isAddressInvalid() = if (this.showError.value == true) {
        (this.address.value).isNullOrEmpty() || (this.address.value)!!.length > 30
    } else {
        false
    }

    /**
     * Birthday only needs to be non-empty; its format comes from setBirthdayDate or the scanned
     * form.
     */
    private fun isBirthdayInvalid() = if (this.showError.value == true) {
        (this.birthday.value).isNullOrEmpty()
    } else {
        false
    }

    /**
     * City is trimmed first, so "   " counts as empty. It must match the alphanumeric-symbol
     * pattern and be at most 20 characters.
     */
    private fun isCityInvalid() = if (this.showError.value == true) {
        val cityValue = (this.city.value)?.trim() ?: ""

        cityValue.isEmpty() ||
                !PatternProvider.getAlphaNumSymbolPattern().matcher(cityValue).matches() ||
                cityValue.length > 20
    } else {
        false
    }


    /**
     * First name is trimmed, must match the alpha-symbol pattern and be at most 30 characters;
     * last name below follows the same rules.
     */
    private fun isFirstNameInvalid() = if (this.showError.value == true) {
        val firstName = (this.firstName.value)?.trim() ?: ""

        firstName.isEmpty() ||
                !PatternProvider.getAlphaSymbolPattern().matcher(firstName).matches() ||
                firstName.length > 30
    } else {
        false
    }

    private fun isLastNameInvalid() = if (this.showError.value == true) {
        val lastName = (this.lastName.value)?.trim() ?: ""
        lastName.isEmpty() ||
                !PatternProvider.getAlphaSymbolPattern().matcher(lastName).matches() ||
                lastName.length > 30
    } else {
        false
    }

    /**
     * State only needs to be non-empty; values come from selectState or loaded or scanned data.
     */
    private fun isStateInvalid() = if (this.showError.value == true) {
        (this.state.value).isNullOrEmpty()
    } else {
        false
    }

    /**
     * Zip is trimmed and must be exactly 5 characters, so "1234" and "123456" are both invalid.
     */
    private fun isZipCodeInvalid() = if (this.showError.value == true) {
        val zipCodeValue = (this.zipCode.value)?.trim() ?: ""

        zipCodeValue.isEmpty() ||
                !PatternProvider.getAlphaNumSymbolPattern().matcher(zipCodeValue).matches() ||
                zipCodeValue.length != 5
    } else {
        false
    }

    /**
     * On success verify, the saved version should also be update
     *
     * @param verification - The verification
     */
    private fun mergeAgeVerification(verification: Verification): LoginResponse? {
        // With no stored user info, there is nothing to merge and the caller skips saving.
        val loginResponse = MidoSharedPreferences.getUserInfo(AndroidApp.instance) ?: return null

        // check is exist, remove and add new
        if (loginResponse.verifications != null) {
            // Replaces the first age-type verification with the new one. The loop breaks right
            // after changing the list, because iterating further over a changed ArrayList would
            // throw ConcurrentModificationException.
            var isRemoved = false
            for (v in loginResponse.verifications) {
                if (v.isAgeType) {
                    loginResponse.verifications.remove(v)
                    isRemoved = true
                    loginResponse.verifications.add(verification)
                    break
                }
            }

            // Without an existing age-type entry, the new verification is simply appended.
            if (!isRemoved)
                loginResponse.verifications.add(verification)
        } else {
            //just add new
            loginResponse.verifications = ArrayList<Verification>()
            loginResponse.verifications.add(verification)
        }

        return loginResponse
    }

    /**
     * Prefills from the in-memory login response, not from shared preferences. Address fields are
     * left as they are when the saved address is null, and each assignment reruns that field's
     * mediator.
     */
    fun loadSavedProfile(isProfileLoaded: Boolean) {
        if(isProfileLoaded) {
            AndroidApp.loginResponse?.let {
                this.firstName.value = it.legalFirstName()
                this.lastName.value = it.legalLastName()
                this.birthday.value = formatBirthday(it.birthday)

                it.address?.let { savedAddress ->
                    this.address.value = savedAddress.street1 ?: ""
                    this.city.value = savedAddress.city ?: ""
                    this.state.value = savedAddress.state ?: ""
                    this.zipCode.value = savedAddress.zipCode ?: ""
                }
            }
        }
    }

    /**
     * Invalid wins over empty. For example, with showError true an empty address gets the invalid
     * background, but with showError false it gets the empty one. The empty test is untrimmed, so
     * "  " with errors hidden gets the valid background.
     */
    fun getAddressBackground() = if (this.isAddressInvalid()) {
        this.bgInvalidFull
    } else if (this.address.value.isNullOrEmpty()) {
        this.bgEmptyFull
    } else {
        this.bgValidFull
    }

    fun getBirthdayBackground() = if (this.isBirthdayInvalid()) {
        this.bgInvalidFull
    } else if (this.birthday.value.isNullOrEmpty()) {
        this.bgEmptyFull
    } else {
        this.bgValidFull
    }

    fun getCityBackground() = if (this.isCityInvalid()) {
        this.bgInvalidFull
    } else if (this.city.value.isNullOrEmpty()) {
        this.bgEmptyFull
    } else {
        this.bgValidFull
    }

    /**
     * The narrow-field getters pick from bgInvalid, bgEmpty and bgValid by the same precedence.
     */
    fun getFirstNameBackground() = if (this.isFirstNameInvalid()) {
        this.bgInvalid
    } else if (this.firstName.value.isNullOrEmpty()) {
        this.bgEmpty
    } else {
        this.bgValid
    }

    fun getLastNameBackground() = if (this.isLastNameInvalid()) {
        this.bgInvalid
    } else if (this.lastName.value.isNullOrEmpty()) {
        this.bgEmpty
    } else {
        this.bgValid
    }

    fun getStateBackground() = if (this.isStateInvalid()) {
        this.bgInvalid
    } else if (this.state.value.isNullOrEmpty()) {
        this.bgEmpty
    } else {
        this.bgValid
    }

    fun getZipCodeBackground() = if (this.isZipCodeInvalid()) {
        this.bgInvalid
    } else if (this.zipCode.value.isNullOrEmpty()) {
        this.bgEmpty
    } else {
        this.bgValid
    }

    /**
     * Copies the scanned values into the fields, which reruns the mediators. It then submits at
     * once as "SCANNED", without the hasErrors check that submitForm applies.
     */
    fun applyScannedForm(userForm: UserForm) {
        this.firstName.value = userForm.firstName
        this.lastName.value = userForm.lastName
        this.birthday.value = userForm.birthday
        this.address.value = userForm.address
        this.city.value = userForm.city
        this.state.value = userForm.state
        this.zipCode.value = userForm.zipCode

        //submit directly
        this.submitVerification("SCANNED", userForm)
    }

    /**
     * Builds the birthday picker, limiting the latest selectable date to today minus the minimum
     * age. For example, in the AZ region the latest date is the same day 21 years ago.
     */
    fun updateBirthdatePicker() {
        val picker = DatePicker()
        //minimum age is 21 or 18 depending on the region
        val maxAge = if (RegionProvider.isAzRegion()) {
            21
        } else {
            18
        }
        val cal = Calendar.getInstance()
        // Subtracting from the YEAR field keeps month and day, so the limit is exactly the minimum
        // age.
        cal[Calendar.YEAR] = (cal[Calendar.YEAR] - maxAge)

        picker.maxDate = cal.time

        //we re-use the entered value
        if (!this.birthday.value.isNullOrEmpty()) {
            // Parses the stored MM/dd/yyyy text so the picker opens on the entered date.
            picker.date = DateTimeUtils.parseDate(this.birthday.value!!, "MM/dd/yyyy")
        }

        this.birthdatePicker.postValue(picker)
    }

    fun updateStatePicker() {
        this.statePicker.postValue(this.state.value)
    }

    fun setBirthdayDate(dateSelected: Date) {
        // Stored as MM/dd/yyyy, the form submitVerification later converts to ISO. The flag is
        // recomputed here right away as well.
        this.birthday.value = DateTimeUtils.formatDate(dateSelected, "MM/dd/yyyy")
        this.invalidBirthday.value = isBirthdayInvalid()
    }

    fun selectState(stateSelected: String) {
        this.state.value = stateSelected
        this.invalidState.value = isStateInvalid()
    }

    /**
     * Collects the fields into a UserForm and either shows the generic error or submits.
     * fromSubmit is set true on every call, whatever the outcome.
     */
    fun submitForm() {
        this.fromSubmit.value = true
        //first check for common pattern
        val form = UserForm()
        form.firstName = this.firstName.value
        form.lastName = this.lastName.value
        form.address = this.address.value
        form.city = this.city.value
        form.state = this.state.value
        form.zipCode = this.zipCode.value
        form.birthday = this.birthday.value

        //has any error? show generic message for all
        if (form.hasErrors()) {
            // One generic message covers all field errors; the inline markers show which fields
            // failed.
            this.errorText.value =
                ResourceUtils.getStringFromApp(R.string.verify_age_flow3_manual_error)
            // Turning showError on arms every field check, so updateValidation below marks each
            // failing field.
            this.showError.value = true
            //for inline errors
            form.showError = true
            //update for each view default state as well
            this.updateValidation()
            // The service is not called while the form has errors.
            return
        }

        // showError starts false and is only ever set to true or false here, so the assertion
        // holds.
        if(this.showError.value!!) {
            // Clearing it before updateValidation resets every inline flag to false for a clean
            // submit.
            this.showError.value = false
        }
        //we simply submit
        this.updateValidation()
        this.submitVerification("MANUAL", form)
    }

    /**
     * Handlers used by the field mediators; each writes the result of one field check into its
     * mediator.
     */
    companion object {
        private fun onFirstNameChanged(source: MediatorLiveData<Boolean>, viewModel: VEEnterManuallyViewModel, item: String?) {
            source.value = viewModel.isFirstNameInvalid()
        }

        private fun onLastNameChanged(source: MediatorLiveData<Boolean>, viewModel: VEEnterManuallyViewModel, item: String?) {
            source.value = viewModel.isLastNameInvalid()
        }

        private fun onAddressChanged(source: MediatorLiveData<Boolean>, viewModel: VEEnterManuallyViewModel, item: String?) {
            source.value = viewModel.isAddressInvalid()
        }

        private fun onCityChanged(source: MediatorLiveData<Boolean>, viewModel: VEEnterManuallyViewModel, item: String?) {
            source.value = viewModel.isCityInvalid()
        }

        private fun onStateChanged(source: MediatorLiveData<Boolean>, viewModel: VEEnterManuallyViewModel, item: String?) {
            source.value = viewModel.isStateInvalid()
        }

        private fun onZipCodeChanged(source: MediatorLiveData<Boolean>, viewModel: VEEnterManuallyViewModel, item: String?) {
            source.value = viewModel.isZipCodeInvalid()
        }

        private fun onBirthdayChanged(source: MediatorLiveData<Boolean>, viewModel: VEEnterManuallyViewModel, item: String?) {
            source.value = viewModel.isBirthdayInvalid()
        }
    }
}
