/*
 * Runs a multi-screen age check: the user scans the barcode on an ID, types their details into a
 * form, or sends a photo of the ID as a support ticket. Each screen is a child view of one
 * data-binding layout. The activity moves between screens by toggling visibility and playing
 * paired slide animations, so most methods decide the next step from whichever view is visible.
 * Barcode scanning, photo capture and permission prompts run elsewhere, and their results come
 * back through onActivityResult and onRequestPermissionsResult, keyed by request codes 600, 1700,
 * 700 and 1000. A successful check is merged into the stored user info, and the activity then
 * finishes with RESULT_OK extras for the caller that started it through launch.
 */
package com.quaretix;

import retrofit2.Callback;
import retrofit2.Call;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import app.api.ResultCallback;
import app.callback.VerifyAgeActionListener;
import app.callback.VerifyAgeListener;
import app.util.BitmapUtils;

import com.google.android.gms.vision.barcode.Barcode;
import com.quaretix.api.data.Verification;
import com.quaretix.api.request.resources.AccountResource;
import com.quaretix.api.request.resources.VerifyAgeResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.constant.VerifyAgeFlow;
import com.quaretix.databinding.ActivityVerifyAgeBinding;
import com.quaretix.dialog.BaseBlurDialog;
import com.quaretix.dialog.PictureDialog;
import com.quaretix.dialog.VerifySuccessDialog;
import com.quaretix.interfaces.OpenSettingsListener;
import com.quaretix.provider.ClientFlagsProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.retrofit.MidoApiUIRetry;
import com.quaretix.retrofit.ServiceUIRetryHelper;
import com.quaretix.services.freshdesk.FreshdeskController;
import com.quaretix.services.freshdesk.Ticket;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.FileUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.PermissionUtils;
import com.quaretix.views.BaseBindingView;
import com.quaretix.views.verifyage.VerifyAgeStep2View;
import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import callback.DialogCallback2;

import retrofit2.Response;

/**
 * Uses members it does not declare here (mBinding, getActivity, getAnalytics, canClick,
 * resetClickDelay, postDelayedTask, subscribeObservable, captureScreen). It implements
 * OnClickListener only for the back arrow.
 */
