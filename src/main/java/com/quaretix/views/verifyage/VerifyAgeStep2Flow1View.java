/*
 * Holds the typed-in identity form for the first verify-age flow: names, address, city, state, zip
 * code, a two-place birth date and a last-four-digits field. The constructor applies the theme
 * text style to six input fields, and the getters hand the bound widgets to the host so it can
 * show, hide or read them. validateForm reads the fields, flags empty ones, checks formats and
 * lengths, and on success returns a VerifyAgeResource inside a ValidFormObject.
 * fillFromAccountResource and fillFromLoginResponse prefill the same fields from stored account or
 * login data, writing the birth date into both date fields so either validation style finds it.
 */
package com.quaretix.views.verifyage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaretix.R;
import com.quaretix.api.request.resources.AccountResource;
import com.quaretix.api.request.resources.VerifyAgeResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ViewVerifyAgeStep2Flow1Binding;
import com.quaretix.model.ValidFormObject;
import com.quaretix.model.setting.TextThemeStyle;
import com.quaretix.provider.PatternProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.Constants;
import com.quaretix.utils.DateTimeUtils;
import com.quaretix.utils.MidoUtils;
import com.quaretix.views.BaseBindingView;

import java.util.Date;

//
//  View show for flow 1 - verify age
//
public class VerifyAgeStep2Flow1View extends BaseBindingView<ViewVerifyAgeStep2Flow1Binding> {

