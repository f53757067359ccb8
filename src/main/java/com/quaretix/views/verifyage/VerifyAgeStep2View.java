/*
 * Runs a two-layout age-verification form that collects name, address, city, zip code, state and
 * birth date, and hands the result to a VerifyAgeListener. configure must run first: it stores the
 * flow number and style, which every field getter reads to choose between viewFlow1 and viewFlow2.
 * It also styles the header and buttons, wires the calendar and state dialogs and adds text
 * watchers. Text edits and dialog picks all end in updateSubmitButtonState, which activates the
 * submit button only when every field has a value. The submit button validates through the active
 * child form and sends VERIFY_AGE; the scan button sends a scan action; the host reports failures
 * back through setError, which keeps a running count.
 */
package com.quaretix.views.verifyage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.request.resources.AccountResource;
import com.quaretix.api.request.resources.VerifyAgeResource;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.databinding.ViewVerifyAgeStep2Binding;
import com.quaretix.dialog.CalendarDialog;
import com.quaretix.dialog.StateUSDialog;
import com.quaretix.model.ValidFormObject;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.State;
import com.quaretix.utils.Constants;
import com.quaretix.utils.DateTimeUtils;
import com.quaretix.views.BaseBindingView;

import java.util.Calendar;
import java.util.Date;

import app.callback.VerifyAgeListener;

