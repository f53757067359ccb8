/*
 * Drives a three-page sign-in flow in a ViewPager: page 0 takes a country code and phone number,
 * page 1 a four-digit code with a timed resend link, and page 2 a name, email and age
 * confirmation. The pager adapter reports each page view through onPageViewAdded and
 * onPageViewRemoved, which bind or drop the matching binding field, so most helpers check both the
 * current item and that binding before touching views. Submit clicks hand off to the hosting
 * SignInActivity, and the overridden getters expose the entered values. Keyboard callbacks resize
 * a placeholder and spacer views from heights cached per page.
 */
package com.quaretix.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.api.ResultCallback;
import app.callback.ImageLoadListener;
import app.signin.SignInFragmentCallback;
import app.util.AnimatorEndListener;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.LoginRegisterHelper;
import com.quaretix.R;
import com.quaretix.SignInActivity;
import com.quaretix.adapter.SignInPagerAdapter;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.DeepLinkData;
import com.quaretix.api.request.resources.SignInWithPhoneResource;
import com.quaretix.api.response.ClaimCheckIncentiveResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.api.response.SignInWithPhoneResponse;
import com.quaretix.databinding.FragmentSignInWithGiftBinding;
import com.quaretix.databinding.ViewSigninWithGiftAndCodeBinding;
import com.quaretix.databinding.ViewSigninWithGiftBinding;
import com.quaretix.databinding.ViewSignupWithGiftBinding;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.model.SignInView;
import com.quaretix.provider.IncentiveTicketProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.retrofit.MidoApiResponse;
import com.quaretix.retrofit.MidoApiUIRetry;
import com.quaretix.retrofit.ServiceUIRetryHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.utils.Utils;
import com.quaretix.utils.ViewUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

/**
 * Passed to the pager adapter as its view action listener, so page creation and removal come back
 * through the onPageViewAdded and onPageViewRemoved overrides below.
 */
public class SignInWithGiftFragment extends SignInFragment implements SignInFragmentCallback {
    /**
     * Root layout binding, set in onCreateView; most methods dereference it without a null check,
     * so they must not run before the view is created.
     */
    private FragmentSignInWithGiftBinding binding;
    /**
     * Per-page bindings stay null until the adapter reports that page's view, and are reset to
     * null when it is removed; every guarded helper tests them before use.
     */
    private ViewSigninWithGiftBinding signInWithPhoneBinding;
    private ViewSigninWithGiftAndCodeBinding signinWithPhoneAndCodeBinding;
    private ViewSignupWithGiftBinding signupBinding;
    private SignInPagerAdapter signInPagerAdapter;
    /**
     * Title colours of the full-name label, captured in setupSignUpPage before validation can
     * paint it red, and used to restore the label and to colour the age checkbox.
     */
    private ColorStateList oldColorsTextViewFullName;
    /**
     * Non-null only while a resend countdown runs; setResendActionsEnabled leaves the send-again
     * link alone while it is set, and cancelCountdown nulls it.
     */
    private CountDownTimer mCountDownTimer;
    private DeepLinkData deepLinkData;
    /**
     * Captured from page 0 when Next is tapped; refreshCodePage overwrites it with the
     * international format, and sendCodeAgain sends that value.
     */
    private String phoneNumber;
    private SignInActivity signInActivity;

    /**
     * Raised while the code itself rewrites the phone fields, so the TextWatchers skip
     * parsePhoneNumber and do not re-enter it from their own setText calls.
     */
    private boolean mIgnoreParsePhoneNumber;
    /**
     * Pager height per page index, filled in updatePagerHeight and read by the keyboard and spacer
     * sizing.
     */
    private final Map<Integer, Integer> mMapViewPager = new HashMap<>();
    /**
     * Scroll spacer height per page index; setResizeViewHeight fills an entry once and never
     * recomputes it while an entry exists.
     */
    private final Map<Integer, Integer> mMapResizeView = new HashMap<>();

    /**
     * Keyboard height accepted on the last show event; getKeyboardOffset and startResizeView read
     * it.
     */
    private int mKeyboardHeight;
    /**
     * True while the hide animation runs, so repeated hide events do not start a second scroll
     * animation.
     */
    private boolean mKeyboardHideIsHandling;