    public VerifyAgeStep2Flow1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyAgeStep2Flow1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The birth date and state fields are not passed here, so they keep the styling from the
        // layout.
        applyThemeStyle(mBinding.edDigit);
        applyThemeStyle(mBinding.edFirstName);
        applyThemeStyle(mBinding.edLastName);
        applyThemeStyle(mBinding.edAddress);
        applyThemeStyle(mBinding.edCity);
        applyThemeStyle(mBinding.edZipCode);
    }

    /**
     * Styles one input through the shared ThemeProvider instance, passing this class's simple name
     * and a fixed set of arguments, so every styled field gets identical treatment.
     */
    private void applyThemeStyle(EditText editText) {
        ThemeProvider.INSTANCE.applyTextStyle(
            editText,
            getClass().getSimpleName(),
            1,
            TextThemeStyle.getBodyType(),
            false,
            true
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_verify_age_step2_flow1;
    }

    /**
     * The getters return the bound widgets themselves, so anything the caller changes shows on
     * screen at once.
     */
    public EditText getEdAddress() {
        return mBinding.edAddress;
    }

    public TextView getEdBirthDateBot() {
        return mBinding.edBirthDateBot;
    }

    public TextView getEdBirthDateTop() {
        return mBinding.edBirthDateTop;
    }

    public EditText getEdCity() {
        return mBinding.edCity;
    }

    public EditText getEdFirstName() {
        return mBinding.edFirstName;
    }

    public EditText getEdLastName() {
        return mBinding.edLastName;
    }

    public TextView getEdState() {
        return mBinding.edState;
    }

    public EditText getEdZipCode() {
        return mBinding.edZipCode;
    }

    public LinearLayout getLayBirthDateBot() {
        return mBinding.layBirthDateBot;
    }

    public LinearLayout getLayBirthDateTop() {
        return mBinding.layBirthDateTop;
    }

    public LinearLayout getLayDigit() {
        return mBinding.layDigit;
    }

    /**
     * Runs in two phases. First, every empty required field gets the error hint colour and one
     * generic error is returned. Second, format rules are checked in order and only the first
     * failure is returned. An empty or null style checks the bottom date field, as configure shows
     * it.
     */
    public ValidFormObject validateForm(final String ageVerifyRemoteConfigStyle) {
        // Every hint is reset to the normal colour first, so a field flagged by an earlier call
        // loses its error colour once it is filled.
        int color = ContextCompat.getColor(getContext(), R.color.edittext_hint_color);
        int colorError = ContextCompat.getColor(getContext(), R.color.verify_age_error_hint);
        mBinding.edDigit.setHintTextColor(color);
        mBinding.edFirstName.setHintTextColor(color);
        mBinding.edLastName.setHintTextColor(color);
        mBinding.edAddress.setHintTextColor(color);
        mBinding.edBirthDateBot.setHintTextColor(color);
        mBinding.edBirthDateTop.setHintTextColor(color);
        mBinding.edCity.setHintTextColor(color);
        mBinding.edState.setHintTextColor(color);
        mBinding.edZipCode.setHintTextColor(color);
        boolean allValid = true;
        String firstName = mBinding.edFirstName.getText().toString().trim();
        String lastName = mBinding.edLastName.getText().toString().trim();
        String address = mBinding.edAddress.getText().toString().trim();
        String city = mBinding.edCity.getText().toString().trim();
        String state = mBinding.edState.getText().toString().trim();
        String zipCode = mBinding.edZipCode.getText().toString().trim();
        String digit = mBinding.edDigit.getText().toString().trim();
        // Stays empty until a branch below reads it from the top or bottom date field.
        String birthdate = "";
        //
        //  Check null
        //
        if(TextUtils.isEmpty(ageVerifyRemoteConfigStyle) || ageVerifyRemoteConfigStyle.trim().toLowerCase().equals(Constants.AGE_VERIFY_REMOTE_CONFIG_STYLE_1)){
            if(TextUtils.isEmpty(digit)){
                mBinding.edDigit.setHintTextColor(colorError);
                allValid = false;
            }
            birthdate = mBinding.edBirthDateBot.getText().toString();
            if(TextUtils.isEmpty(birthdate)){
                mBinding.edBirthDateBot.setHintTextColor(colorError);
                allValid = false;
            }
        }
        else{
            birthdate = mBinding.edBirthDateTop.getText().toString().trim();
            if(TextUtils.isEmpty(birthdate)){
                mBinding.edBirthDateTop.setHintTextColor(colorError);
                allValid = false;
            }
        }
        if(TextUtils.isEmpty(firstName)){
            mBinding.edFirstName.setHintTextColor(colorError);
            allValid = false;
        }
        if(TextUtils.isEmpty(lastName)){
            mBinding.edLastName.setHintTextColor(colorError);
            allValid = false;
        }
        if(TextUtils.isEmpty(address)){
            mBinding.edAddress.setHintTextColor(colorError);
            allValid = false;
        }
        if(TextUtils.isEmpty(city)){
            mBinding.edCity.setHintTextColor(colorError);
            allValid = false;
        }
        if(TextUtils.isEmpty(state)){
            mBinding.edState.setHintTextColor(colorError);
            allValid = false;
        }
        if(TextUtils.isEmpty(zipCode)){
            mBinding.edZipCode.setHintTextColor(colorError);
            allValid = false;
        }
        // All empty checks run before this return, so every empty field is flagged at once, while
        // the caller gets one generic message.
        if(allValid == false){
            return new ValidFormObject(R.string.verify_error_empty, allValid);
        }
        //
        //  Check valid
        //
        if(mBinding.layDigit.getVisibility() == View.VISIBLE){
            if(mBinding.edDigit.getText().length() != 4) {
                return new ValidFormObject(R.string.verify_error_last4ssn);
            }
        }
        // The date must pass isValidDate and must also convert to a non-empty string; failing
        // either step gives the same birthday error.
        if(!MidoUtils.isValidDate(birthdate)){
            return new ValidFormObject(R.string.verify_error_birthday);
        }
        // From here on birthdate holds the converted string, and that is what goes into the
        // request below.
        birthdate = MidoUtils.convertUsDateToIso(birthdate);
        if(TextUtils.isEmpty(birthdate)){
            return new ValidFormObject(R.string.verify_error_birthday);
        }
        // Names must match the letters-and-symbols pattern and have at most 30 characters, so a
        // 31-character name fails even when the pattern matches.
        if(!PatternProvider.getAlphaSymbolPattern().matcher(firstName).matches() ||
            (firstName).length() > 30
        ) {
            return new ValidFormObject(R.string.verify_error_firstname);
        }
        if(!PatternProvider.getAlphaSymbolPattern().matcher(lastName).matches() ||
            lastName.length() > 30
        ){
            return new ValidFormObject(R.string.verify_error_lastname);
        }
        // Address has only a length bound, 1 to 30 characters, with no pattern.
        if(address.length() < 1 || address.length() > 30){
            return new ValidFormObject(R.string.verify_error_address);
        }
        // City uses the same pattern as the zip code but allows at most 20 characters.
        if(!PatternProvider.getAlphaNumSymbolPattern().matcher(city).matches() ||
            city.length() > 20
        ){
            return new ValidFormObject(R.string.verify_error_city);
        }
        // State uses the pattern that allows dots and at most 50 characters.
        if(!PatternProvider.getAlphaNumDotPattern().matcher(state).matches() ||
            state.length() > 50
        ){
            return new ValidFormObject(R.string.verify_error_state);
        }
        // Zip allows at most 9 characters, so "123456789" passes the length check while
        // "12345-6789", at 10 characters, fails whatever the pattern allows.
        if(!PatternProvider.getAlphaNumSymbolPattern().matcher(zipCode).matches() ||
            zipCode.length() > 9
        ){
            return new ValidFormObject(R.string.verify_error_zipcode);
        }
        // Runs only when every check has passed; digit is copied even when the digit row is
        // hidden, so it may be empty.
        VerifyAgeResource verifyAgeResource = new VerifyAgeResource();
        verifyAgeResource.setBirthday(birthdate);
        verifyAgeResource.setLast4ssn(digit);
        verifyAgeResource.setFirstName(firstName);
        verifyAgeResource.setLastName(lastName);
        verifyAgeResource.setAddress(address);
        verifyAgeResource.setCity(city);
        verifyAgeResource.setState(state);
        verifyAgeResource.setZipCode(zipCode);
        // An error id of 0 with allValid true marks success, and the request travels with it.
        return new ValidFormObject(0, allValid, verifyAgeResource);
    }


    /**
     * accountResource must not be null; a null address leaves the four address fields empty, and
     * empty or null names become "".
     */
    public void fillFromAccountResource(AccountResource accountResource) {
        String firstName = TextUtils.isEmpty(accountResource.legalFirstName) ? "" : accountResource.legalFirstName;
        String lastName = TextUtils.isEmpty(accountResource.legalLastName) ? "" : accountResource.legalLastName;
        String address = "";
        String city = "";
        String state = "";
        String zipCode = "";
        if(accountResource.address != null) {
            address = accountResource.address.street1 == null ? "" : accountResource.address.street1;
            city = accountResource.address.city == null ? "" : accountResource.address.city;
            state = accountResource.address.state == null ? "" : accountResource.address.state;
            zipCode = accountResource.address.zipCode == null ? "" : accountResource.address.zipCode;
        }
        String birthday = "";
        // The birth date is parsed and formatted with the same pattern, so a value parseDate
        // cannot read leaves both date fields empty.
        if(!TextUtils.isEmpty(accountResource.birthDate)) {
            Date date = DateTimeUtils.parseDate(accountResource.birthDate, "MM/dd/yyyy");
            if(date != null){
                birthday = DateTimeUtils.formatDate(date, "MM/dd/yyyy");
            }
        }
        mBinding.edFirstName.setText(firstName);
        mBinding.edLastName.setText(lastName);
        mBinding.edAddress.setText(address);
        mBinding.edCity.setText(city);
        mBinding.edState.setText(state);
        mBinding.edZipCode.setText(zipCode);
        // The same date goes into both date fields, because validateForm reads the top or the
        // bottom one depending on the style.
        mBinding.edBirthDateTop.setText(birthday);
        mBinding.edBirthDateBot.setText(birthday);
    }

    /**
     * A null response changes nothing, and the names are written exactly as returned. The birthday
     * is set only inside the address check, so a response without an address also clears both date
     * fields.
     */
    public void fillFromLoginResponse(LoginResponse loginResponse) {
        if(loginResponse != null){
            String firstName = loginResponse.legalFirstName();
            String lastName = loginResponse.legalLastName();
            String address = "";
            String city = "";
            String state = "";
            String zipCode = "";
            String birthday = "";
            if(loginResponse.address != null) {
                address = loginResponse.address.street1 == null ? "" : loginResponse.address.street1;
                city = loginResponse.address.city == null ? "" : loginResponse.address.city;
                state = loginResponse.address.state == null ? "" : loginResponse.address.state;
                zipCode = loginResponse.address.zipCode == null ? "" : loginResponse.address.zipCode;
                birthday = loginResponse.birthday == null ? "" : MidoUtils.convertIsoDateToUs(loginResponse.birthday);
            }
            mBinding.edFirstName.setText(firstName);
            mBinding.edLastName.setText(lastName);
            mBinding.edAddress.setText(address);
            mBinding.edCity.setText(city);
            mBinding.edState.setText(state);
            mBinding.edZipCode.setText(zipCode);
            mBinding.edBirthDateTop.setText(birthday);
            mBinding.edBirthDateBot.setText(birthday);
        }
    }
}
