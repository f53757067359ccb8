/*
 * Runs a three-page sign-in flow in a ViewPager: page 0 takes a phone number, page 1 takes the
 * verification code, and page 2 is a sign-up form. SignInPagerAdapter reports each page view
 * through onPageViewAdded and onPageViewRemoved. The fragment binds each page then and keeps the
 * binding in a field that is null while the page is absent, so most helpers check both the current
 * page index and that binding. Button actions go to SignInActivity (config fetch, sign-in, name
 * submission), and the activity calls back through the SignInFragmentCallback methods to read
 * field values, toggle buttons and spinners, and report keyboard changes. Keyboard handling shares
 * two per-page height maps: pager heights are recorded first and spacer heights are derived from
 * them. Deep-link data, when present, prefills the phone, can hide email and age fields, and
 * switches the header to an invitation preview.
 */
package com.quaretix.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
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
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.api.response.SignInWithPhoneResponse;
import com.quaretix.databinding.FragmentSignInNormalBinding;
import com.quaretix.databinding.ViewSigninWithPhoneAndCodeBinding;
import com.quaretix.databinding.ViewSigninWithPhoneBinding;
import com.quaretix.databinding.ViewSignupBinding;
import com.quaretix.model.SignInView;
import com.quaretix.provider.PreviewProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.retrofit.MidoApiUIRetry;
import com.quaretix.retrofit.ServiceUIRetryHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.utils.Utils;

import app.api.ResultCallback;
import app.callback.ImageLoadListener;
import app.util.AnimatorEndListener;

import java.util.HashMap;
import java.util.Map;

import app.signin.SignInFragmentCallback;

import com.bumptech.glide.request.RequestListener;

import retrofit2.Response;

/**
 * Page indexes 0, 1 and 2 are hard-coded throughout and must match the layout order passed to the
 * adapter in setupViewPager.
 */
public class SignInNormalFragment extends SignInFragment implements SignInFragmentCallback {
    /**
     * Set once in onCreateView by casting the host activity; handlePhoneNumberInput relies on it
     * for the length and region checks.
     */
    private SignInActivity signInActivity;
    private SignInPagerAdapter signInPagerAdapter;
    private FragmentSignInNormalBinding binding;

    /**
     * Each page binding is created the first time the adapter reports that page's view, and is set
     * back to null when the view is removed; code that may run while a page is absent checks the
     * field first.
     */
    private ViewSigninWithPhoneBinding signInWithPhoneBinding;
    private ViewSigninWithPhoneAndCodeBinding signinWithPhoneAndCodeBinding;
    private ViewSignupBinding signupBinding;

    /*For phone logic*/
    private boolean mIgnoreParsePhoneNumber;

    /**
     * Captured from the two phone fields when Next is pressed on page 0; showSendCodePage rewrites
     * it in international format for display and requestNewCode sends it.
     */
    private String phoneNumber;
    /**
     * Non-null only while a resend countdown is running; setResendEnabled reads this to leave the
     * resend link alone during a countdown.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Taken from the launching intent; when non-empty, updateStepIndicator shows it in the error
     * title on every page.
     */
    private String mPromotionErrorMessage;
    /**
     * Comes from the activity in onCreateView and is set to null when the preview request fails,
     * after which every provisional-user shortcut stops applying.
     */
    private DeepLinkData deepLinkData;

    /**
     * Page index to the pager height in pixels that updatePagerHeight last computed for that page.
     */
    private final Map<Integer, Integer> mMapViewPager = new HashMap<>();
    /**
     * Page index to the height of that page's scroll spacer, derived once from the pager height;
     * an entry is only written while absent, so the first measured value is kept for the
     * fragment's lifetime.
     */
    private final Map<Integer, Integer> mMapResizeView = new HashMap<>();

    /**
     * True while the keyboard-hide scroll animation runs, so repeated hide reports do not start a
     * second animation.
     */
    private boolean mKeyboardHideIsHandling;
    /**
     * Keyboard height stored when the keyboard-show animation starts; used for the scroll offset
     * and to cap the spacer height.
     */
    private int mKeyboardHeight;
    /**
     * Original text colors of the name title, captured in setupSignUpView and restored whenever
     * the name is valid again.
     */
    private ColorStateList oldColorsTextViewFullName;

    /**
     * Kept as a field so the same watcher instance is attached to the name field; after every edit
     * it recomputes whether the sign-up button may be enabled.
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
            updateSignUpButtonState();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first and then bound, so the binding wraps this exact view tree.
        View view = inflater.inflate(R.layout.fragment_sign_in_normal, container, false);
        binding = (FragmentSignInNormalBinding) DataBindingUtil.bind(view);
        signInActivity = (SignInActivity) getActivity();
        applyTheme(TAG);
        if(signInActivity != null) {
            mPromotionErrorMessage = signInActivity.getIntent().getStringExtra("DISPLAY_PROMOTION_ERROR");
        }

        setupViewPager();
        // Forces the placeholder image into the header before any deep-link preview can replace
        // it.
        setProfileImage(null, true);

        // Read after the pager is set up, so pages bound during setup see a null deep link until
        // this assignment.
        deepLinkData = signInActivity.getDeepLinkData();
        // Only has an effect if page 0 is current and already bound; onPageViewAdded repeats the
        // call once the page is bound.
        setNextEnabledForPage(0, false);

        // A stored login response with empty first and last names and a null email sends the user
        // straight to the sign-up page, and the login-screen analytics event is not logged in that
        // case.
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null && StringUtils.isNullOrEmpty(loginResponse.firstName) &&
                StringUtils.isNullOrEmpty(loginResponse.lastName) &&
                loginResponse.emailAddress == null) {
            showPage(R.layout.view_signup);
        } else {
            getAnalytics().logLoginScreenViewed(getActivity());
            // A provisional deep link carrying both phone and code also skips to sign-up;
            // getPhoneNumber and getVerificationCode then answer from the deep link instead of the
            // fields.
            if (hasProvisionalDeepLink()) {
                showPage(R.layout.view_signup);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the resend timer before the fragment goes away, so no tick or finish callback runs
        // afterwards.
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A negative index makes updatePagerHeight record the pager height only, without deriving
        // the spacer height.
        updatePagerHeight(-1);
    }

    private void setupViewPager() {
        // The layout order given here defines the page indexes 0, 1 and 2 used by every other
        // method.
        signInPagerAdapter = new SignInPagerAdapter(getActivity(),
                SignInView.fromLayoutIds(
                        R.layout.view_signin_with_phone, R.layout.view_signin_with_phone_and_code,
                        R.layout.view_signup
                )
        );
        signInPagerAdapter.setViewActionListener(this);
        // A limit of 3 with three pages keeps every page attached, so none of the page bindings is
        // cleared by onPageViewRemoved during normal swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(signInPagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection re-runs the page's entry setup: page 0 refills the last phone
                // number and reloads the deep-link preview if one exists.
                if (position == 0 && signInWithPhoneBinding != null) {
                    fillLastPhoneNumber();
                    if (deepLinkData != null) {
                        String referenceId = deepLinkData.getReferenceId();
                        loadDeepLinkPreview(referenceId);
                    }
                } else if (position == 1 && signinWithPhoneAndCodeBinding != null) {
                    // Page 1 clears the code, restarts the countdown and rebinds Next, then
                    // focuses the code field and passes 250 ms to Utils.showKeyboard.
                    showSendCodePage();
                    EditText editText = signinWithPhoneAndCodeBinding.editTextSendCode;
                    if(!editText.hasFocus()) {
                        editText.requestFocus();
                    }
                    Utils.showKeyboard(editText, 250L);
                } else if (position == 2 && signupBinding != null) {
                    showSignUpPage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * True only for a provisional user whose link carries both a phone number and a verification
     * code; getPhoneNumber applies the same test.
     */
    private boolean hasProvisionalDeepLink() {
        return deepLinkData != null &&
                deepLinkData.isUserProvisional() &&
                !TextUtils.isEmpty(deepLinkData.getPhoneNumber()) &&
                !TextUtils.isEmpty(deepLinkData.getVerificationCode());
    }

    // send code page
    private void onSendCodeNextClick(View view) {
        // Initial Next handler on page 1, set in setupSendCodeView; bindNextButtonClick replaces
        // it with signInWithActiveCodeOnClick once page 1 is shown.
        if (getActivity() == null) {
            return;
        }

        getAnalytics().logActionButtonClicked(getActivity(), signinWithPhoneAndCodeBinding.btNext.getText().toString().trim());
        ((SignInActivity) getActivity()).checkPlayServicesAndSignIn();
    }