public class VerifyAgeStep2View extends BaseBindingView<ViewVerifyAgeStep2Binding>
        implements View.OnClickListener {
    /**
     * Each setError(int) call and each setError(String) call with a non-empty message adds one;
     * only setError with an empty or null message resets it to zero.
     */
    private int countError = 0;
    /**
     * Stays 0 until configure runs. Every getter treats 2 as viewFlow2 and any other value, 0
     * included, as viewFlow1; configure applies a special layout only for 1 and 2.
     */
    private int mVerifyAgeFlow = 0;
    /**
     * Chosen per flow in configure and used for both the error text and the progress spinner tint.
     */
    private int mErrorTextColor;
    /**
     * Decides what the scan button dispatches: SCAN_MY_ID sends SUBMIT_PHOTO, any other value
     * sends START_SCAN.
     */
    private VerifyAgeActionType mVerifyAgeActionType = VerifyAgeActionType.ENTER_MANUALLY;
    /**
     * Compared trimmed and lower-cased with STYLE_1 to choose between the bottom and top
     * birth-date views of flow 1.
     */
    private String mVerifyAgeStyle = Constants.AGE_VERIFY_REMOTE_CONFIG_STYLE_1;
    /**
     * Supplies the activity for dialogs; while it is null, the calendar and state dialogs never
     * open.
     */
    private NotifyUIListener mNotifyUIListener;
    private VerifyAgeListener mVerifyAgeActionDataListener;

    public VerifyAgeStep2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyAgeStep2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_verify_age_step2;
    }

    public int getCountError() {
        return countError;
    }

    /**
     * Writes the picked date as MM/dd/yyyy only when v is the date view in use, so a pick on the
     * hidden flow 1 date view changes nothing. The button state is rechecked either way.
     */
    private void updateDateField(View v, Date dateSelected) {
        String strOut = DateTimeUtils.formatDate(dateSelected, "MM/dd/yyyy");
        if (v == getDateField()) {
            getDateField().setText(strOut);
        }
        updateSubmitButtonState();
    }

    /**
     * The first date passed to the dialog is now minus 18 years, or minus 21 in the AZ region. If
     * the current year is Y, AZ gives the same day and time in year Y-21. The second date is the
     * field's current text parsed as MM/dd/yyyy; empty text gives null.
     */
    private void showCalendarDialog(View v, String lastTime) {
        if (mNotifyUIListener == null) {
            return;
        }
        mNotifyUIListener.onPrepare();

        int dayRule = 18;
        if (RegionProvider.isAzRegion()) {
            dayRule = 21;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - dayRule);

        Date dateDefault = null;
        if (!TextUtils.isEmpty(lastTime)) {
            dateDefault = DateTimeUtils.parseDate(lastTime, "MM/dd/yyyy");
        }

        // The callback keeps the clicked view so updateDateField can check it against the active
        // date field.
        CalendarDialog.Companion.create(mNotifyUIListener.getActivity(),
                calendar.getTime(), dateDefault, date -> updateDateField(v, date));
    }

    private void showStateDialog() {
        if (mNotifyUIListener == null) {
            return;
        }
        mNotifyUIListener.onPrepare();

        // The dialog is built 100 ms after onPrepare runs, and the state code is read at that
        // moment, not at click time. That code is passed to setup along with the listener that
        // writes the chosen code back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String codeState = getStateField().getText().toString();
                StateUSDialog stateUSDialog = StateUSDialog.create(mNotifyUIListener.getActivity());
                stateUSDialog.setup(codeState, new StateUSDialog.OnStateSelectedListener() {
                    @Override
                    public void onStateSelected(State state) {
                        getStateField().setText(state.code);
                        // A picked state can complete the form, so the button is rechecked here,
                        // as the text watchers do for typed fields.
                        updateSubmitButtonState();
                    }
                });

                stateUSDialog.show();
            }
        }, 100);
    }

    public void showProgress() {
        mBinding.progress.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the spinner's space in the layout, so hiding it does not shift the views
     * around it.
     */
    public void hideProgress() {
        mBinding.progress.setVisibility(INVISIBLE);
    }

    public VerifyAgeActionType getVerifyAgeActionType() {
        return mVerifyAgeActionType;
    }

    /**
     * Flow 2 validates without the style; flow 1 needs it for its date layout. A positive
     * errorResId is shown, anything else clears the error text. A null resource makes
     * submitVerifyAge send nothing.
     */
    private VerifyAgeResource validateAndGetResource() {
        ValidFormObject validFormObject;
        if (mVerifyAgeFlow == 2) {
            validFormObject = mBinding.viewFlow2.validateForm();
        } else {
            validFormObject = mBinding.viewFlow1.validateForm(mVerifyAgeStyle);
        }

        if (validFormObject.errorResId > 0) {
            mBinding.tvError.setText(validFormObject.errorResId);
        } else {
            mBinding.tvError.setText("");
        }

        return validFormObject.verifyAgeResource;
    }

    /**
     * Watches the five typed text inputs of viewFlow1 only. The date and state fields refresh the
     * button from their dialog callbacks instead. Each configure call adds another set of
     * watchers.
     */
    private void addTextWatchers() {
        mBinding.viewFlow1.getEdFirstName().addTextChangedListener(new TextWatcherImpl(InputTextType.FIRST_NAME));
        mBinding.viewFlow1.getEdLastName().addTextChangedListener(new TextWatcherImpl(InputTextType.LAST_NAME));
        mBinding.viewFlow1.getEdAddress().addTextChangedListener(new TextWatcherImpl(InputTextType.ADDRESS));
        mBinding.viewFlow1.getEdCity().addTextChangedListener(new TextWatcherImpl(InputTextType.CITY));
        mBinding.viewFlow1.getEdZipCode().addTextChangedListener(new TextWatcherImpl(InputTextType.ZIP_CODE));
    }

    /**
     * Keeps its input type, but afterTextChanged ignores it, so an edit in any watched field runs
     * the same full form check.
     */
    private class TextWatcherImpl implements TextWatcher {

        private InputTextType mInputTextType;

        private TextWatcherImpl(InputTextType inputTextType) {
            this.mInputTextType = inputTextType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButtonState();
        }
    }

    /**
     * Checks date, then both names, then address, city and zip, then state, and deactivates on the
     * first empty one. Whitespace-only text counts as empty for every field except state, which is
     * not trimmed. Only a full pass clears the error text and activates the button.
     */
    private void updateSubmitButtonState() {
        String dateOfBirth = getDateField().getText().toString().trim();
        if (TextUtils.isEmpty(dateOfBirth)) {
            // One of fields is empty
            disableSubmitButton();
            return;
        }

        String firstName = getFirstNameField().getText().toString().trim();
        String lastName = getLastNameField().getText().toString().trim();
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
            // One of fields is empty
            disableSubmitButton();
            return;
        }

        String address = getAddressField().getText().toString().trim();
        String city = getCityField().getText().toString().trim();
        String zipCode = getZipCodeField().getText().toString().trim();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(city) || TextUtils.isEmpty(zipCode)) {
            // One of fields is empty
            disableSubmitButton();
            return;
        }

        String state = getStateField().getText().toString();
        if (TextUtils.isEmpty(state)) {
            // One of fields is empty
            disableSubmitButton();
            return;
        }

        mBinding.tvError.setText("");
        mBinding.btSubmitMyInfo.setActivated(true);
    }

    private void disableSubmitButton() {
        mBinding.btSubmitMyInfo.setActivated(false);
    }

    /**
     * Sizes are given in dp and converted to pixels for the current display; at density 2.0, 44 dp
     * becomes 88 px. Both buttons share that height, and the layout params are changed in place.
     */
    private void setupFlow1Layout() {
        // Header layout
        mBinding.layContainer.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()), 0, 0);
        mBinding.viewHeader.icLogoVerify.setImageResource(R.drawable.ic_photo_id);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.viewHeader.icLogoVerify.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        mBinding.viewHeader.tvTitle.setVisibility(GONE);

        // Text 1 layout
        mBinding.tvText1.setText(R.string.verify_age_step_2_flow_1_text_1);
        mBinding.tvText1.setTextColor(Color.WHITE);
        mBinding.tvText1.setVisibility(VISIBLE);
        mBinding.imgText1.setVisibility(GONE);
        mBinding.layText1.setVisibility(VISIBLE);

        // Actions layout
        int buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) mBinding.btSubmitMyInfo.getLayoutParams();
        buttonParams.height = buttonHeight;
        mBinding.btSubmitMyInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mBinding.btSubmitMyInfo.setText(R.string.verify_age_step_2_flow_1_text_2);

        // Text 2
        mBinding.tvText2.setText(R.string.verify_age_step_2_flow_1_text_3);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mBinding.tvText2.getLayoutParams();
        layoutParams2.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        // Button scan
        mBinding.btScanMyId.setText(R.string.verify_age_step_2_flow_1_text_4);
        mBinding.btScanMyId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        buttonParams = (LinearLayout.LayoutParams) mBinding.btScanMyId.getLayoutParams();
        buttonParams.height = buttonHeight;
        buttonParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        buttonParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        // Text 3
        mBinding.tvText3.setText(R.string.verify_age_step_2_flow_1_text_5);
        mBinding.tvText3.setTextColor(Color.parseColor("#FFFF00"));
        mBinding.tvText3.setVisibility(VISIBLE);
    }

    /**
     * One color tints the logo, the first text and the submit button text. Flow 2 hides the second
     * text and the scan button, so only the submit action stays on screen.
     */
    private void setupFlow2Layout() {
        int colorRef = Color.parseColor("#5479D9");
        mBinding.viewHeader.icLogoVerify.setImageResource(R.drawable.mido_logo);
        mBinding.viewHeader.icLogoVerify.setColorFilter(colorRef, PorterDuff.Mode.SRC_ATOP);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.viewHeader.icLogoVerify.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mBinding.viewHeader.tvTitle.setVisibility(GONE);

        mBinding.imgText1.setVisibility(VISIBLE);
        mBinding.tvText1.setTextColor(colorRef);
        mBinding.tvText1.setText(R.string.verify_age_step_2_flow_2_text_1);
        mBinding.tvText1.setVisibility(VISIBLE);
        mBinding.layText1.setVisibility(VISIBLE);

        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) mBinding.btSubmitMyInfo.getLayoutParams();
        buttonParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        buttonParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        buttonParams.leftMargin = 0;
        buttonParams.rightMargin = 0;
        mBinding.btSubmitMyInfo.setText(R.string.verify_age_step_2_flow_2_text_2);
        mBinding.btSubmitMyInfo.setTextColor(colorRef);
        mBinding.btSubmitMyInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mBinding.btSubmitMyInfo.setBackgroundResource(R.drawable.selector_button_verify_age_flow_2);

        mBinding.tvText2.setVisibility(GONE);
        mBinding.btScanMyId.setVisibility(GONE);
    }

    /**
     * Sends a null resource; only the action type tells the listener what to do.
     */
    private void dispatchScanAction() {
        if (mVerifyAgeActionDataListener != null) {
            mVerifyAgeActionDataListener.onVerifyAge(mVerifyAgeActionType == VerifyAgeActionType.SCAN_MY_ID
                    ? VerifyAgeActionType.SUBMIT_PHOTO
                    : VerifyAgeActionType.START_SCAN, null);
        }
    }

    /**
     * This getter and the ones below pick viewFlow2 when the flow is 2 and viewFlow1 otherwise, so
     * they need configure to have set the flow first.
     */
    private EditText getAddressField() {
        return mVerifyAgeFlow == 2
                ? mBinding.viewFlow2.getEdAddress()
                : mBinding.viewFlow1.getEdAddress();
    }

    /**
     * The calendar callback writes only to the view this returns, so it must match the date layout
     * configure made visible.
     */
    private TextView getDateField() {
        if (mVerifyAgeFlow == 2) {
            return mBinding.viewFlow2.getEdBirthdate();
        }

        // Flow 1 picks between its two date views with the same trimmed, lower-cased style test
        // used in configure. An empty or null style picks the bottom view, as configure does.
        return TextUtils.isEmpty(mVerifyAgeStyle)
                || mVerifyAgeStyle.trim().toLowerCase().equals(Constants.AGE_VERIFY_REMOTE_CONFIG_STYLE_1)
                ? mBinding.viewFlow1.getEdBirthDateBot()
                : mBinding.viewFlow1.getEdBirthDateTop();
    }

    private EditText getCityField() {
        return mVerifyAgeFlow == 2
                ? mBinding.viewFlow2.getEdCity()
                : mBinding.viewFlow1.getEdCity();
    }

    private EditText getFirstNameField() {
        return mVerifyAgeFlow == 2
                ? mBinding.viewFlow2.getEdFirstName()
                : mBinding.viewFlow1.getEdFirstName();
    }

    private EditText getLastNameField() {
        return mVerifyAgeFlow == 2
                ? mBinding.viewFlow2.getEdLastName()
                : mBinding.viewFlow1.getEdLastName();
    }

    /**
     * A TextView rather than an EditText, because its text is set from the state dialog's pick.
     */
    private TextView getStateField() {
        return mVerifyAgeFlow == 2
                ? mBinding.viewFlow2.getEdState()
                : mBinding.viewFlow1.getEdState();
    }

    private EditText getZipCodeField() {
        return mVerifyAgeFlow == 2
                ? mBinding.viewFlow2.getEdZipcode()
                : mBinding.viewFlow1.getEdZipCode();
    }

    /**
     * Refills the active child form from the stored login response. configure calls it once after
     * the flow is stored; callers may call it again later.
     */
    public void refreshRegionRules() {
        if (mVerifyAgeFlow == 2) {
            mBinding.viewFlow2.fillFromLoginResponse(AndroidApp.getLoginResponse());
        } else {
            mBinding.viewFlow1.fillFromLoginResponse(AndroidApp.getLoginResponse());
        }
    }

    /**
     * Style and flow are stored before anything else because the getters, refreshRegionRules and
     * the date-view choice read them. Flows other than 1 and 2 keep the XML layout and viewFlow1.
     */
    public void configure(String remoteConfig, int flow) {
        this.mVerifyAgeStyle = remoteConfig;
        this.mVerifyAgeFlow = flow;

        if (flow == 2) {
            setupFlow2Layout();
            mBinding.viewFlow1.setVisibility(GONE);
            mBinding.viewFlow2.setVisibility(VISIBLE);
        } else if (flow == 1) {
            setupFlow1Layout();
        }

        mBinding.btSubmitMyInfo.setOnClickListener(this);
        mBinding.btScanMyId.setOnClickListener(this);

        // Flow 2 uses the red color; every other flow uses the error color. MULTIPLY tints the
        // spinner's drawable with the same color.
        mErrorTextColor = flow == 2
                ? ContextCompat.getColor(getContext(), R.color.verify_age_red)
                : ContextCompat.getColor(getContext(), R.color.verify_age_error);

        mBinding.tvError.setTextColor(mErrorTextColor);
        Drawable indeterminateDrawable = mBinding.progress.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            indeterminateDrawable.setColorFilter(mErrorTextColor, PorterDuff.Mode.MULTIPLY);
        }

        // Same style test as getDateField: STYLE_1, empty or null shows the bottom date view and
        // the digit row; any other style shows only the top view. It runs in flow 2 too, on the
        // hidden viewFlow1.
        if (!TextUtils.isEmpty(mVerifyAgeStyle)) {
            if (mVerifyAgeStyle.trim().toLowerCase().equals(Constants.AGE_VERIFY_REMOTE_CONFIG_STYLE_1)) {
                mBinding.viewFlow1.getLayBirthDateBot().setVisibility(VISIBLE);
                mBinding.viewFlow1.getLayDigit().setVisibility(VISIBLE);
                mBinding.viewFlow1.getLayBirthDateTop().setVisibility(GONE);
            } else {
                mBinding.viewFlow1.getLayBirthDateTop().setVisibility(VISIBLE);
                mBinding.viewFlow1.getLayBirthDateBot().setVisibility(GONE);
                mBinding.viewFlow1.getLayDigit().setVisibility(GONE);
            }
        } else {
            mBinding.viewFlow1.getLayBirthDateTop().setVisibility(GONE);
            mBinding.viewFlow1.getLayBirthDateBot().setVisibility(VISIBLE);
            mBinding.viewFlow1.getLayDigit().setVisibility(VISIBLE);
        }

        // Setup region rule
        refreshRegionRules();

        // In flow 1 both date views get a listener even though only one is shown; each passes its
        // own text as the last picked date.
        if (flow == 2) {
            mBinding.viewFlow2.getEdBirthdate().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lastTime = ((TextView) v).getText().toString();
                    showCalendarDialog(v, lastTime);
                }
            });

            mBinding.viewFlow2.getEdState().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStateDialog();
                }
            });
        } else {
            mBinding.viewFlow1.getEdBirthDateBot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lastTime = ((TextView) v).getText().toString();
                    showCalendarDialog(v, lastTime);
                }
            });
            mBinding.viewFlow1.getEdBirthDateTop().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String lastTime = ((TextView) v).getText().toString();
                    showCalendarDialog(v, lastTime);
                }
            });

            mBinding.viewFlow1.getEdState().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStateDialog();
                }
            });
        }

        addTextWatchers();
    }

    /**
     * type becomes the resource's entry method; onClick passes "MANUAL". When validation gives no
     * resource, nothing is sent and the error text set during validation stays on screen.
     */
    public void submitVerifyAge(String type) {
        if (mNotifyUIListener != null) {
            mNotifyUIListener.onPrepare();
        }

        VerifyAgeResource verifyAgeResource = validateAndGetResource();
        if (verifyAgeResource != null) {
            verifyAgeResource.setEntryMethod(type);
            mVerifyAgeActionDataListener.onVerifyAge(VerifyAgeActionType.VERIFY_AGE, verifyAgeResource);
        }
    }

    @Override
    public void onClick(View v) {
        // The submit branch runs whether or not the button is activated; activation only reflects
        // the form check.
        if (v == mBinding.btSubmitMyInfo) {
            submitVerifyAge("MANUAL");
        } else if (v == mBinding.btScanMyId) {
            dispatchScanAction();
        }
    }

    /**
     * Always counts as one more error, even if the same id is shown again.
     */
    public void setError(int errorResId) {
        countError ++;
        mBinding.tvError.setText(errorResId);
    }

    /**
     * An empty or null message resets the count and clears the text. For example, two failures
     * followed by "" leave getCountError at 0.
     */
    public void setError(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            countError = 0;
        } else {
            countError ++;
        }
        mBinding.tvError.setText(errorMessage);
    }

    public void setHeightKeyboardView(int heightKeyboard) {
        // Only the sign matters: a positive height shows the spacer, zero or less hides it, and
        // the value is never used as a size.
        mBinding.viewHeightKeyboard.setVisibility(heightKeyboard > 0 ? VISIBLE : GONE);
    }

    public void setNotifyUIListener(NotifyUIListener listener) {
        this.mNotifyUIListener = listener;
    }

    public void setVerifyAgeActionDataListener(VerifyAgeListener listener) {
        this.mVerifyAgeActionDataListener = listener;
    }

    /**
     * Flow 1 labels are SCAN_MY_ID to the submit-ID-photo text, else the same text
     * setupFlow1Layout uses. Other flows use submit-info text 4 or 3. The flow is read here, so
     * configure should run first.
     */
    public void setVerifyAgeActionType(VerifyAgeActionType actionType) {
        mVerifyAgeActionType = actionType;

        int idText = actionType == VerifyAgeActionType.SCAN_MY_ID
                ? R.string.verify_age_submit_info_text_4
                : R.string.verify_age_submit_info_text_3;
        if (mVerifyAgeFlow == 1) {
            idText = actionType == VerifyAgeActionType.SCAN_MY_ID
                    ? R.string.verify_age_submit_id_photo
                    : R.string.verify_age_step_2_flow_1_text_4;
        }

        mBinding.btScanMyId.setText(idText);
    }

    /**
     * Sends the account to whichever child form the flow selects; the two forms name this method
     * differently.
     */
    public void fillAccountInfo(AccountResource accountResource) {
        if (mVerifyAgeFlow == 2) {
            mBinding.viewFlow2.fillFromAccount(accountResource);
        } else {
            mBinding.viewFlow1.fillFromAccountResource(accountResource);
        }
    }

    /**
     * Stored by TextWatcherImpl only; no code branches on it.
     */
    private enum InputTextType {
        FIRST_NAME,
        LAST_NAME,
        ADDRESS,
        CITY,
        ZIP_CODE
    }

    /**
     * onPrepare runs before each dialog opens and before each submit; getActivity hosts the
     * calendar and state dialogs.
     */
    public interface NotifyUIListener {
        BaseActivity getActivity();

        void onPrepare();
    }
}