public class VerifyAgeActivity extends BaseBindingActivity<ActivityVerifyAgeBinding> implements View.OnClickListener {
    /**
     * Style string from the TYPE_VERIFY_AGE extra, passed unchanged to the step-2 view and to the
     * scanner activity; null when the extra is missing.
     */
    private String mVerifyAgeStyle;
    /**
     * Flow number from the VERIFY_AGE_FLOW extra, 0 when absent. Flow 1 adds an introduction
     * screen before step 1. Flow 2 switches to a white background and restyles the back arrow in
     * applyHeaderStyle. Flows 1 and 2 also let the scanner's returned action type override the
     * views' in handleScanResult.
     */
    private int mVerifyAgeFlow;
    /**
     * Read once in onCreate from remote config; startBarcodeScan compares it with "micro_blink" to
     * pick the scanner activity, so a null value there would throw on equals.
     */
    private String mScanBarcodeSourceType;
    /**
     * Set just before the system app-details screen opens, so onResume can tell a return from
     * settings apart from an ordinary resume and re-check the permission that was missing.
     */
    private boolean mIsOpenAppDetailSetting;
    /**
     * Keeps setupKeyboardListener to a single registration even though onResume runs on every
     * return to the foreground.
     */
    private boolean mIsKeyboardRegistered;
    private static final String TAG = VerifyAgeActivity.class.getSimpleName();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_verify_age;
    }

    /**
     * Routes each result by the request code its launch used: 600 from the barcode scanner, 1700
     * from the image activity (camera or gallery), and 1000, the same code requestStorageAccess
     * passes when asking for storage. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 600) {
            handleScanResult(resultCode, data);
        }
        else if (requestCode == 1700) {
            handleImageResult(resultCode, data);
        }
        else if(requestCode == 1000) {
            // Storage may have been granted or still refused during this round trip, so
            // restoreStorageViews either opens the gallery or puts the previous screen back.
            restoreStorageViews();
        }
    }

    /**
     * Back moves one screen backwards rather than closing at once; onBackNavigation calls finish
     * only when no earlier screen applies.
     */
    @Override
    public void onBackPressed() {
        onBackNavigation();
    }

    //Click-handlers.................................................................................
    @Override
    public void onClick(View view) {
        if (view == mBinding.imgBack) {
            onBackNavigation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras give a null style and flow 0, which starts on step 1 with the default
        // background.
        mVerifyAgeStyle = getIntent().getStringExtra("TYPE_VERIFY_AGE");
        mVerifyAgeFlow = getIntent().getIntExtra("VERIFY_AGE_FLOW", 0);
        mScanBarcodeSourceType = RemoteConfigProvider.getScanBarcodeSourceType();
        mBinding.imgBack.setOnClickListener(this);
        loadBackground();
        // Flow 1 opens on the introduction screen. Every other flow opens on step 1, with no slide
        // because fromView is null.
        if (mVerifyAgeFlow == 1) {
            mBinding.verifyAgeIntroduce.setupContent();
            showIntroduceView(null);
        } else {
            if (mVerifyAgeFlow == 2) {
                mBinding.imgBackground.setBackgroundColor(Color.WHITE);
            }
            // Step 1 is told the flow before it is first shown; showIntroduceView repeats this
            // call before moving to step 1 in flow 1.
            mBinding.verifyAgeStep1.updateForFlow(mVerifyAgeFlow);
            showStep1View(null);
        }
        // Step 2 is configured here while still hidden, so it is ready whether the user chooses
        // manual entry or a scan fills it later.
        mBinding.verifyAgeStep2.configure(mVerifyAgeStyle, mVerifyAgeFlow);
        mBinding.verifyAgeStep2.setNotifyUIListener(new VerifyAgeStep2View.NotifyUIListener() {
            @Override
            public void onPrepare() {
                // The form asks the activity to drop the soft keyboard through this hook before it
                // prepares.
                hideKeyboard3();
            }

            @Override
            public BaseActivity getActivity() {
                return VerifyAgeActivity.this.getActivity();
            }
        });
        mBinding.verifyAgeScan.applyFlow(mVerifyAgeFlow);
        setDisableDispatchTouch(true);

        // Delayed by 150 ms after creation. The screen-shown event is logged only when
        // trackVerifyAgeScreenSuccess1st returns false for the current flow name.
        postDelayedTask(150, new Runnable() {
            @Override
            public void run() {
                String flowName = getFlowName();
                if (!ClientFlagsProvider.trackVerifyAgeScreenSuccess1st(getActivity(), flowName)) {
                    getAnalytics().logVerifyAgeScreenShown(getActivity(), flowName);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Permission results
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 700 matches the camera request and 1000 the storage request made further down; results
        // for any other code are left to the superclass only.
        if(requestCode == 700) {
            onCameraPermissionResult(permissions, grantResults);
        }
        else if (requestCode == 1000) {
            onStoragePermissionResult(permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs only on a return from the app-details screen, and clears the flag first so later
        // resumes skip this block.
        if (mIsOpenAppDetailSetting) {
            mIsOpenAppDetailSetting = false;
            // The empty view records whether it is waiting on the camera or on storage; that
            // record picks which permission is checked again here.
            if (mBinding.verifyAgeEmpty.getFromPermissionCamera()) {
                if (PermissionUtils.hasPermissions(getActivity(), PermissionUtils.CAMERA_PERMISSIONS)) {
                    VerifyAgeActionType actionType = mBinding.verifyAgeScan.getVerifyAgeActionType();
                    // When the empty view is on screen, its action type replaces the scan
                    // screen's, because the empty view was given the type of the screen that asked
                    // for the camera.
                    actionType = mBinding.verifyAgeEmpty.getVisibility() == View.VISIBLE
                            ? mBinding.verifyAgeEmpty.getVerifyAgeActionType()
                            : actionType;
                    startBarcodeScan(actionType);

                    // Once the camera is granted, the custom settings prompt is switched off, so a
                    // later missing-permission case goes back to the normal system request.
                    MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(this, false);
                } else {
                    //show step 1 since the camera permission is still denied
                    showStep1View(null);
                }
            } else {
                // If storage is still denied, nothing changes and the empty view stays up until
                // the user acts.
                if (PermissionUtils.hasStoragePermission(getActivity())) {
                    openGallery();

                    // Brings back whichever screen the photo request came from, the failure screen
                    // or step 2, behind the gallery that is opening.
                    if (mBinding.verifyAgeEmpty.getShowFromVerifyAgeFailure()) {
                        mBinding.verifyAgeFailure.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.verifyAgeStep2.setVisibility(View.VISIBLE);
                    }

                    MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(getActivity(), false);
                }
            }
        }

        // Registering on resume rather than in onCreate means the listener is added once the
        // window exists; the flag stops a second registration on later resumes.
        if (!mIsKeyboardRegistered) {
            mIsKeyboardRegistered = true;
            setupKeyboardListener();
        }
    }

    /**
     * Handles the 1000 activity result. A grant opens the gallery; otherwise the empty view is
     * removed and the screen that asked for storage is shown again.
     */
    private void restoreStorageViews() {
        if (PermissionUtils.hasStoragePermission(getActivity())) {
            openGallery();
        } else {
            if (mBinding.verifyAgeEmpty.getVisibility() == View.VISIBLE) {
                mBinding.verifyAgeEmpty.setVisibility(View.GONE);
            }

            // getShowFromVerifyAgeFailure was set by requestStorageAccess or requestCameraAccess
            // to remember whether the failure screen or step 2 was replaced.
            if (mBinding.verifyAgeEmpty.getShowFromVerifyAgeFailure()) {
                mBinding.verifyAgeFailure.setVisibility(View.VISIBLE);
            } else {
                mBinding.verifyAgeStep2.setVisibility(View.VISIBLE);
            }

            // When the system would no longer show a rationale, this is treated as "don't ask
            // again", so the next storage request shows the open-settings dialog instead.
            if (!PermissionUtils.shouldShowRationale(getActivity(), PermissionUtils.STORAGE_PERMISSIONS)) {
                MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(getActivity(), true);
            }
        }
    }

    /**
     * Turns a server error into a message on step 2. After repeated errors it moves the user to
     * the failure screen, logs analytics and sends the message to the remote log.
     */
    private void showSubmitError(String errorCode, String message, VerifyAgeResource verifyAgeResource, VerifyAgeActionType actionType) {
        String strMessage;
        // A null or empty code falls back to the generic verification error. An unrecognised
        // non-empty code shows the server's own message unchanged, which may itself be null or
        // empty.
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "ERR_REQUIRED_FIELD_MISSING":
                    strMessage = getString(R.string.verify_error_empty);
                    break;
                case "ERR_BIRTHDAY_TOO_RECENT":
                    // RegionProvider.isAzRegion chooses between two too-recent messages; true
                    // picks the age-21 text, false the standard one.
                    int subMessageId = RegionProvider.isAzRegion() ? R.string.verify_error_err_birthday_too_recent_age_21 :
                                            R.string.verify_error_err_birthday_too_recent;
                    strMessage = getString(subMessageId);
                    break;
                case "ERR_AGE_NOT_VERIFIED":
                    strMessage = getString(R.string.verify_age_submit_info_error);
                    break;
                case "ERR_UNKNOWN":
                    strMessage = getString(R.string.verify_error_err_unknown_from_server);
                    break;
                default:
                    //use result message
                    strMessage = message;
                    break;
            }
        } else {
            strMessage = getString(R.string.verify_age_submit_info_error);
        }

        //show the error
        mBinding.verifyAgeStep2.hideProgress();
        // Progress is hidden before the error is set, so the form is usable again when the message
        // appears.
        mBinding.verifyAgeStep2.setError(strMessage);

        // Any entry method other than "SCANNED" is reported to analytics as "form".
        String entryMethod = verifyAgeResource.getEntryMethod().equals("SCANNED") ? "scanner" : "form";
        // Once the step-2 view counts more than one error, the failure screen replaces step 2 and
        // a fail event is logged. Below that, a per-method failure event is logged, and only when
        // the message is non-empty.
        if (mBinding.verifyAgeStep2.getCountError() > 1) {
            showFailureView(mBinding.verifyAgeStep2, actionType);
            getAnalytics().logVerifyAgeScreenFail(getActivity(), entryMethod, getFlowName());
        } else {
            if (!TextUtils.isEmpty(strMessage)) {
                if (entryMethod.equals("form")) {
                    getAnalytics().logAgeVerificationFormFailed(getActivity(), getFlowName());
                } else {
                    getAnalytics().logAgeVerificationIdScanFailed(getActivity(), getFlowName());
                }
            }
        }

        //write the error to loggly
        LogglyUtils.sendLog(strMessage, "error", TAG);
    }

    /**
     * Runs after a successful verification. It stores the returned verification plus the submitted
     * address and legal name in the cached user info, then shows the success dialog.
     */
    private void saveVerifiedAge(VerifyAgeResource verifyAgeResource, Verification verification) {
        //update the verification
        LoginResponse loginResponse = mergeVerification(verification);

        //update the address information
        if (loginResponse.address == null) {
            // The stored user may have no address yet, so one is created before its fields are
            // written.
            loginResponse.address = new LoginResponse.Address();
        }
        // Each address field is overwritten with the value submitted in the form, replacing
        // whatever was cached before.
        loginResponse.address.zipCode = verifyAgeResource.getZipCode();
        loginResponse.address.state = verifyAgeResource.getState();
        loginResponse.address.city = verifyAgeResource.getCity();
        loginResponse.address.street1 = verifyAgeResource.getAddress();
        loginResponse.address.country = verifyAgeResource.getCountry();
        //update the loginResponse-name from verifyAgeResource
        loginResponse.legalFirstName = verifyAgeResource.getFirstName();
        loginResponse.legalLastName = verifyAgeResource.getLastName();

        //save it to shared-preferences
        MidoSharedPreferences.setUserInfo(getActivity(), loginResponse);

        AccountResource accountResource = new AccountResource();
        accountResource.address = new AccountResource.Address();
        accountResource.address.street1 = verifyAgeResource.getAddress();
        accountResource.address.city = verifyAgeResource.getCity();
        accountResource.address.state = verifyAgeResource.getState();
        accountResource.address.zipCode = verifyAgeResource.getZipCode();
        accountResource.address.country = verifyAgeResource.getCountry();

        // Progress stops before showVerifySuccessDialog hides step 2.
        mBinding.verifyAgeStep2.hideProgress();

        String entryMethod = verifyAgeResource.getEntryMethod().equals("SCANNED") ? "scanner" : "form";
        getAnalytics().logAgeVerificationSuccess(getActivity(), entryMethod, getFlowName());
        showVerifySuccessDialog();
    }

    /**
     * Only status 5 with a non-null body counts as success. Status 6, or status 5 without a body,
     * goes to the error path with the result's code and message.
     */
    private void handleVerifyResult(VerifyAgeActionType actionType, VerifyAgeResource verifyAgeResource,
                                    MidoApiUIRetry<Verification> apiResult) {
        if (apiResult.status == 5 && apiResult.responseBody != null) {
            saveVerifiedAge(verifyAgeResource, apiResult.responseBody);
        } else {
            showSubmitError(apiResult.errorCode, apiResult.errorMessage, verifyAgeResource, actionType);
        }
    }

    //hide keyboard if screen changed
    private void hideKeyboard3() {
        // getCurrentFocus is null when no view holds focus; then there is no window token to pass
        // and nothing is done.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Slides a view in from the left over 250 ms. RELATIVE_TO_PARENT with -1 starts its x at minus
     * the parent's width, e.g. -1080 px in a 1080 px wide parent, and ends at 0.
     */
    private Animation createSlideInLeftAnimation() {
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f,
                                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slide.setDuration(250);
        slide.setInterpolator(new AccelerateInterpolator());
        return slide;
    }

    /**
     * Mirror of the left slide-in: starts one parent width to the right and ends in place; used
     * for forward moves.
     */
    private Animation createSlideInRightAnimation() {
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f,
                                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slide.setDuration(250);
        slide.setInterpolator(new AccelerateInterpolator());
        return slide;
    }

    /**
     * Entry point for other screens. needGetLocation is not used here, only copied back into the
     * success result so the caller can read it.
     */
    public static void launch(BaseActivity activity, String typeVerifyAge, boolean needGetLocation, int verifyAgeFlow) {
        Intent intent = new Intent(activity, VerifyAgeActivity.class);
        intent.putExtra("TYPE_VERIFY_AGE", typeVerifyAge);
        intent.putExtra("VERIFY_AGE_FLOW", verifyAgeFlow);
        intent.putExtra("NEED_GET_LOCATION", needGetLocation);
        // The caller receives this activity's result under request code 900, with either
        // VERIFY_AGE_SUCCESS or CONTINUE_SHOPPING set.
        activity.startActivityForResult(intent, 900);
    }

    //Camera-controllers............................................................................
    private void openCamera() {
        // Opens the image activity straight into the camera with its option popup turned off; the
        // result returns under 1700 to handleImageResult.
        Intent intent = new Intent(getActivity(), ImageProcessActivity.class);
        intent.putExtra("show_popup_option", false);
        intent.putExtra("start_camera", true);
        startActivityForResult(intent, 1700);
    }

    /**
     * Same as openCamera but starts in the gallery; both use 1700, so handleImageResult does not
     * know which source produced the image.
     */
    private void openGallery() {
        Intent intent = new Intent(getActivity(), ImageProcessActivity.class);
        intent.putExtra("show_popup_option", false);
        intent.putExtra("start_gallery", true);
        startActivityForResult(intent, 1700);
    }

    /**
     * Slides a view out to one parent width on the left; paired with the right slide-in for
     * forward moves.
     */
    private Animation createSlideOutLeftAnimation() {
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1f,
                                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slide.setDuration(250);
        slide.setInterpolator(new AccelerateInterpolator());
        return slide;
    }

    /**
     * Slides a view out to the right; paired with the left slide-in for backward moves.
     */
    private Animation createSlideOutRightAnimation() {
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f,
                                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        slide.setDuration(250);
        slide.setInterpolator(new AccelerateInterpolator());
        return slide;
    }

    /**
     * Copies a decoded driver licence into a fresh account object. Any empty or unparsable field
     * stays unset, while the address object is always created.
     */
    private AccountResource buildAccountFromLicense(Barcode.DriverLicense license) {
        AccountResource accountData = new AccountResource();
        accountData.address = new AccountResource.Address();
        // Names longer than 30 characters are cut to their first 30; e.g. a 34-character last name
        // keeps characters 0 to 29.
        int maxLength = 30;
        if (!TextUtils.isEmpty(license.firstName)) {
            accountData.legalFirstName = license.firstName;
            if (accountData.legalFirstName.length() > maxLength) {
                accountData.legalFirstName = accountData.legalFirstName.substring(0, maxLength);
            }
        }
        if (!TextUtils.isEmpty(license.lastName)) {
            accountData.legalLastName = license.lastName;
            if (accountData.legalLastName.length() > maxLength) {
                accountData.legalLastName = accountData.legalLastName.substring(0, maxLength);
            }
        }

        if (!TextUtils.isEmpty(license.addressCity)) {
            accountData.address.city = license.addressCity;
        }

        if (!TextUtils.isEmpty(license.addressStreet)) {
            accountData.address.street1 = license.addressStreet;
        }

        if (!TextUtils.isEmpty(license.addressState)) {
            accountData.address.state = license.addressState;
        }

        if(!TextUtils.isEmpty(license.addressZip)) {
            try {
                int zipCode;

                //Some of the licenses return a long string in the zip code.  Strip it if it longer than 5 characters
                String zipString = license.addressZip;
                // Only the first five characters are kept, e.g. "123456789" becomes "12345", which
                // parses to 12345.
                if(zipString.length() > 5) {
                    zipString = zipString.substring(0, 5);
                }
                // A non-numeric zip throws NumberFormatException, which is caught below, so the
                // zip stays unset.
                zipCode = Integer.parseInt(zipString);

                accountData.address.zipCode = String.valueOf(zipCode);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(license.birthDate)) {
            try {
                // Splits the first eight characters into groups of 2, 2 and 4 joined by slashes,
                // e.g. "01021990" gives "01/02/1990". A shorter string throws in substring and
                // leaves birthDate unset.
                accountData.birthDate = license.birthDate.substring(0, 2) + "/" +
                    license.birthDate.substring(2, 4) + "/" +
                    license.birthDate.substring(4, 8);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return accountData;
    }

    /**
     * A decoded licence fills the form and submits it automatically. A null licence returns the
     * user to step 1 with the scan, empty and form views hidden.
     */
    private void onLicenseScanned(Barcode.DriverLicense driverLicense){
        if(driverLicense != null){
            // The scan screen's action type is used unless the empty view was showing, in which
            // case the empty view's type replaces it.
            VerifyAgeActionType actionType = mBinding.verifyAgeScan.getVerifyAgeActionType();
            if(mBinding.verifyAgeScan.getVisibility() == View.VISIBLE) {
                mBinding.verifyAgeScan.setVisibility(View.GONE);
            }
            if(mBinding.verifyAgeEmpty.getVisibility() == View.VISIBLE) {
                mBinding.verifyAgeEmpty.setVisibility(View.GONE);
                actionType = mBinding.verifyAgeEmpty.getVerifyAgeActionType();
            }

            //Fill the userdata
            AccountResource accountResource = buildAccountFromLicense(driverLicense);
            // fillAccountInfo runs before showStep2View so the form appears already holding the
            // scanned values; animType 0 keeps the previous error text.
            mBinding.verifyAgeStep2.fillAccountInfo(accountResource);
            showStep2View(null, actionType, 0);

            //Validate shortly
            final String entryMethod = "SCANNED";
            // After 500 ms the form submits itself with entry method "SCANNED". That value later
            // picks the scanner analytics events in verifyAge and the "scanner" label in
            // showSubmitError and saveVerifiedAge.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.verifyAgeStep2.submitVerifyAge(entryMethod);
                }
            }, 500);
        }
        else {
            // Failure path: every screen except step 1 is hidden, then step 1 is shown if it was
            // gone.
            if (mBinding.verifyAgeStep2.getVisibility() == View.VISIBLE) {
                mBinding.verifyAgeStep2.setVisibility(View.GONE);
            }

            if(mBinding.verifyAgeScan.getVisibility() == View.VISIBLE) {
                mBinding.verifyAgeScan.setVisibility(View.GONE);
            }

            if(mBinding.verifyAgeEmpty.getVisibility() == View.VISIBLE) {
                mBinding.verifyAgeEmpty.setVisibility(View.GONE);
            }

            if(mBinding.verifyAgeStep1.getVisibility() == View.GONE) {
                mBinding.verifyAgeStep1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tracks the soft keyboard. On every layout pass it compares the display height with the
     * bottom of the window's visible frame and gives the gap to step 2.
     */
    private void setupKeyboardListener() {
        final View parentView = findViewById(android.R.id.content);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int screenHeight = size.y;
                Rect rect = new Rect();
                parentView.getWindowVisibleDisplayFrame(rect);
                // E.g. a 2000 px display whose visible frame ends at 1200 px gives 800; with no
                // keyboard the frame reaches the bottom and the gap is about zero.
                int differenceBetweenHeight = screenHeight - rect.bottom;
                mBinding.verifyAgeStep2.setHeightKeyboardView(differenceBetweenHeight);
            }
        });
    }

    //Popup..........................................................................................
    private void showPictureDialog(){
        // Offers camera or gallery for the ID photo; each choice first goes through its permission
        // check. Any other result string is ignored.
        final PictureDialog dialog = new PictureDialog(getActivity());
        dialog.setClearVisible(false);
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void onResult(String type) {
                if (type.equals("dialog_camera")) {
                    requestCameraAccess();
                } else if (type.equals("dialog_gallery")) {
                    requestStorageAccess();
                }
            }
        });
        dialog.show();
    }

    /**
     * Captures the screen for the dialog's blurred backdrop, then shows a permission-denied dialog
     * of the given type.
     */
    private void showOpenSettingsDialog(final String type) {
        captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap blurBitmap) {
                DialogUtils.showPermissionDeniedDialog(getActivity(), type, blurBitmap, new OpenSettingsListener() {
                    @Override
                    public void onOpenSettings(int position) {
                        // Position 1 opens system settings. Any other position backs out: step 1
                        // for the camera, or the failure or step-2 screen for storage, as recorded
                        // on the empty view.
                        if (position == 1) {
                            openAppSettings();
                        } else {
                            if (type.equals("OPEN_SETTINGS_CAMERA")) {
                                mBinding.verifyAgeEmpty.setVisibility(View.GONE);
                                showStep1View(null);
                            } else if (type.equals("OPEN_SETTINGS_STORAGE")) {
                                mBinding.verifyAgeEmpty.setVisibility(View.GONE);
                                if (mBinding.verifyAgeEmpty.getShowFromVerifyAgeFailure()) {
                                    mBinding.verifyAgeFailure.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.verifyAgeStep2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shown when the photo ticket cannot be sent; loading stops first so the empty view is ready
     * behind the error dialog.
     */
    private void showSubmitPhotoFailed() {
        //we need the Try again view
        mBinding.verifyAgeEmpty.hideLoading();

        captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap blurBitmap) {
                DialogUtils.showErrorDialog(getActivity(), blurBitmap, new DialogCallback2() {
                    @Override
                    public void onComplete() {
                        VerifyAgeActionType actionType = mBinding.verifyAgeEmpty.getVerifyAgeActionType();
                        // Only the SUBMIT_PHOTO action type leads back to the form. For other
                        // types the empty view stays on screen after the dialog closes.
                        if (actionType == VerifyAgeActionType.SUBMIT_PHOTO) {
                            showStep2View(mBinding.verifyAgeEmpty, actionType, 0);
                        }
                    }
                });
            }
        });
    }

    /**
     * Swaps fromView for the empty view that stands in while a permission is pending. direction 1
     * is forward, sliding in from the right and out to the left; any other value reverses both.
     */
    private void transitionToView(View fromView, VerifyAgeActionType actionType, int direction, boolean showFromFailure) {
        mBinding.verifyAgeEmpty.setVerifyAgeActionType(actionType);

        // showFromFailure picks whether the empty view's container is shown or hidden while it
        // waits.
        if (showFromFailure) {
            mBinding.verifyAgeEmpty.showContainer();
        } else {
            mBinding.verifyAgeEmpty.hideContainer();
        }

        // Both animations start before the visibility changes, so the outgoing view slides away
        // even though it is set to GONE straight after.
        mBinding.verifyAgeEmpty.startAnimation(direction == 1 ? createSlideInRightAnimation() : createSlideInLeftAnimation());
        mBinding.verifyAgeEmpty.setVisibility(View.VISIBLE);
        fromView.startAnimation(direction == 1 ? createSlideOutLeftAnimation() : createSlideOutRightAnimation());
        fromView.setVisibility(View.GONE);
    }

    /**
     * Replaces fromView with the failure screen and wires its choices. ENTER_MANUALLY leads to the
     * scan screen; any other action leads to photo submission.
     */
    private void showFailureView(View fromView, final VerifyAgeActionType fromActionType) {
        applyHeaderStyle(false, false, true, false);

        // The failure screen gets the action type of the path that failed and the flow, and stores
        // the type for later reads by requestCameraAccess, requestStorageAccess and back
        // navigation.
        mBinding.verifyAgeFailure.updateFailureState(fromActionType, mVerifyAgeFlow);
        mBinding.verifyAgeFailure.setVerifyAgeActionListener(new VerifyAgeActionListener() {
            @Override
            public void onVerifyAction(VerifyAgeActionType actionType) {
                if (actionType != VerifyAgeActionType.ENTER_MANUALLY) {
                    showPhotoSubmit();
                } else {
                    showScanView(mBinding.verifyAgeFailure, fromActionType);
                }
            }
        });

        //play animation
        mBinding.verifyAgeFailure.startAnimation(createSlideInRightAnimation());
        mBinding.verifyAgeFailure.setVisibility(View.VISIBLE);
        fromView.startAnimation(createSlideOutLeftAnimation());
        fromView.setVisibility(View.GONE);

        // The form-failure options event is logged only when the failure came from manual entry.
        if (fromActionType == VerifyAgeActionType.ENTER_MANUALLY) {
            getAnalytics().logAgeVerificationFormFailOptScreen(getActivity(), getFlowName());
        }
    }

    /**
     * The introduction's single action moves on to step 1; the intro slides back in from the left
     * only when returning from another view.
     */
    private void showIntroduceView(View fromView) {
        mBinding.verifyAgeIntroduce.setVerifyAgeActionListener(new VerifyAgeActionListener() {
            @Override
            public void onVerifyAction(VerifyAgeActionType actionType) {
                // Taps rejected by canClick return with no change; accepted taps call
                // resetClickDelay before acting.
                if (!canClick()) {
                    return;
                }

                resetClickDelay();
                mBinding.verifyAgeStep1.updateForFlow(mVerifyAgeFlow);
                // animType 1 makes step 1 slide in from the right, a forward move.
                showStep1WithAnimation(mBinding.verifyAgeIntroduce, 1);
            }
        });

        mBinding.verifyAgeIntroduce.setVisibility(View.VISIBLE);
        if (fromView != null) {
            mBinding.verifyAgeIntroduce.startAnimation(createSlideInLeftAnimation());
            fromView.startAnimation(createSlideOutRightAnimation());
            fromView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the scan instructions and remembers fromActionType, so the scan it starts and any back
     * press know which screen led here.
     */
    private void showScanView(View fromView, final VerifyAgeActionType fromActionType) {
        applyHeaderStyle(false, false, false, true);

        mBinding.verifyAgeScan.setVerifyAgeActionType(fromActionType);
        mBinding.verifyAgeScan.startAnimation(createSlideInRightAnimation());
        mBinding.verifyAgeScan.setVisibility(View.VISIBLE);
        mBinding.verifyAgeScan.setVerifyAgeActionListener(new VerifyAgeActionListener() {
            @Override
            public void onVerifyAction(VerifyAgeActionType actionType) {
                if (!canClick()) {
                    return;
                }

                resetClickDelay();
                // Only START_SCAN is acted on; other action types from this screen are ignored.
                if (actionType == VerifyAgeActionType.START_SCAN) {
                    startScanWithPermission(fromActionType);
                }
            }
        });
        // fromView is used without a null check; every caller passes a visible screen.
        fromView.startAnimation(createSlideOutLeftAnimation());
        fromView.setVisibility(View.GONE);

        //analytics
        getAnalytics().logAgeVerificationScanInfoScreen(getActivity(), getFlowName());
    }

    /**
     * Step 1's default entry is a backward move: with a view to replace, it slides in from the
     * left.
     */
    private void showStep1View(View fromView) {
        showStep1WithAnimation(fromView, -1);
    }

    /**
     * animType 1 is forward (in from the right); any other value, such as -1, is backward. A null
     * fromView shows step 1 with no animation.
     */
    private void showStep1WithAnimation(View fromView, int animType) {
        applyHeaderStyle(true, false, false, false);

        mBinding.verifyAgeStep1.setVerifyAgeActionListener(new VerifyAgeActionListener() {
            @Override
            public void onVerifyAction(VerifyAgeActionType actionType) {
                if (!canClick()) {
                    return;
                }

                resetClickDelay();
                if (actionType == VerifyAgeActionType.SCAN_MY_ID) {
                    startScanMyId();
                } else if (actionType == VerifyAgeActionType.ENTER_MANUALLY) {
                    showManualEntry();
                }
            }
        });

        if (fromView != null) {
            mBinding.verifyAgeStep1.startAnimation(animType == 1 ? createSlideInRightAnimation() : createSlideInLeftAnimation());
        }
        mBinding.verifyAgeStep1.setVisibility(View.VISIBLE);
        if (fromView != null) {
            fromView.startAnimation(animType == 1 ? createSlideOutLeftAnimation() : createSlideOutRightAnimation());
            fromView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the form. animType 1 also clears the previous error and refreshes the region rules.
     * Any other value keeps them, so returning from the scan or failure screen leaves the last
     * error on view.
     */
    private void showStep2View(View fromView, final VerifyAgeActionType fromActionType, int animType) {
        applyHeaderStyle(false, true, false, false);

        if (animType == 1) {
            //reset the error view first
            mBinding.verifyAgeStep2.setError("");
            mBinding.verifyAgeStep2.refreshRegionRules();
        }
        // Stored on the form so later steps (failure screen, photo request, cancel handling, back
        // navigation) can read which path led here.
        mBinding.verifyAgeStep2.setVerifyAgeActionType(fromActionType);
        if (fromView != null) {
            mBinding.verifyAgeStep2.startAnimation(animType == 1 ? createSlideInRightAnimation() : createSlideInLeftAnimation());
        }
        mBinding.verifyAgeStep2.setVisibility(View.VISIBLE);
        mBinding.verifyAgeStep2.setVerifyAgeActionDataListener(new VerifyAgeListener() {
            @Override
            public void onVerifyAge(VerifyAgeActionType actionType, VerifyAgeResource verifyAgeResource) {
                if (!canClick()) {
                    return;
                }

                resetClickDelay();
                // VERIFY_AGE submits, START_SCAN goes to the scan screen, and SUBMIT_PHOTO opens
                // the picture dialog; each passes along the type the form was shown with.
                if (actionType == VerifyAgeActionType.VERIFY_AGE) {
                    verifyAge(verifyAgeResource, fromActionType);
                } else if (actionType == VerifyAgeActionType.START_SCAN) {
                    showScanView(mBinding.verifyAgeStep2, fromActionType);
                } else if (actionType == VerifyAgeActionType.SUBMIT_PHOTO) {
                    showPhotoSubmit();
                }
            }
        });
        // Outgoing animation follows the same rule: animType 1 slides left, otherwise right.
        if (fromView != null) {
            fromView.startAnimation(animType == 1 ? createSlideOutLeftAnimation() : createSlideOutRightAnimation());
            fromView.setVisibility(View.GONE);
        }

        //analytics
        getAnalytics().logAgeVerificationFormScreen(getActivity(), getFlowName());
    }

    //Submit-photo
    private void showSubmitPhotoSuccessView(View fromView) {
        // Ends the photo path; the only action handled finishes the activity with RESULT_OK and
        // CONTINUE_SHOPPING set to true.
        mBinding.verifyAgeSubmitPhotoSuccess.applyStyle(mVerifyAgeFlow);
        mBinding.verifyAgeSubmitPhotoSuccess.startAnimation(createSlideInRightAnimation());
        mBinding.verifyAgeSubmitPhotoSuccess.setVisibility(View.VISIBLE);
        mBinding.verifyAgeSubmitPhotoSuccess.setVerifyAgeActionListener(new VerifyAgeActionListener() {
            @Override
            public void onVerifyAction(VerifyAgeActionType actionType) {
                if (actionType == VerifyAgeActionType.SUBMIT_PHOTO_COMPLETED) {
                    Intent intent = new Intent();
                    intent.putExtra("CONTINUE_SHOPPING", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        fromView.startAnimation(createSlideOutLeftAnimation());
        fromView.setVisibility(View.GONE);
    }

    /**
     * Hides the form, shows the success dialog over a blurred backdrop, and finishes with
     * VERIFY_AGE_SUCCESS once the dialog reports any result, whatever its which value.
     */
    private void showVerifySuccessDialog() {
        mBinding.verifyAgeStep2.setVisibility(View.GONE);
        final VerifySuccessDialog verifySuccessDialog = VerifySuccessDialog.create(getActivity());
        verifySuccessDialog.configure(1, mVerifyAgeFlow);
        verifySuccessDialog.showWithBlurAndCallback(new BaseBlurDialog.BlurCompletedCallback() {
            @Override
            public void onBlurCompleted() {
            }
        });
        verifySuccessDialog.setDialogCallback(new com.quaretix.dialog.DialogCallback() {
            @Override
            public void onDialogResult(Dialog dialog, int which, Object... optionalParams) {
                verifySuccessDialog.dismissDirectly();
                Intent intent = new Intent();
                intent.putExtra("VERIFY_AGE_SUCCESS", true);
                // NEED_GET_LOCATION is copied from the launch intent unchanged, false if it was
                // missing.
                boolean needGetLocation = getIntent().getBooleanExtra("NEED_GET_LOCATION", false);
                intent.putExtra("NEED_GET_LOCATION", needGetLocation);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    //App-detail.....................................................................................
    private void openAppSettings() {
        // Set before leaving so onResume re-checks the pending permission when the user comes
        // back.
        mIsOpenAppDetailSetting = true;

        //open App-preference
        final String APP_PACKAGE_SCHEME = "package";
        final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts(APP_PACKAGE_SCHEME, this.getPackageName(), null));
        // NEW_TASK is added so the settings screen is started as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    //Barcode-scan...................................................................................
    private void startBarcodeScan(VerifyAgeActionType actionType) {
        // Picks the scanner activity and starts it under 600 with style, flow and action type;
        // handleScanResult reads its result.
        Intent intent = null;
        // The alternate scanner is used only when remote config selects it and a non-empty licence
        // key is present. Any exception is logged and leaves intent null.
        if (mScanBarcodeSourceType.equals("micro_blink")) {
            try {
                String microBlinkLicense = RemoteConfigProvider.getScanBarcodeLicense();
                if (!TextUtils.isEmpty(microBlinkLicense)) {
                    AndroidApp.getInstance().setMicroblinkLicenseKey(microBlinkLicense);
                    intent = new Intent(getActivity(), BarcodeScanBlinkActivity.class);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                LogglyUtils.logException(ex, AndroidApp.class.getName());
            }
        }

        // A null intent means the default BarcodeScanActivity is used.
        if (intent == null) {
            intent = new Intent(getActivity(), BarcodeScanActivity.class);
        }

        intent.putExtra("TYPE_VERIFY_AGE", mVerifyAgeStyle);
        intent.putExtra("VERIFY_AGE_FLOW", mVerifyAgeFlow);
        // The action type goes in as a Serializable, and handleScanResult reads it back with
        // getSerializableExtra.
        intent.putExtra("VERIFY_AGE_ACTION_TYPE", actionType);
        startActivityForResult(intent, 600);

        getAnalytics().logAgeVerificationIdScanStarted(getActivity(), getFlowName());
    }

    /**
     * Photo submission starts with the picture dialog, and the started event is labelled "form"
     * whichever screen called it.
     */
    private void showPhotoSubmit() {
        showPictureDialog();

        getAnalytics().logAgeVerificationSubmitCsStarted(getActivity(), "form", getFlowName());
    }

    /**
     * Shows loading, recompresses the image at localPath, then sends a support ticket with the
     * user's name, email, phone and image. The reply picks the success screen or the error dialog.
     */
    private void submitPhotoTicket(String localPath, final LoginResponse loginResponse, VerifyAgeActionType fromActionType) {
        mBinding.verifyAgeEmpty.showLoading();
        // The ticket is built inside the callback, so nothing is sent unless loadCompressedFile
        // delivers a file.
        loadCompressedFile(localPath, new ResultCallback<File>() {
            @Override
            public void onCallback(File file) {
                Ticket submitTicket = new Ticket(loginResponse.getFullName(), loginResponse.emailAddress);
                submitTicket.setSubject("Age Verification Image");
                submitTicket.setDescription("User License/ User ID to verify Age");
                submitTicket.setPhone(loginResponse.phoneNumber);
                submitTicket.setImage(file);

                //sending data to server
                FreshdeskController.getInstance().sendTicket(submitTicket, new Callback<Ticket>() {
                    @Override
                    public void onFailure(Call<Ticket> call, Throwable t) {
                        showSubmitPhotoFailed();
                    }

                    @Override
                    public void onResponse(Call<Ticket> call, Response<Ticket> response) {
                        // A reply that arrives but is not 2xx is treated like a network failure.
                        if (!response.isSuccessful()) {
                            //if not success we'll show error-picture
                            showSubmitPhotoFailed();
                        } else {
                            showSubmitPhotoSuccessView(mBinding.verifyAgeEmpty);
                        }
                    }
                });

                // The complete event is logged as soon as the ticket is handed off, before any
                // reply. A null fromActionType gives an empty method; ENTER_MANUALLY gives
                // "scanner", any other type "form".
                String entryMethod = "";
                if (fromActionType != null) {
                    entryMethod = fromActionType == VerifyAgeActionType.ENTER_MANUALLY ? "scanner" : "form";
                }
                getAnalytics().logAgeVerificationSubmitCsComplete(getActivity(), entryMethod, getFlowName());
            }
        });
    }

    /**
     * Only flow 2 changes the back arrow: a tint, 16 dp padding on each side, a 48 dp width and a
     * height chosen per screen.
     */
    private void applyHeaderStyle(boolean isStep1, boolean isStep2, boolean isFailure, boolean isScanning) {
        if (mVerifyAgeFlow == 2) {
            float height = 192f;
            // E.g. step 1 gives 176 dp, step 2 or failure 192 dp, the scan screen 184 dp, and no
            // flag set 48 dp.
            if (isStep1) {
                height = 176f;
            } else if (!isStep2 && !isFailure) {
                height = isScanning ? 184f : 48f;
            }

            // applyDimension turns dp into pixels for the current density, e.g. 16 dp at density
            // 2.0 is 32 px.
            int lrtb = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
            mBinding.imgBack.setColorFilter(Color.parseColor("#5479D9"), PorterDuff.Mode.SRC_ATOP);
            mBinding.imgBack.setPadding(lrtb, lrtb, lrtb, lrtb);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.imgBack.getLayoutParams();
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics());
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, getResources().getDisplayMetrics());
        }
    }

    /**
     * Maps the flow number to the name sent with every analytics event in this activity.
     */
    private String getFlowName() {
        return VerifyAgeFlow.kycFlowName(mVerifyAgeFlow);
    }

    /**
     * Hides the keyboard and sends the form to the server; a null resource sends nothing and logs
     * nothing.
     */
    private void verifyAge(VerifyAgeResource verifyAgeResource, VerifyAgeActionType fromActionType) {
        hideKeyboard3();

        //api-call
        if (verifyAgeResource != null) {
            // The stored authentication token goes with the request, and progress is shown before
            // the call starts.
            String token = MidoSharedPreferences.getAuthenticationToken(getActivity());
            mBinding.verifyAgeStep2.showProgress();
            ServiceUIRetryHelper.verifyAge(getActivity(), token, verifyAgeResource, true,
                    new ResultCallback<MidoApiUIRetry<Verification>>() {
                @Override
                public void onCallback(MidoApiUIRetry<Verification> verifyAgeResult) {
                    // Status 1 shows progress, 2 to 4 only hide it, 5 and 6 go to
                    // handleVerifyResult, and anything else is ignored.
                    switch (verifyAgeResult.status) {
                        case 1:
                            mBinding.verifyAgeStep2.showProgress();
                            break;
                        case 2:
                        case 3:
                        case 4:
                            mBinding.verifyAgeStep2.hideProgress();
                            break;
                        case 5:
                        case 6:
                            handleVerifyResult(fromActionType, verifyAgeResource, verifyAgeResult);
                            break;
                        default:
                            //nothing here
                            break;
                    }
                }
            });

            //tracking
            if (verifyAgeResource.getEntryMethod().equals("SCANNED")) {
                // These events are logged as soon as the request is made, before any result
                // arrives.
                getAnalytics().logAgeVerificationIdScanCaptured(getActivity(), getFlowName());
            } else {
                getAnalytics().logAgeVerificationFormSubmitted(getActivity(), getFlowName());
            }
        }
    }

    /**
     * Returns the cached user with its age verification replaced or added, or null when no user is
     * cached.
     */
    private LoginResponse mergeVerification(Verification verification) {
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(getActivity());
        if (loginResponse != null) {
            if (loginResponse.verifications != null) {
                // Only the first age-type entry is replaced. The method returns right after
                // changing the list, so the loop never continues over the changed list.
                for (Verification item: loginResponse.verifications) {
                    if (item.isAgeType()) {
                        loginResponse.verifications.remove(item);
                        loginResponse.verifications.add(verification);
                        return loginResponse;
                    }
                }
            } else {
                // A missing list is created empty, and the new verification is appended below.
                loginResponse.verifications = new ArrayList<>();
            }

            //not found. just add
            loginResponse.verifications.add(verification);
        }
        return loginResponse;
    }

    /**
     * Goes back one step from the first visible screen in this order: scan, form, failure, step 1
     * in flow 1; otherwise it finishes.
     */
    private void onBackNavigation() {
        // From the scan screen, a manual-entry origin returns to the form; any other origin
        // returns to step 1 with a backward slide.
        if (mBinding.verifyAgeScan.getVisibility() == View.VISIBLE) {
            VerifyAgeActionType actionType = mBinding.verifyAgeScan.getVerifyAgeActionType();
            if (actionType == VerifyAgeActionType.ENTER_MANUALLY) {
                showStep2View(mBinding.verifyAgeScan, actionType, 0);
            } else {
                mBinding.verifyAgeScan.startAnimation(createSlideOutRightAnimation());
                mBinding.verifyAgeScan.setVisibility(View.GONE);
                mBinding.verifyAgeStep1.startAnimation(createSlideInLeftAnimation());
                mBinding.verifyAgeStep1.setVisibility(View.VISIBLE);
            }
        } else if (mBinding.verifyAgeStep2.getVisibility() == View.VISIBLE) {
            // The keyboard is dropped before leaving the form so it does not stay over step 1.
            hideKeyboard3();
            showStep1View(mBinding.verifyAgeStep2);
        } else if (mBinding.verifyAgeFailure.getVisibility() == View.VISIBLE) {
            // The form returns from the failure screen with animType 0, so the last error stays
            // visible.
            showStep2View(mBinding.verifyAgeFailure, mBinding.verifyAgeFailure.getVerifyAgeActionType(), 0);
        } else if (mBinding.verifyAgeStep1.getVisibility() == View.VISIBLE && mVerifyAgeFlow == 1) {
            // In flow 1, step 1 goes back to the introduction. In other flows, step 1 falls
            // through to finish.
            showIntroduceView(mBinding.verifyAgeStep1);
        } else {
            finish();
        }
    }

    /**
     * Manual entry is a forward move, so the form's error is cleared and the region rules
     * refreshed.
     */
    private void showManualEntry() {
        showStep2View(mBinding.verifyAgeStep1, VerifyAgeActionType.ENTER_MANUALLY, 1);
    }

    /**
     * Scanning from step 1 passes through the instructions screen first, with SCAN_MY_ID as its
     * origin.
     */
    private void startScanMyId() {
        showScanView(mBinding.verifyAgeStep1, VerifyAgeActionType.SCAN_MY_ID);
    }

    //camera..........................................................................
    private void startScanWithPermission(VerifyAgeActionType actionType){
        // Starts scanning at once if the camera is granted. Otherwise it shows the empty view in
        // place of the scan screen and, after 350 ms, either the settings dialog or the system
        // prompt.
        final String[] permissions = PermissionUtils.CAMERA_PERMISSIONS;
        if(PermissionUtils.hasPermissions(VerifyAgeActivity.this, permissions)){
            //if the permission was granted
            startBarcodeScan(actionType);
        } else {
            //we need to setup the content for the empty view
            mBinding.verifyAgeEmpty.setFromPermissionCamera(true);
            // The empty view is marked as waiting on the camera, so onResume and handleCancel know
            // which permission it stands for.
            transitionToView(mBinding.verifyAgeScan, actionType, 1, true);
            postDelayedTask(350, new Runnable() {
                @Override
                public void run() {
                    // The flag set after a "don't ask again" denial chooses between the settings
                    // dialog and a normal request with code 700.
                    boolean needToShowPopup = MidoDeviceSharedPreferences.isShowCameraPermissionCustomMessage(getActivity());
                    if (needToShowPopup) {
                        showOpenSettingsDialog("OPEN_SETTINGS_CAMERA");
                    } else {
                        //request permission
                        PermissionUtils.requestPermissions(getActivity(), permissions, 700);
                    }
                }
            });
        }
    }

    /**
     * Camera choice on the photo path. With permission it opens the camera at once; without, it
     * swaps the visible failure or form screen for the empty view while asking.
     */
    private void requestCameraAccess() {
        final String[] permission = PermissionUtils.CAMERA_PERMISSIONS;
        if (PermissionUtils.hasPermissions(getActivity(), permission)) {
            openCamera();
        } else {
            // The failure screen is the default origin; the form takes over when visible, and
            // showFromFailure records which one to restore.
            BaseBindingView fromView = mBinding.verifyAgeFailure;
            VerifyAgeActionType actionType = mBinding.verifyAgeFailure.getVerifyAgeActionType();
            boolean showFromFailure = true;
            if (mBinding.verifyAgeStep2.getVisibility() == View.VISIBLE) {
                showFromFailure = false;
                fromView = mBinding.verifyAgeStep2;
                actionType = mBinding.verifyAgeStep2.getVerifyAgeActionType();
            }
            mBinding.verifyAgeEmpty.setShowFromVerifyAgeFailure(showFromFailure);
            mBinding.verifyAgeEmpty.setFromPermissionCamera(true);
            transitionToView(fromView, actionType, 1, true);

            // The 350 ms delay is longer than the 250 ms slide, so the prompt appears after the
            // transition ends.
            postDelayedTask(350, new Runnable() {
                @Override
                public void run() {
                    boolean needToShowPopup = MidoDeviceSharedPreferences.isShowCameraPermissionCustomMessage(getActivity());
                    if (needToShowPopup) {
                        showOpenSettingsDialog("OPEN_SETTINGS_CAMERA");
                    } else {
                        //request permission
                        PermissionUtils.requestPermissions(getActivity(), permission, 700);
                    }
                }
            });
        }
    }

    /**
     * Gallery choice: same pattern as requestCameraAccess but for storage, with request code 1000
     * and its own don't-ask flag.
     */
    private void requestStorageAccess() {
        if (PermissionUtils.hasStoragePermission(getActivity())) {
            openGallery();
        } else {
            BaseBindingView fromView = mBinding.verifyAgeFailure;
            VerifyAgeActionType actionType = mBinding.verifyAgeFailure.getVerifyAgeActionType();
            boolean showFromFailure = true;
            if (mBinding.verifyAgeStep2.getVisibility() == View.VISIBLE) {
                showFromFailure = false;
                fromView = mBinding.verifyAgeStep2;
                actionType = mBinding.verifyAgeStep2.getVerifyAgeActionType();
            }

            mBinding.verifyAgeEmpty.setShowFromVerifyAgeFailure(showFromFailure);
            // false marks the empty view as waiting on storage, which sends onResume and
            // handleCancel down their storage branches.
            mBinding.verifyAgeEmpty.setFromPermissionCamera(false);
            transitionToView(fromView, actionType, 1, true);

            postDelayedTask(350, new Runnable() {
                @Override
                public void run() {
                    boolean needToShowPopup = MidoDeviceSharedPreferences.isShowStoragePermissionCustomMessage(getActivity());
                    if (needToShowPopup) {
                        showOpenSettingsDialog("OPEN_SETTINGS_STORAGE");
                    } else {
                        //request permission
                        PermissionUtils.requestStoragePermission(getActivity(), 1000);
                    }
                }
            });
        }
    }

    //Compressed file.
    private void loadCompressedFile(final String localPath, final ResultCallback<File> callback) {
        // Decodes the picked image, saves it again as JPEG at quality 90 to a new location, and
        // passes the resulting File to callback from onNext.
        subscribeObservable(Observable.fromCallable(new Callable<File>() {
                    @Override
                    public File call() throws Exception {
                        // A down-sampled decode is tried first; if it throws or returns null, the
                        // full image is decoded instead.
                        Bitmap startBitmap = null;
                        try {
                            startBitmap = BitmapUtils.decodeSampledBitmapFromFile(localPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (startBitmap == null) {
                            startBitmap = BitmapFactory.decodeFile(localPath);
                        }

                        File compressedFile = null;
                        try {
                            // If creating the location or saving throws, the unchanged file at
                            // localPath is returned instead.
                            Uri uri = FileUtils.createImageUri(getActivity(), Bitmap.CompressFormat.JPEG);
                            FileUtils.saveBitmap(getActivity(), startBitmap, uri, Bitmap.CompressFormat.JPEG, 90);
                            // A null uri or empty path leaves compressedFile null. In RxJava 2, a
                            // null returned from fromCallable reaches onError instead of onNext.
                            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                                compressedFile = new File(uri.getPath());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            //the original file is used instead
                            compressedFile = new File(localPath);
                        }
                        return compressedFile;
                    }
                }),
                new DisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        callback.onCallback(file);
                    }

                    // On an error the callback is not called; onError only runs the empty
                    // onComplete.
                    @Override
                    public void onError(Throwable e) {
                        //in case of error we'll call the onCompleted
                        onComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * Builds the blurred backdrop: the bitmap held by the application object, or a bundled
     * drawable when that is null, blurred with radius 25 and set on the container.
     */
    private void loadBackground() {
        subscribeObservable(Observable.fromCallable(new Callable<Drawable>() {
                    @Override
                    public Drawable call() throws Exception {
                        //load bitmap from AndroidApp
                        Bitmap bitmap = AndroidApp.getInstance().getBitmap();
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_verify_background);
                        }

                        //blur
                        bitmap = BitmapUtils.blurScaledBitmap(getActivity(), bitmap, 25);

                        return new BitmapDrawable(getResources(), bitmap);
                    }
                }),
                new DisposableObserver<Drawable>() {
                    @Override
                    public void onNext(Drawable drawable) {
                        mBinding.layContainer.setBackground(drawable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //nothing here
                    }

                    @Override
                    public void onComplete() {
                        //nothing here
                    }
                }
        );
    }

    /**
     * Handles the scanner's reply. RESULT_OK with data carries either a licence or a "having
     * trouble" flag; any other outcome, such as the user backing out, goes to the last branch.
     */
    private void handleScanResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            boolean having_trouble_scanning = data.getBooleanExtra("HAVING_TROUBLE_SCANNING", false);
            if (having_trouble_scanning) {
                // The origin comes from the scan screen if visible, otherwise from the empty view.
                View fromView = mBinding.verifyAgeEmpty;
                VerifyAgeActionType actionType = mBinding.verifyAgeEmpty.getVerifyAgeActionType();
                //1.get actionType-value from the visible view
                if (mBinding.verifyAgeScan.getVisibility() == View.VISIBLE) {
                    fromView = mBinding.verifyAgeScan;
                    actionType = mBinding.verifyAgeScan.getVerifyAgeActionType();
                }
                //2.try to replace if data from Intent has value
                if (mVerifyAgeFlow == 1 || mVerifyAgeFlow == 2) {
                    // In flows 1 and 2, the type the scanner sent back replaces the one read from
                    // the views when it is present.
                    VerifyAgeActionType realActionType = (VerifyAgeActionType) data.getSerializableExtra("VERIFY_AGE_ACTION_TYPE");
                    actionType = realActionType != null ? realActionType : actionType;
                }

                // Trouble with SCAN_MY_ID goes to the form, as START_SCAN in flows 1 and 2. Any
                // other type opens the camera for a photo ticket.
                if (actionType == VerifyAgeActionType.SCAN_MY_ID) {
                    VerifyAgeActionType realActionType = actionType;
                    if (mVerifyAgeFlow == 1 || mVerifyAgeFlow == 2) {
                        realActionType = VerifyAgeActionType.START_SCAN;
                    }
                    fromView.setVisibility(View.GONE);
                    // fromView is hidden directly and the form shown with animType 1 but no
                    // fromView, so the error is cleared and nothing slides.
                    showStep2View(null, realActionType, 1);
                } else {
                    openCamera();

                    getAnalytics().logAgeVerificationSubmitCsStarted(getActivity(), "scanner", getFlowName());
                }
            } else {
                //get the data from the barcode library
                Barcode.DriverLicense driverLicense = data.getParcelableExtra("DRIVE_LICENSE_BARCODE");
                // A missing licence extra gives null, which onLicenseScanned treats as a failed
                // scan.
                onLicenseScanned(driverLicense);
            }
        } else {
            // get actionType-value from mBinding.verifyAgeScan
            VerifyAgeActionType actionType = mBinding.verifyAgeScan.getVerifyAgeActionType();
            // The empty view, when visible, supplies both the origin and the type in place of the
            // scan screen.
            View fromView = mBinding.verifyAgeScan;
            if (mBinding.verifyAgeEmpty.getVisibility() == View.VISIBLE) {
                actionType = mBinding.verifyAgeEmpty.getVerifyAgeActionType();
                fromView = mBinding.verifyAgeEmpty;
            }

            // A manual-entry origin brings the form back with SCAN_MY_ID as its type; other
            // origins return to step 1 with no animation.
            if (actionType == VerifyAgeActionType.ENTER_MANUALLY) {
                showStep2View(fromView, VerifyAgeActionType.SCAN_MY_ID, 0);
            } else {
                fromView.setVisibility(View.GONE);
                showStep1View(null);
            }
        }
    }

    /**
     * OK without data, and any result code other than OK or CANCELED, are ignored.
     */
    private void handleImageResult(int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            handleCancel();
        } else if (resultCode == RESULT_OK && data != null) {
            handleCropResult(data);
        }
    }

    /**
     * Cancelling the camera or gallery returns the user to the step that launched it, chosen by
     * which view is visible.
     */
    private void handleCancel() {
        if (mBinding.verifyAgeEmpty.getVisibility() == View.VISIBLE) {
            // When the empty view stood in for the camera permission, the scanner is relaunched.
            // The empty view is made INVISIBLE, keeping its layout, and shown again after 250 ms.
            if (mBinding.verifyAgeEmpty.getFromPermissionCamera()) {
                mBinding.verifyAgeEmpty.setVisibility(View.INVISIBLE);
                startBarcodeScan(mBinding.verifyAgeEmpty.getVerifyAgeActionType());
                postDelayedTask(250, new Runnable() {
                    @Override
                    public void run() {
                        mBinding.verifyAgeEmpty.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // For a storage wait, the origin screen returns and the picture dialog opens
                // again.
                mBinding.verifyAgeEmpty.setVisibility(View.GONE);
                if (mBinding.verifyAgeEmpty.getShowFromVerifyAgeFailure()) {
                    mBinding.verifyAgeFailure.setVisibility(View.VISIBLE);
                } else {
                    mBinding.verifyAgeStep2.setVisibility(View.VISIBLE);
                }
                showPictureDialog();
            }
        } else if (mBinding.verifyAgeScan.getVisibility() == View.VISIBLE) {
            // Same relaunch pattern for the scan screen: hidden for 250 ms while the scanner
            // starts again.
            mBinding.verifyAgeScan.setVisibility(View.INVISIBLE);
            startBarcodeScan(mBinding.verifyAgeScan.getVerifyAgeActionType());
            postDelayedTask(250, new Runnable() {
                @Override
                public void run() {
                    mBinding.verifyAgeScan.setVisibility(View.VISIBLE);
                }
            });
        } else if (mBinding.verifyAgeStep2.getVisibility() == View.VISIBLE ||
                mBinding.verifyAgeFailure.getVisibility() == View.VISIBLE) {
            // From the form or the failure screen, the picture dialog simply opens again.
            showPictureDialog();
        }
    }

    /**
     * Reads the cropped image's path and, when a user is logged in, hides the current screen and
     * submits the photo ticket.
     */
    private void handleCropResult(Intent resultIntent) {
        // The cropper's result is read from the intent and used as returned.
        Uri resultUri = CropImage.getActivityResult(resultIntent).getUri();
        String localPath = resultUri.getPath();
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        // An empty path or no logged-in user ends here with the screen unchanged.
        if (!TextUtils.isEmpty(localPath) && loginResponse != null) {
            // If more than one of these views is visible, the last matching check wins (scan over
            // failure over form); with none visible the type stays null.
            VerifyAgeActionType actionType = null;
            if (mBinding.verifyAgeStep2.getVisibility() == View.VISIBLE) {
                mBinding.verifyAgeStep2.setVisibility(View.GONE);
                actionType = mBinding.verifyAgeStep2.getVerifyAgeActionType();
            }

            if (mBinding.verifyAgeFailure.getVisibility() == View.VISIBLE) {
                mBinding.verifyAgeFailure.setVisibility(View.GONE);
                actionType = mBinding.verifyAgeFailure.getVerifyAgeActionType();
            }

            if (mBinding.verifyAgeScan.getVisibility() == View.VISIBLE) {
                mBinding.verifyAgeScan.setVisibility(View.GONE);
                actionType = mBinding.verifyAgeScan.getVerifyAgeActionType();
            }

            // The empty view is shown with its container hidden, as the backdrop for the loading
            // state in submitPhotoTicket.
            if (mBinding.verifyAgeEmpty.getVisibility() == View.GONE) {
                mBinding.verifyAgeEmpty.hideContainer();
                mBinding.verifyAgeEmpty.setVisibility(View.VISIBLE);
            }

            // actionType may still be null here, which submitPhotoTicket reports as an empty entry
            // method.
            submitPhotoTicket(localPath, loginResponse, actionType);
        }
    }

    /**
     * An empty grantResults array, which the platform sends for an interrupted request, changes
     * nothing.
     */
    private void onCameraPermissionResult(String[] permissions, int[] grantResults) {
        if(grantResults.length > 0){
            //when the user press Allow button
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // The scan screen's action type is used, even when the empty view holds a
                // different one.
                startBarcodeScan(mBinding.verifyAgeScan.getVerifyAgeActionType());
            } else {
                //when the user pressed Deny button
                if (mBinding.verifyAgeEmpty.getVisibility() == View.VISIBLE) {
                    // A denial returns the user to step 1, but only if the empty view was still on
                    // screen.
                    mBinding.verifyAgeEmpty.setVisibility(View.GONE);
                    showStep1View(null);
                }

                //"don't ask again" was checked
                if(!ActivityCompat.shouldShowRequestPermissionRationale(VerifyAgeActivity.this, permissions[0]) ){
                    // Saved so the next attempt shows the settings dialog instead of a system
                    // prompt that would not appear.
                    MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(this, true);
                }
            }
        }
    }

    /**
     * Storage counterpart: a grant opens the gallery; a denial restores the origin screen and may
     * set the don't-ask flag.
     */
    private void onStoragePermissionResult(String[] permissions, int[] grantResults) {
        if(grantResults.length > 0){
            //when the user press Allow button
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //we'll process to open Gallery here
                openGallery();

            } else {
                //when the user pressed Deny button
                if (mBinding.verifyAgeEmpty.getVisibility() == View.VISIBLE) {
                    mBinding.verifyAgeEmpty.setVisibility(View.GONE);
                }

                // The origin screen is restored even when the empty view was not visible.
                if (mBinding.verifyAgeEmpty.getShowFromVerifyAgeFailure()) {
                    mBinding.verifyAgeFailure.setVisibility(View.VISIBLE);
                } else {
                    mBinding.verifyAgeStep2.setVisibility(View.VISIBLE);
                }

                //"don't ask again" was checked
                if(!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]) ){
                    // Same don't-ask handling as the camera result, stored under the storage flag
                    // read by requestStorageAccess.
                    MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(getActivity(), true);
                }
            }
        }
    }
}
