/*
 * Runs a sign-in flow of two or three pages (phone, code and optionally name/email), keeping one
 * item view model per page type and passing work between them and a shared SignInViewModel.
 * handleDeeplinkData has to run first, because it builds the item view models and then either
 * publishes the page list or jumps to the name/email page for a new registration. Item view models
 * read data back through the function references passed to them (backgrounds, text, deeplink,
 * position, wrong-code count) and report UI events through uiCallback. uiCallback turns those
 * events into button state, page-move LiveData or calls on the shared view model. selectItem
 * chooses the page that onSubmit acts on, while the separately set currentPosition steers back
 * navigation and empty-input errors.
 */
package com.quaretix.viewmodel.signin

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.DeepLinkData
import com.quaretix.model.Event
import com.quaretix.model.SignInModel
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.BaseViewModel

open class BaseSignInViewModel : BaseViewModel() {
    /**
     * Every use goes through ?., so submissions, tracking and alerts do nothing until
     * setSharedViewModel supplies an instance.
     */
    private var sharedViewModel: SignInViewModel? = null
    /**
     * Changed only through setCurrentPosition and not tied to the page picked by selectItem; the
     * value 1 is treated as the code page.
     */
    private var currentPosition = 0
    var deeplinkData: DeepLinkData? = null
    /**
     * Goes up in setCodeStatus only when newRequest is false, and is reset to 0 when the code item
     * asks to move back; the code item reads it through wrongCodeCallback.
     */
    private var wrongCodeCount = 0
    override val TAG = BaseSignInViewModel::class.java.simpleName

    // -------------------- LiveData --------------------
    val signInModelLiveData = MutableLiveData<Event<ArrayList<SignInModel>>>()
    val uiPageLiveData      = MutableLiveData<Event<Map<String, Any>>>()
    val analyticsLiveData   = MutableLiveData<Event<Map<String, Any>>>()
    val buttonText          = MutableLiveData<String>()
    /**
     * The button starts disabled but at full alpha; the two values only match after the first
     * setButtonEnabled call.
     */
    val buttonState         = MutableLiveData<Boolean>().apply { setValue(false) }
    val buttonAlpha         = MutableLiveData<Float>().apply { setValue(1f) }

    // -------------------- data --------------------
    val signInModels        = arrayListOf(
        SignInModel(0, "TYPE_PHONE"),
        SignInModel(1, "TYPE_CODE")
    )
    private var signInModel: SignInModel? = null
    /**
     * Insertion-ordered and keyed by page type, so each type has at most one item view model.
     */
    private val mapItemViewModels = LinkedHashMap<String, ItemSignInViewModel>()

    // drawables
    private var bgValid        : Drawable? = null
    private var bgInvalid      : Drawable? = null
    private var bgCountryCode  : Drawable? = null
    private var bgPhoneNumber  : Drawable? = null
    private var bgNameEmail    : Drawable? = null
    private var bgNameEmailInvalid: Drawable? = null