    /**
     * Shared by the name field: each edit refreshes the header title and re-runs the full sign-up
     * validation.
     */
    private final TextWatcher textWatcherEditTextName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateTitle();
            validateSignUpForm();
        }
    };

    /**
     * Next on the phone page: buttons are disabled first so repeated taps cannot resubmit, and the
     * number is read into the field before the keyboard is hidden and the activity fetches its
     * client config.
     */
    private final View.OnClickListener signInOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof SignInActivity) {
                SignInActivity signInActivity = (SignInActivity) getActivity();
                setNextButtonEnabled(false);
                syncDoneButtonState();

                phoneNumber = getPhoneNumber();
                hideKeyboardForPhone();
                signInActivity.fetchClientConfig();
            }
        }
    };

    /**
     * Next on the code page also disables both resend links, so the user cannot request a new code
     * while the code is being checked; the button label is logged as the action name.
     */
    private final View.OnClickListener signInWithActiveCodeOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof SignInActivity) {
                setNextButtonEnabled(false);
                syncDoneButtonState();

                setResendActionsEnabled(false);
                getAnalytics().logActionButtonClicked(getActivity(), signinWithPhoneAndCodeBinding.btNext.getText().toString().trim());
                hideKeyboardForCode();
                ((SignInActivity)getActivity()).checkPlayServicesAndSignIn();
            }
        }
    };

    /**
     * Sign-up submit: the button is disabled, the name label's error state is refreshed, and the
     * keyboard is hidden before the activity takes over with onNameSubmitted.
     */
    private final View.OnClickListener signUpOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof SignInActivity) {
                setSignUpEnabled(false);

                SignInActivity signInActivity = (SignInActivity) getActivity();
                validateFullName(signupBinding.edName.getText().toString().trim());

                hideKeyboardForSignUp();
                signInActivity.onNameSubmitted();
            }
        }
    };

    /**
     * Falls back to Locale.US when the app reports no locale, so the gift ticket always gets a
     * non-null locale.
     */
    private Locale getLocale() {
        Locale locale = AndroidApp.getLocale(getActivity());
        return locale == null ? Locale.US : locale;
    }

    /**
     * Returns the scroll spacer of the visible page, or null when that page is not bound or the
     * index is outside 0 to 2; startResizeView treats null as nothing to do.
     */
    private View getScrollSpaceView() {
        int viewPosition = binding.viewPager.getCurrentItem();
        View spaceScroll;
        if (viewPosition == 0 && signInWithPhoneBinding != null) {
            spaceScroll = signInWithPhoneBinding.spaceScroll;
            return spaceScroll;
        }

        if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null) {
            spaceScroll = signinWithPhoneAndCodeBinding.spaceScroll;
            return spaceScroll;
        }

        if (viewPosition == 2 && signupBinding != null) {
            spaceScroll = signupBinding.spaceScroll;
            return spaceScroll;
        }

        return null;
    }

    /**
     * Same lookup as getScrollSpaceView but for the top spacer animated by animateSpacer.
     */
    private View getSpaceTopView() {
        int viewPosition = binding.viewPager.getCurrentItem();
        if (viewPosition == 0 && signInWithPhoneBinding != null)
            return signInWithPhoneBinding.viewSpaceTop;

        if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null)
            return signinWithPhoneAndCodeBinding.viewSpaceTop;

        if (viewPosition == 2 && signupBinding != null)
            return signupBinding.viewSpaceTop;

        return null;
    }

    /**
     * Only the phone and code pages carry terms text; the sign-up page gets null, so
     * startResizeView does not cap its spacer by keyboard space.
     */
    private View getTermsView(int viewPosition) {
        if (viewPosition == 0 && signInWithPhoneBinding != null)
            return signInWithPhoneBinding.tvTerms;

        if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null)
            return signinWithPhoneAndCodeBinding.tvTerms;

        return null;
    }

    /**
     * Maps a page layout id to pager index 0, 1 or 2 with a smooth scroll; other ids are ignored.
     * Per-page refresh happens in the pager's onPageSelected, not here, and only the sign-up page
     * logs a screen view.
     */
    public void goToPage(int layout) {
        if (layout == R.layout.view_signin_with_gift) {
            binding.viewPager.setCurrentItem(0, true);
        }
        else if (layout == R.layout.view_signin_with_gift_and_code) {
            binding.viewPager.setCurrentItem(1, true);
        }
        else if (layout == R.layout.view_signup_with_gift) {
            getAnalytics().logSignupScreenViewed(getActivity());
            binding.viewPager.setCurrentItem(2, true);
        }
    }

    @Override
    public View getContentView() {
        return binding != null ? binding.getRoot() : null;
    }

    /**
     * Requires the sign-up page to be bound. Setting the checkbox fires onAdultCheckedChanged,
     * which may show the age dialog when unchecked.
     */
    @Override
    public void setAdultChecked(boolean agree) {
        signupBinding.checkboxAdult.setChecked(agree);
    }

    /**
     * A deep-link code is used only for a provisional user whose link carries a non-empty code;
     * otherwise the typed code, and an empty string when the code page is not bound.
     */
    @Override
    public String getVerificationCode() {
        if (deepLinkData != null && deepLinkData.isUserProvisional() && !TextUtils.isEmpty(deepLinkData.getVerificationCode())) {
            return deepLinkData.getVerificationCode();
        }
        else if (signinWithPhoneAndCodeBinding != null) {
            return signinWithPhoneAndCodeBinding.editTextSendCode.getText().toString();
        }

        return "";
    }

    /**
     * The deep-link email wins for provisional users with a non-empty email; otherwise the sign-up
     * email field is read, which requires that page to be bound.
     */
    @Override
    public String getEmail() {
        if (deepLinkData != null && deepLinkData.isUserProvisional() && !TextUtils.isEmpty(deepLinkData.getEmailAddress())) {
            return deepLinkData.getEmailAddress();
        }
        else {
            return signupBinding.edEmail.getText().toString();
        }
    }

    @Override
    public String getFullName() {
        return signupBinding.edName.getText().toString();
    }

    /**
     * The deep-link number is used only when the link also carries a verification code, which is
     * stricter than the rule in getVerificationCode. Otherwise the code field and the number
     * field are joined with no separator, so any formatting in the number field is passed through.
     */
    @Override
    public String getPhoneNumber() {
        if (deepLinkData != null && deepLinkData.isUserProvisional()
                && !TextUtils.isEmpty(deepLinkData.getPhoneNumber()) && !TextUtils.isEmpty(deepLinkData.getVerificationCode())) {
            return deepLinkData.getPhoneNumber();
        }
        else {
            return signInWithPhoneBinding.editTextPhoneNumberCode.getText().toString()
                    + signInWithPhoneBinding.editTextPhoneNumber.getText().toString();
        }
    }

    /**
     * Hides only the spinner of the visible page; any index other than 0 or 1 falls through to the
     * sign-up page.
     */
    @Override
    public void hideLoading() {
        if (binding.viewPager.getCurrentItem() == 0) {
            if (signInWithPhoneBinding != null) {
                signInWithPhoneBinding.progressBar.setVisibility(View.INVISIBLE);
            }
        }
        else if (binding.viewPager.getCurrentItem() == 1) {
            if (signinWithPhoneAndCodeBinding != null) {
                signinWithPhoneAndCodeBinding.progressBar.setVisibility(View.INVISIBLE);
            }
        }
        else if (signupBinding != null){
            signupBinding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A hidden checkbox counts as confirmed; setupSignUpPage hides it for provisional deep-link
     * users, so they pass the age rule without ticking it.
     */
    @Override
    public boolean isAdultChecked() {
        if (signupBinding.checkboxAdult.getVisibility() == View.GONE) return true;
        return signupBinding.checkboxAdult.isChecked();
    }

    /**
     * A reported height equal to the navigation bar height is treated as zero, meaning the
     * keyboard is closed. Example: with a 126 px bar, a report of 126 becomes 0 and takes the hide
     * path.
     */
    @Override
    public void onKeyboardVisibility(boolean keyboardVisible, int height) {
        ALog.infoObject(TAG, "onKeyboardVisibility::keyboardHeight: " + height);
        int bottomNavHeight = Utils.getNavigationBarHeight(AndroidApp.getInstance());
        if (height == bottomNavHeight) {
            height = height - bottomNavHeight;
        }

        // Resizes the keyboard placeholder only when its measured height is unset or differs,
        // avoiding needless relayouts on repeated events.
        if (height > 0) {
            int sizeLayKeyboard = binding.layKeyboard.getHeight();
            if (sizeLayKeyboard == 0 || height != sizeLayKeyboard) {
                binding.layKeyboard.getLayoutParams().height = height;
                binding.layKeyboard.postInvalidate();
            }
        }

        // Hide path: scrolls back to the top over 350 ms, shrinking both spacers as it starts; at
        // the end the placeholder is hidden, the guard flag cleared and focus dropped.
        if (height <= 0) {
            if (binding.layKeyboard.getVisibility() == View.VISIBLE && !mKeyboardHideIsHandling) {
                mKeyboardHideIsHandling = true;

                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(binding.scrollView, "scrollY", binding.scrollView.getScrollY(), 0);
                objectAnimator.setDuration(350);
                objectAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        startResizeView(getScrollSpaceView(), false);
                        animateSpacer(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.layKeyboard.setVisibility(View.GONE);
                        mKeyboardHideIsHandling = false;

                        clearCurrentFocus();
                    }
                });
                objectAnimator.start();
            }
        }
        else {
            // Show path runs only while the placeholder is gone, so repeated show events for an
            // open keyboard do nothing.
            if (binding.layKeyboard.getVisibility() == View.GONE) {

                int viewPosition = binding.viewPager.getCurrentItem();
                // A height taller than the cached pager height plus the navigation bar is ignored.
                // Example: pager 900 and bar 126 give a limit of 1026, so a 1100 report returns
                // early; with no cached pager height the check is skipped.
                Integer heightPager = mMapViewPager.get(viewPosition);
                int maxHeight = heightPager != null ? heightPager + bottomNavHeight : 0;
                if (heightPager != null && height > maxHeight) {
                    return;
                }

                // Stored before the animator is built, because getKeyboardOffset reads it for the
                // scroll target.
                mKeyboardHeight = height;
                binding.layKeyboard.setVisibility(View.VISIBLE);
                // Scrolls from the top to the keyboard height minus the space already freed by the
                // spacer and terms text, so inputs stay above the keyboard.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(binding.scrollView, "scrollY", 0, getKeyboardOffset());
                objectAnimator.setDuration(350);
                objectAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        startResizeView(getScrollSpaceView(), true);
                        animateSpacer(true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
                objectAnimator.start();
            }
        }
    }

    /**
     * Toggles the Next button of the visible phone or code page together with both resend links;
     * the Done button is not synced here.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        setNextButtonEnabled(enabled);
        setResendActionsEnabled(enabled);
    }

    /**
     * Acts only when the given page is the visible one, so setting up an offscreen page does not
     * change visible buttons; the toolbar Done button then mirrors the page button.
     */
    private void setPageNextEnabled(int position, boolean enabled) {
        int currentPosition = binding.viewPager.getCurrentItem();
        if (currentPosition == position) {
            if (currentPosition == 2) {
                setSignUpButtonEnabled(enabled);
            } else {
                setNextButtonEnabled(enabled);
            }
            syncDoneButtonState();
        }
    }

    @Override
    public void setSignUpEnabled(boolean enabled) {
        setSignUpButtonEnabled(enabled);
        syncDoneButtonState();
    }

    @Override
    public void setProfileImage(String imageUrl, boolean forceLoad) {

    }

    /**
     * Binds the root, takes the deep link from the host activity before the pager exists because
     * page setup reads it, and starts with page 0 Next disabled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sign_in_with_gift, container, false);
        binding = DataBindingUtil.bind(root);

        signInActivity = (SignInActivity) getActivity();
        applyTheme(TAG);
        if (signInActivity != null) {
            deepLinkData = signInActivity.getDeepLinkData();
        }

        setupViewPager();
        setPageNextEnabled(0, false);

        if (getActivity() instanceof SignInActivity) {
            LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(getActivity());
            // A stored user with empty first and last names and a null email is treated as an
            // unfinished sign-up and sent to the name page; otherwise the login screen is logged.
            if (loginResponse != null
                    && StringUtils.isNullOrEmpty(loginResponse.firstName)
                    && StringUtils.isNullOrEmpty(loginResponse.lastName)
                    && loginResponse.emailAddress == null
            ){
                goToPage(R.layout.view_signup_with_gift);
            }
            else {
                getAnalytics().logLoginScreenViewed(getActivity());

                // A provisional deep link that carries both a number and a code skips straight to
                // sign-up, matching the rule getPhoneNumber uses for the deep-link number.
                if (deepLinkData != null && deepLinkData.isUserProvisional()
                        && !TextUtils.isEmpty(deepLinkData.getPhoneNumber()) && !TextUtils.isEmpty(deepLinkData.getVerificationCode())
                ) {
                    goToPage(R.layout.view_signup_with_gift);
                }
            }
        }

        return root;
    }

    /**
     * Hides the keyboard only if the code field holds focus; nothing happens when the page is
     * unbound.
     */
    private void hideKeyboardForCode() {
        if (signinWithPhoneAndCodeBinding == null) return;
        if (signinWithPhoneAndCodeBinding.editTextSendCode.hasFocus())
            hideKeyboard(signinWithPhoneAndCodeBinding.editTextSendCode);
    }

    /**
     * The code field is checked before the number field; only the focused one releases the
     * keyboard.
     */
    private void hideKeyboardForPhone() {
        if (signInWithPhoneBinding == null) return;
        if (signInWithPhoneBinding.editTextPhoneNumberCode.hasFocus()) {
            hideKeyboard(signInWithPhoneBinding.editTextPhoneNumberCode);
        }
        else if (signInWithPhoneBinding.editTextPhoneNumber.hasFocus()) {
            hideKeyboard(signInWithPhoneBinding.editTextPhoneNumber);
        }
    }

    /**
     * Same focus rule for the sign-up name and email fields.
     */
    private void hideKeyboardForSignUp() {
        if (signupBinding == null) return;
        if (signupBinding.edName.hasFocus()) {
            hideKeyboard(signupBinding.edName);
        }
        else if (signupBinding.edEmail.hasFocus()) {
            hideKeyboard(signupBinding.edEmail);
        }
    }

    /**
     * Delegates to the host activity; with any other host it does nothing.
     */
    public void hideKeyboard(EditText editText) {
        if (getActivity() instanceof SignInActivity) {
            ((SignInActivity)getActivity()).hideKeyboard(editText);
        }
    }

    /**
     * All three pages are created by the adapter; an offscreen limit of 3 keeps each page view
     * alive, so its binding stays set while the user moves between pages.
     */
    private void setupViewPager() {
        signInPagerAdapter = new SignInPagerAdapter(getActivity(), SignInView.fromLayoutIds(
                R.layout.view_signin_with_gift,
                R.layout.view_signin_with_gift_and_code,
                R.layout.view_signup_with_gift
        ));
        signInPagerAdapter.setViewActionListener(this);
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(signInPagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0 && signInWithPhoneBinding != null) {
                    refreshPhonePage();
                    bindNextClickListeners();
                }
                if (position == 1 && signinWithPhoneAndCodeBinding != null) {
                    refreshCodePage();
                    bindNextClickListeners();
                    EditText editText = signinWithPhoneAndCodeBinding.editTextSendCode;
                    if (!editText.hasFocus()) {
                        editText.requestFocus();
                    }
                    Utils.showKeyboard(editText, 250);
                }
                if (position == 2 && signupBinding != null) {
                    refreshSignUpPage();
                    bindNextClickListeners();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void onSendAgainClick(View v) {
        sendCodeAgain();
    }

    /**
     * Stops the resend timer before leaving, so it does not keep updating the code page while the
     * phone page is shown.
     */
    private void onSendDifferentNumberClick(View v) {
        cancelCountdown();
        sendToDifferentNumber();
    }

    /**
     * Clearing the field fires the code watcher, which disables Next and hides the clear icon.
     */
    private void onClearCodeClick(View v) {
        signinWithPhoneAndCodeBinding.editTextSendCode.setText("");
    }

    private void onClearPhoneClick(View v) {
        signInWithPhoneBinding.editTextPhoneNumber.setText("");
    }

    /**
     * Unticking disables the sign-up button at once and shows the age dialog; ticking only logs.
     * validateSignUpForm then reapplies all rules, so the button stays off while unticked.
     */
    private void onAdultCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (getActivity() instanceof SignInActivity) {
            SignInActivity signInActivity = (SignInActivity) getActivity();
            if (!signupBinding.checkboxAdult.isChecked()) {
                signupBinding.buttonSendForm.setEnabled(false);
                signupBinding.buttonSendForm.setAlpha(0.5f);

                signInActivity.showAgeDialog();
                getAnalytics().logAgeVerificationAlertDeclined(signInActivity);
                getAnalytics().logAgeVerificationAlertShown(signInActivity);
            } else {
                getAnalytics().logAgeVerificationCheckboxChecked(signInActivity);
            }

            validateSignUpForm();
        }
    }

    /**
     * Losing focus marks a missing or single-word name in red; gaining focus restores the normal
     * label.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateFullName(signupBinding.edName.getText().toString().trim());
        } else {
            resetNameTitle();
        }
    }

    /**
     * Restarts the countdown before the request so the link is disabled at once. The request
     * carries the install id and the number captured on Next; the callback only hides the spinner,
     * whatever the result.
     */
    private void sendCodeAgain() {
        if (getActivity() == null) return;
        startResendCountdown();
        showLoading();

        SignInActivity signInActivity = (SignInActivity) getActivity();
        SignInWithPhoneResource request = new SignInWithPhoneResource();
        request.installId = Utils.getInstallId();
        request.phoneNumber = phoneNumber;

        ServiceUIRetryHelper.signInWithPhone(signInActivity, request, true, new ResultCallback<MidoApiUIRetry<SignInWithPhoneResponse>>() {
            @Override
            public void onCallback(MidoApiUIRetry<SignInWithPhoneResponse> result) {
                hideLoading();
            }
        });

        getAnalytics().logUserRequestsNewCode(signInActivity);
        getAnalytics().logActionButtonClicked(signInActivity, signinWithPhoneAndCodeBinding.textViewSendAgain.getText().toString().trim());
    }

    /**
     * Logs the choice and returns to the phone page; the caller has already cancelled the
     * countdown.
     */
    private void sendToDifferentNumber() {
        getAnalytics().logUserSelectEnterDifferentNumber(getActivity());
        getAnalytics().logActionButtonClicked(getActivity(), signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.getText().toString().trim());
        goToPage(R.layout.view_signin_with_gift);
    }

    /**
     * Drops focus from whichever field on the visible page holds it; called when the keyboard hide
     * animation ends.
     */
    private void clearCurrentFocus() {
        int viewPosition = binding.viewPager.getCurrentItem();
        if (viewPosition == 0 && signInWithPhoneBinding != null) {
            if (signInWithPhoneBinding.editTextPhoneNumber.hasFocus()) {
                signInWithPhoneBinding.editTextPhoneNumber.clearFocus();
            }
            else if (signInWithPhoneBinding.editTextPhoneNumberCode.hasFocus()) {
                signInWithPhoneBinding.editTextPhoneNumberCode.clearFocus();
            }
        }
        else if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null) {
            if (signinWithPhoneAndCodeBinding.editTextSendCode.hasFocus()) {
                signinWithPhoneAndCodeBinding.editTextSendCode.clearFocus();
            }
        }
        else if (viewPosition == 2 && signupBinding != null){
            if (signupBinding.edName.hasFocus()) {
                signupBinding.edName.clearFocus();
            }
            else if (signupBinding.edEmail.hasFocus()) {
                signupBinding.edEmail.clearFocus();
            }
        }
    }

    /**
     * Restores the label text and the colours captured in setupSignUpPage.
     */
    private void resetNameTitle() {
        signupBinding.tvTitleName.setText(R.string.login_with_number_full_name);
        signupBinding.tvTitleName.setTextColor(oldColorsTextViewFullName);
    }

    /**
     * Computes once per page the spacer height that fills the pager after its fixed parts: pager
     * height minus input block, progress row, terms text and 1.5 button heights, clamped at 0.
     * Example: 1200 - 500 - 100 - 80 - 180 gives 340 for a 120 px button.
     */
    private void setResizeViewHeight() {
        int viewPosition = binding.viewPager.getCurrentItem();
        Integer heightPager = mMapViewPager.get(viewPosition);
        // Returns when the pager height is not yet known or the page already has a spacer height.
        if (heightPager == null || mMapResizeView.get(viewPosition) != null)
            return;
        ALog.infoObject(TAG, "setHeightResizeView::viewPosition: " + viewPosition + ", heightPager: " + heightPager);

        if (viewPosition == 0 && signInWithPhoneBinding != null) {
            // Posted so child views are measured before their heights are read.
            signInWithPhoneBinding.layContainer.post(new Runnable() {
                @Override
                public void run() {
                    int heightLayInput = signInWithPhoneBinding.layInput.getHeight();
                    int heightButton = signInWithPhoneBinding.btNext.getHeight();
                    int heightLayProgress = signInWithPhoneBinding.layProgress.getHeight();
                    int heightTextTerms = signInWithPhoneBinding.tvTerms.getHeight();

                    // An unmeasured button is assumed to be 40 dp high and is set to that height
                    // instantly, so the formula and the layout agree.
                    if (heightButton == 0) {
                        heightButton = Utils.dpToPx(getResources(), 40);
                        animateButtonHeight(signInWithPhoneBinding.btNext, 0, heightButton);
                    }

                    int resizeHeight = heightPager - heightLayInput - heightLayProgress - heightTextTerms - ((int) (heightButton * 1.5));
                    if (resizeHeight < 0)
                        resizeHeight = 0;

                    mMapResizeView.put(viewPosition, resizeHeight);
                }
            });
        }

        else if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null) {
            signinWithPhoneAndCodeBinding.layContainer.post(new Runnable() {
                @Override
                public void run() {
                    int heightLayInput = signinWithPhoneAndCodeBinding.layInput.getHeight();
                    int heightButton = signinWithPhoneAndCodeBinding.btNext.getHeight();
                    int heightLayProgress = signinWithPhoneAndCodeBinding.layProgress.getHeight();
                    int heightTextTerms = signinWithPhoneAndCodeBinding.tvTerms.getHeight();

                    if (heightButton == 0) {
                        heightButton = Utils.dpToPx(getResources(), 40);
                        animateButtonHeight(signinWithPhoneAndCodeBinding.btNext, 0, heightButton);
                    }

                    int resizeHeight = heightPager - heightLayInput - heightLayProgress - heightTextTerms - ((int) (heightButton * 1.5));
                    if (resizeHeight < 0)
                        resizeHeight = 0;

                    mMapResizeView.put(viewPosition, resizeHeight);
                }
            });
        }

        else if (viewPosition == 2 && signupBinding != null) {
            // The sign-up page has no terms text, so its formula leaves that term out.
            signupBinding.layContainer.post(new Runnable() {
                @Override
                public void run() {
                    int heightLayInput = signupBinding.layInput.getHeight();
                    int heightButton = signupBinding.buttonSendForm.getHeight();
                    int heightLayProgress = signupBinding.layProgress.getHeight();

                    if (heightButton == 0) {
                        heightButton = Utils.dpToPx(getResources(), 40);
                        animateButtonHeight(signupBinding.buttonSendForm, 0, heightButton);
                    }

                    int resizeHeight = heightPager - heightLayInput - heightLayProgress - ((int) (heightButton * 1.5));
                    if (resizeHeight < 0)
                        resizeHeight = 0;

                    mMapResizeView.put(viewPosition, resizeHeight);
                }
            });

        }
    }

    /**
     * Posted so the header views are measured. The pager height is the screen height minus
     * toolbar, gift, intro and the navigation bar, the bar counted only up to 24 dp. Example: 2000
     * - (60 + 150 + 300 + 200) gives 1290.
     */
    private void updatePagerHeight(int viewPosition) {
        binding.layIntroduce.post(new Runnable() {
            @Override
            public void run() {
                // The value is stored under the page visible when the runnable runs, not under the
                // argument, which only gates the spacer step.
                int position = binding.viewPager.getCurrentItem();
                Integer heightBefore = mMapViewPager.get(position);

                int statusBarHeight = Utils.getNavigationBarHeight(binding.layIntroduce.getContext());
                if (statusBarHeight > Utils.dpToPx(getResources(), 24)) {
                    statusBarHeight = 0;
                }

                int heightPager = getResources().getDisplayMetrics().heightPixels - (statusBarHeight
                        + binding.layToolbar.getHeight()
                        + binding.layGift.getHeight()
                        + binding.layIntroduce.getHeight()
                );

                binding.viewPager.getLayoutParams().height = heightPager;
                mMapViewPager.put(position, heightPager);

                // heightBefore is unboxed here, so this compares values; the first computation for
                // a page has no earlier value and is applied without animation.
                boolean changed = heightBefore != null && heightBefore != heightPager;
                if (changed) {
                    AnimFactory.animateHeight(0, binding.viewPager, heightBefore, heightPager);
                }

                // onResume passes -1, which recomputes the pager height without touching spacer
                // heights.
                if (viewPosition >= 0) {
                    setResizeViewHeight();
                }
            }
        });
    }

    /**
     * Styles the code page, wires its watcher and links, sets up the terms text, and starts the
     * first resend countdown as soon as the page is bound.
     */
    private void setupCodePage() {
        if (signinWithPhoneAndCodeBinding == null) return;
        ThemeProvider.INSTANCE.applyScreenNameRecursively(TAG, (ViewGroup) signinWithPhoneAndCodeBinding.getRoot());
        ThemeProvider.INSTANCE.applyEditTextStyle(signinWithPhoneAndCodeBinding.editTextSendCode, TAG);

        signinWithPhoneAndCodeBinding.editTextSendCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getActivity() == null) return;

                String code = signinWithPhoneAndCodeBinding.editTextSendCode.getText().toString().trim();
                // Exactly four characters enable Next, close the keyboard and log the code; any
                // other length disables Next. Example: "123" disables it, "1234" enables it.
                if (code.length() == 4) {
                    setPageNextEnabled(1, true);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(signinWithPhoneAndCodeBinding.editTextSendCode.getWindowToken(), 0);
                    }
                    getAnalytics().logAccessCodeTyped(getActivity(), code);
                } else {
                    setPageNextEnabled(1, false);
                }
                updateTitle();

                // The clear icon appears only when the trimmed code is non-empty.
                signinWithPhoneAndCodeBinding.imgClear.setVisibility(code.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        signinWithPhoneAndCodeBinding.textViewSendAgain.setOnClickListener(v -> onSendAgainClick(v));
        signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.setOnClickListener(v -> onSendDifferentNumberClick(v));
        signinWithPhoneAndCodeBinding.imgClear.setOnClickListener(v -> onClearCodeClick(v));

        if (getActivity() instanceof BaseActivity) {
            LoginRegisterHelper.setupTermsText(getActivity(), signinWithPhoneAndCodeBinding.tvTerms, true);
        }

        startResendCountdown();
    }

    /**
     * Animates the top spacer over 250 ms between 1 px and a full height, which is the progress
     * row height once laid out or 64 dp before. Shrinking is skipped when it is already 1 px.
     */
    private void animateSpacer(boolean append) {
        View spaceTopView = getSpaceTopView();
        if (spaceTopView == null || (!append && spaceTopView.getHeight() == 1)) return;

        int fullHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        View layProgress = getProgressView();
        if (layProgress != null && layProgress.getHeight() > 0) {
            fullHeight = layProgress.getHeight();
        }

        AnimFactory.animateHeight(250, spaceTopView, (append ? 1 : fullHeight), (append ? fullHeight : 1), new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
    }

    /**
     * Duration 0 makes this an immediate height change done through AnimFactory.
     */
    private void animateButtonHeight(Button button, int beginningHeight, int destinationHeight) {
        AnimFactory.animateHeight(0, button, beginningHeight, destinationHeight, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
    }

    /**
     * Animates the scroll spacer between 0 and the cached height for the visible page. For pages
     * with terms text the height is capped at keyboard height minus terms height. Example: cached
     * 340, keyboard 300, terms 80 gives 220; with nothing cached both ends are 0.
     */
    private void startResizeView(final View spaceScroll, final boolean isOpening) {
        if (spaceScroll == null) return;
        ALog.infoObject(TAG, "startResizeView::mMapResizeView: " + mMapResizeView.toString());

        int viewPosition = binding.viewPager.getCurrentItem();
        Integer resizeHeight = mMapResizeView.get(viewPosition);
        if (resizeHeight == null) {
            resizeHeight = 0;
        }
        else {
            View tvTerms = getTermsView(viewPosition);
            if (tvTerms != null) {
                int heightAvailable = mKeyboardHeight - tvTerms.getHeight();
                if (heightAvailable < resizeHeight) {
                    resizeHeight = heightAvailable;
                }
            }
        }

        int fromHeight = isOpening ? 0 : resizeHeight;
        int toHeight = isOpening ? resizeHeight : 0;
        AnimFactory.animateHeight(250, spaceScroll, fromHeight, toHeight, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
    }

    /**
     * Requires the code page to be bound. Any running timer is cancelled first, then the
     * send-again link is disabled and greyed for a 10 s countdown ticking each second.
     */
    private void startResendCountdown() {
        cancelCountdown();
        signinWithPhoneAndCodeBinding.textViewSendAgain.setEnabled(false);

        String period = "10s";
        signinWithPhoneAndCodeBinding.textViewSendAgain.setText(getString(R.string.login_with_number_send_again_in, period));
        signinWithPhoneAndCodeBinding.textViewSendAgain.setTextColor(ContextCompat.getColor(AndroidApp.getInstance(), R.color.grey7));

        mCountDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onFinish() {
                signinWithPhoneAndCodeBinding.textViewSendAgain.setText(getString(R.string.login_with_number_send_again));
                if (signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.isEnabled()) {
                    signinWithPhoneAndCodeBinding.textViewSendAgain.setTextColor(Color.parseColor("#3478F5"));
                }
                cancelCountdown();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, shown with a leading zero. Example: 7400 ms left gives
                // "07s"; a tick with under a second left gives 0 and is skipped.
                long second = (millisUntilFinished / 1000);
                if (second > 0) {
                    String period = "0" + second + "s";
                    signinWithPhoneAndCodeBinding.textViewSendAgain.setText(getString(R.string.login_with_number_send_again_in, String.valueOf(period)));
                    signinWithPhoneAndCodeBinding.textViewSendAgain.setTextColor(ContextCompat.getColor(AndroidApp.getInstance(), R.color.grey7));
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Styles the sign-up page, shrinks it on short screens, wires its validation listeners, and
     * hides inputs that a provisional deep link already supplies.
     */
    private void setupSignUpPage() {
        ThemeProvider.INSTANCE.applyScreenNameRecursively(TAG, (ViewGroup) signupBinding.getRoot());
        ThemeProvider.INSTANCE.applyEditTextStyle(signupBinding.edName, TAG);
        ThemeProvider.INSTANCE.applyEditTextStyle(signupBinding.edEmail, TAG);

        Resources res = getResources();
        // Smaller text and spacing on short screens
        if (res.getDisplayMetrics().heightPixels <= 1920) {
            // The threshold is in raw pixels, not dp, so it depends on the device's resolution
            // rather than its density.
            int spacePx = Utils.dpToPx(res, 6);
            signupBinding.tvTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            signupBinding.edName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            signupBinding.edName.setPadding(spacePx, spacePx, spacePx, spacePx);
            signupBinding.tvTitleEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            signupBinding.edEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            signupBinding.edEmail.setPadding(spacePx, spacePx, spacePx, spacePx);
            signupBinding.checkboxAdult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            signupBinding.buttonSendForm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            signupBinding.buttonSendForm.getLayoutParams().height = Utils.dpToPx(res, 36);
        }

        // Captured before any validation can colour the label, so later resets restore the theme
        // colours.
        oldColorsTextViewFullName = signupBinding.tvTitleName.getTextColors();
        signupBinding.checkboxAdult.setOnCheckedChangeListener((buttonView, isChecked) -> onAdultCheckedChanged(buttonView, isChecked));
        signupBinding.checkboxAdult.setTextColor(oldColorsTextViewFullName);
        // An email edit also refreshes the name label, updates the email check icon and re-runs
        // the full form check.
        signupBinding.edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                validateFullName(signupBinding.edName.getText().toString().trim());
                LoginRegisterHelper.updateCheckIcon(signupBinding.edEmail, signupBinding.imvCheckEmail);
                validateSignUpForm();
            }
        });

        // For provisional users the deep-link email replaces the email input, and the age checkbox
        // is hidden, which isAdultChecked counts as confirmed.
        if (deepLinkData != null && deepLinkData.isUserProvisional()) {
            if (!TextUtils.isEmpty(deepLinkData.getEmailAddress())) {
                signupBinding.tvTitleEmail.setVisibility(View.GONE);
                signupBinding.layEmail.setVisibility(View.GONE);
            }

            signupBinding.checkboxAdult.setVisibility(View.GONE);
        }

        // The name is capped at 61 characters and also passed through LetterInputFilter.
        InputFilter maxLengthFilter = new InputFilter.LengthFilter(61);
        signupBinding.edName.setFilters(new InputFilter[] {maxLengthFilter, new LetterInputFilter()});
        signupBinding.edName.addTextChangedListener(textWatcherEditTextName);
        signupBinding.edName.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));
        signupBinding.buttonSendForm.setOnClickListener(signUpOnClick);
    }

    /**
     * Styles the phone page and wires both fields to parsePhoneNumber, plus the clear icon and
     * terms text.
     */
    private void setupPhonePage() {
        if (signInWithPhoneBinding == null) return;
        ThemeProvider.INSTANCE.applyScreenNameRecursively(TAG, (ViewGroup) signInWithPhoneBinding.getRoot());
        ThemeProvider.INSTANCE.applyEditTextStyle(signInWithPhoneBinding.editTextPhoneNumberCode, TAG);
        ThemeProvider.INSTANCE.applyEditTextStyle(signInWithPhoneBinding.editTextPhoneNumber, TAG);

        signInWithPhoneBinding.editTextPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces and dashes are stripped before parsing; the guard flag skips edits the
                // code makes itself.
                if (!mIgnoreParsePhoneNumber) {
                    String phoneNumber = s.toString().trim().replace(" ", "").replace("-", "");
                    parsePhoneNumber(phoneNumber, false);
                    signInWithPhoneBinding.imgClear.setVisibility(phoneNumber.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });

        signInWithPhoneBinding.editTextPhoneNumberCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A country-code edit reparses only when a number is already typed, so an empty
                // number field leaves the state alone.
                String phoneNumber = signInWithPhoneBinding.editTextPhoneNumber.getText().toString().trim();
                if (phoneNumber.length() > 0 && !mIgnoreParsePhoneNumber) {
                    phoneNumber = phoneNumber.replace(" ", "").replace("-", "");
                    parsePhoneNumber(phoneNumber, true);
                }
            }
        });

        signInWithPhoneBinding.imgClear.setOnClickListener(v -> onClearPhoneClick(v));
        if (getActivity() instanceof BaseActivity) {
            LoginRegisterHelper.setupTermsText(getActivity(), signInWithPhoneBinding.tvTerms, true);
        }
    }

    /**
     * Clears the code field, disables Next and shows the captured number in international form
     * with US as the default region. Example: "+14155550123" becomes "+1 415-555-0123". On a parse
     * failure the raw string is kept.
     */
    private void refreshCodePage() {
        if (signinWithPhoneAndCodeBinding == null) return;
        bindNextClickListeners();

        signinWithPhoneAndCodeBinding.editTextSendCode.setText("");
        setPageNextEnabled(1, false);

        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = phoneUtil.parseAndKeepRawInput(phoneNumber, "US");
            phoneNumber = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        }
        catch (NumberParseException e) {
            e.printStackTrace();
        }

        signinWithPhoneAndCodeBinding.textViewPhoneNumber.setText(String.format(getString(R.string.login_with_number_a_phone_number), phoneNumber));
        updateSteps(1);
        // Each visit to the code page starts a fresh resend countdown.
        startResendCountdown();
    }

    /**
     * Prefills from the deep-link number, else from the last stored phone response. The value is
     * split at the first space into code and number; only a two-part value fills the fields and
     * enables Next. Example: "+1 415-555-0123" gives "+1" and "415-555-0123".
     */
    private void refreshPhonePage() {
        if (signInWithPhoneBinding == null || getActivity() == null) return;
        bindNextClickListeners();

        String phoneNumberWithCode = "";
        if (deepLinkData != null && !TextUtils.isEmpty(deepLinkData.getPhoneNumber())) {
            phoneNumberWithCode = deepLinkData.getPhoneNumber();
        }
        else {
            SignInWithPhoneResponse signInWithPhoneResponse = MidoSharedPreferences.getLastAccountPhoneResponse(getActivity());
            if (signInWithPhoneResponse != null) {
                phoneNumberWithCode = signInWithPhoneResponse.phoneNumber;
            }
        }

        if (!TextUtils.isEmpty(phoneNumberWithCode)) {
            String[] phoneNumbers = phoneNumberWithCode.split(" ", 2);
            if (phoneNumbers.length == 2) {
                // These setText calls fire the field watchers, which run parsePhoneNumber on the
                // prefilled values.
                signInWithPhoneBinding.editTextPhoneNumberCode.setText(phoneNumbers[0]);
                signInWithPhoneBinding.editTextPhoneNumber.setText(phoneNumbers[1]);
                setPageNextEnabled(0, true);
            }
        }
        updateSteps(0);
        bindGiftTicket();
        updateTitle();
    }

    private void refreshSignUpPage() {
        updateSteps(2);
        setPageNextEnabled(2, false);
        bindNextClickListeners();
        updateTitle();
        checkIncentive();
    }

    /**
     * Updates the step counter and paw icons only if the given page is the visible one. A stored
     * account with a first or last name makes it a two-step flow, so the third paw is hidden.
     */
    private void updateSteps(int page) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        int viewPosition = binding.viewPager.getCurrentItem();
        if (viewPosition != page) return;

        SignInWithPhoneResponse signInWithPhoneResponse = MidoSharedPreferences.getLastAccountPhoneResponse(getActivity());
        if (viewPosition == 0) {
            // phone number form
            binding.tvSteps.setText(getString(R.string.login_step_one, getString(R.string.number_3)));
            binding.paw1.setImageResource(R.drawable.ic_paw_blue);
            binding.paw2.setImageResource(R.drawable.ic_paw_gray);
            binding.paw3.setImageResource(R.drawable.ic_paw_gray);
            if (signInWithPhoneResponse != null && signInWithPhoneResponse.account != null && (!StringUtils.isNullOrEmpty(signInWithPhoneResponse.account.getFirstName()) || !StringUtils.isNullOrEmpty(signInWithPhoneResponse.account.getLastName()))) {
                binding.paw3.setVisibility(View.INVISIBLE);
                binding.tvSteps.setText(getString(R.string.login_step_one, getString(R.string.number_2)));
            }
            else {
                binding.paw3.setVisibility(View.VISIBLE);
            }

            // Each page change also recomputes the pager height, which in turn fills that page's
            // spacer height.
            updatePagerHeight(viewPosition);
        }
        else if (viewPosition == 1) {
            // code verify form
            binding.paw1.setImageResource(R.drawable.ic_paw_blue);
            binding.paw2.setImageResource(R.drawable.ic_paw_blue);
            binding.paw3.setImageResource(R.drawable.ic_paw_gray);
            if (signInWithPhoneResponse != null && signInWithPhoneResponse.account != null && (!StringUtils.isNullOrEmpty(signInWithPhoneResponse.account.getFirstName()) || !StringUtils.isNullOrEmpty(signInWithPhoneResponse.account.getLastName()))) {
                binding.paw3.setVisibility(View.INVISIBLE);
                binding.tvSteps.setText(getString(R.string.login_step_second, getString(R.string.number_2)));
            }
            else {
                binding.paw3.setVisibility(View.VISIBLE);
                binding.tvSteps.setText(getString(R.string.login_step_second, getString(R.string.number_3)));
            }

            updatePagerHeight(viewPosition);
        }
        else if (viewPosition == 2) {
            // sign up form
            binding.paw1.setImageResource(R.drawable.ic_paw_blue);
            binding.paw2.setImageResource(R.drawable.ic_paw_blue);
            binding.paw3.setImageResource(R.drawable.ic_paw_blue);
            binding.paw3.setVisibility(View.VISIBLE);
            binding.tvSteps.setText(getString(R.string.login_step_third));

            // When RegionProvider.isAzRegion() holds, the checkbox shows the age-21 text instead.
            if (RegionProvider.isAzRegion()) {
                signupBinding.checkboxAdult.setText(R.string.login_with_number_second_checkbox_age_21);
            }

            updatePagerHeight(viewPosition);
        }
    }

    /**
     * The header title echoes what the visible page holds: the joined code and number, the typed
     * code or the typed name, with a placeholder string when that text is empty.
     */
    private void updateTitle() {
        int viewPosition = binding.viewPager.getCurrentItem();
        // phone number
        if (viewPosition == 0) {
            String phoneNumber = signInWithPhoneBinding.editTextPhoneNumberCode.getText().toString()
                    + " "
                    + signInWithPhoneBinding.editTextPhoneNumber.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                binding.tvTitle.setText(R.string.login_your_phone_number);
            }
            else {
                binding.tvTitle.setText(phoneNumber);
            }
        }
        // code otp
        else if (viewPosition == 1) {
            String verifyCode = signinWithPhoneAndCodeBinding.editTextSendCode.getText().toString();
            if (TextUtils.isEmpty(verifyCode)) {
                binding.tvTitle.setText(R.string.login_confirmation_code);
            }
            else {
                binding.tvTitle.setText(verifyCode);
            }
        }

        // sign up
        else {
            String firstName = signupBinding.edName.getText().toString();
            if (TextUtils.isEmpty(firstName)) {
                binding.tvTitle.setText(R.string.login_your_name);
            }
            else {
                binding.tvTitle.setText(firstName);
            }
        }
    }

    /**
     * Runs only on the sign-up page, for a SignInActivity host with a deep link present.
     */
    private void checkIncentive() {
        if (deepLinkData == null) return;
        if (!(getActivity() instanceof SignInActivity)) return;
        if (binding.viewPager.getCurrentItem() != 2) return;

        // Only an incentive share invitation whose preview status is still empty is checked; a
        // successful check stores the status, so later visits do not call again.
        if (deepLinkData.isIncentiveShareInvitation() && TextUtils.isEmpty(deepLinkData.getPreviewResponse().getStatus())) {
            String authToken = MidoSharedPreferences.getAuthenticationToken(getActivity());
            String tktTypeId = deepLinkData.getReferenceId();

            // Check whether the incentive can still be claimed
            claimIncentiveTicket(authToken, tktTypeId);
        }
    }

    /**
     * A null result marks the deep link for removal; a successful body copies its status into the
     * preview; anything else shows an error dialog built from the response.
     */
    private void claimIncentiveTicket(String authToken, String tktTypeId) {
        showLoading();
        IncentiveTicketProvider.checkIncentiveClaim(
                authToken,
                tktTypeId,
                new ResultCallback<Response<ClaimCheckIncentiveResponse>>() {
                    @Override
                    public void onCallback(Response<ClaimCheckIncentiveResponse> result) {
                        hideLoading();
                        if (result == null) {
                            if (deepLinkData != null)
                                deepLinkData.setRemoveDeepLink(true);
                            return;
                        }

                        if (result.isSuccessful() && result.body() != null) {
                            deepLinkData.getPreviewResponse().setStatus(result.body().status);
                        }
                        else {
                            MidoApiResponse response = MidoApiResponse.fromResponse(result);
                            showErrorDialog(response);
                        }
                    }
                }
        );
    }

    /**
     * Known promotion error codes get localized messages; any other code keeps the server's
     * message. Back press is disabled, so the OK button is the way out, and it marks the deep link
     * for removal.
     */
    private void showErrorDialog(MidoApiResponse response) {
        if (!(getActivity() instanceof SignInActivity)) return;

        String title;
        String msg;
        String btLabel;

        btLabel = getString(R.string.dialog_ok);
        title = getString(R.string.dialog_incentive_unable_to_fulfill_your_request);
        msg = response.errorMessage;

        switch (response.errorCode) {
            case "ERR_PROMOTION_CLOSED":
                msg = getString(R.string.dialog_incentive_promotion_closed);
                break;

            case "ERR_PROMOTION_EXPIRED":
                msg = getString(R.string.dialog_incentive_promotion_expired);
                break;

            case "ERR_PROMOTION_OVER":
                msg = getString(R.string.dialog_incentive_promotion_over);
                break;

            case "ERR_INCENTIVE_DEVICE_USED_BY_EXIST_USER":
                msg = getString(R.string.dialog_incentive_device_used_by_exist_user);
                break;
        }

        MidoDialogBuilder dialogBuilder = new MidoDialogBuilder(getActivity());
        dialogBuilder.setTitle(title);
        dialogBuilder.setDescription(msg);
        dialogBuilder.setLargeIcon(R.drawable.ic_dialog_error);
        dialogBuilder.setButtonPositiveText(btLabel);
        dialogBuilder.setButtonPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (deepLinkData != null)
                    deepLinkData.setRemoveDeepLink(true);
            }
        });

        MidoDialog dialog = dialogBuilder.build();
        dialog.setDisableOnBackPress(true);
        dialog.showWithBlur();

        AnalyticsHelper.logApiError(response);
    }

    /**
     * The toolbar Done button and the page's own button share one listener for the visible page,
     * so both submit the same way.
     */
    private void bindNextClickListeners() {
        int viewPosition = binding.viewPager.getCurrentItem();
        if (viewPosition == 0) {
            signInWithPhoneBinding.btNext.setOnClickListener(signInOnClick);
            binding.tvDone.setOnClickListener(signInOnClick);
        } else if (viewPosition == 1) {
            binding.tvDone.setOnClickListener(signInWithActiveCodeOnClick);
            signinWithPhoneAndCodeBinding.btNext.setOnClickListener(signInWithActiveCodeOnClick);
        } else if (viewPosition == 2) {
            signupBinding.buttonSendForm.setOnClickListener(signUpOnClick);
            binding.tvDone.setOnClickListener(signUpOnClick);
        }
    }

    /**
     * Expects deepLinkData to be set, since it reads the preview from it to draw the small gift
     * ticket.
     */
    private void bindGiftTicket() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        PreviewResponse previewResponse = deepLinkData.getPreviewResponse();
        ViewUtils.bindGiftTicketSmall(getActivity(), binding.giftTicket, previewResponse, getLocale());
    }

    /**
     * Done copies the enabled state of the visible page's submit button; call it after every
     * change to that button.
     */
    private void syncDoneButtonState() {
        int viewPosition = binding.viewPager.getCurrentItem();
        if (viewPosition == 0 && signInWithPhoneBinding != null) {
            binding.tvDone.setEnabled(signInWithPhoneBinding.btNext.isEnabled());
        } else if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null) {
            binding.tvDone.setEnabled(signinWithPhoneAndCodeBinding.btNext.isEnabled());
        } else if (viewPosition == 2 && signupBinding != null){
            binding.tvDone.setEnabled(signupBinding.buttonSendForm.isEnabled());
        }
    }

    /**
     * A disabled button is drawn at half opacity.
     */
    private void setSignUpButtonEnabled(boolean enabled) {
        signupBinding.buttonSendForm.setEnabled(enabled);
        signupBinding.buttonSendForm.setAlpha(enabled ? 1f : 0.5f);
    }

    // Enables sign up only with a full name of at least two words, a valid email and the age confirmation
    private void validateSignUpForm() {
        // Whitespace runs are collapsed before counting words. Example: "  Ana   Lee " becomes
        // "Ana Lee", two words. The email passes when a provisional deep link supplies one,
        // whatever the field holds.
        String fullName = signupBinding.edName.getText().toString().trim().replaceAll("\\s+", " ");
        boolean isValidName = !TextUtils.isEmpty(fullName) && fullName.split(" ").length >= 2;
        boolean isValidEmail = (deepLinkData != null && deepLinkData.isUserProvisional()
                && !TextUtils.isEmpty(deepLinkData.getEmailAddress()))
                || MidoUtils.isValidEmail(signupBinding.edEmail.getText().toString());

        setSignUpButtonEnabled(isValidName && isValidEmail);
        syncDoneButtonState();

        // The age rule is applied last and overrides a passing name and email.
        if (!isAdultChecked()) {
            setSignUpButtonEnabled(false);
            syncDoneButtonState();
        }
    }

    /**
     * Empty or single-word names turn the label red; two or more words restore it. The split is on
     * single spaces, so callers pass trimmed text.
     */
    private void validateFullName(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            signupBinding.tvTitleName.setText(R.string.login_with_number_full_name_correct);
            signupBinding.tvTitleName.setTextColor(getResources().getColor(R.color.accent_action_color_red));
            return;
        }

        if (fullName.split(" ").length > 1) {
            signupBinding.tvTitleName.setText(R.string.login_with_number_full_name);
            signupBinding.tvTitleName.setTextColor(oldColorsTextViewFullName);
            return;
        }

        signupBinding.tvTitleName.setText(R.string.login_with_number_full_name_correct);
        signupBinding.tvTitleName.setTextColor(getResources().getColor(R.color.accent_action_color_red));
    }

    /**
     * Covers only the phone and code pages; the sign-up page uses setSignUpButtonEnabled.
     */
    private void setNextButtonEnabled(boolean enabled) {
        int viewPosition = binding.viewPager.getCurrentItem();
        if (viewPosition == 0 && signInWithPhoneBinding != null) {
            signInWithPhoneBinding.btNext.setEnabled(enabled);
            signInWithPhoneBinding.btNext.setAlpha(!enabled ? 0.5f : 1f);
        } else if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null) {
            signinWithPhoneAndCodeBinding.btNext.setEnabled(enabled);
            signinWithPhoneAndCodeBinding.btNext.setAlpha(!enabled ? 0.5f : 1f);
        }
    }

    /**
     * Enabled links use the fixed hex colour, disabled ones grey. The send-again link is left
     * alone while a countdown runs, so the timer keeps control of it.
     */
    private void setResendActionsEnabled(boolean enabled) {
        if (signinWithPhoneAndCodeBinding == null || getActivity() == null) return;
        int enabledColor = ContextCompat.getColor(getActivity(), R.color.grey6);
        if (enabled) {
            enabledColor = Color.parseColor("#3478F5");
        }
        if (mCountDownTimer == null) {
            signinWithPhoneAndCodeBinding.textViewSendAgain.setTextColor(enabledColor);
            signinWithPhoneAndCodeBinding.textViewSendAgain.setEnabled(enabled);
        }

        signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.setTextColor(enabledColor);
        signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.setEnabled(enabled);
    }

    /**
     * Normalizes the phone fields as the user types. The country code field is forced to start
     * with "+", then code plus number is checked for length, parsed with US as default region, and
     * written back in international form. Next is enabled only when the activity accepts the
     * number for its region.
     */
    private void parsePhoneNumber(String entering, boolean isEnteringSelectedCode) {
        String code = signInWithPhoneBinding.editTextPhoneNumberCode.getText().toString().trim();
        // A code typed without a plus gets one. Example: "44" becomes "+44"; the cursor moves to
        // the end only when the result is at most four characters.
        if (!code.contains("+") && code.length() > 0) {
            code = "+" + code;
            int lengthWithPlus = code.length();
            mIgnoreParsePhoneNumber = true;
            signInWithPhoneBinding.editTextPhoneNumberCode.setText(code);
            if (lengthWithPlus <= 4) {
                signInWithPhoneBinding.editTextPhoneNumberCode.setSelection(lengthWithPlus);
            }
            mIgnoreParsePhoneNumber = false;
        }
        else {
            // While editing the code field, a code of just "+" or nothing cannot form a number, so
            // Next is disabled and parsing stops.
            if (isEnteringSelectedCode && code.length() < 2) {
                mIgnoreParsePhoneNumber = false;
                setPageNextEnabled(0, false);
                updateTitle();
                return;
            }
        }

        String rawCountryCode = code + entering;

        // A number the activity finds too short has its dashes removed, keeping the cursor within
        // the new text, and Next stays disabled.
        if (!signInActivity.isPhoneNumberLongEnough(rawCountryCode)) {
            if (entering.contains("-")) {
                String newEntering = entering.replace("-", "");
                int newSelection = signInWithPhoneBinding.editTextPhoneNumber.getSelectionEnd();
                if (newSelection > newEntering.length()) newSelection = newEntering.length();

                signInWithPhoneBinding.editTextPhoneNumber.setText(newEntering);
                signInWithPhoneBinding.editTextPhoneNumber.setSelection(newSelection);
            }

            setPageNextEnabled(0, false);
            updateTitle();
            return;
        }

        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = phoneUtil.parseAndKeepRawInput(rawCountryCode, "US");
            String formed = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

            // With no code typed, a country code found in the formatted number is moved into the
            // code field. Example: "+1 415-555-0123" puts "+1" there.
            if (code.isEmpty() && formed.startsWith("+")) {
                String[] arr = formed.split(" ", 2);
                if (arr.length == 2) {
                    code =  arr[0];
                    int lengthWithPlus = code.length();
                    mIgnoreParsePhoneNumber = true;
                    signInWithPhoneBinding.editTextPhoneNumberCode.setText(code);
                    signInWithPhoneBinding.editTextPhoneNumberCode.setSelection(lengthWithPlus);
                    mIgnoreParsePhoneNumber = false;
                }
            }

            // The national part is the formatted string after the code. Example: "+1 415-555-0123"
            // with code "+1" gives "415-555-0123".
            String newEntering = formed.substring(code.length()).trim();
            boolean isValidPhoneNumber = signInActivity.isValidPhoneForRegion(rawCountryCode, phoneUtil, number);
            // A valid number is written back formatted with the cursor at the end, Next is
            // enabled, and the keyboard is closed from the field being edited.
            if (isValidPhoneNumber) {
                mIgnoreParsePhoneNumber = true;
                int newSelection = newEntering.length();
                signInWithPhoneBinding.editTextPhoneNumber.setText(newEntering);
                signInWithPhoneBinding.editTextPhoneNumber.setSelection(newSelection);
                mIgnoreParsePhoneNumber = false;

                setPageNextEnabled(0, true);
                updateTitle();

                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        View editText = !isEnteringSelectedCode ? signInWithPhoneBinding.editTextPhoneNumber : signInWithPhoneBinding.editTextPhoneNumberCode;
                        editText.clearFocus();
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
                return;
            }

            entering = newEntering;
        }
        catch (Exception e) {
            LogglyUtils.logException(e, SignInWithGiftFragment.class.getSimpleName());
        }

        // An invalid or unparsable number is written back with spaces and dashes removed, and Next
        // stays disabled.
        entering = entering.replace(" ", "").replace("-", "");
        mIgnoreParsePhoneNumber = true;
        signInWithPhoneBinding.editTextPhoneNumber.setText(entering);
        signInWithPhoneBinding.editTextPhoneNumber.setSelection(entering.length());
        mIgnoreParsePhoneNumber = false;

        setPageNextEnabled(0, false);
        updateTitle();
    }

    /**
     * Stops and drops the timer, then re-enables send-again only when the different-number link is
     * enabled. It reads the code page binding, so that page must still be bound.
     */
    private void cancelCountdown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.isEnabled()) {
            signinWithPhoneAndCodeBinding.textViewSendAgain.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer keeps its callbacks from updating views after the fragment is
        // destroyed.
        cancelCountdown();
        super.onDestroy();
    }

    /**
     * Example: a keyboard of 800 with a spacer of 340 and terms of 80 gives a scroll target of
     * 380.
     */
    private int getKeyboardOffset() {
        return mKeyboardHeight - getResizeOffsetHeight();
    }

    /**
     * Space freed by the spacer, plus the terms text on the phone and code pages; 0 when the
     * visible page is unbound.
     */
    private int getResizeOffsetHeight() {
        int viewPosition = binding.viewPager.getCurrentItem();
        Integer resizeHeight = mMapResizeView.get(viewPosition);
        resizeHeight = resizeHeight != null ? resizeHeight : 0;

        if (viewPosition == 0 && signInWithPhoneBinding != null) {
            return resizeHeight + signInWithPhoneBinding.tvTerms.getHeight();
        }
        else if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null) {
            return resizeHeight + signinWithPhoneAndCodeBinding.tvTerms.getHeight();
        }
        else if (viewPosition == 2 && signupBinding != null) {
            return resizeHeight;
        }

        return 0;
    }

    /**
     * The progress row of the visible page, or null when unbound; animateSpacer uses its height as
     * the full spacer height.
     */
    private View getProgressView() {
        int viewPosition = binding.viewPager.getCurrentItem();
        View layProgress = null;
        if (viewPosition == 0 && signInWithPhoneBinding != null) {
            layProgress = signInWithPhoneBinding.layProgress;
        }
        else if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null) {
            layProgress = signinWithPhoneAndCodeBinding.layProgress;
        }
        else if (viewPosition == 2 && signupBinding != null) {
            layProgress = signupBinding.layProgress;
        }

        return layProgress;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the pager height after resume; -1 leaves the cached spacer heights alone.
        updatePagerHeight(-1);
    }

    @Override
    public void onPageViewAdded(View view, SignInView signInView) {
        if (signInView.getLayoutId() == R.layout.view_signin_with_gift) {
            if (signInWithPhoneBinding == null) {
                signInWithPhoneBinding = DataBindingUtil.bind(view);
                setupPhonePage();
                setPageNextEnabled(0, false);
                refreshPhonePage();
                bindNextClickListeners();
            }
        } else if (signInView.getLayoutId() == R.layout.view_signin_with_gift_and_code) {
            if (signinWithPhoneAndCodeBinding == null) {
                signinWithPhoneAndCodeBinding = DataBindingUtil.bind(view);
                setupCodePage();
                refreshCodePage();
                bindNextClickListeners();
            }
        } else if (signInView.getLayoutId() == R.layout.view_signup_with_gift) {
            if (signupBinding == null) {
                signupBinding = DataBindingUtil.bind(view);
                setupSignUpPage();
                bindNextClickListeners();
                refreshSignUpPage();
            }
        }
    }

    @Override
    public synchronized void flipProfileImage(String imageUrl, final ImageLoadListener listener) {
        listener.onImageLoaded();
    }

    @Override
    public void showEmailInput() {
        if (signupBinding == null) return;
        if (deepLinkData != null && deepLinkData.getEmailAddress() != null) {
            signupBinding.edEmail.setText(deepLinkData.getEmailAddress());
        }
        signupBinding.tvTitleEmail.setVisibility(View.VISIBLE);
        signupBinding.layEmail.setVisibility(View.VISIBLE);
        signupBinding.checkboxAdult.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        if (binding.viewPager.getCurrentItem() == 0) {
            signInWithPhoneBinding.progressBar.setVisibility(View.VISIBLE);
        } else if (binding.viewPager.getCurrentItem() == 1) {
            signinWithPhoneAndCodeBinding.progressBar.setVisibility(View.VISIBLE);
        } else {
            signupBinding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openSignUpForm() {
        goToPage(R.layout.view_signup_with_gift);
    }

    @Override
    public void onKeyboardShown() {
        if (!(getActivity() instanceof SignInActivity)) return;
        if (signinWithPhoneAndCodeBinding == null || binding.viewPager.getCurrentItem() != 1) return;
        SignInActivity signInActivity = (SignInActivity) getActivity();
        signInActivity.registerForUpdates();
    }

    @Override
    public void onPageViewRemoved(View view, SignInView signInView) {
        if (signInView.getLayoutId() == R.layout.view_signin_with_gift) {
            signInWithPhoneBinding = null;
        } else if (signInView.getLayoutId() == R.layout.view_signin_with_gift_and_code) {
            cancelCountdown();
            signinWithPhoneAndCodeBinding = null;
        } else if (signInView.getLayoutId() == R.layout.view_signup_with_gift) {
            signupBinding = null;
        }
    }
}
