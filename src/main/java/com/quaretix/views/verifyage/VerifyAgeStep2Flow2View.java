/*
 * A form for age verification that holds name, birth date and address fields. It is pre-filled
 * from either a login response or an account resource. validateForm then reads the trimmed text
 * back, turns the hint of each empty field red and applies per-field rules in a fixed order. On
 * success it packs the values into a VerifyAgeResource wrapped in a ValidFormObject. The getters
 * hand the individual fields to callers that need to read or observe them.
 */
package com.quaretix.views.verifyage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.quaretix.R;
import com.quaretix.api.request.resources.AccountResource;
import com.quaretix.api.request.resources.VerifyAgeResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ViewVerifyAgeStep2Flow2Binding;
import com.quaretix.model.ValidFormObject;
import com.quaretix.model.setting.TextThemeStyle;
import com.quaretix.provider.PatternProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.DateTimeUtils;
import com.quaretix.utils.MidoUtils;
import com.quaretix.views.BaseBindingView;

import java.util.Date;

public class VerifyAgeStep2Flow2View extends BaseBindingView<ViewVerifyAgeStep2Flow2Binding> {
  public VerifyAgeStep2Flow2View(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerifyAgeStep2Flow2View(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Only the five EditText fields get the body text style here; the birth date and state views
    // keep whatever styling the layout gives them.
    applyTextTheme(mBinding.edFirstName);
    applyTextTheme(mBinding.edLastName);
    applyTextTheme(mBinding.edAddress);
    applyTextTheme(mBinding.edCity);
    applyTextTheme(mBinding.edZipcode);
  }

  private void applyTextTheme(EditText editText) {
    ThemeProvider.INSTANCE.applyTextStyle(editText, this.getClass().getSimpleName(),
        1,
        TextThemeStyle.getBodyType(), false, true);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_verify_age_step2_flow2;
  }

  /**
   * A null response returns early and leaves every field untouched. Each missing address part
   * becomes an empty string, so the address views never receive null from this method.
   */
  public void fillFromLoginResponse(LoginResponse loginResponse) {
    if(loginResponse == null) {
      return;
    }

    String address = "";
    String city = "";
    String state = "";
    String zipcode = "";

    LoginResponse.Address addressObject = loginResponse.address;
    if(addressObject != null) {
      address = addressObject.street1 != null ? addressObject.street1 : "";
      city = addressObject.city != null ? addressObject.city : "";
      state = addressObject.state != null ? addressObject.state : "";
      zipcode = addressObject.zipCode != null ? addressObject.zipCode : "";
    }
    mBinding.edFirstName.setText(loginResponse.legalFirstName());
    mBinding.edLastName.setText(loginResponse.legalLastName());
    mBinding.edAddress.setText(address);
    mBinding.edCity.setText(city);
    mBinding.edState.setText(state);
    mBinding.edZipcode.setText(zipcode);
    String birthDate = "";
    String birthDateIso = loginResponse.birthday;
    // A null birthday leaves the birth date field blank. Otherwise the stored value goes through
    // MidoUtils.convertIsoDateToUs before it is displayed.
    if(birthDateIso != null) {
      birthDate = MidoUtils.convertIsoDateToUs(birthDateIso);
    }
    mBinding.edBirthdate.setText(birthDate);
  }

  public EditText getEdAddress() {
    return mBinding.edAddress;
  }

  public TextView getEdBirthdate() {
    return mBinding.edBirthdate;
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

  public EditText getEdZipcode() {
    return mBinding.edZipcode;
  }

  /**
   * The account is dereferenced without a null check, so callers must pass a non-null resource.
   */
  public void fillFromAccount(AccountResource account) {
    String firstName = "";
    if(!TextUtils.isEmpty(account.legalFirstName)) {
      firstName = account.legalFirstName;
    }

    String lastName = "";
    if(!TextUtils.isEmpty(account.legalLastName)) {
      lastName = account.legalLastName;
    }

    String address = "";
    String city = "";
    String state = "";
    String zipcode = "";
    AccountResource.Address accountAddress = account.address;
    if(accountAddress != null) {
      address = accountAddress.street1 != null ? accountAddress.street1 : "";
      city = accountAddress.city != null ? accountAddress.city : "";
      state = accountAddress.state != null ? accountAddress.state : "";
      zipcode = accountAddress.zipCode != null ? accountAddress.zipCode : "";
    }

    String birthDate = "";
    // The birth date is parsed and re-formatted with the same MM/dd/yyyy pattern. A value for
    // which parseDate returns null is shown as an empty field instead of its raw text.
    if(!TextUtils.isEmpty(account.birthDate)) {
      Date date = DateTimeUtils.parseDate(account.birthDate, "MM/dd/yyyy");
      if(date != null) {
        birthDate = DateTimeUtils.formatDate(date, "MM/dd/yyyy");
      }
    }

    mBinding.edFirstName.setText(firstName);
    mBinding.edLastName.setText(lastName);
    mBinding.edBirthdate.setText(birthDate);
    mBinding.edAddress.setText(address);
    mBinding.edCity.setText(city);
    mBinding.edState.setText(state);
    mBinding.edZipcode.setText(zipcode);
  }

  /**
   * Validation has two phases. First every empty field is marked and reported together. Then, only
   * if none are empty, format rules run one by one, and the first rule that fails decides the
   * returned message.
   */
  public ValidFormObject validateForm() {
    int normalHintColor = Color.parseColor("#ffcdcdcd");
    int errorHintColor = Color.parseColor("#80ff0000");

    // Resetting every hint first clears the red left by an earlier failed call, so a field filled
    // since then no longer looks invalid.
    mBinding.edFirstName.setHintTextColor(normalHintColor);
    mBinding.edLastName.setHintTextColor(normalHintColor);
    mBinding.edAddress.setHintTextColor(normalHintColor);
    mBinding.edBirthdate.setHintTextColor(normalHintColor);
    mBinding.edCity.setHintTextColor(normalHintColor);
    mBinding.edState.setHintTextColor(normalHintColor);
    mBinding.edZipcode.setHintTextColor(normalHintColor);

    // Trimming means a field that holds only spaces counts as empty below.
    String firstName = mBinding.edFirstName.getText().toString().trim();
    String lastName = mBinding.edLastName.getText().toString().trim();
    String address = mBinding.edAddress.getText().toString().trim();
    String city = mBinding.edCity.getText().toString().trim();
    String state = mBinding.edState.getText().toString().trim();
    String zipCode = mBinding.edZipcode.getText().toString().trim();
    String birthDateUS = mBinding.edBirthdate.getText().toString().trim();

    boolean isValid = true;

    // Mark every empty field before reporting the error
    if(TextUtils.isEmpty(firstName)) {
      isValid = false;
      mBinding.edFirstName.setHintTextColor(errorHintColor);
    }
    if(TextUtils.isEmpty(lastName)) {
      isValid = false;
      mBinding.edLastName.setHintTextColor(errorHintColor);
    }
    if(TextUtils.isEmpty(birthDateUS)) {
      isValid = false;
      mBinding.edBirthdate.setHintTextColor(errorHintColor);
    }
    if(TextUtils.isEmpty(address)) {
      isValid = false;
      mBinding.edAddress.setHintTextColor(errorHintColor);
    }
    if(TextUtils.isEmpty(city)) {
      isValid = false;
      mBinding.edCity.setHintTextColor(errorHintColor);
    }
    if(TextUtils.isEmpty(state)) {
      isValid = false;
      mBinding.edState.setHintTextColor(errorHintColor);
    }
    if(TextUtils.isEmpty(zipCode)) {
      isValid = false;
      mBinding.edZipcode.setHintTextColor(errorHintColor);
    }

    // An empty-field failure uses the two-argument constructor with an explicit false. The later
    // failures pass only a message id.
    if(!isValid) {
      return new ValidFormObject(R.string.verify_error_empty, false);
    }

    // The US-form date must pass isValidDate and must also convert to a non-empty value. Either
    // failure yields the same birthday message.
    if(!MidoUtils.isValidDate(birthDateUS)) {
      return new ValidFormObject(R.string.verify_error_birthday);
    }

    String birthDate = MidoUtils.convertUsDateToIso(birthDateUS);
    if(TextUtils.isEmpty(birthDate)) {
      return new ValidFormObject(R.string.verify_error_birthday);
    }

    // Both the pattern and a length limit must hold. For example, a 31-character first name is
    // rejected even if every character matches the pattern.
    if(!PatternProvider.getAlphaSymbolPattern().matcher(firstName).matches() || firstName.length() > 30) {
      return new ValidFormObject(R.string.verify_error_firstname);
    }
    if(!PatternProvider.getAlphaSymbolPattern().matcher(lastName).matches() || lastName.length() > 30) {
      return new ValidFormObject(R.string.verify_error_lastname);
    }
    // The address is checked only by length, not by any pattern. A 30-character street is accepted
    // and a 31-character one returns the address error.
    if(address.length() < 1 || address.length() > 30) {
      return new ValidFormObject(R.string.verify_error_address);
    }
    if(!PatternProvider.getAlphaNumSymbolPattern().matcher(city).matches() || city.length() > 20) {
      return new ValidFormObject(R.string.verify_error_city);
    }
    // The state field has its own pattern and a limit of 50, the widest of all the fields. The
    // city is capped at 20 and the zip code at 9.
    if(!PatternProvider.getAlphaNumDotPattern().matcher(state).matches() || state.length() > 50) {
      return new ValidFormObject(R.string.verify_error_state);
    }
    if(!PatternProvider.getAlphaNumSymbolPattern().matcher(zipCode).matches() || zipCode.length() > 9) {
      return new ValidFormObject(R.string.verify_error_zipcode);
    }

    // This point is reached only after every check has passed. The birthday stored is the
    // converted value from convertUsDateToIso, not the text shown on screen.
    VerifyAgeResource verifyAgeResource = new VerifyAgeResource();
    verifyAgeResource.setBirthday(birthDate);
    verifyAgeResource.setFirstName(firstName);
    verifyAgeResource.setLastName(lastName);
    verifyAgeResource.setAddress(address);
    verifyAgeResource.setCity(city);
    verifyAgeResource.setState(state);
    verifyAgeResource.setZipCode(zipCode);

    // A message id of 0 together with true marks success, and the filled resource travels with the
    // result.
    return new ValidFormObject(0, true, verifyAgeResource);
  }
}