    // -------------------- public API --------------------
    open fun handleDeeplinkData(deeplinkData: DeepLinkData?) {
        this.deeplinkData = deeplinkData
        deeplinkData?.let {
            val referenceId = it.referenceId
            if (referenceId != null) {
                setReferenceId(referenceId)
            }
        }
        // create child models once
        signInModels.forEach { addItemSignInViewModel(it) }

        val loginResponse = AndroidApp.getLoginResponse()
        // A new registration skips publishing the plain two-page list and goes to
        // showNewRegisterFlow, which adds the name/email page and posts a move to it.
        if (loginResponse != null && loginResponse.isNewRegister) {
            showNewRegisterFlow()
        } else {
            signInModelLiveData.postValue(Event(signInModels))
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        buttonState.setValue(enabled); buttonAlpha.setValue(if (enabled) 1f else 0.5f)
    }

    fun addNameEmailItem() {
        // The size check makes sure the name/email page is added only once; after the add the list
        // holds 3 entries, with this model at index 2 even though its id is 3.
        if (signInModels.size == 2) {
            val m = SignInModel(3, "TYPE_NAME_EMAIL")
            signInModels.apply { add(m); addItemSignInViewModel(m); signInModelLiveData.setValue(Event(this)) }
        }
    }
    fun setAgeVerificationChecked(checked: Boolean) {
        (getItemViewModel("TYPE_NAME_EMAIL") as? NameEmailItemSignInViewModel)?.setAgeChecked(checked)
    }
    fun onBackPressed() {
        if (currentPosition == 1) {
            clearCodeInput()
            uiPageLiveData.setValue(Event(mapOf(Pair("MOVE_TO_BACK", true))))
        }
        (getItemViewModel("TYPE_PHONE") as? PhoneItemSignInViewModel)?.clearAllText()
    }
    fun clearCodeInput() {
        (getItemViewModel("TYPE_CODE") as? CodeItemSignInViewModel)?.clearCode()
    }
    fun getItemViewModel(typeKey: String) = mapItemViewModels[typeKey]
    open fun setReferenceId(referenceId: String?) {}
    fun getPhoneNumber() = getItemViewModel("TYPE_PHONE")?.getSecondaryText() ?: ""

    fun setCodeStatus(isError: Boolean, newRequest: Boolean) {
        val code = getItemViewModel("TYPE_CODE") as? CodeItemSignInViewModel
        // With no code item, nothing is shown and the counter stays the same.
        if (code != null) {
            if (!newRequest) wrongCodeCount++
            code.showVerificationNotice(isError)
        }
    }

    fun hideCurrentItemProgress() {
        signInModel?.let { getItemViewModel(it.type)?.hideProgressBar() }
    }

    fun onSubmit() {
        sharedViewModel?.hideKeyboard()
        // If selectItem has never picked a page, the keyboard is still hidden but nothing is
        // submitted.
        val currentModel = this.signInModel ?: return
        when(currentModel.type) {
            "TYPE_NAME_EMAIL" -> {   // name-email page
                setButtonEnabled(false)
                sharedViewModel?.submitName(getNameText(), getNameValue(), isNameEmailValid())
            }
            "TYPE_PHONE" -> {        // phone page
                val phone = getPhoneNumber()
                sharedViewModel?.validatePhoneAndSend(phone)
                // The empty-input error goes by currentPosition, not by the submitted page type.
                if (phone.isEmpty()) focusActiveItem()
            }
            "TYPE_CODE" -> {         // code page
                showCurrentItemProgress()
                setButtonEnabled(false)
                // newRequest is true here, so this shows the notice without its error and without
                // adding to wrongCodeCount.
                setCodeStatus(false, true)
                // Phone and code are read when the delayed block runs on the main thread 250 ms
                // later, not at the moment the button is pressed.
                Handler(Looper.getMainLooper()).postDelayed({
                    val phone = getPhoneNumber()
                    val codeString = getVerificationCodeInput()
                    sharedViewModel?.submitPhoneAndCode(phone, codeString)
                    if (phone.isEmpty() || codeString.isEmpty()) focusActiveItem()
                }, 250)
            }
        }
    }
    fun onSharedStateChanged() {
        sharedViewModel?.showDebugTool()
    }

    fun setBackgroundDrawables(valid: Drawable?, invalid: Drawable?) {
        bgValid   = valid;  bgInvalid = invalid
        // newDrawable().mutate() gives each slot its own drawable state, so changing one copy
        // leaves the others alone; the verification code uses the original valid and invalid
        // drawables directly.
        bgCountryCode = valid?.constantState?.newDrawable()?.mutate()
        bgPhoneNumber = valid?.constantState?.newDrawable()?.mutate()
        bgNameEmail   = valid?.constantState?.newDrawable()?.mutate()
        bgNameEmailInvalid = invalid?.constantState?.newDrawable()?.mutate()
    }
    fun setCurrentPosition(pos: Int) { currentPosition = pos }
    fun markDeeplinkRemoved() { deeplinkData?.isRemoveDeepLink = true }
    fun setSharedViewModel(vm: SignInViewModel?) { this.sharedViewModel = vm }
    fun showCurrentItemProgress() {
        this.signInModel?.let { getItemViewModel(it.type)?.showProgressBar() }
    }
    fun showNewRegisterFlow() {
        if (signInModels.size == 2) {
            val m = SignInModel(3, "TYPE_NAME_EMAIL")
            signInModels.apply { add(m); addItemSignInViewModel(m); signInModelLiveData.setValue(Event(this)) }
        }
        // Position 2 is the index of the name/email page once it has been added above.
        uiPageLiveData.postValue(Event(mapOf(Pair("MOVE_TO_NEXT", true), Pair("position", 2))))

        deeplinkData?.let { if (it.isIncentiveShareInvitation) onIncentiveShareInvitation(it) }
    }
    fun resetCodeItem() {
        (getItemViewModel("TYPE_CODE") as? CodeItemSignInViewModel)
            ?.startResendCountdown()
    }
    fun getWrongCodeCount() = wrongCodeCount

    private fun isNameEmailValid(): Boolean =
        getItemViewModel("TYPE_NAME_EMAIL")?.isAgeChecked() ?: false

    open fun onIncentiveShareInvitation(data: DeepLinkData?) {}
    private fun getNameValue(): String = getItemViewModel("TYPE_NAME_EMAIL")?.getEmailText() ?: ""

    private fun getNameText(): String = getItemViewModel("TYPE_NAME_EMAIL")?.getNameText() ?: ""

    private fun getInitialPhoneNumber(): String {
        val deeplinkData = deeplinkData
        if (deeplinkData != null) {
            // When deeplink data is present, its phone number is used even if null, giving ""
            // instead of falling back to the stored last account phone.
            return deeplinkData.phoneNumber ?: ""
        }
        return MidoSharedPreferences.getLastAccountPhoneResponse(AndroidApp.getContext())?.phoneNumber ?: ""
    }

    private fun getPhoneInput(): String {
        val phoneVM = getItemViewModel("TYPE_PHONE")
        return phoneVM?.getSecondaryText() ?: ""
    }

    private fun getVerificationCodeInput(): String =
        getItemViewModel("TYPE_CODE")?.getCode() ?: ""

    private fun focusActiveItem() {
        when (currentPosition) {
            0 -> {
                val phone = getItemViewModel("TYPE_PHONE") as? PhoneItemSignInViewModel
                phone?.showEmptyPhoneError()
            }
            // On the code page an empty input is logged through the code item rather than shown as
            // a phone error.
            1 -> (getItemViewModel("TYPE_CODE") as? CodeItemSignInViewModel)
                ?.logEmptyPhoneError()
        }
    }

    private fun positionCallback() = currentPosition

    /**
     * Keys that are not recognised give an empty string.
     */
    private fun textListener(key: String): String = when(key) {
        "TEXT_PHONE_NUMBER_INPUT" -> getPhoneInput()
        "TEXT_PHONE_NUMBER_INIT"  -> getInitialPhoneNumber()
        else -> ""
    }

    /**
     * Maps background ids to the stored drawables; unknown ids give null.
     */
    private fun backgroundListener(id: String): Drawable? = when(id) {
        "BG_PHONE_NUMBER"  -> bgPhoneNumber
        "BG_COUNTRY_CODE"  -> bgCountryCode
        "BG_VERIFICATION_CODE" -> bgValid
        "BG_VERIFICATION_CODE_INVALID" -> bgInvalid
        "BG_NAME_EMAIL"    -> bgNameEmail
        "BG_NAME_EMAIL_INVALID" -> bgNameEmailInvalid
        else -> null
    }

    private fun deeplinkListener() = deeplinkData

    private fun uiCallback(key: String, values: Map<String, Any>) {
        ALog.log(getTag(), "uiCallback::key: $key, dataMap: $values")

        // The button is changed only when BINDING_BUTTON is true; if BUTTON_ENABLE is missing the
        // button is disabled.
        if (values["BINDING_BUTTON"] as Boolean? == true) {
            setButtonEnabled(values["BUTTON_ENABLE"] as Boolean? ?: false)
        }

        when (key) {
            "UI_PHONE" -> {
                val linkType = values["LINK_TYPE"] as String?
                if (!linkType.isNullOrEmpty()) {
                    sharedViewModel?.trackLinkClick(linkType)
                }
            }

            "UI_CODE" -> {
                when {
                    // If both keys are present, MOVE_TO_BACK takes priority and SEND_CODE_AGAIN is
                    // ignored.
                    values["MOVE_TO_BACK"] as Boolean? == true -> {
                        uiPageLiveData.postValue(Event(mapOf("MOVE_TO_BACK" to true)))
                        wrongCodeCount = 0
                    }
                    values.containsKey("SEND_CODE_AGAIN") -> {
                        // A SEND_CODE_AGAIN key with the value false does nothing, and it still
                        // keeps the later branches from running.
                        if (values["SEND_CODE_AGAIN"] as Boolean? == true) {
                            val actionButtonText = values["ACTION_BUTTON_TEXT"] as String?
                            sharedViewModel?.requestNewCode(getPhoneNumber(), actionButtonText)
                        }
                    }
                }
            }

            "UI_NAME_EMAIL" -> {
                val isShowAlertTrackAge = values["SHOW_ALERT_TRACK_AGE"] as Boolean? ?: false
                when {
                    // If SHOW_ALERT_TRACK_AGE is present, even as false, checkbox tracking in the
                    // same map is skipped.
                    values.containsKey("SHOW_ALERT_TRACK_AGE") -> {
                        if (isShowAlertTrackAge) {
                            sharedViewModel?.showTrackAgeAlert()
                        }
                    }
                    values.containsKey("trackAgeVerificationCheckboxChecked") -> {
                        sharedViewModel?.trackAnalyticsEvent(values)
                    }
                }
            }
        }
    }

    private fun wrongCodeCallback() = wrongCodeCount

    private fun addItemSignInViewModel(item: SignInModel) {
        if (!mapItemViewModels.containsKey(item.type)) {
            // Page types other than these three are ignored, so no item view model exists for
            // them.
            when(item.type) {
                "TYPE_PHONE" -> mapItemViewModels[item.type] =
                    PhoneItemSignInViewModel(::backgroundListener, ::textListener, ::deeplinkListener, ::uiCallback)
                "TYPE_CODE" -> mapItemViewModels[item.type] =
                    CodeItemSignInViewModel(::backgroundListener, ::textListener, ::deeplinkListener, ::uiCallback, ::positionCallback, ::wrongCodeCallback)
                "TYPE_NAME_EMAIL" -> mapItemViewModels[item.type] =
                    NameEmailItemSignInViewModel(::backgroundListener, ::textListener, ::deeplinkListener, ::uiCallback)
            }
        }
    }
    override fun getTag(): String = TAG

    /** Selects the page at [position] and updates the button text */
    fun selectItem(position: Int) {
        // An out-of-range position is ignored, keeping the previous page, button text and button
        // state.
        if (position >= 0 && position < signInModels.size) {
            signInModel = signInModels[position]
            val item = signInModel!!
            // Only the name/email page gets the create-account text; every other page shows the
            // next text.
            val text = when(item.type) {
                "TYPE_NAME_EMAIL" -> getString(R.string.sign_in_button_create_account)
                "TYPE_CODE"       -> getString(R.string.sign_in_button_next)
                else              -> getString(R.string.sign_in_button_next)
            }
            buttonText.setValue(text)

            // update button state according to current page
            val currentVM = getItemViewModel(signInModel!!.type)
            // The button follows the new page's own validity, so moving to a page with incomplete
            // input disables it.
            if (currentVM != null) {
                setButtonEnabled(currentVM.isInputValid())
            }
        }
    }
}