    private void onResendCodeClick(View view) {
        requestNewCode();
    }

    private void onDifferentNumberClick(View view) {
        // The countdown is stopped before leaving page 1 so it no longer updates the resend link
        // while the phone page is shown.
        cancelCountdown();
        switchToPhonePage();
    }

    private void onClearSendCodeClick(View view) {
        signinWithPhoneAndCodeBinding.editTextSendCode.setText("");
    }

    // sign in with phone page
    private void onClearPhoneClick(View view) {
        signInWithPhoneBinding.editTextPhoneNumber.setText("");
    }

    // sign up page
    private void onAdultCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Unchecking disables the sign-up button, asks the activity to show the age dialog and
        // logs the declined and shown events; updateSignUpButtonState then keeps the button
        // disabled because isAdultChecked returns false.
        if (getActivity() instanceof SignInActivity) {
            SignInActivity activity = (SignInActivity) getActivity();
            if (!signupBinding.checkboxAdult.isChecked()) {
                signupBinding.buttonSendForm.setEnabled(false);
                signupBinding.buttonSendForm.setAlpha(0.5f);

                activity.showAgeDialog();
                getAnalytics().logAgeVerificationAlertDeclined(getActivity());
                getAnalytics().logAgeVerificationAlertShown(getActivity());
            } else {
                getAnalytics().logAgeVerificationCheckboxChecked(getActivity());
            }
            updateSignUpButtonState();
        }
    }

    /**
     * Losing focus validates the trimmed name and may show the error title; gaining focus resets
     * the title to its normal text and color.
     */
    private void onNameFocusChanged(View view, boolean isFocused) {
        if (!isFocused) {
            validateFullName(signupBinding.edName.getText().toString().trim());
        } else {
            showFullNameTitle();
        }
    }

    /**
     * The button is disabled before the name goes to the activity; setSignUpEnabled is the
     * callback that can enable it again.
     */
    private void onSignUpClick(View view) {
        if (getActivity() instanceof SignInActivity) {
            setSignUpEnabled(false);
            SignInActivity activity = (SignInActivity) getActivity();
            updateFullNameTitle(signupBinding.edName.getText().toString().trim());
            hideSignUpKeyboard();
            activity.onNameSubmitted();
        }
    }

    /**
     * Called when the keyboard-hide animation ends; clears focus from whichever field on the
     * current page still holds it.
     */
    private void clearCurrentFocus() {
        int currentPage = binding.viewPager.getCurrentItem();
        if (currentPage == 0 && signInWithPhoneBinding != null) {
            if (signInWithPhoneBinding.editTextPhoneNumber.hasFocus()) {
                signInWithPhoneBinding.editTextPhoneNumber.clearFocus();
            } else if (signInWithPhoneBinding.editTextPhoneNumberCode.hasFocus()) {
                signInWithPhoneBinding.editTextPhoneNumberCode.clearFocus();
            }
        } else if (currentPage == 1 && signinWithPhoneAndCodeBinding != null) {
            if (signinWithPhoneAndCodeBinding.editTextSendCode.hasFocus()) {
                signinWithPhoneAndCodeBinding.editTextSendCode.clearFocus();
            }
        } else if (currentPage == 2 && signupBinding != null) {
            if (signupBinding.edName.hasFocus()) {
                signupBinding.edName.clearFocus();
            } else if (signupBinding.edEmail.hasFocus()) {
                signupBinding.edEmail.clearFocus();
            }
        }
    }

    /**
     * Each keyboard helper only acts on a field that currently has focus, and returns early when
     * its page is not bound.
     */
    private void hideSendCodeKeyboard() {
        if (signinWithPhoneAndCodeBinding == null) {
            return;
        }

        if (signinWithPhoneAndCodeBinding.editTextSendCode.hasFocus()) {
            hideKeyboardFor(signinWithPhoneAndCodeBinding.editTextSendCode);
        }
    }

    private void hideSignInKeyboard() {
        if (signInWithPhoneBinding == null) {
            return;
        }

        if (signInWithPhoneBinding.editTextPhoneNumberCode.hasFocus()) {
            hideKeyboardFor(signInWithPhoneBinding.editTextPhoneNumberCode);
        } else if (signInWithPhoneBinding.editTextPhoneNumber.hasFocus()) {
            hideKeyboardFor(signInWithPhoneBinding.editTextPhoneNumber);
        }
    }

    private void hideSignUpKeyboard() {
        if (signupBinding == null) {
            return;
        }

        if (signupBinding.edName.hasFocus()) {
            hideKeyboardFor(signupBinding.edName);
        } else if (signupBinding.edEmail.hasFocus()) {
            hideKeyboardFor(signupBinding.edEmail);
        }
    }

    /**
     * Restores the neutral title text and the color captured in setupSignUpView.
     */
    private void showFullNameTitle() {
        signupBinding.tvTitleName.setText(R.string.login_with_number_full_name);
        signupBinding.tvTitleName.setTextColor(oldColorsTextViewFullName);
    }

    /**
     * Grows or shrinks the current page's top spacer between 1 px and a target height over 250 ms;
     * the target is 64 dp, or the progress view's measured height once it is above zero. For
     * example at density 2.0 the default is 128 px.
     */
    private void animateSpaceTop(final boolean isShow) {
        final View spaceTopView = getSpaceTopView();
        if (spaceTopView == null) {
            return;
        }
        // A spacer already at 1 px needs no hide animation.
        if (!isShow && spaceTopView.getHeight() == 1) {
            return;
        }
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f,
                getResources().getDisplayMetrics());
        final View progressView = getProgressView();
        if (progressView != null && progressView.getHeight() > 0) {
            height = progressView.getHeight();
        }
        int fromHeight = isShow ? 1 : height;
        int toHeight = isShow ? height : 1;
        AnimFactory.animateHeight(250L, spaceTopView, fromHeight, toHeight, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * Restarts the countdown before the request so the resend link is disabled at once, then sends
     * the install id with the stored phone number; the callback hides the spinner whatever the
     * response is.
     */
    private void requestNewCode() {
        if (getActivity() == null) {
            return;
        }
        startResendCountdown();
        showLoading();
        SignInActivity activity = (SignInActivity) getActivity();

        SignInWithPhoneResource resource = new SignInWithPhoneResource();
        resource.installId = Utils.getInstallId();
        resource.phoneNumber = phoneNumber;

        ServiceUIRetryHelper.signInWithPhone(activity, resource, true, new ResultCallback<MidoApiUIRetry<SignInWithPhoneResponse>>() {
            @Override
            public void onCallback(MidoApiUIRetry<SignInWithPhoneResponse> response) {
                hideLoading();
            }
        });

        getAnalytics().logUserRequestsNewCode(getActivity());
        getAnalytics().logActionButtonClicked(getActivity(), signinWithPhoneAndCodeBinding.textViewSendAgain.getText().toString().trim());
    }


    /**
     * Update resize view height
     */
    private void updateResizeHeight() {
        // Derives the spacer height for the current page only when its pager height is known and
        // no spacer height is stored yet.
        final int viewPosition = binding.viewPager.getCurrentItem();
        final Integer heightPager = mMapViewPager.get(viewPosition);
        Integer heightResizeView = mMapResizeView.get(viewPosition);
        if (heightPager != null && heightResizeView == null) {
            if (viewPosition == 0 && signInWithPhoneBinding != null) {
                // Posted so the child heights are read after the next layout pass; before layout
                // they are zero.
                signInWithPhoneBinding.layContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        int heightInput = signInWithPhoneBinding.layInput.getHeight();
                        int heightButtonNext = signInWithPhoneBinding.btNext.getHeight();
                        int heightProgress = signInWithPhoneBinding.layProgress.getHeight();
                        int heightTerms = signInWithPhoneBinding.tvTerms.getHeight();

                        // A zero button height means the button is not laid out yet, so 40 dp is
                        // assumed and the button is animated open to that height.
                        if (heightButtonNext == 0) {
                            heightButtonNext = Utils.dpToPx(getResources(), 40);
                            animateButtonHeight(signInWithPhoneBinding.btNext, 0, heightButtonNext);
                        }

                        // Pager height minus the input, progress and terms heights and one and a
                        // half button heights; for example 1200 - 400 - 50 - 100 - (int)(80 * 1.5)
                        // = 530 px. Negative results are clamped to 0.
                        int resizeHeight = heightPager - heightInput - heightProgress - heightTerms - (int) (heightButtonNext * 1.5);
                        if (resizeHeight < 0) {
                            resizeHeight = 0;
                        }
                        mMapResizeView.put(viewPosition, resizeHeight);
                    }
                });
            } else if (viewPosition == 1 && signinWithPhoneAndCodeBinding != null) {
                signinWithPhoneAndCodeBinding.layContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        int heightInput = signinWithPhoneAndCodeBinding.layInput.getHeight();
                        int heightButtonNext = signinWithPhoneAndCodeBinding.btNext.getHeight();
                        int heightProgress = signinWithPhoneAndCodeBinding.layProgress.getHeight();
                        int heightTerms = signInWithPhoneBinding.tvTerms.getHeight();

                        if (heightButtonNext == 0) {
                            heightButtonNext = Utils.dpToPx(getResources(), 40);
                            animateButtonHeight(signinWithPhoneAndCodeBinding.btNext, 0, heightButtonNext);
                        }

                        int resizeHeight = heightPager - heightInput - heightProgress - heightTerms - (int) (heightButtonNext * 1.5);
                        if (resizeHeight < 0) {
                            resizeHeight = 0;
                        }
                        mMapResizeView.put(viewPosition, resizeHeight);
                    }
                });
            } else if (viewPosition == 2 && signupBinding != null) {
                // The sign-up page has no terms view, so its spacer height leaves out the terms
                // term.
                signupBinding.layContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        int heightInput = signupBinding.layInput.getHeight();
                        int heightButtonNext = signupBinding.buttonSendForm.getHeight();
                        int heightProgress = signupBinding.layProgress.getHeight();

                        if (heightButtonNext == 0) {
                            heightButtonNext = Utils.dpToPx(getResources(), 40);
                            animateButtonHeight(signupBinding.buttonSendForm, 0, heightButtonNext);
                        }

                        // For example 1200 - 500 - 50 - (int)(80 * 1.5) = 530 px, clamped to 0 if
                        // negative.
                        int resizeHeight = heightPager - heightInput - heightProgress - (int) (heightButtonNext * 1.5);
                        if (resizeHeight < 0) {
                            resizeHeight = 0;
                        }
                        mMapResizeView.put(viewPosition, resizeHeight);
                    }
                });
            }
        }
    }

    /**
     * Make view pager height
     */
    private void updatePagerHeight(final int indexScreen) {
        // Posted so the header and pager heights are measured after layout.
        binding.layIntroduce.post(new Runnable() {
            @Override
            public void run() {
                final int currentPosition = binding.viewPager.getCurrentItem();
                Integer oldHeight = mMapViewPager.get(currentPosition);
                int height = binding.viewPager.getHeight();

                // Status bar heights above 24 dp are treated as 0 and are not subtracted.
                int heightStatusBar = Utils.getStatusBarHeight(binding.layIntroduce.getContext());
                if (heightStatusBar > Utils.dpToPx(getResources(), 24)) {
                    heightStatusBar = 0;
                }

                // The pager gets the screen height minus the status bar, top header and intro
                // section; for example 2000 - (60 + 500 + 300) = 1140 px.
                int newHeight = getResources().getDisplayMetrics().heightPixels - (heightStatusBar + binding.baseLogin.laySignInTop.getHeight() + binding.layIntroduce.getHeight());

                // The layout params are changed in place and the height is recorded for the
                // current page; the height animation below applies the change visibly.
                binding.viewPager.getLayoutParams().height = newHeight;
                mMapViewPager.put(currentPosition, newHeight);

                // The first measurement of a page has no previous value and is never animated;
                // afterwards a change in either the stored or the actual height triggers a
                // zero-duration height animation.
                boolean isChangePagerSize = false;
                if (oldHeight != null) {
                    isChangePagerSize = oldHeight != newHeight || height != newHeight;
                }
                if (isChangePagerSize) {
                    AnimFactory.animateHeight(0, binding.viewPager, oldHeight, newHeight);
                }

                // onResume passes -1 so only the pager height is refreshed; page indexes also
                // derive the spacer height.
                if (indexScreen >= 0) {
                    updateResizeHeight();
                }
            }
        });
    }

    // view setup
    private void setupSendCodeView() {
        // Runs once per binding, from onPageViewAdded, so listeners are not attached twice to the
        // same views.
        if (signinWithPhoneAndCodeBinding == null) {
            return;
        }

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
                if (getActivity() == null) {
                    return;
                }
                String value = signinWithPhoneAndCodeBinding.editTextSendCode.getText().toString().trim();
                // Exactly four characters after trimming enable Next, close the keyboard and log
                // the typed code; "123" or "12345" keep Next disabled.
                if (value.length() == 4) {
                    setNextEnabledForPage(1, true);

                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(signinWithPhoneAndCodeBinding.editTextSendCode.getWindowToken(), 0);
                    }
                    getAnalytics().logAccessCodeTyped(getActivity(), value);
                } else {
                    setNextEnabledForPage(1, false);
                }
                // The clear icon shows whenever the trimmed code is non-empty.
                signinWithPhoneAndCodeBinding.imgClear.setVisibility(value.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // These handlers are attached once; bindNextButtonClick later replaces the Next handler
        // when page 1 is shown.
        signinWithPhoneAndCodeBinding.btNext.setOnClickListener(view -> onSendCodeNextClick(view));
        signinWithPhoneAndCodeBinding.textViewSendAgain.setOnClickListener(view -> onResendCodeClick(view));
        signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.setOnClickListener(view -> onDifferentNumberClick(view));
        signinWithPhoneAndCodeBinding.imgClear.setOnClickListener(view -> onClearSendCodeClick(view));

        if (getActivity() instanceof BaseActivity) {
            // Terms text is set up only when the host is a BaseActivity.
            LoginRegisterHelper.setupTermsText(getActivity(), signinWithPhoneAndCodeBinding.tvTerms, true);
        }

        // The countdown starts as soon as the page is bound; showSendCodePage restarts it right
        // after.
        startResendCountdown();
    }

    private void setupSignInPhoneView() {
        if (signInWithPhoneBinding != null) {
            ThemeProvider.INSTANCE.applyScreenNameRecursively(TAG, (ViewGroup) signInWithPhoneBinding.getRoot());
            ThemeProvider.INSTANCE.applyEditTextStyle(signInWithPhoneBinding.editTextPhoneNumberCode, TAG);
            ThemeProvider.INSTANCE.applyEditTextStyle(signInWithPhoneBinding.editTextPhoneNumber, TAG);

            // Spaces and hyphens are stripped before parsing, so formatted text written back by
            // handlePhoneNumberInput parses the same as raw digits.
            signInWithPhoneBinding.editTextPhoneNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mIgnoreParsePhoneNumber) {
                        return;
                    }
                    String phoneNumberInput = s.toString().trim().replace(" ", "").replace("-", "");
                    handlePhoneNumberInput(phoneNumberInput, false);
                    // The clear icon follows the stripped input, even though
                    // handlePhoneNumberInput may already have rewritten the field.
                    signInWithPhoneBinding.imgClear.setVisibility(phoneNumberInput.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            });

            // Edits to the country code only reparse once the number field has text, so typing a
            // code alone never enables Next.
            signInWithPhoneBinding.editTextPhoneNumberCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String phoneNumberInput = signInWithPhoneBinding.editTextPhoneNumber.getText().toString().trim();
                    if (phoneNumberInput.length() > 0) {
                        if (mIgnoreParsePhoneNumber) {
                            return;
                        }
                        phoneNumberInput = phoneNumberInput.replace(" ", "").replace("-", "");
                        handlePhoneNumberInput(phoneNumberInput, true);
                    }
                }
            });

            signInWithPhoneBinding.imgClear.setOnClickListener(view -> onClearPhoneClick(view));

            if (getActivity() instanceof BaseActivity) {
                LoginRegisterHelper.setupTermsText(getActivity(), signInWithPhoneBinding.tvTerms, true);
            }
        }
    }

    // sign up binding
    private void setupSignUpView() {
        // Runs once per binding, from onPageViewAdded.
        ThemeProvider.INSTANCE.applyScreenNameRecursively(TAG, (ViewGroup) signupBinding.getRoot());
        ThemeProvider.INSTANCE.applyEditTextStyle(signupBinding.edName, TAG);
        ThemeProvider.INSTANCE.applyEditTextStyle(signupBinding.edEmail, TAG);

        // smaller texts and paddings on small screens
        int heightScreen = getResources().getDisplayMetrics().heightPixels;
        // Screens up to 1920 px tall get smaller text, 6 dp padding on both inputs and a 36 dp
        // sign-up button; the button's layout params are changed in place.
        if (heightScreen <= 1920) {
            int padding = Utils.dpToPx(getResources(), 6);
            signupBinding.tvTitleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            signupBinding.edName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            signupBinding.edName.setPadding(padding, padding, padding, padding);

            signupBinding.tvTitleEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            signupBinding.edEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            signupBinding.edEmail.setPadding(padding, padding, padding, padding);

            signupBinding.checkboxAdult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            signupBinding.buttonSendForm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            ViewGroup.LayoutParams layoutParams = signupBinding.buttonSendForm.getLayoutParams();
            layoutParams.height = Utils.dpToPx(getResources(), 36);
        }

        // The button starts disabled, and the title colors are captured before any validation
        // recolors the title.
        setSignUpButtonEnabled(false);
        oldColorsTextViewFullName = signupBinding.tvTitleName.getTextColors();

        signupBinding.checkboxAdult.setOnCheckedChangeListener((compoundButton, isChecked) -> onAdultCheckedChanged(compoundButton, isChecked));
        signupBinding.checkboxAdult.setTextColor(oldColorsTextViewFullName);

        //listener for edit email
        signupBinding.edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each email edit also revalidates the name title and the email check icon before
                // recomputing the button state.
                updateFullNameTitle(signupBinding.edName.getText().toString().trim());
                LoginRegisterHelper.updateEmailCheckIcon(signupBinding.edEmail, signupBinding.imvCheckEmail);
                updateSignUpButtonState();
            }
        });

        // Provisional deep-link users do not see the adult checkbox, which makes isAdultChecked()
        // true. The email field is hidden only if the link has an email.
        if (deepLinkData != null && deepLinkData.isUserProvisional()) {
            if (!TextUtils.isEmpty(deepLinkData.getEmailAddress())) {
                signupBinding.tvTitleEmail.setVisibility(View.GONE);
                signupBinding.layEmail.setVisibility(View.GONE);
            }
            signupBinding.checkboxAdult.setVisibility(View.GONE);
        }

        // Name input is limited to 61 characters, with LetterInputFilter applied alongside the
        // length filter.
        InputFilter[] lengthFilter = new InputFilter[]{
                new InputFilter.LengthFilter(61),
                new LetterInputFilter()
        };
        signupBinding.edName.setFilters(lengthFilter);

        // Name edits update the button, focus changes update the title, and the button submits
        // through onSignUpClick.
        signupBinding.edName.addTextChangedListener(textWatcherEditTextName);
        signupBinding.edName.setOnFocusChangeListener((view, isFocused) -> onNameFocusChanged(view, isFocused));
        signupBinding.buttonSendForm.setOnClickListener(view -> onSignUpClick(view));
    }

    /**
     * A zero duration makes the height change immediate.
     */
    private void animateButtonHeight(final Button button, int fromHeight, int toHeight) {
        AnimFactory.animateHeight(0, button, fromHeight, toHeight, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    /**
     * Animates the page's scroll spacer between 0 and its stored height over 250 ms; a page with
     * no stored height animates from 0 to 0.
     */
    private void animateResizeView(final View spaceView, final boolean isShow) {
        if (spaceView == null) {
            return;
        }

        ALog.infoObject(TAG, "startResizeView::mMapResizeView: " + mMapResizeView.toString());
        int currentPage = binding.viewPager.getCurrentItem();
        Integer heightResizeView = mMapResizeView.get(currentPage);

        // keep the terms view above the keyboard
        if (heightResizeView == null) {
            heightResizeView = 0;
        } else {
            View currentTermsView = getTermsView(currentPage);
            if (currentTermsView != null) {
                int termsMax = mKeyboardHeight - currentTermsView.getHeight();
                if (termsMax < heightResizeView) {
                    heightResizeView = termsMax;
                }
            }
        }
        int fromHeight = isShow ? 0 : heightResizeView;
        int toHeight = isShow ? heightResizeView : 0;

        AnimFactory.animateHeight(250L, spaceView, fromHeight, toHeight, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        ALog.infoObject(TAG, "startResizeView::isShow: " + isShow + ", fromHeight: " + fromHeight + ", toHeight: " + toHeight);
        ALog.infoObject(TAG, "startResizeView::mMapViewPager: " + mMapViewPager.toString());
    }

    /**
     * Any running timer is cancelled first, because cancelCountdown can re-enable the link, which
     * the next line disables again.
     */
    private void startResendCountdown() {
        cancelCountdown();
        signinWithPhoneAndCodeBinding.textViewSendAgain.setEnabled(false);
        String sendAgainText = getString(R.string.login_with_number_send_again_in, "10s");
        signinWithPhoneAndCodeBinding.textViewSendAgain.setText(sendAgainText);
        signinWithPhoneAndCodeBinding.textViewSendAgain.setTextColor(ContextCompat.getColor(AndroidApp.getInstance(), R.color.grey7));
        // A 10-second countdown with one tick per second; the link stays disabled until onFinish.
        mCountDownTimer = new CountDownTimer(10000, 1000) {
            public void onFinish() {
                signinWithPhoneAndCodeBinding.textViewSendAgain.setText(getString(R.string.login_with_number_send_again));
                // On finish the link turns to the fixed parsed color only when the
                // different-number link is enabled; cancelCountdown then clears the timer field
                // and re-enables the resend link under the same condition.
                if (signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.isEnabled()) {
                    signinWithPhoneAndCodeBinding.textViewSendAgain.setTextColor(Color.parseColor("#3478F5"));
                }
                cancelCountdown();
            }

            public void onTick(long millisUntilFinished) {
                // Whole seconds left, prefixed with "0"; for example 7400 ms left shows "07s", and
                // zero seconds is skipped.
                long second = (millisUntilFinished / 1000);
                if (second > 0) {
                    String newCode = "0" + second + "s";
                    String messageText = getString(R.string.login_with_number_send_again_in, String.valueOf(newCode));
                    signinWithPhoneAndCodeBinding.textViewSendAgain.setText(messageText);
                    signinWithPhoneAndCodeBinding.textViewSendAgain.setTextColor(ContextCompat.getColor(AndroidApp.getInstance(), R.color.grey7));
                }
            }
        }.start();
    }

    /**
     * Normalizes the country code field, formats the phone number once it is valid
     * and enables the next button accordingly.
     */
    private void handlePhoneNumberInput(String phoneNumberInput, boolean isFromCodeField) {
        // A country code without "+" gets one, and the cursor is placed at its end only when the
        // new text is at most 4 characters; for example "44" becomes "+44" with the cursor at 3.
        String phoneCode = signInWithPhoneBinding.editTextPhoneNumberCode.getText().toString().trim();
        if (!phoneCode.contains("+") && phoneCode.length() > 0) {
            phoneCode = "+" + phoneCode;
            int selectionIndex = phoneCode.length();
            mIgnoreParsePhoneNumber = true;
            signInWithPhoneBinding.editTextPhoneNumberCode.setText(phoneCode);
            if (selectionIndex <= 4) {
                signInWithPhoneBinding.editTextPhoneNumberCode.setSelection(selectionIndex);
            }
            mIgnoreParsePhoneNumber = false;
        }

        // From the code field, a code shorter than 2 characters ("" or "+") cannot form a number,
        // so Next is disabled.
        if (isFromCodeField && phoneCode.length() < 2) {
            mIgnoreParsePhoneNumber = false;
            setNextEnabledForPage(0, false);
            return;
        }

        String fullPhoneNumber = phoneCode + phoneNumberInput;

        // If the activity judges the combined number too short, hyphens are removed with the
        // cursor clamped to the new length, and Next stays disabled.
        if (!signInActivity.isPhoneNumberLongEnough(fullPhoneNumber)) {
            if (phoneNumberInput.contains("-")) {
                String newString = phoneNumberInput.replace("-", "");
                int currentCursor = signInWithPhoneBinding.editTextPhoneNumber.getSelectionEnd();
                if (currentCursor > newString.length()) {
                    currentCursor = newString.length();
                }
                signInWithPhoneBinding.editTextPhoneNumber.setText(newString);
                signInWithPhoneBinding.editTextPhoneNumber.setSelection(currentCursor);
            }
            setNextEnabledForPage(0, false);
            return;
        }

        try {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            // "US" is the default region, so a number without a leading "+" is read as a US
            // number. For example, an empty code with "2025550123" formats as "+1 202-555-0123".
            Phonenumber.PhoneNumber phoneNumberParsed = phoneNumberUtil.parseAndKeepRawInput(fullPhoneNumber, "US");

            String formatted = phoneNumberUtil.format(phoneNumberParsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

            // With an empty code field, the country code is taken from the formatted text up to
            // the first space ("+1") and written into the code field.
            if (phoneCode.isEmpty() && formatted.startsWith("+")) {
                String[] pieces = formatted.split(" ", 2);
                if (pieces.length == 2) {
                    phoneCode = pieces[0];
                    mIgnoreParsePhoneNumber = true;
                    signInWithPhoneBinding.editTextPhoneNumberCode.setText(phoneCode);
                    signInWithPhoneBinding.editTextPhoneNumberCode.setSelection(phoneCode.length());
                    mIgnoreParsePhoneNumber = false;
                }
            }

            // Drops the country-code prefix from the formatted number: "+1 202-555-0123" minus
            // "+1" leaves "202-555-0123".
            String badPhoneNumber = formatted.substring(phoneCode.length()).trim();
            // A number valid for its region is written back in formatted form with the cursor at
            // the end, Next is enabled, and focus and keyboard are removed from the field being
            // edited.
            if (signInActivity.isValidPhoneForRegion(fullPhoneNumber, phoneNumberUtil, phoneNumberParsed)) {
                mIgnoreParsePhoneNumber = true;
                int newSelectionIndex = badPhoneNumber.length();
                signInWithPhoneBinding.editTextPhoneNumber.setText(badPhoneNumber);
                signInWithPhoneBinding.editTextPhoneNumber.setSelection(newSelectionIndex);
                mIgnoreParsePhoneNumber = false;

                setNextEnabledForPage(0, true);
                if (getActivity() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        View currentFocus = !isFromCodeField ?
                                signInWithPhoneBinding.editTextPhoneNumber : signInWithPhoneBinding.editTextPhoneNumberCode;
                        currentFocus.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
                return;
            }
            // An invalid number continues with its formatted remainder; after a parse exception
            // the original input is used instead.
            phoneNumberInput = badPhoneNumber;
        } catch (Exception error) {
            LogglyUtils.logException(error, SignInActivity.class.getSimpleName());
        }

        // In both cases spaces and hyphens are removed, the text is written back with the cursor
        // at the end, and Next stays disabled.
        String cleanedPhoneNumber = phoneNumberInput.replace(" ", "").replace("-", "");
        mIgnoreParsePhoneNumber = true;
        signInWithPhoneBinding.editTextPhoneNumber.setText(cleanedPhoneNumber);
        signInWithPhoneBinding.editTextPhoneNumber.setSelection(cleanedPhoneNumber.length());
        mIgnoreParsePhoneNumber = false;

        setNextEnabledForPage(0, false);
    }

    /**
     * Runs of whitespace collapse to one space and at least two words are needed: "Ann  Lee"
     * becomes "Ann Lee" and is valid, while "Ann" is not.
     */
    private void updateSignUpButtonState() {
        String name = signupBinding.edName.getText().toString().trim();
        name = name.replaceAll("\\s+", " ");
        boolean isValidName = !TextUtils.isEmpty(name) && name.split(" ").length >= 2;
        boolean isValidEmail;
        // A provisional deep link that carries an email counts as a valid email, since that field
        // is hidden.
        if (deepLinkData != null && deepLinkData.isUserProvisional() &&
                !TextUtils.isEmpty(deepLinkData.getEmailAddress())) {
            isValidEmail = true;
        } else {
            isValidEmail = MidoUtils.isValidEmail(signupBinding.edEmail.getText().toString());
        }
        setSignUpButtonEnabled(isValidName && isValidEmail);
        // The age check is applied last, so an unchecked visible checkbox always leaves the button
        // disabled.
        if (!isAdultChecked()) {
            setSignUpButtonEnabled(false);
        }
    }

    private void updateFullNameTitle(String name) {
        validateFullName(name);
    }

    /**
     * Splits on single spaces without collapsing, so callers pass trimmed text; an empty name, or
     * one with no space, shows the error text in the accent red.
     */
    private void validateFullName(String name) {
        int errorColor = getResources().getColor(R.color.accent_action_color_red);
        if (TextUtils.isEmpty(name)) {
            signupBinding.tvTitleName.setText(R.string.login_with_number_full_name_correct);
            signupBinding.tvTitleName.setTextColor(errorColor);
            return;
        }
        String[] items = name.split(" ");
        if (items.length > 1) {
            signupBinding.tvTitleName.setText(R.string.login_with_number_full_name);
            signupBinding.tvTitleName.setTextColor(oldColorsTextViewFullName);
        } else {
            signupBinding.tvTitleName.setText(R.string.login_with_number_full_name_correct);
            signupBinding.tvTitleName.setTextColor(errorColor);
        }
    }

    /**
     * Page 0 gets the phone sign-in handler and page 1 the code sign-in handler; other pages are
     * left unchanged.
     */
    private void bindNextButtonClick() {
        int currentPage = binding.viewPager.getCurrentItem();
        if (currentPage == 0) {
            signInWithPhoneBinding.btNext.setOnClickListener(signInOnClick);
        } else if (currentPage == 1) {
            signinWithPhoneAndCodeBinding.btNext.setOnClickListener(signInWithActiveCodeOnClick);
        }
    }

    /**
     * An empty reference id is ignored; otherwise the header switches to the invitation look
     * before the request is sent.
     */
    private void loadDeepLinkPreview(String referenceId) {
        if (TextUtils.isEmpty(referenceId)) {
            return;
        }
        showLoading();

        binding.baseLogin.laySignInTop.setBackgroundResource(R.color.color_group_invitation);
        binding.tvQuickSteps.setVisibility(View.GONE);
        binding.baseLogin.iconDeepLink.setImageResource(R.drawable.slide_thumb_group_circle);
        binding.baseLogin.iconDeepLink.setVisibility(View.VISIBLE);
        PreviewProvider.fetchPreview(referenceId, false, new ResultCallback<Response<PreviewResponse>>() {
            @Override
            public void onCallback(Response<PreviewResponse> response) {
                // The spinner is hidden for every response; on failure deepLinkData is cleared,
                // which turns off the provisional-user paths.
                hideLoading();
                AnalyticsHelper.toMidoApiResponse(response);
                if (response.isSuccessful() && response.body() != null) {
                    binding.baseLogin.tvSenderOfDeepLink.setVisibility(View.VISIBLE);
                    binding.baseLogin.tvTitle.setText(R.string.login_you_have_been_invited);

                    PreviewResponse previewResp = response.body();
                    // The preview is stored on the shared deep-link object.
                    deepLinkData.setPreviewResponse(previewResp);
                    final String imageLink;

                    imageLink = previewResp.getImageUrl();
                    final String senderName = previewResp.getFromName();
                    String text = getString(R.string.login_to_group, senderName);
                    binding.baseLogin.tvSenderOfDeepLink.setText(text);

                    if (!TextUtils.isEmpty(imageLink)) {
                        // The layout turns from 0 to 90 degrees, then from 270 to 360, each half
                        // in 800 ms; at 90 and 270 degrees the view is edge-on, so the jump
                        // between them is not visible.
                        ObjectAnimator firstHalfAnimator = ObjectAnimator.ofFloat(binding.baseLogin.layProfile, "rotationY", 0f, 90f);
                        firstHalfAnimator.setDuration(800);
                        firstHalfAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                        ObjectAnimator secondHalfAnimator = ObjectAnimator.ofFloat(binding.baseLogin.layProfile, "rotationY", 270f, 360f);
                        secondHalfAnimator.setDuration(800);
                        secondHalfAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

                        secondHalfAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            // The new image is loaded when the second half ends, while the front
                            // of the layout faces forward again.
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Load the new image in the ImageView
                                setProfileImage(imageLink, true);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(firstHalfAnimator).before(secondHalfAnimator);
                        animatorSet.start();
                    }
                } else {
                    deepLinkData = null;
                }
            }
        });
    }

    /**
     * Enabled state and alpha change together, so a disabled button shows at half opacity.
     */
    private void setSignUpButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            signupBinding.buttonSendForm.setEnabled(true);
            signupBinding.buttonSendForm.setAlpha(1f);
        } else {
            signupBinding.buttonSendForm.setEnabled(false);
            signupBinding.buttonSendForm.setAlpha(0.5f);
        }
    }

    /**
     * Ignored unless the given page is current, so calls made for a page that is off screen change
     * nothing.
     */
    private void setNextEnabledForPage(int page, boolean isEnabled) {
        if (binding.viewPager.getCurrentItem() == page) {
            setCurrentNextEnabled(isEnabled);
        }
    }

    /**
     * Only pages 0 and 1 have a Next button here; page 2 or an unbound page leaves btNext null and
     * nothing changes.
     */
    private void setCurrentNextEnabled(boolean isEnabled) {
        int currentPage = binding.viewPager.getCurrentItem();
        View btNext = null;
        if (currentPage == 0 && signInWithPhoneBinding != null) {
            btNext = signInWithPhoneBinding.btNext;
        } else if (currentPage == 1 && signinWithPhoneAndCodeBinding != null) {
            btNext = signinWithPhoneAndCodeBinding.btNext;
        }

        if (btNext != null) {
            btNext.setEnabled(isEnabled);
            btNext.setAlpha(isEnabled ? 1f : 0.5f);
        }
    }

    /**
     * Grey when disabled, the fixed parsed color when enabled; the resend link is only touched
     * when no countdown runs, while the different-number link always follows isEnabled.
     */
    private void setResendEnabled(boolean isEnabled) {
        if (signinWithPhoneAndCodeBinding == null) {
            return;
        }

        int color = ContextCompat.getColor(AndroidApp.getInstance(), R.color.grey7);
        if (isEnabled) {
            color = Color.parseColor("#3478F5");
        }

        if (mCountDownTimer == null) {
            signinWithPhoneAndCodeBinding.textViewSendAgain.setTextColor(color);
            signinWithPhoneAndCodeBinding.textViewSendAgain.setEnabled(isEnabled);
        }

        signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.setTextColor(color);
        signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.setEnabled(isEnabled);
    }

    // page actions
    private void showSendCodePage() {
        // Rebinds Next, clears the code and disables Next, then rewrites phoneNumber in
        // international form; a parse failure keeps the text unchanged.
        bindNextButtonClick();

        if (signinWithPhoneAndCodeBinding != null) {
            signinWithPhoneAndCodeBinding.editTextSendCode.setText("");
            setNextEnabledForPage(1, false);

            if (!TextUtils.isEmpty(phoneNumber)) {
                try {
                    Phonenumber.PhoneNumber phoneNumberParsed = PhoneNumberUtil.getInstance().parseAndKeepRawInput(phoneNumber, "US");
                    phoneNumber = PhoneNumberUtil.getInstance().format(phoneNumberParsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }
            }

            String messageText = String.format(getString(R.string.login_with_number_a_phone_number), phoneNumber);
            signinWithPhoneAndCodeBinding.textViewPhoneNumber.setText(messageText);

            // Updates the step header for page 1 and restarts the 10-second resend countdown.
            updateStepIndicator(1);
            startResendCountdown();
        }
    }

    /**
     * Prefills page 0 from the deep-link phone, or else from the last stored phone response.
     */
    private void fillLastPhoneNumber() {
        bindNextButtonClick();

        if (signInWithPhoneBinding == null || getActivity() == null) {
            return;
        }

        String userPhone = null;
        if (deepLinkData != null && !TextUtils.isEmpty(deepLinkData.getPhoneNumber())) {
            userPhone = deepLinkData.getPhoneNumber();
        } else {
            SignInWithPhoneResponse response = MidoSharedPreferences.getLastAccountPhoneResponse(getActivity());
            if (response != null) {
                userPhone = response.phoneNumber;
            }
        }
        if (!TextUtils.isEmpty(userPhone)) {
            // The stored value is split at its first space, so "+1 2025550123" fills code "+1" and
            // number "2025550123"; a value with no space fills nothing. The setText calls trigger
            // the phone watchers, which reparse the number.
            String[] pieces = userPhone.split(" ", 2);
            if (pieces.length == 2) {
                signInWithPhoneBinding.editTextPhoneNumberCode.setText(pieces[0]);
                signInWithPhoneBinding.editTextPhoneNumber.setText(pieces[1]);
                setNextEnabledForPage(0, true);
            }
        }
        updateStepIndicator(0);
    }

    private void showSignUpPage() {
        updateStepIndicator(2);
        setNextEnabledForPage(2, false);
        bindNextButtonClick();
    }

    /**
     * Acts only when the given position is the current page.
     */
    private void updateStepIndicator(int position) {
        if (getActivity() == null) {
            return;
        }

        int currentPage = binding.viewPager.getCurrentItem();
        if (currentPage == position) {
            SignInWithPhoneResponse response = MidoSharedPreferences.getLastAccountPhoneResponse(getActivity());
            if (currentPage == 0) {
                binding.tvSteps.setText(getString(R.string.login_step_one, getString(R.string.number_3)));
                binding.paw1.setImageResource(R.drawable.ic_paw_blue);
                binding.paw2.setImageResource(R.drawable.ic_paw_gray);
                binding.paw3.setImageResource(R.drawable.ic_paw_gray);

                // When the last stored response has an account with a first or last name, the flow
                // is shown as two steps and the third paw is hidden.
                if (response != null && response.account != null &&
                        (!StringUtils.isNullOrEmpty(response.account.getFirstName()) || !StringUtils.isNullOrEmpty(response.account.getLastName()))) {
                    binding.paw3.setVisibility(View.INVISIBLE);
                    binding.tvQuickSteps.setVisibility(View.GONE);
                    binding.tvSteps.setText(getString(R.string.login_step_one, getString(R.string.number_2)));
                } else {
                    binding.paw3.setVisibility(View.VISIBLE);
                    binding.tvQuickSteps.setVisibility(View.VISIBLE);
                }
                // A promotion error replaces the quick-steps text on page 0.
                if (!TextUtils.isEmpty(mPromotionErrorMessage)) {
                    binding.tvTitleError.setText(mPromotionErrorMessage);
                    binding.tvTitleError.setVisibility(View.VISIBLE);
                    binding.tvQuickSteps.setVisibility(View.GONE);
                }
                // A non-negative index also makes updatePagerHeight derive this page's spacer
                // height.
                updatePagerHeight(currentPage);
            } else if (currentPage == 1) {
                if (!TextUtils.isEmpty(mPromotionErrorMessage)) {
                    binding.tvTitleError.setText(mPromotionErrorMessage);
                    binding.tvTitleError.setVisibility(View.VISIBLE);
                } else {
                    binding.tvTitleError.setVisibility(View.GONE);
                }
                binding.tvQuickSteps.setVisibility(View.GONE);
                binding.paw1.setImageResource(R.drawable.ic_paw_blue);
                binding.paw2.setImageResource(R.drawable.ic_paw_blue);
                binding.paw3.setImageResource(R.drawable.ic_paw_gray);
                if (response != null && response.account != null &&
                        (!StringUtils.isNullOrEmpty(response.account.getFirstName()) || !StringUtils.isNullOrEmpty(response.account.getLastName()))) {
                    binding.paw3.setVisibility(View.INVISIBLE);
                    binding.tvSteps.setText(getString(R.string.login_step_second, getString(R.string.number_2)));
                } else {
                    binding.paw3.setVisibility(View.VISIBLE);
                    binding.tvSteps.setText(getString(R.string.login_step_second, getString(R.string.number_3)));
                }
                updatePagerHeight(currentPage);
            } else if (currentPage == 2) {
                if (!TextUtils.isEmpty(mPromotionErrorMessage)) {
                    binding.tvTitleError.setText(mPromotionErrorMessage);
                    binding.tvTitleError.setVisibility(View.VISIBLE);
                } else {
                    binding.tvTitleError.setVisibility(View.GONE);
                }
                binding.tvQuickSteps.setVisibility(View.GONE);
                binding.paw1.setImageResource(R.drawable.ic_paw_blue);
                binding.paw2.setImageResource(R.drawable.ic_paw_blue);
                binding.paw3.setImageResource(R.drawable.ic_paw_blue);
                binding.paw3.setVisibility(View.VISIBLE);
                binding.tvSteps.setText(getString(R.string.login_step_third));
                // In the region RegionProvider.isAzRegion checks, the checkbox text switches to
                // the 21 string.
                if (RegionProvider.isAzRegion()) {
                    signupBinding.checkboxAdult.setText(R.string.login_with_number_second_checkbox_age_21);
                }
                updatePagerHeight(currentPage);
            }
        }
    }

    /**
     * Besides stopping the timer, this re-enables the resend link whenever the different-number
     * link is enabled, even if no timer was running.
     */
    private void cancelCountdown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (signinWithPhoneAndCodeBinding != null && signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.isEnabled()) {
            signinWithPhoneAndCodeBinding.textViewSendAgain.setEnabled(true);
        }
    }

    /**
     * Compute keyboard offset
     */
    private int computeKeyboardOffset() {
        return mKeyboardHeight - getTermsOffset();
    }

    /**
     * Pages 0 and 1 add their terms height to the stored spacer height, page 2 returns the spacer
     * height alone, and any other case returns 0.
     */
    private int getTermsOffset() {
        int currentPage = binding.viewPager.getCurrentItem();
        Integer resizeHeight = mMapResizeView.get(currentPage);
        if (resizeHeight == null) {
            resizeHeight = 0;
        }

        int termsHeight = 0;
        if (currentPage == 0 && signInWithPhoneBinding != null) {
            termsHeight = signInWithPhoneBinding.tvTerms.getHeight();
        } else if (currentPage == 1 && signinWithPhoneAndCodeBinding != null) {
            termsHeight = signinWithPhoneAndCodeBinding.tvTerms.getHeight();
        } else {
            if (currentPage == 2 && signupBinding != null) {
                return resizeHeight;
            }
            return 0;
        }

        //resize and term height
        return resizeHeight + termsHeight;
    }

    /**
     * Each lookup returns the current page's view, or null when that page is not bound.
     */
    private View getProgressView() {
        int currentPage = binding.viewPager.getCurrentItem();
        if (currentPage == 0 && signInWithPhoneBinding != null) {
            return signInWithPhoneBinding.layProgress;
        }
        if (currentPage == 1 && signinWithPhoneAndCodeBinding != null) {
            return signinWithPhoneAndCodeBinding.layProgress;
        }
        if (currentPage == 2 && signupBinding != null) {
            return signupBinding.layProgress;
        }
        return null;
    }

    /**
     * Only pages 0 and 1 have a terms view.
     */
    private View getTermsView(int page) {
        if (page == 0 && signInWithPhoneBinding != null) {
            return signInWithPhoneBinding.tvTerms;
        }
        if (page == 1 && signinWithPhoneAndCodeBinding != null) {
            return signinWithPhoneAndCodeBinding.tvTerms;
        }
        return null;
    }

    private View getSpaceScrollView() {
        int currentPage = binding.viewPager.getCurrentItem();
        if (currentPage == 0 && signInWithPhoneBinding != null) {
            return signInWithPhoneBinding.spaceScroll;
        }
        if (currentPage == 1 && signinWithPhoneAndCodeBinding != null) {
            return signinWithPhoneAndCodeBinding.spaceScroll;
        }
        if (currentPage == 2 && signupBinding != null) {
            return signupBinding.spaceScroll;
        }
        return null;
    }

    private View getSpaceTopView() {
        int currentPage = binding.viewPager.getCurrentItem();
        if (currentPage == 0 && signInWithPhoneBinding != null) {
            return signInWithPhoneBinding.viewSpaceTop;
        }
        if (currentPage == 1 && signinWithPhoneAndCodeBinding != null) {
            return signinWithPhoneAndCodeBinding.viewSpaceTop;
        }
        if (currentPage == 2 && signupBinding != null) {
            return signupBinding.viewSpaceTop;
        }
        return null;
    }

    /**
     * Both analytics events are logged before returning to the phone page.
     */
    private void switchToPhonePage() {
        if (getActivity() instanceof SignInActivity) {
            String text = signinWithPhoneAndCodeBinding.textViewSendDifferentNumber.getText().toString().trim();
            getAnalytics().logUserSelectEnterDifferentNumber(getActivity());
            getAnalytics().logActionButtonClicked(getActivity(), text);

            showPage(R.layout.view_signin_with_phone);
        }
    }

    /**
     * Maps a layout id to its page index and switches with animation; only the sign-up page logs a
     * screen view, and unknown ids are ignored.
     */
    public void showPage(int layoutId) {
        if (layoutId == R.layout.view_signin_with_phone) {
            binding.viewPager.setCurrentItem(0, true);
        } else if (layoutId == R.layout.view_signin_with_phone_and_code) {
            binding.viewPager.setCurrentItem(1, true);
        } else if (layoutId == R.layout.view_signup) {
            getAnalytics().logSignupScreenViewed(getActivity());
            binding.viewPager.setCurrentItem(2, true);
        }
    }

    public void hideKeyboardFor(EditText editText) {
        if (getActivity() instanceof SignInActivity) {
            ((SignInActivity) getActivity()).hideKeyboard(editText);
        }
    }

    // region SignIn Fragment Callback
    @Override
    public View getContentView() {
        // Null before onCreateView has bound the layout.
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void setAdultChecked(boolean adultChecked) {
        // Changing the checked state fires onAdultCheckedChanged, so the button state and
        // analytics update too.
        signupBinding.checkboxAdult.setChecked(adultChecked);
    }

    @Override
    public String getVerificationCode() {
        // A provisional deep link's code wins; otherwise the code field text is returned
        // untrimmed, or "" when page 1 is not bound.
        if (deepLinkData != null && deepLinkData.isUserProvisional() && !TextUtils.isEmpty(deepLinkData.getVerificationCode())) {
            return deepLinkData.getVerificationCode();
        }
        if (signinWithPhoneAndCodeBinding != null) {
            return signinWithPhoneAndCodeBinding.editTextSendCode.getText().toString();
        }
        return "";
    }

    @Override
    public String getEmail() {
        // A provisional deep link's email wins over the field.
        if (deepLinkData != null && deepLinkData.isUserProvisional() && !TextUtils.isEmpty(deepLinkData.getEmailAddress())) {
            return deepLinkData.getEmailAddress();
        }
        return signupBinding.edEmail.getText().toString();
    }

    @Override
    public String getFullName() {
        return signupBinding.edName.getText().toString();
    }

    @Override
    public String getPhoneNumber() {
        // A provisional deep link with phone and code wins; otherwise the two field texts are
        // joined as displayed, so "+1" and "202-555-0123" give "+1202-555-0123".
        if (deepLinkData != null && deepLinkData.isUserProvisional() &&
                !TextUtils.isEmpty(deepLinkData.getPhoneNumber()) &&
                !TextUtils.isEmpty(deepLinkData.getVerificationCode())) {
            return deepLinkData.getPhoneNumber();
        }

        String areaCode = signInWithPhoneBinding.editTextPhoneNumberCode.getText().toString();
        String phoneNumber = signInWithPhoneBinding.editTextPhoneNumber.getText().toString();
        return areaCode + phoneNumber;
    }

    @Override
    public void hideLoading() {
        // Any index other than 0 or 1 falls through to the sign-up page's spinner.
        if (binding.viewPager.getCurrentItem() == 0) {
            signInWithPhoneBinding.progressBar.setVisibility(View.INVISIBLE);
        } else if (binding.viewPager.getCurrentItem() == 1) {
            signinWithPhoneAndCodeBinding.progressBar.setVisibility(View.INVISIBLE);
        } else {
            signupBinding.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isAdultChecked() {
        if(signupBinding.checkboxAdult.getVisibility() == View.GONE) {
            return true;
        }

        return signupBinding.checkboxAdult.isChecked();
    }

    @Override
    public void onKeyboardVisibility(boolean keyboardVisible, int keyboardHeight) {
        // A reported height equal to the status bar height is treated as 0, so it counts as a
        // hidden keyboard.
        ALog.infoObject(TAG, "onKeyboardVisibility::keyboardHeight: " + keyboardHeight);

        // remove status bar height
        int statusBarHeight = Utils.getStatusBarHeight(AndroidApp.getInstance());
        if (keyboardHeight == statusBarHeight) {
            keyboardHeight -= statusBarHeight;
        }

        // The keyboard spacer is resized only when its height differs from the keyboard height or
        // is still 0.
        if (keyboardHeight > 0) {
            int laySpaceHeight = binding.layKeyboard.getHeight();
            if (laySpaceHeight == 0 || keyboardHeight != laySpaceHeight) {
                binding.layKeyboard.getLayoutParams().height = keyboardHeight;
                binding.layKeyboard.postInvalidate();
            }
        }

        if (keyboardHeight <= 0) {
            // Hide path: runs only while the spacer is visible and no hide is in progress; it
            // scrolls back to the top over 350 ms and collapses both spacers at the start.
            if (binding.layKeyboard.getVisibility() == View.VISIBLE &&
                    !mKeyboardHideIsHandling) {
                mKeyboardHideIsHandling = true;
                final View scrollView = binding.scrollView;
                ObjectAnimator scaleAnimator = ObjectAnimator.ofInt(
                        scrollView,
                        "scrollY",
                        scrollView.getScrollY(), 0
                );
                scaleAnimator.setDuration(350);
                scaleAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animateResizeView(getSpaceScrollView(), false);
                        animateSpaceTop(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // At the end the keyboard spacer is hidden, the guard is released and
                        // focus is cleared from the current page.
                        binding.layKeyboard.setVisibility(View.GONE);
                        mKeyboardHideIsHandling = false;
                        clearCurrentFocus();
                    }
                });
                scaleAnimator.start();
            }
        } else {
            // Show path: runs only while the keyboard spacer is gone, and a keyboard taller than
            // the recorded pager height is ignored before anything is stored.
            if (binding.layKeyboard.getVisibility() == View.GONE) {
                int currentPage = binding.viewPager.getCurrentItem();
                Integer heightViewPager = mMapViewPager.get(currentPage);
                if (heightViewPager != null && keyboardHeight > heightViewPager) {
                    return;
                }

                mKeyboardHeight = keyboardHeight;
                binding.layKeyboard.setVisibility(View.VISIBLE);
                final View scrollView = binding.scrollView;
                // The scroll target is computed once, before the animation starts, from the height
                // just stored and the current spacer map.
                ObjectAnimator scaleAnimator = ObjectAnimator.ofInt(
                        scrollView,
                        "scrollY",
                        0, computeKeyboardOffset()
                );
                scaleAnimator.setDuration(350);
                scaleAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animateResizeView(getSpaceScrollView(), true);
                        animateSpaceTop(true);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }
                });
                scaleAnimator.start();
            }
        }
    }

    /**
     * Enables or disables the current page's Next together with the resend and different-number
     * links.
     */
    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        setCurrentNextEnabled(isEnabled);
        setResendEnabled(isEnabled);
    }

    @Override
    public void setSignUpEnabled(boolean enabled) {
        setSignUpButtonEnabled(enabled);
    }

    @Override
    public void setProfileImage(String imageUrl, boolean forceLoad) {
        // With forceLoad the image always loads; otherwise it loads only without a deep link, so a
        // deep-link sender image is not replaced. An empty URL loads the placeholder, and a URL
        // loads circle-cropped.
        Integer placeholderImage = R.drawable.dilatory_loop;

        if (forceLoad) {
            if (TextUtils.isEmpty(imageUrl)) {
                Glide.with(this)
                        .load(placeholderImage)
                        .into(binding.baseLogin.loginProfilePicture);
            } else {
                Glide.with(this)
                        .load(imageUrl)
                        .apply(new RequestOptions().circleCrop())
                        .into(binding.baseLogin.loginProfilePicture);
            }
            return;
        }
        // Load the image if deepLinkData is null  and skip load the image if deepLinkData is not null
        if (deepLinkData == null) {
            if (TextUtils.isEmpty(imageUrl)) {
                Glide.with(this)
                        .load(placeholderImage)
                        .into(binding.baseLogin.loginProfilePicture);
            } else {
                Glide.with(this)
                        .load(imageUrl)
                        .apply(new RequestOptions().circleCrop())
                        .into(binding.baseLogin.loginProfilePicture);
            }
        }
    }

    @Override
    public synchronized void flipProfileImage(final String imageUrl, ImageLoadListener listener) {
        ObjectAnimator firstHalfAnimator = ObjectAnimator.ofFloat(binding.baseLogin.layProfile, "rotationY", 0f, 90f);
        firstHalfAnimator.setDuration(800);
        firstHalfAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator secondHalfAnimator = ObjectAnimator.ofFloat(binding.baseLogin.layProfile, "rotationY", 270f, 360f);
        secondHalfAnimator.setDuration(800);
        secondHalfAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        secondHalfAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Load the new image in the ImageView
                if (getActivity() != null && !TextUtils.isEmpty(imageUrl)) {
                    Glide.with(getActivity())
                            .load(imageUrl)
                            .apply(new RequestOptions().circleCrop())
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (listener != null) {
                                        listener.onImageLoaded();
                                    }
                                    // Returning false lets Glide go on with its normal handling of
                                    // the result.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (listener != null) {
                                        listener.onImageLoaded();
                                    }
                                    return false;
                                }
                            })
                            .into(binding.baseLogin.loginProfilePicture);
                } else if (listener != null) {
                    listener.onImageLoaded();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(firstHalfAnimator).before(secondHalfAnimator);
        animatorSet.start();
    }

    @Override
    public void showEmailInput() {
        // Undoes the deep-link hiding of the email and age fields, prefilling the email when the
        // deep link has one.
        if (signupBinding != null) {
            if (deepLinkData != null && deepLinkData.getEmailAddress() != null) {
                signupBinding.edEmail.setText(deepLinkData.getEmailAddress());
            }
            signupBinding.tvTitleEmail.setVisibility(View.VISIBLE);
            signupBinding.layEmail.setVisibility(View.VISIBLE);
            signupBinding.checkboxAdult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // Any index other than 0 or 1 falls through to the sign-up page's spinner.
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
        showPage(R.layout.view_signup);
    }

    @Override
    public void onKeyboardShown() {
        if (getActivity() instanceof SignInActivity) {
            final int currentPage = binding.viewPager.getCurrentItem();
            if (signinWithPhoneAndCodeBinding != null && currentPage == 1) {
                ((SignInActivity) getActivity()).registerForUpdates();
            }
        }
    }
    // endregion

    @Override
    public void onPageViewAdded(View view, SignInView signInView) {
        if (signInView.getLayoutId() == R.layout.view_signin_with_phone) {
            // Each page's binding is built and set up only once, while it is null. It is cleared
            // again in onPageViewRemoved.
            if (signInWithPhoneBinding == null) {
                // Setup attaches listeners, Next is disabled, and the fill that follows may enable
                // it again with a stored number.
                signInWithPhoneBinding = (ViewSigninWithPhoneBinding) DataBindingUtil.bind(view);
                this.setupSignInPhoneView();
                setNextEnabledForPage(0, false);
                this.fillLastPhoneNumber();

                // A deep link also loads its preview as soon as the phone page exists.
                if (deepLinkData != null) {
                    this.loadDeepLinkPreview(deepLinkData.getReferenceId());
                }

                Log.d("onViewCreated", "checkLastPhoneNumberInSignInWithPhoneView");
            }
        } else if (signInView.getLayoutId() == R.layout.view_signin_with_phone_and_code) {
            if (signinWithPhoneAndCodeBinding == null) {
                // showSendCodePage runs right after setup, so the countdown started during setup
                // is restarted.
                signinWithPhoneAndCodeBinding = (ViewSigninWithPhoneAndCodeBinding) DataBindingUtil.bind(view);
                this.setupSendCodeView();
                this.showSendCodePage();

                Log.d("onViewCreated", "bindingSignInWithActiveCode");
            }
        } else if (signInView.getLayoutId() == R.layout.view_signup) {
            if (signupBinding == null) {
                // The sign-up page is set up once and its step header is refreshed if it is
                // current.
                signupBinding = (ViewSignupBinding) DataBindingUtil.bind(view);
                this.setupSignUpView();
                this.showSignUpPage();
            }
        }
    }

    @Override
    public void onPageViewRemoved(View view, SignInView signInView) {
        if (signInView.getLayoutId() == R.layout.view_signin_with_phone) {
            // Only the sign-up branch reaches cancelCountdown() below. The send-code branch
            // cancels before clearing its binding, and both other branches return first.
            signInWithPhoneBinding = null;
            return;
        } else if (signInView.getLayoutId() == R.layout.view_signin_with_phone_and_code) {
            cancelCountdown();
            signinWithPhoneAndCodeBinding = null;
            return;
        } else if (signInView.getLayoutId() == R.layout.view_signup) {
            signupBinding = null;
        }

        cancelCountdown();
    }

    // sign in with phone number
    private final View.OnClickListener signInOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof SignInActivity) {
                setCurrentNextEnabled(false);
                phoneNumber = getPhoneNumber();

                hideSignInKeyboard();
                ((SignInActivity) getActivity()).fetchClientConfig();
            }
        }
    };

    // sign in with active code
    private final View.OnClickListener signInWithActiveCodeOnClick = new View.OnClickListener() {
        // Disables Next and both resend links during submission; setSubmitEnabled is the callback
        // that can enable them again.
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof SignInActivity) {
                setCurrentNextEnabled(false);
                setResendEnabled(false);

                getAnalytics().logActionButtonClicked(getActivity(), signinWithPhoneAndCodeBinding.btNext.getText().toString().trim());
                hideSendCodeKeyboard();
                ((SignInActivity) getActivity()).checkPlayServicesAndSignIn();
            }
        }
    };

    /**
     * Same steps as onSignUpClick, except that the sign-up button is not disabled first.
     */
    private final View.OnClickListener signUpOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() instanceof SignInActivity) {
                updateFullNameTitle(signupBinding.edName.getText().toString().trim());
                hideSignUpKeyboard();
                ((SignInActivity) getActivity()).onNameSubmitted();
            }
        }
    };
}
