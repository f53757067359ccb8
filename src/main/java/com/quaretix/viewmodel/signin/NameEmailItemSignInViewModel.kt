/*
 * Validates the name, email and age checkbox step of sign-in. Each text change updates an
 * error-visibility LiveData and then calls validateAllFields, which combines the three checks into
 * allValueValid. uiCallback under the "UI_NAME_EMAIL" key is told only when that combined result
 * changes. When the deep link data marks the user as provisional, the age check always passes, and
 * a non-empty deep link email replaces the typed one for both validation and getEmailText.
 */
package com.quaretix.viewmodel.signin

import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.ResourceUtils
import com.quaretix.R
import com.quaretix.api.data.DeepLinkData
import com.quaretix.provider.RegionProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.MidoUtils

class NameEmailItemSignInViewModel(
    bgListener: (String) -> Drawable?,
    textListener: (String) -> String,
    deepLinkData: () -> DeepLinkData?,
    private val uiCallback: (String, Map<String, Any>) -> Unit
) : ItemSignInViewModel(bgListener, textListener, deepLinkData){

    private val edName = MutableLiveData<String>().apply { value = "" }
    private val edEmail = MutableLiveData<String>().apply { value = "" }
    private val checkboxAge = MutableLiveData<Boolean>().apply { value = false }

    private val errorNameVisible = MutableLiveData<Int>().apply { value = View.GONE }
    private val errorEmailVisible = MutableLiveData<Int>().apply { value = View.GONE }

    /**
     * This value is returned by isInputValid and compared against by validateAllFields to detect
     * changes.
     */
    private var allValueValid = false

    private fun hasAgeConfirmation(): Boolean {
        val deeplinkData = getDeeplinkData().invoke()
        // A provisional user from the deep link skips the age checkbox entirely.
        if (deeplinkData != null && deeplinkData.isUserProvisional) return true
        return checkboxAge.value == true
    }

    private fun isEmailValid(): Boolean {
        val deeplinkData = getDeeplinkData().invoke()
        // The typed email is ignored when a provisional deep link already supplies a non-empty
        // address.
        if (deeplinkData != null && deeplinkData.isUserProvisional && !deeplinkData.emailAddress.isNullOrEmpty()) {
            return true
        }

        if (edEmail.value.isNullOrEmpty()) {
            return false
        }
        // Relies on onEmailTextChanged having set the error visibility before validation runs.
        return errorEmailVisible.value == View.GONE
    }

    private fun isNameValid(): Boolean {
        if (edName.value.isNullOrEmpty()) {
            return false
        }
        return errorNameVisible.value == View.GONE
    }

    private fun validateAllFields() {
        val oldValue = allValueValid
        // The && short-circuits, so the deep link lambda is not called when the name is already
        // invalid.
        allValueValid = isNameValid() && isEmailValid() && hasAgeConfirmation()

        ALog.infoObject(tag, "validAllField::oldValue: $oldValue, allValidField: $allValueValid")

        // The button is notified only when validity flips, while refreshButton re-sends the
        // current state unconditionally.
        if (oldValue != allValueValid) {
            uiCallback.invoke(
                "UI_NAME_EMAIL", mapOf(
                    "BINDING_BUTTON" to true,
                    "BUTTON_ENABLE" to allValueValid
                )
            )
        }
    }

    fun getBackgroundDrawable(isValid: Boolean): Drawable? {
        return if (isValid) {
            getBgListener().invoke("BG_NAME_EMAIL")
        } else {
            getBgListener().invoke("BG_NAME_EMAIL_INVALID")
        }
    }

    fun refreshButton() {
        uiCallback.invoke(
            "UI_NAME_EMAIL", mapOf(
                "BINDING_BUTTON" to true,
                "BUTTON_ENABLE" to allValueValid
            )
        )
    }

    fun setAgeChecked(isChecked: Boolean) {
        checkboxAge.value = isChecked
        validateAllFields()
    }

    override fun getEmailText(): String {
        val deeplinkData = getDeeplinkData().invoke()
        if (deeplinkData != null && deeplinkData.isUserProvisional && !deeplinkData.emailAddress.isNullOrEmpty()) {
            return deeplinkData.emailAddress as String
        }
        return edEmail.value ?: ""
    }

    override fun getNameText(): String {
        return edName.value ?: ""
    }

    fun getCheckboxAge(): MutableLiveData<Boolean> {
        return checkboxAge
    }

    fun getEdEmail(): MutableLiveData<String> {
        return edEmail
    }

    fun getEdName(): MutableLiveData<String> {
        return edName
    }

    fun getErrorEmailVisible(): MutableLiveData<Int> {
        return errorEmailVisible
    }

    fun getErrorNameVisible(): MutableLiveData<Int> {
        return errorNameVisible
    }

    override fun isAgeChecked(): Boolean {
        val deeplinkData = getDeeplinkData().invoke()
        if (deeplinkData != null && deeplinkData.isUserProvisional) return true

        return checkboxAge.value ?: false
    }

    fun onEmailTextChanged(s: Editable?) {
        val text = s ?: return

        val emailText = text.toString().trim()

        if (emailText.isNotEmpty()) {
            val validEmail = MidoUtils.isValidEmail(emailText)

            // The error shows for any non-empty text that MidoUtils.isValidEmail rejects.
            errorEmailVisible.value = if (validEmail) View.GONE else View.VISIBLE
        } else {
            // An email that is cleared or only whitespace shows the error immediately.
            errorEmailVisible.value = View.VISIBLE
        }

        validateAllFields()
    }

    fun onNameTextChanged(s: Editable?) {
        val text = s ?: return

        // Collapses runs of whitespace so the word count reflects real words. For example, "  Ann
        // Lee " becomes "Ann Lee", which splits into 2 parts and hides the error.
        val nameText = text.toString().trim().replace("\\s+".toRegex(), " ")
        val nameArr = nameText.split(" ")

        // A single word, or empty input (where "" splits into [""] with size 1), shows the name
        // error, so at least two words are required.
        errorNameVisible.value = if (nameArr.size != 1) View.GONE else View.VISIBLE

        validateAllFields()
    }

    fun toggleAgeCheckbox() {
        val checkState = checkboxAge.value ?: false
        checkboxAge.value = !checkState

        // Validation runs before the tracking or alert callback, so the button state is already
        // updated when either fires.
        validateAllFields()

        if (checkboxAge.value == true) {
            uiCallback.invoke(
                "UI_NAME_EMAIL", mapOf(
                    "trackAgeVerificationCheckboxChecked" to true
                )
            )
        } else {
            uiCallback.invoke(
                "UI_NAME_EMAIL", mapOf(
                    "SHOW_ALERT_TRACK_AGE" to true
                )
            )
        }
    }

    fun getAgeRequirementText(): String {
        val text = ResourceUtils.getStringFromApp(R.string.sign_in_name_email_text_3)

        // The minimum age is 21 when RegionProvider.isAzRegion() holds and 18 otherwise, and it
        // fills the sign_in_name_email_text_3 template.
        val age = if (RegionProvider.isAzRegion()) 21 else 18
        return String.format(text, age)
    }

    override fun isInputValid(): Boolean {
        return allValueValid
    }
}
