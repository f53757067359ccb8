/*
 * Drives the phone sign-in and sign-up screen. It picks a normal or gift fragment from an optional
 * deep link in the intent, checks the client config and requests a code for the entered number,
 * then signs in with phone and code. After that it either leaves for home or, for a new account,
 * sends age consent and the full name as an account update. Each step is an asynchronous call
 * whose callback starts the next, and the UI-retry helpers report numbered statuses that toggle
 * loading and submit state. deepLinkData and currentFragment are shared by all steps, and many
 * steps dereference currentFragment, so a fragment must be shown first.
 */
package com.quaretix;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.analytics.MidoSegmentTracking;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.DeepLinkData;
import com.quaretix.api.data.Draw;
import com.quaretix.api.request.GDPRInfoResource;
import com.quaretix.api.request.resources.GiftChangeRecipient;
import com.quaretix.api.request.resources.SignInWithPhoneAddCodeResource;
import com.quaretix.api.request.resources.SignInWithPhoneResource;
import com.quaretix.api.request.resources.UpdateAccountResource;
import com.quaretix.api.response.AccountResourcePublic;
import com.quaretix.api.response.ClaimCheckIncentiveResponse;
import com.quaretix.api.response.ClientConfigResponse;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.api.response.SignInWithPhoneResponse;
import com.quaretix.api.response.UpdateShareLinkResponse;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.constant.IntroduceType;
import com.quaretix.databinding.ActivitySigninBinding;
import com.quaretix.debug.MidoDebugDialog;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.fragments.SignInFragment;
import com.quaretix.fragments.SignInNormalFragment;
import com.quaretix.fragments.SignInWithGiftFragment;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.AlertPreferenceProvider;
import com.quaretix.provider.IncentiveTicketProvider;
import com.quaretix.provider.IntroduceProvider;
import com.quaretix.provider.KeyboardHeightProvider;
import com.quaretix.provider.ObjectProvider;
import com.quaretix.provider.OffersProvider;
import com.quaretix.provider.RedeemPromoProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.VerifyLocationProvider;
import com.quaretix.provider.ViralShareProvider;
import com.quaretix.retrofit.MidoApiResponse;
import com.quaretix.retrofit.MidoApiUIRetry;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.retrofit.ServiceUIRetryHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.ActivityHelper;
import com.quaretix.utils.ColorUtils;
import com.quaretix.utils.Constants;
import com.quaretix.utils.DeviceIdUtils;
import com.quaretix.utils.DeviceUtils;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.PermissionUtils;
import com.quaretix.utils.ServiceUtils;
import com.quaretix.utils.Utils;
import com.quaretix.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.anim.AnimationHelper;
import app.util.NumberUtils;

import callback.DialogCallback2;

import okhttp3.ResponseBody;

import org.joda.time.DateTimeZone;

import retrofit2.Response;

import app.callback.DimensionListener;
import app.callback.ImageLoadListener;
import app.callback.IntroduceListener;

import app.api.ResultCallback;

public class SignInActivity extends BaseBindingActivity<ActivitySigninBinding> implements IntroduceListener
        , DimensionListener {
    private static final String TAG = SignInActivity.class.getSimpleName();
    /**
     * Debug console opened by a long press. It is set back to null when dismissed, so at most one
     * console is open at a time and a later long press can open a new one.
     */
    private MaterialDialog debugDialog = null;

    /**
     * Read from the EXTRA_DEEP_LINK_DATA intent extra in processDeepLinkIntent, and null when the
     * intent has none. Later steps change it in place (verification code, reference id, email,
     * remove flag), and continueLoginAfterObjectCheck sets it to null. Readers either check for
     * null or run only on paths that start from a link being present.
     */
    private DeepLinkData deepLinkData;
    /**
     * Created in onCreate, then closed and set to null in onDestroy. Its observer is set to this
     * activity in onResume and cleared in onPause.
     */
    private KeyboardHeightProvider mKeyboardHeightProvider;
    /**
     * The fragment now in frame_container, assigned by showNormalSignInFragment or
     * showGiftSignInFragment before the replace. It stays null until one of those runs, for
     * example while the automatic sign-in from a USER_PROVISIONAL link with phone and code is
     * pending, so code that may run that early goes through the null-checking helpers.
     */
    private SignInFragment currentFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_signin;
    }

    // ===== incentive handler
    private void  claimIncentiveTicket(String authenticationInfo, String referenceId, ResultCallback<Boolean> callback) {
        // Checks the claim for this reference id and turns the raw response into a Boolean through
        // validateClaimResponse. The Boolean is true for no response or a failed response
        // (reported after its dialog completes) and false for success. handleLoginSuccess reads it
        // as hasError.
        IncentiveTicketProvider.checkIncentiveClaim(authenticationInfo, referenceId, (response) -> validateClaimResponse(response, callback));
    }

    private void showIncentiveErrorDialog(MidoApiResponse apiResponse, DialogCallback2 callback) {
        // Shows an error dialog over a screen capture for a failed incentive check, mapping known
        // error codes to local strings. Unknown codes keep the server message and the generic
        // title, and the callback runs when the dialog completes.
        captureScreen((bitmap) -> {
            String okButton = getString(R.string.dialog_ok);
            String errorTitle = getString(R.string.dialog_incentive_unable_to_fulfill_your_request);
            String errorMessage = apiResponse.errorMessage;
            // A switch on a null String throws NullPointerException, so a null error code is
            // mapped to the empty string, which matches no case. Only
            // ERR_INCENTIVE_EXISTED_USER_CLAIM also replaces the title.
            switch (apiResponse.errorCode != null ? apiResponse.errorCode : "") {
                case "ERR_PROMOTION_CLOSED":
                    errorMessage = getString(R.string.dialog_incentive_promotion_closed);
                    break;
                case "ERR_PROMOTION_OVER":
                    errorMessage = getString(R.string.dialog_incentive_promotion_over);
                    break;
                case "ERR_PROMOTION_EXPIRED":
                    errorMessage = getString(R.string.dialog_incentive_promotion_expired);
                    break;
                case "ERR_INCENTIVE_DEVICE_USED_BY_EXIST_USER":
                    errorMessage = getString(R.string.dialog_incentive_device_used_by_exist_user);
                    break;
                case "ERR_INCENTIVE_EXISTED_USER_CLAIM":
                    errorTitle = getString(R.string.dialog_incentive_error_incentive_existed_user_claim_title);
                    errorMessage = getString(R.string.dialog_incentive_error_incentive_existed_user_claim_message);
                    break;
            }

            MidoDialogBuilder dialogBuilder = new MidoDialogBuilder(getCurrentActivity());
            dialogBuilder.setTitle(errorTitle);
            dialogBuilder.setDescription(errorMessage);
            dialogBuilder.setLargeIcon(R.drawable.ic_dialog_error);
            dialogBuilder.setButtonPositiveText(okButton);

            DialogUtils.showCallbackDialog(dialogBuilder, bitmap, true, callback);
        });

        // Runs outside the capture callback, so the error is logged whether or not the dialog is
        // ever built.
        AnalyticsHelper.logApiError(apiResponse);
    }

    private void showErrorDialog(String title, String message) {
        // Generic error dialog for sign-in failures. Dismissing it re-enables submit on the
        // current fragment so the user can try again.
        captureScreen((bitmap) -> {
            MidoDialogBuilder dialogBuilder = new MidoDialogBuilder(getCurrentActivity());
            dialogBuilder.setLargeIcon(R.drawable.ic_dialog_error);
            dialogBuilder.setTitle(title);
            dialogBuilder.setDescription(message);
            dialogBuilder.setButtonPositiveText(getString(R.string.dialog_ok));

            DialogUtils.showCallbackDialog(dialogBuilder, bitmap, true, new DialogCallback2() {
                @Override
                public void onComplete() {
                    currentFragment.setSubmitEnabled(true);
                }
            });
        });
    }

    private void showCannotPerformDialog() {
        // Fixed-text dialog that showSignInError uses for ERR_CANNOT_PERFORM_AT_THIS_TIME. Like
        // showErrorDialog, it re-enables submit when done.
        captureScreen((bitmap) -> {
            MidoDialogBuilder dialogBuilder = new MidoDialogBuilder(getCurrentActivity());
            dialogBuilder.setLargeIcon(R.drawable.ic_dialog_error);
            dialogBuilder.setTitle(getString(R.string.login_error_cannot_perform_at_this_time_title));
            dialogBuilder.setDescription(getString(R.string.login_error_cannot_perform_at_this_time_description));
            dialogBuilder.setButtonPositiveText(getString(R.string.dialog_ok));

            DialogUtils.showCallbackDialog(dialogBuilder, bitmap, true, new DialogCallback2() {
                @Override
                public void onComplete() {
                    currentFragment.setSubmitEnabled(true);
                }
            });
        });
    }

    // ============= phone handler

    private void signInWithPhoneCode(String phoneNumber, String verificationCode) {
        // Automatic sign-in for a USER_PROVISIONAL link that already carries a phone number and
        // code. It runs from processDeepLinkIntent before any fragment is shown, so this
        // showLoading does nothing, and the fragment is chosen later in handleAutoSignInResponse.
        showLoading();
        DeviceIdUtils.getDeviceId(this, new DeviceIdUtils.DeviceIdCallback() {
            @Override
            public void onDeviceIdReceived(String deviceId) {
                SignInWithPhoneAddCodeResource phoneAddCodeResource = new SignInWithPhoneAddCodeResource();
                phoneAddCodeResource.deviceId = deviceId;
                phoneAddCodeResource.installId = Utils.getInstallId();
                // a new launch id for each request
                phoneAddCodeResource.launchId = UUID.randomUUID().toString();

                phoneAddCodeResource.phoneNumber = phoneNumber;
                phoneAddCodeResource.verificationCode = verificationCode;

                if (AndroidApp.getInstance() != null) {
                    // Keeps the app-wide device info in step with the id sent in this request.
                    // This is skipped when the application instance is not available.
                    AndroidApp.getDeviceInfo(AndroidApp.getInstance()).deviceId = deviceId;
                }

                getTracker().logEnterCodeLogin(getCurrentActivity(), phoneAddCodeResource.verificationCode);
                // This call is not the UI-retry variant. Success and failure are both resolved in
                // handleAutoSignInResponse.
                ServiceHelper.signInWithPhone(phoneAddCodeResource, response -> {
                    handleAutoSignInResponse(response);
                });
            }
        });
    }

    public void requestDeviceIdAndSignIn() {
        // Uses the stored push token as the device token when present and otherwise fetches one.
        // Either way the token travels down the sign-in chain and is later compared with the
        // account's push id in handleLoginResponse.
        String internalDeviceId = Utils.getPushToken();
        if (!TextUtils.isEmpty(internalDeviceId)) {
            signInWithDeviceToken(internalDeviceId);
        } else {
            DeviceUtils.fetchDeviceToken(new ResultCallback<String>() {
                @Override
                public void onCallback(String deviceId) {
                    signInWithDeviceToken(deviceId);
                }
            });
        }
    }
    private void signInWithDeviceToken(String deviceToken) {
        // Sign-in with the number and code typed into the current fragment. The request object is
        // created before the device id lookup and filled in its callback. deviceToken is passed on
        // separately as the push id for the steps after login.
        SignInWithPhoneAddCodeResource phoneAddCodeResource = new SignInWithPhoneAddCodeResource();
        showLoading();
        DeviceIdUtils.getDeviceId(this, new DeviceIdUtils.DeviceIdCallback() {
            @Override
            public void onDeviceIdReceived(String deviceId) {
                phoneAddCodeResource.deviceId = deviceId;
                phoneAddCodeResource.installId = Utils.getInstallId();
                // a new launch id for each request
                phoneAddCodeResource.launchId = UUID.randomUUID().toString();

                // currentFragment must already be set here, since it is read without a null check.
                phoneAddCodeResource.phoneNumber = currentFragment.getPhoneNumber();
                // The code field is filled from the fragment's getVerificationCode value, and the
                // same value is tracked below.
                phoneAddCodeResource.verificationCode = currentFragment.getVerificationCode();

                if (AndroidApp.getInstance() != null) {
                    AndroidApp.getDeviceInfo(AndroidApp.getInstance()).deviceId = deviceId;
                }

                getTracker().logEnterCodeLogin(getCurrentActivity(), phoneAddCodeResource.verificationCode);
                requestPhoneCodeSignIn(deviceToken, phoneAddCodeResource);
            }
        });

    }

    // === intro and view helpers

    private void showIntroduce(IntroduceType introduceType) {
        // The introduce view is animated in only after show reports back. Its buttons come back
        // through onIntroduce.
        mBinding.introduceView.show(introduceType, (initialized) -> {
            AnimationHelper.showViewWithAnimation(mBinding.introduceView, R.anim.bottom_sheet_show_fast);
        });
    }

    private void showNormalSignInFragment() {
        // Reuses a fragment already registered under the class-name tag and creates one only when
        // none exists. currentFragment is assigned before the replace, so callers can use it as
        // soon as this returns.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignInNormalFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new SignInNormalFragment();
        }
        currentFragment = (SignInFragment)fragment;
        replaceFragment(R.id.frame_container, fragment, SignInNormalFragment.class.getSimpleName());
    }

    private void showGiftSignInFragment() {
        // Same reuse-by-tag steps as the normal fragment, for sign-in from a gift or incentive
        // link.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SignInWithGiftFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new SignInWithGiftFragment();
        }
        currentFragment = (SignInFragment)fragment;
        replaceFragment(R.id.frame_container, fragment, SignInWithGiftFragment.class.getSimpleName());
    }

    private void showUpgradeDialog(ClientConfigResponse clientConfigResponse) {
        // Whatever button is pressed, the activity finishes. The upgrade URL is opened in a viewer
        // first, but only when the config provides one.
        ViewUtils.showUpgradeDialog(getCurrentActivity(), new DialogCallback() {
            @Override
            public void onResult(String buttonName) {
                if (!TextUtils.isEmpty(clientConfigResponse.getUpgradeUrl())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(clientConfigResponse.getUpgradeUrl()));
                    startActivity(intent);
                }

                finish();
            }
        });
    }

    //========== Login/ signup handler

    private void updateAccount(UpdateAccountResource updateAccountResource) {
        // Sign-up account update sent with the stored token after the full name is entered. Status
        // 5 hands the body to handleUpdatedAccount and status 6 goes to showRetryError. Statuses
        // -1 and 0 hide loading and re-enable sign-up, status 1 shows loading, and 3 and 4 hide
        // it.
        String authenticationInfo = MidoSharedPreferences.getAuthenticationToken(getCurrentActivity());
        ServiceUIRetryHelper.updateAccount(getCurrentActivity(), authenticationInfo, updateAccountResource, true, new ResultCallback<MidoApiUIRetry<LoginResponse>>() {
            @Override
            public void onCallback(MidoApiUIRetry<LoginResponse> response) {
                switch (response.status) {
                    case -1:
                    case 0:
                        hideLoading();
                        setSignInLoading(true);
                        break;

                    case 1:
                        showLoading();
                        break;

                    case 5:
                        handleUpdatedAccount(authenticationInfo, updateAccountResource, response.responseBody);
                        break;

                    case 6:
                        showRetryError(response.errorCode, response.errorTitle, response.errorMessage);
                        break;

                    case 3:
                    case 4:
                        hideLoading();
                        break;
                }
            }
        });
    }

    private void handleAutoSignInResponse(MidoApiResponse apiResponse) {
        // Only an HTTP success whose body is a LoginResponse counts here. On success the login is
        // saved, location is requested when it is both enabled and permitted, and the region fetch
        // continues into checkIncentiveAndShowFragment. Anything else, including a null response,
        // falls through to the failure branch below.
        if (apiResponse != null && apiResponse.isHttpSuccess() && apiResponse.successBody instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse)apiResponse.successBody;

            // update locale for content
            MidoSharedPreferences.setAppLocale(getCurrentActivity(), loginResponse.language);

            // save login info
            AndroidApp.getInstance().setShowShareIncentiveView(true);
            saveLoginInfo(loginResponse);
            MidoSharedPreferences.setVerificationPhoneNumber(getApplicationContext(), true);

            boolean locationEnabled = PermissionUtils.isLocationEnabled(getCurrentActivity());
            boolean haveLocationPermissions = PermissionUtils.hasPermissions(getCurrentActivity(), PermissionUtils.LOCATION_PERMISSIONS);

            if (locationEnabled && haveLocationPermissions) {
                // both available, request location
                executeLocationTask(true, false, locationCallback);
            }

            // fetch current region
            RegionProvider.fetchRegionById(getCurrentActivity(), loginResponse.authenticationInfo, new ResultCallback<CurrentRegion>() {
                @Override
                public void onCallback(CurrentRegion currentRegion) {
                    // save region to cache
                    if (currentRegion != null) {
                        // A null region is not cached, but updateGroupTabVisibility still receives
                        // it, so the tab is updated either way before the incentive step.
                        MemCache.getInstance(getCurrentActivity()).saveCurrentRegion(currentRegion);
                    }

                    // update group tab visibility
                    AndroidApp.getInstance().updateGroupTabVisibility(currentRegion);

                    // check incentive and continue
                    checkIncentiveAndShowFragment(loginResponse);

                    RegionProvider.logRegionTracking(SignInActivity.class.getSimpleName(), "handleAutoSignInResponse()", "@GET(\"regions/current\")", currentRegion);
                }
            });

            return;
        }

        // Failure path: the link's code is blanked and the user continues by hand. The gift
        // fragment is used when the link has a reference id, and the normal fragment otherwise.
        hideLoading();
        deepLinkData.setVerificationCode("");
        if (!TextUtils.isEmpty(deepLinkData.getReferenceId())) {
            showGiftSignInFragment();
        } else {
            showNormalSignInFragment();
        }
    }

    private void checkIncentiveAndShowFragment(LoginResponse loginResponse) {
        // Without a reference id there is nothing to claim. With one, the claim is checked. A
        // successful check shows the gift fragment. No response or a failed check (after its
        // dialog) drops the reference id, marks the link for removal so openNextScreen opens plain
        // home, and shows the normal fragment. The lambda parameter named isValid is true on those
        // failure paths.
        if (TextUtils.isEmpty(deepLinkData.getReferenceId())) {
            hideLoading();
            showNormalSignInFragment();

            return;
        }

        IncentiveTicketProvider.checkIncentiveClaim(loginResponse.authenticationInfo, deepLinkData.getReferenceId(), (checkIncentiveClaimResponse) -> {
            validateIncentiveResponse(checkIncentiveClaimResponse, (isValid) -> {
                if (!isValid) {
                    showGiftSignInFragment();
                } else {
                    deepLinkData.setReferenceId(null);
                    deepLinkData.setRemoveDeepLink(true);
                    showNormalSignInFragment();
                }
            });
        });
    }

    /**
     * Maps the check response to a Boolean callback. A null response shows the no-connection
     * dialog, then reports true. An unsuccessful response shows the incentive error dialog, then
     * reports true. A successful response reports false at once.
     */
    private void validateIncentiveResponse(Response<ClaimCheckIncentiveResponse> checkIncentiveClaimResponse, ResultCallback<Boolean> callback) {
        if (checkIncentiveClaimResponse == null) {
            showNoConnectionDialog(new DialogCallback2() {
                @Override
                public void onComplete() {
                    callback.onCallback(true);
                }
            });

            return;
        }

        boolean isSuccessful = checkIncentiveClaimResponse.isSuccessful();
        if (!isSuccessful) {
            showIncentiveErrorDialog(MidoApiResponse.fromResponse(checkIncentiveClaimResponse), new DialogCallback2() {
                @Override
                public void onComplete() {
                    callback.onCallback(true);
                }
            });
        } else {
            callback.onCallback(false);
        }
    }

    private void validateClaimResponse(Response<ClaimCheckIncentiveResponse> checkIncentiveClaimResponse, ResultCallback<Boolean> callback) {
        // Used by claimIncentiveTicket with the same mapping: true means the check did not succeed
        // and is reported only after the dialog completes.
        if (checkIncentiveClaimResponse == null) {
            showNoConnectionDialog(new DialogCallback2() {
                @Override
                public void onComplete() {
                    callback.onCallback(true);
                }
            });

            return;
        }

        boolean isSuccessful = checkIncentiveClaimResponse.isSuccessful();
        if (!isSuccessful) {
            showIncentiveErrorDialog(MidoApiResponse.fromResponse(checkIncentiveClaimResponse), new DialogCallback2() {
                @Override
                public void onComplete() {
                    callback.onCallback(true);
                }
            });
        } else {
            callback.onCallback(false);
        }
    }

    private void claimIncentiveAndFinish(String authenticationInfo, UpdateAccountResource updateAccountResource) {
        // Checks the incentive claim for the link's reference id and passes the result, along with
        // the pending account update (which may be null), to handleIncentiveClaimResult. The id is
        // read once, so the later cluster fetch uses the same value.
        showLoading();
        String referenceId = deepLinkData.getReferenceId();
        IncentiveTicketProvider.checkIncentiveClaim(authenticationInfo, referenceId, new ResultCallback<Response<ClaimCheckIncentiveResponse>>() {
            @Override
            public void onCallback(Response<ClaimCheckIncentiveResponse> claimResponse) {
                handleIncentiveClaimResult(authenticationInfo, referenceId, updateAccountResource, claimResponse);
            }
        });
    }

    private void openNextScreen() {
        // Leaves sign-in. Home opens with the deep link unless the link is null or marked for
        // removal, in which case plain home opens. finish() follows in both cases.
        hideLoading();
        if (deepLinkData != null && !deepLinkData.isRemoveDeepLink()) {
            ActivityHelper.openHomeWithDeepLink(getCurrentActivity(), deepLinkData);
        } else {
            ActivityHelper.openHome(getCurrentActivity());
        }

        finish();
    }

    private void continueLogin(LoginResponse loginResponse, String pushId) {
        // A group link while groups are disabled goes through the group invitation check first.
        // Every other case goes straight to handleLoginSuccess.
        if (deepLinkData != null && deepLinkData.isGroupType() && AndroidApp.isGroupDisabled()) {
            continueLoginAfterObjectCheck(loginResponse, pushId);
        } else {
            handleLoginSuccess(loginResponse, pushId);
        }
    }

    private void continueLoginAfterObjectCheck(LoginResponse loginResponse, String pushId) {
        // deepLinkData is dropped after the check, so handleLoginSuccess and openNextScreen then
        // act as if no link was given: there is no incentive claim and plain home opens.
        ObjectProvider.checkGroupInvitation(getCurrentActivity(), new DialogCallback2() {
            @Override
            public void onComplete() {
                deepLinkData = null;
                handleLoginSuccess(loginResponse, pushId);
            }
        });
    }

    private void fetchRegionThenContinue(LoginResponse loginResponse, String pushId) {
        // Same region caching and group tab update as the automatic sign-in path, then
        // continueLogin with the push id.
        RegionProvider.fetchRegionById(getCurrentActivity(), loginResponse.authenticationInfo, new ResultCallback<CurrentRegion>() {
            @Override
            public void onCallback(CurrentRegion currentRegion) {
                // save region to cache
                if (currentRegion != null) {
                    MemCache.getInstance(getCurrentActivity()).saveCurrentRegion(currentRegion);
                }

                // update group tab visibility
                AndroidApp.getInstance().updateGroupTabVisibility(currentRegion);

                continueLogin(loginResponse, pushId);

                RegionProvider.logRegionTracking(SignInActivity.class.getSimpleName(), "fetchCurrentRegion()", "@GET(\"regions/current\")", currentRegion);
            }
        });
    }

    private void handleLoginSuccess(LoginResponse loginResponse, String pushId) {
        // Routes a fresh login. A provisional link with a reference id first checks the claim, and
        // a failed check marks the link for removal. After that, a new account goes to the sign-up
        // form (after clearing a mismatched email) and an existing one goes to
        // handleLoginResponse. Without such a link, new accounts go straight to the sign-up form.
        if (deepLinkData != null && deepLinkData.isUserProvisional() && !TextUtils.isEmpty(deepLinkData.getReferenceId())) {
            // check incentive ticket claim
            claimIncentiveTicket(loginResponse.authenticationInfo, deepLinkData.getReferenceId(), new ResultCallback<Boolean>() {
                @Override
                public void onCallback(Boolean hasError) {
                    if (hasError) {
                        deepLinkData.setRemoveDeepLink(true);
                    }

                    if (loginResponse.isNewRegister()) {
                        resetMismatchedEmail(loginResponse);
                        currentFragment.openSignUpForm();
                    } else {
                        handleLoginResponse(loginResponse, pushId);
                    }
                }
            });

            return;
        }

        // New users stay on this screen to enter their name. The sign-up form is opened through
        // openSignUpForm.
        if (loginResponse.isNewRegister()) {
            hideLoading();

            // The email from a provisional link is kept only when its phone number matches the
            // login's (see resetMismatchedEmail).
            if (deepLinkData != null && deepLinkData.isUserProvisional()) {
                resetMismatchedEmail(loginResponse);
            }

            currentFragment.openSignUpForm();

            // deep link tracking
            ViralShareProvider.trackDeepLinkRegistering(getCurrentActivity());

            return;
        }

        handleLoginResponse(loginResponse, pushId);
    }

    private void handleLoginResponse(LoginResponse loginResponse, String pushId) {
        // pushId here is the device token carried down the sign-in chain.
        MidoSharedPreferences.setAppLocale(getApplicationContext(), loginResponse.language);

        // The server's push id is updated when it is empty or differs from the local token, for
        // example when the server holds an older token. The account update then runs first, going
        // through the incentive claim when the link is an incentive share invitation, and its
        // success finishes the screen in handleClusterUpdateSuccess. Only when the ids already
        // match does the profile image flip here.
        if (TextUtils.isEmpty(loginResponse.pushId) || !loginResponse.pushId.equals(pushId)) {
            UpdateAccountResource updateAccountResource = new UpdateAccountResource();
            updateAccountResource.pushId = pushId;
            updateAccountResource.pushIdType = Constants.PUSH_ID_TYPE;

            if (deepLinkData != null && deepLinkData.isIncentiveShareInvitation()) {
                claimIncentiveAndFinish(loginResponse.authenticationInfo, updateAccountResource);
                return;
            }

            updateAccountWithRetry(loginResponse.authenticationInfo, updateAccountResource, null);
            return;
        }

        hideLoading();

        // When the ids match: after the profile image flip, the push token is registered and the
        // new-user intro flag is cleared. Then either the incentive claim runs with no account
        // update, or the deep link intent is handled and the screen finishes with RESULT_OK.
        currentFragment.flipProfileImage(loginResponse.getProfileUrl(), new ImageLoadListener() {
            @Override
            public void onImageLoaded() {
                if (MidoSharedPreferences.isShowIntroduceWithNewUser(getCurrentActivity())) {
                    MidoSharedPreferences.setShowIntroduceWithNewUser(getCurrentActivity(), false);
                }

                AndroidApp.getInstance().registerPushToken(loginResponse.authenticationInfo, pushId);

                if (deepLinkData != null && deepLinkData.isIncentiveShareInvitation()) {
                    claimIncentiveAndFinish(loginResponse.authenticationInfo, null);
                    return;
                }

                ActivityHelper.handleDeepLinkIntent(getCurrentActivity(), getIntent());

                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void finishLoginWithIntroduce(LoginResponse loginResponse) {
        // Saves the login data. If the new-user flag is set and no intro is on screen, the
        // CONTINUE intro is shown and onIntroduce later opens the next screen. Otherwise the flag
        // is cleared and the next screen opens at once. handleUpdatedAccount sets the flag before
        // this path, so a new account normally sees the intro.
        saveLoginInfo(loginResponse);
        if (MidoSharedPreferences.isShowIntroduceWithNewUser(this) && mBinding.introduceView.getIntroduceType() == IntroduceType.NONE) {
            showIntroduce(IntroduceType.CONTINUE);

            return;
        }

        MidoSharedPreferences.setShowIntroduceWithNewUser(this, false);
        openNextScreen();
    }

    private void updateAccountOrFinish(String authenticationInfo, UpdateAccountResource updateAccountResource) {
        // The deep link extra is removed first in both branches, so anything reading getIntent()
        // afterwards no longer sees the link. With an account update, the update runs before
        // leaving; without one, the screen finishes with RESULT_OK.
        getIntent().removeExtra("EXTRA_DEEP_LINK_DATA");
        if (updateAccountResource != null) {
            updateAccountWithRetry(authenticationInfo, updateAccountResource, null);
        } else {
            ActivityHelper.handleDeepLinkIntent(getCurrentActivity(), getIntent());
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void updateAccountOrGoHome(String authenticationInfo, String clusterId, UpdateAccountResource updateAccountResource) {
        // With a pending update, the cluster id travels through updateAccountWithRetry to
        // handleClusterUpdateSuccess. Without one, home opens in a fresh task (NEW_TASK with
        // CLEAR_TASK removes the activities already in the task) carrying EXTRA_CLUSTER_ID, which
        // is null on the region-error path.
        if (updateAccountResource != null) {
            updateAccountWithRetry(authenticationInfo, updateAccountResource, clusterId);
        } else {
            Intent newIntent = new Intent(getCurrentActivity(), HomeActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            newIntent.putExtra("EXTRA_CLUSTER_ID", clusterId);

            setResult(Activity.RESULT_OK);
            startActivity(newIntent);
            finish();
        }
    }

    private void updateAccountWithRetry(String authenticationInfo, UpdateAccountResource updateAccountResource, String clusterId) {
        // Account update used after login to set the push id. Status 5 goes to
        // handleClusterUpdateSuccess with the cluster id and status 6 to showUpdateErrorDialog.
        // Statuses -1 and 0 re-enable sign-in, 1 disables it while loading, and 2, 3 and 4 hide
        // loading.
        ServiceUIRetryHelper.updateAccount(getCurrentActivity(), authenticationInfo, updateAccountResource, true, new ResultCallback<MidoApiUIRetry<LoginResponse>>() {
            @Override
            public void onCallback(MidoApiUIRetry<LoginResponse> response) {
                switch (response.status) {
                    case -1:
                    case 0:
                        hideLoading();
                        setSignInEnabled(true);
                        break;

                    case 1:
                        showLoading();
                        setSignInEnabled(false);
                        break;

                    case 5:
                        handleClusterUpdateSuccess(authenticationInfo, clusterId, updateAccountResource, response.responseBody);
                        break;

                    case 6:
                        showUpdateErrorDialog(response.errorTitle, response.errorMessage);
                        break;

                    case 2:
                    case 3:
                    case 4:
                        hideLoading();
                        break;
                }
            }
        });
    }

    private void handleIncentiveRegionError(String authenticationInfo, String errorCode, UpdateAccountResource updateAccountResource) {
        // Only the two region-restriction codes show the dialog; any other code, empty or null,
        // continues at once. Either way updateAccountOrGoHome runs with no cluster id, so a
        // pending push id update still happens.
        boolean shouldDisplayDialog = false;
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "ERR_PROMOTION_REGION_NOT_ALLOW_PURCHASE_TICKET":
                case "ERR_PROMOTION_REGION_NOT_ALLOW_PLAY_THIS_GAME":
                    shouldDisplayDialog = true;
                    break;
            }
        }

        if (!shouldDisplayDialog) {
            updateAccountOrGoHome(authenticationInfo, null, updateAccountResource);
            return;
        }

        captureScreen((bitmap) -> {
            MidoDialogBuilder dialogBuilder = MidoDialogBuilder.createError(getCurrentActivity(), getString(R.string.dialog_incentive_unable_to_fulfill_your_request),
                    getString(R.string.dialog_incentive_error_region_not_allow_message), getString(R.string.dialog_ok));

            DialogUtils.showSingleButtonDialog(dialogBuilder, bitmap, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updateAccountOrGoHome(authenticationInfo, null, updateAccountResource);
                }
            });
        });
    }

    private void submitGdprPermission(DialogCallback2 callback) {
        // Sends age consent before the name. Statuses 2, 5 and 6 all run the callback, so
        // submitFullName goes ahead whatever body this update returned. Status 0 hides loading and
        // re-enables sign-up instead.
        showLoading();

        GDPRInfoResource.GDPRPermission gdprPermission = new GDPRInfoResource.GDPRPermission();
        // A single entry. Its state is the fragment's isAdultChecked at the moment of the call.
        gdprPermission.typeGdprPermission = "OVER_18";
        gdprPermission.statePermission = currentFragment.isAdultChecked();

        List<GDPRInfoResource.GDPRPermission> gdprPermissionList = new ArrayList<>();
        gdprPermissionList.add(gdprPermission);

        // Only a checked box is tracked. An unchecked state is still sent in the list.
        if (gdprPermission.statePermission) {
            getTracker().logSendAgeVerificationCheckboxChecked(getCurrentActivity());
        }

        GDPRInfoResource resource = new GDPRInfoResource();
        resource.gdprPermission = gdprPermissionList;

        ServiceUIRetryHelper.updateGdprInfo(getCurrentActivity(), MidoSharedPreferences.getAuthenticationToken(this), resource, false, new ResultCallback<MidoApiUIRetry<ResponseBody>>() {
            @Override
            public void onCallback(MidoApiUIRetry<ResponseBody> response) {
                switch (response.status) {
                    case 0:
                        hideLoading();
                        setSignInLoading(true);
                        break;

                    case 1:
                        showLoading();
                        break;

                    case 3:
                    case 4:
                        hideLoading();
                        break;

                    case 2:
                    case 5:
                    case 6:
                        callback.onComplete();
                        break;
                }
            }
        });
    }

    /**
     * With a referral URL already present, the login finishes at once. Without one, a share link
     * request is made and its result is ignored. After 3000 ms, fetchShareLinkAndContinue asks
     * again and uses that second answer.
     */
    private void fetchShareLinkIfNeeded(LoginResponse loginResponse) {
        // check and get referral url
        if (TextUtils.isEmpty(loginResponse.referralUrl)) {
            ServiceHelper.getVanityShareLink(loginResponse.authenticationInfo, loginResponse.userId, new ResultCallback<UpdateShareLinkResponse>() {
                @Override
                public void onCallback(UpdateShareLinkResponse response) {
                    // wait 3 seconds
                    runDelayed(3000, new Runnable() {
                        @Override
                        public void run() {
                            // fetch share link again
                            fetchShareLinkAndContinue(loginResponse);
                        }
                    });
                }
            });
        } else {
            finishLoginWithIntroduce(loginResponse);
        }
    }

    private void fetchShareLinkAndContinue(LoginResponse loginResponse) {
        ServiceHelper.getVanityShareLink(loginResponse.authenticationInfo, loginResponse.userId, (updateShareLinkResponse) -> {
            // The request ran across a delay and a network call, so it stops if the activity is
            // gone or finishing. A null or empty link leaves referralUrl as it was, and login
            // still finishes.
            if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                return;
            }

            // hide loading
            hideLoading();

            // use link if possible
            if (updateShareLinkResponse != null && !TextUtils.isEmpty(updateShareLinkResponse.link)) {
                loginResponse.referralUrl = updateShareLinkResponse.link;
            }

            // finish login
            finishLoginWithIntroduce(loginResponse);

            ViralShareProvider.trackDeepLinkRegistered(getCurrentActivity());
        });
    }

    // ==== handler

    private void resetMismatchedEmail(LoginResponse loginResponse) {
        // Numbers are compared only when both are non-empty. A link number that differs from the
        // login number clears the link's email and hides fragment loading. Equal numbers, or an
        // empty number on either side, leave the email alone. Callers reach this only with a
        // non-null deepLinkData.
        String deepLinkPhoneNumber = deepLinkData.getPhoneNumber();
        String loginResponsePhoneNumber = loginResponse.phoneNumber;

        // compare the phone number in login response with deep link data
        // if they are not same, reset email address in deep link data
        if (!TextUtils.isEmpty(loginResponsePhoneNumber) && !TextUtils.isEmpty(deepLinkPhoneNumber)) {
            if (!loginResponsePhoneNumber.equals(deepLinkPhoneNumber)) {
                deepLinkData.setEmailAddress(null);
                currentFragment.hideLoading();
            }
        }
    }

    private void handleClientConfig(MidoApiUIRetry<ClientConfigResponse> response) {
        // Status 6 shows the server message and re-enables submit on dismiss, and a null body only
        // hides loading. Otherwise the config is stored and the literal build version is checked
        // against the minimum supported one. If supported, requestPhoneNumberSignIn runs with
        // loading still shown; if not, the upgrade dialog appears, which finishes the activity.
        if (response.status == 6) {
            hideLoading();

            showMessageDialog(response.errorTitle, response.errorMessage, new DialogCallback2() {
                @Override
                public void onComplete() {
                    currentFragment.setSubmitEnabled(true);
                }
            });
        } else if (response.responseBody == null) {
            hideLoading();
        } else {
            ClientConfigResponse clientConfigResponse = response.responseBody;
            MidoSharedPreferences.setClientConfig(getApplicationContext(), clientConfigResponse);

            if (Utils.isVersionSupported("1.31.20", clientConfigResponse.getMinimumSupportedVersion())) {
                requestPhoneNumberSignIn();
            } else {
                hideLoading();
                showUpgradeDialog(clientConfigResponse);
            }
        }
    }

    private void enableSignIn() {
        // Used as the completion callback of the error dialog in handleSignInPhoneResponse.
        currentFragment.setSubmitEnabled(true);
    }

    private void setSignInEnabled(boolean isEnabled) {
        if (currentFragment != null) {
            currentFragment.setSubmitEnabled(isEnabled);
        }
    }

    /**
     * The flag is passed unchanged to setSignUpEnabled.
     */
    private void setSignInLoading(boolean isLoading) {
        if (currentFragment != null) {
            currentFragment.setSignUpEnabled(isLoading);
        }
    }

    private void showUpdateErrorDialog(String errorTitle, String errorMessage) {
        // Error dialog for updateAccountWithRetry. Loading is hidden before the capture, and
        // sign-in is re-enabled when the dialog completes.
        hideLoading();
        captureScreen((bitmap) -> {
            MidoDialogBuilder dialogBuilder = MidoDialogBuilder.createError(getCurrentActivity(), errorTitle, errorMessage, getString(R.string.dialog_ok));

            DialogUtils.showCallbackDialog(dialogBuilder, bitmap, true, new DialogCallback2() {
                @Override
                public void onComplete() {
                    setSignInEnabled(true);
                }
            });
        });
    }

    // ================= Api request

    private void showRetryError(String errorCode, String errorTitle, String errorMessage) {
        // Sign-up update failure. Dismissing the dialog re-enables sign-up and hides fragment
        // loading.
        hideLoading();
        getTracker().logUserEntersNameError(getCurrentActivity());

        // A duplicate-account error keeps the server title; any other code, including null, gets
        // the generic invalid-response title.
        if (!MidoApiResponse.isDuplicateAccountError(errorCode)) {
            errorTitle = MidoDialogBuilder.getInvalidResponseTitle(getCurrentActivity());
        }

        // Copied because the lambda needs an effectively final variable and errorTitle may have
        // been reassigned above.
        String extTitle = errorTitle;
        captureScreen((bitmap) -> {
            MidoDialogBuilder dialogBuilder = new MidoDialogBuilder(getCurrentActivity());
            dialogBuilder.setLargeIcon(R.drawable.ic_dialog_error);
            dialogBuilder.setTitle(extTitle);
            dialogBuilder.setDescription(errorMessage);
            dialogBuilder.setButtonPositiveText(getString(R.string.dialog_ok));

            DialogUtils.showCallbackDialog(dialogBuilder, bitmap, true, new DialogCallback2() {
                @Override
                public void onComplete() {
                    setSignInLoading(true);
                    currentFragment.hideLoading();
                }
            });
        });
    }

    private void handleSignInPhoneResponse(MidoApiUIRetry<SignInWithPhoneResponse> response) {
        // Result of the request for a code. Status 6 shows an error dialog, and ERR_FEATURE_DENIED
        // gets a fixed description, an empty title and an acknowledgement button; dismissal
        // re-enables submit. A null body re-enables submit. Otherwise the phone response is stored
        // and the fragment moves to its code entry page.
        hideLoading();
        if (response.status == 6) {
            String title = response.errorTitle;
            String description = response.errorMessage;
            String okButton = getString(R.string.dialog_ok);
            if (response.errorCode != null && response.errorCode.equals("ERR_FEATURE_DENIED")) {
                title = "";
                description = getString(R.string.login_error_feature_deny_description);
                okButton = getString(R.string.permision_i_understand);
            }

            showButtonDialog(title, description, okButton, this::enableSignIn);
            return;
        }

        if (response.responseBody == null) {
            currentFragment.setSubmitEnabled(true);
        } else {
            MidoSharedPreferences.setLastAccountPhoneResponse(getBaseContext(), response.responseBody);
            // A normal fragment always gets the normal page. Otherwise no link, a group
            // invitation, or a provisional link without a reference id use the normal fragment.
            // All others use the gift fragment.
            if (deepLinkData == null || currentFragment instanceof SignInNormalFragment) {
                ((SignInNormalFragment)currentFragment).showPage(R.layout.view_signin_with_phone_and_code);
            } else if (deepLinkData.getTypeDeepLink().equals("OPEN_GROUP_INVITATION")) {
                ((SignInNormalFragment)currentFragment).showPage(R.layout.view_signin_with_phone_and_code);
            } else if (deepLinkData.getTypeDeepLink().equals("USER_PROVISIONAL") && TextUtils.isEmpty(deepLinkData.getReferenceId())) {
                ((SignInNormalFragment)currentFragment).showPage(R.layout.view_signin_with_phone_and_code);
            } else {
                ((SignInWithGiftFragment)currentFragment).goToPage(R.layout.view_signin_with_gift_and_code);
            }
        }
    }

    private void handleSignInWithPhoneRetry(String deviceToken, SignInWithPhoneAddCodeResource phoneAddCodeResource, MidoApiUIRetry<LoginResponse> response) {
        // The profile image is reset before the result is checked. Only status 5 with a body
        // counts as success. Status 6, or 5 without a body, shows a sign-in error with a fixed
        // title and the server message.
        currentFragment.setProfileImage(null, false);

        if (response.status == 5 && response.responseBody != null) {
            handleSignInWithPhoneSuccess(deviceToken, phoneAddCodeResource, response.responseBody);
        } else {
            String title = getString(R.string.login_error_unable_to_fulfill_your_request);
            showSignInError(response.errorCode, title, response.errorMessage);
        }
    }

    private void showSignInError(String errorCode, String title, String errorMessage) {
        // Only ERR_CANNOT_PERFORM_AT_THIS_TIME gets its own dialog. An empty code and every other
        // code show the server message.
        hideLoading();
        getTracker().logEnterCodeLoginError(getCurrentActivity());

        if (TextUtils.isEmpty(errorCode)) {
            showErrorDialog(title, errorMessage);
        } else if (errorCode.equals("ERR_CANNOT_PERFORM_AT_THIS_TIME")) {
            showCannotPerformDialog();
        } else {
            showErrorDialog(title, errorMessage);
        }
    }

    private void handleIncentiveClaimResult(String authenticationInfo, String referenceId, UpdateAccountResource updateAccountResource, Response<ClaimCheckIncentiveResponse> claimResponse) {
        // With no response, the claim is skipped and updateAccountOrFinish runs. A failed check
        // shows its error and then does the same. Success fetches the incentive cluster and opens
        // home on it through updateAccountOrGoHome. If the cluster fetch fails, the provider's
        // error handling runs first, then the region check in handleIncentiveRegionError.
        if (claimResponse == null) {
            updateAccountOrFinish(authenticationInfo, updateAccountResource);
            return;
        }

        if (!claimResponse.isSuccessful()) {
            MidoApiResponse apiResponse = MidoApiResponse.fromResponse(claimResponse);
            showIncentiveClaimError(apiResponse, authenticationInfo, updateAccountResource);
            return;
        }

        IncentiveTicketProvider.fetchIncentiveCluster(authenticationInfo, referenceId, new ResultCallback<Response<Cluster>>() {
            @Override
            public void onCallback(Response<Cluster> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    MidoApiResponse apiResponse = MidoApiResponse.fromResponse(response);
                    IncentiveTicketProvider.handleErrorCode(getCurrentActivity(), apiResponse.errorCode, new DialogCallback2() {
                        @Override
                        public void onComplete() {
                            handleIncentiveRegionError(authenticationInfo, apiResponse.errorCode, updateAccountResource);
                        }
                    });
                } else {
                    String clusterId = response.body().clusterId;
                    // Claim tracking needs both a cluster id and the link's preview. Without them,
                    // home still opens with whatever cluster id came back.
                    if (!TextUtils.isEmpty(clusterId) && deepLinkData.getPreviewResponse() != null) {
                        getTracker().logPromotionTicketClaimed(getCurrentActivity(), deepLinkData.getPreviewResponse());
                        MidoSegmentTracking.trackClaimedPromotionTicket(getCurrentActivity(), deepLinkData.getPreviewResponse());
                    }

                    updateAccountOrGoHome(authenticationInfo, clusterId, updateAccountResource);
                }
            }
        });
    }

    private void handleSignInWithPhoneSuccess(String deviceToken, SignInWithPhoneAddCodeResource phoneAddCodeResource, LoginResponse loginResponse) {
        // After a successful code sign-in, the login is saved, location is requested when allowed
        // and success is logged. For a gift invitation, the gift is moved to this user before the
        // region fetch. The region step runs whatever the gift change returns.
        AndroidApp.getInstance().setShowShareIncentiveView(true);

        // sign in success, save info and fetch region
        saveLoginInfo(loginResponse);
        MidoSharedPreferences.setVerificationPhoneNumber(getApplicationContext(), true);

        boolean locationEnabled = PermissionUtils.isLocationEnabled(getCurrentActivity());
        boolean haveLocationPermissions = PermissionUtils.hasPermissions(getCurrentActivity(), PermissionUtils.LOCATION_PERMISSIONS);

        if (locationEnabled && haveLocationPermissions) {
            // both available, request location
            executeLocationTask(true, false, locationCallback);
        }

        getTracker().logSigninSuccess(getCurrentActivity(), loginResponse, "login");
        getTracker().logEnterCodeLoginSuccess(getCurrentActivity(), phoneAddCodeResource.verificationCode);

        if (deepLinkData != null && deepLinkData.isGiftInvitation()) {
            GiftChangeRecipient changeRecipient = new GiftChangeRecipient();
            changeRecipient.setUserId(loginResponse.userId);
            changeRecipient.setGiftReferenceId(deepLinkData.getReferenceId());

            ServiceHelper.changeGiftRecipient(loginResponse.authenticationInfo, changeRecipient, (giftChangeRecipientResponse) -> {
                fetchRegionThenContinue(loginResponse, deviceToken);
            });
        } else {
            fetchRegionThenContinue(loginResponse, deviceToken);
        }
    }

    /**
     * Requests a code for the number in the current fragment. Statuses 5 and 6 go to
     * handleSignInPhoneResponse, 0 and 2 hide loading and re-enable submit, 1 shows loading, and 3
     * and 4 hide it.
     */
    public void requestPhoneNumberSignIn() {
        SignInWithPhoneResource phoneResource = new SignInWithPhoneResource();
        phoneResource.installId = Utils.getInstallId();
        phoneResource.phoneNumber = currentFragment.getPhoneNumber();

        getTracker().logAddPhoneNumber(getCurrentActivity());
        ServiceUIRetryHelper.signInWithPhone(getCurrentActivity(), phoneResource, true, new ResultCallback<MidoApiUIRetry<SignInWithPhoneResponse>>() {
            @Override
            public void onCallback(MidoApiUIRetry<SignInWithPhoneResponse> response) {
                switch (response.status) {
                    case 0:
                    case 2:
                        hideLoading();
                        currentFragment.setSubmitEnabled(true);
                        break;

                    case 1:
                        showLoading();
                        break;

                    case 3:
                    case 4:
                        hideLoading();
                        break;

                    case 5:
                    case 6:
                        handleSignInPhoneResponse(response);
                        break;
                }
            }
        });
    }

    /**
     * Sends phone and code through the UI-retry helper. Statuses 5 and 6 both go to
     * handleSignInWithPhoneRetry, which tells them apart. Statuses -1 and 0 re-enable submit, 1
     * shows loading, and 2 and 3 hide it.
     */
    private void requestPhoneCodeSignIn(String deviceToken, SignInWithPhoneAddCodeResource phoneAddCodeResource) {
        // call api
        ServiceUIRetryHelper.signInWithPhoneAddCode(getCurrentActivity(), phoneAddCodeResource, true, new ResultCallback<MidoApiUIRetry<LoginResponse>>() {
            @Override
            public void onCallback(MidoApiUIRetry<LoginResponse> response) {
                switch (response.status) {
                    case -1:
                    case 0:
                        currentFragment.setSubmitEnabled(true);
                        break;

                    case 1:
                        showLoading();
                        break;

                    case 2:
                    case 3:
                        hideLoading();
                        break;

                    case 5:
                    case 6:
                        handleSignInWithPhoneRetry(deviceToken, phoneAddCodeResource, response);
                        break;
                }
            }
        });
    }

    private void submitFullName(String[] arr) {
        // The welcome message flag is set only for sign-ups without a deep link.
        if (deepLinkData == null) {
            MidoSharedPreferences.setWelcomeMessage(getBaseContext(), true);
        }

        showLoading();
        // Sign-up is disabled while the request runs. The failure paths re-enable it through
        // setSignInLoading(true).
        currentFragment.setSignUpEnabled(false);

        UpdateAccountResource accountResource = new UpdateAccountResource();
        try {
            String firstName ="";
            String lastName =  "";
            // arr comes from onNameSubmitted with two or more words. Two words split directly.
            // With more than two, the last word is the last name and the rest are joined with
            // single spaces, so [Mary, Ann, Lee] gives first name "Mary Ann" and last name "Lee".
            // The legal names copy the same values.
            if (arr.length == 2) {
                firstName = arr[0];
                lastName = arr[1];
            } else {
                lastName = arr[arr.length - 1];
                for (int index =0; index < arr.length - 1; index++) {
                    if (!TextUtils.isEmpty(firstName)) firstName += " ";
                    firstName += arr[index];
                }
            }
            accountResource.firstName = firstName;
            accountResource.lastName = lastName;
            accountResource.emailAddress = currentFragment.getEmail().trim();

            accountResource.legalFirstName = firstName;
            accountResource.legalLastName = lastName;
        } catch (Exception e) {
            // Any exception in the block, for example from trimming the email, leaves only the
            // fields assigned before it, and the update is still sent. The names are set before
            // the email, so they survive a failure there.
            ALog.debugMessage("The user input wrong data");
        }
        // These fields are set outside the try, so push id, type, time zone and promotion link id
        // are sent even when the name step failed.
        accountResource.pushId = Utils.getPushToken();
        accountResource.pushIdType = Constants.PUSH_ID_TYPE;
        accountResource.timezoneId = DateTimeZone.getDefault().getID();
        accountResource.promotionShareLinkId = getPromotionShareLinkId();
        getTracker().logUserEntersName(getCurrentActivity());
        updateAccount(accountResource);
    }

    private String getPromotionShareLinkId() {
        // An incentive share link supplies its own reference id; otherwise the id comes from
        // RedeemPromoProvider.
        if (deepLinkData != null && deepLinkData.isIncentiveShareInvitation()) {
            return deepLinkData.getReferenceId();
        }

        return RedeemPromoProvider.getReferenceId();
    }

    /**
     * Success of the sign-up update. The push token sent in the request is registered, and the
     * token used for the request is put into the response before it is saved. The new-user intro
     * flag is set, and the flow goes on to the share link step, which leads to
     * finishLoginWithIntroduce.
     */
    private void handleUpdatedAccount(String authenticationInfo, UpdateAccountResource updateAccountResource, LoginResponse loginResponse) {
        // register push token
        AndroidApp.getInstance().registerPushToken(authenticationInfo, updateAccountResource.pushId);

        loginResponse.authenticationInfo = authenticationInfo;
        MidoSharedPreferences.setShowIntroduceWithNewUser(getCurrentActivity(), true);

        fetchShareLinkIfNeeded(loginResponse);

        getTracker().logUserEntersNameSuccess(this);
        getTracker().logRegistrationCompleted(this);

        // track if promo/share ticket promotion
        if (deepLinkData != null && deepLinkData.isIncentiveShareInvitation() && deepLinkData.getPreviewResponse() != null) {
            // A negative draw value is clamped to 0 before formatting: "-5" becomes 0, while
            // "1500000" stays 1500000.0.
            PreviewResponse previewResponse = deepLinkData.getPreviewResponse();
            // An empty or non-numeric draw value is tracked as 0.
            double dValue =!TextUtils.isEmpty(previewResponse.getDrawValue()) ? Math.max(0d, NumberUtils.parseDoubleSafe(previewResponse.getDrawValue())) : 0d;
            String drawValue = Draw.getJackpotDescription(dValue);
            getTracker().logRegisterViaViralGift(getCurrentActivity(), drawValue, previewResponse.getLinkUrl());
        }

        OffersProvider.INSTANCE.processOfferDeepLink();
    }

    private void handleClusterUpdateSuccess(String authenticationInfo, String clusterId, UpdateAccountResource updateAccountResource, LoginResponse loginResponse) {
        // Success of the post-login push id update. The login is saved with the token used for the
        // request, and the stored phone response gets a new account holding the names and user id.
        // After the profile image flip, an empty cluster id passes the deep link intent on;
        // otherwise home opens in a new task on that cluster. The screen finishes with RESULT_OK
        // either way.
        AndroidApp.getInstance().registerPushToken(authenticationInfo, updateAccountResource.pushId);

        loginResponse.authenticationInfo = authenticationInfo;
        saveLoginInfo(loginResponse);
        SignInWithPhoneResponse phoneResponse = MidoSharedPreferences.getLastAccountPhoneResponse(getCurrentActivity());
        // With no stored phone response there is nothing to update.
        if (phoneResponse != null) {
            phoneResponse.account = new AccountResourcePublic();
            phoneResponse.account.setFirstName(loginResponse.firstName);
            phoneResponse.account.setLastName(loginResponse.lastName);
            phoneResponse.account.setUserId(loginResponse.userId);

            MidoSharedPreferences.setLastAccountPhoneResponse(getCurrentActivity(), phoneResponse);
        }

        currentFragment.flipProfileImage(loginResponse.getProfileUrl(), new ImageLoadListener() {
            @Override
            public void onImageLoaded() {
               hideLoading();
               if (MidoSharedPreferences.isShowIntroduceWithNewUser(getCurrentActivity())) {
                   MidoSharedPreferences.setShowIntroduceWithNewUser(getCurrentActivity(), false);
               }

                setResult(Activity.RESULT_OK);
                if (TextUtils.isEmpty(clusterId)) {
                    ActivityHelper.handleDeepLinkIntent(getCurrentActivity(), getIntent());
                } else {
                    Intent newIntent = new Intent(getCurrentActivity(), HomeActivity.class);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    newIntent.putExtra("EXTRA_CLUSTER_ID", clusterId);

                    startActivity(newIntent);
                }

                finish();
            }
        });
    }

    // ======== internal helper

    private void saveLoginInfo(LoginResponse loginResponse) {
        // Stores the user, sets the app-wide user id and refreshes the tracker identity before
        // alert preferences load with the new token.
        MidoSharedPreferences.setUserInfo(getApplicationContext(), loginResponse);
        AndroidApp.setUserId(loginResponse.userId);
        refreshCaches();

        AlertPreferenceProvider.loadAlertPreference(loginResponse.authenticationInfo);
    }

    private void refreshCaches() {
        getTracker().refreshUserIdentity();
    }

    private void showIncentiveClaimError(MidoApiResponse apiResponse, String authenticationInfo, UpdateAccountResource updateAccountResource) {
        // Same code-to-text mapping as showIncentiveErrorDialog, but dismissal continues with
        // updateAccountOrFinish, so a failed claim still applies a pending push id update or
        // finishes the screen.
        captureScreen((bitmap) -> {
            String okButton = getString(R.string.dialog_ok);
            String errorTitle = getString(R.string.dialog_incentive_unable_to_fulfill_your_request);
            String errorMessage = apiResponse.errorMessage;
            switch (apiResponse.errorCode != null ? apiResponse.errorCode : "") {
                case "ERR_PROMOTION_CLOSED":
                    errorMessage = getString(R.string.dialog_incentive_promotion_closed);
                    break;
                case "ERR_PROMOTION_OVER":
                    errorMessage = getString(R.string.dialog_incentive_promotion_over);
                    break;
                case "ERR_PROMOTION_EXPIRED":
                    errorMessage = getString(R.string.dialog_incentive_promotion_expired);
                    break;
                case "ERR_INCENTIVE_DEVICE_USED_BY_EXIST_USER":
                    errorMessage = getString(R.string.dialog_incentive_device_used_by_exist_user);
                    break;
                case "ERR_INCENTIVE_EXISTED_USER_CLAIM":
                    errorTitle = getString(R.string.dialog_incentive_error_incentive_existed_user_claim_title);
                    errorMessage = getString(R.string.dialog_incentive_error_incentive_existed_user_claim_message);
                    break;
            }

            MidoDialogBuilder dialogBuilder = new MidoDialogBuilder(getCurrentActivity());
            dialogBuilder.setTitle(errorTitle);
            dialogBuilder.setDescription(errorMessage);
            dialogBuilder.setLargeIcon(R.drawable.ic_dialog_error);
            dialogBuilder.setButtonPositiveText(okButton);

            DialogUtils.showCallbackDialog(dialogBuilder, bitmap, true, new DialogCallback2() {
                @Override
                public void onComplete() {
                    updateAccountOrFinish(authenticationInfo, updateAccountResource);
                }
            });
        });

        AnalyticsHelper.logApiError(apiResponse);
    }

    // ============ Lifecycle handler

    public void showLoading() {
        // Both loading helpers do nothing until a fragment is shown, so they are usable from the
        // automatic sign-in path.
        if (currentFragment != null) {
            currentFragment.showLoading();
        }
    }

    public void hideLoading() {
        if (currentFragment != null) {
            currentFragment.hideLoading();
        }
    }

    public void fetchClientConfig() {
        // Loads client config through the UI-retry helper before a code is requested. Statuses 5
        // and 6 go to handleClientConfig, 0 and 2 hide loading and re-enable submit, 1 shows
        // loading, and 3 and 4 hide it.
        showLoading();
        ServiceUIRetryHelper.getClientConfig(getCurrentActivity(), true, new ResultCallback<MidoApiUIRetry<ClientConfigResponse>>() {
            @Override
            public void onCallback(MidoApiUIRetry<ClientConfigResponse> response) {
                switch (response.status) {
                    case 0:
                    case 2:
                        hideLoading();
                        currentFragment.setSubmitEnabled(true);
                        break;

                    case 1:
                        showLoading();
                        break;

                    case 3:
                    case 4:
                        hideLoading();
                        break;

                    case 5:
                    case 6:
                        handleClientConfig(response);
                        break;
                }
            }
        });
    }

    /**
     * With a leading + and a space, only the part after the first space is measured once dashes
     * and spaces are removed: "+1 555-1234" leaves 5551234, seven characters, so the result is
     * true. With + and no space, the whole string is measured, including + and the leading digits.
     * Without +, the raw length is compared, so dashes and spaces count.
     */
    public boolean isPhoneNumberLongEnough(String phoneNumber) {
        if (phoneNumber.startsWith("+")) {
            String[] parts = phoneNumber.split(" ", 2);
            if (parts.length == 2) {
                phoneNumber = parts[1];
                return phoneNumber.replace("-", "").replace(" ",  "").length() >= 7;
            } else {
                phoneNumber = parts[0];
                return phoneNumber.replace("-", "").replace(" ",  "").length() >= 7;
            }
        }

        return !(phoneNumber.length() < 7);
    }

    /**
     * Returns the shared object itself, so changes made through it are seen by this activity's
     * steps.
     */
    public DeepLinkData getDeepLinkData() {
        return deepLinkData;
    }

    /**
     * The library's validation comes first. A number that passes must still be at least 12
     * characters long when it starts with 310 or +1310: "3105551234" (10) fails and "+13105551234"
     * (12) passes. input is the typed string, so any spaces or dashes add to its length.
     */
    public boolean isValidPhoneForRegion(String input, PhoneNumberUtil util, Phonenumber.PhoneNumber phoneNumber) {
        if (!util.isValidNumber(phoneNumber)) {
            return false;
        }

        // numbers starting with 310 need at least 12 characters
        boolean isUS = (input.startsWith("+1310") || input.startsWith("310"));
        return !(isUS && (input.length() < 12));
    }

    @Override
    protected void onDestroy() {
        // The provider is closed and its reference dropped. The delayed showPopup from onCreate
        // checks for null, so it does nothing if it fires after this.
        VerifyLocationProvider.dismissAccessLocationDialog();
        IntroduceProvider.clearIntroduceConfig();
        mKeyboardHeightProvider.close();
        mKeyboardHeightProvider = null;

        ServiceUtils.INSTANCE.notifyIfNotAuthenticated();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, this activity is not the keyboard observer; onResume sets it again.
        mKeyboardHeightProvider.setObserver(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mKeyboardHeightProvider.setObserver(this);
    }

    private BaseActivity getCurrentActivity() {
        return getActivity();
    }

    private MidoAnalytics getTracker() {
        return getAnalytics();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyThemeColor(ColorUtils.parseColorSafe("#2C67B1"));
        setStatusBarLight(true);
        mKeyboardHeightProvider = new KeyboardHeightProvider(this);
        // The keyboard popup is shown after a 1000 ms delay, and only if the activity is not
        // finishing and onDestroy has not released the provider.
        runDelayed(1000, new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (mKeyboardHeightProvider != null) {
                        mKeyboardHeightProvider.showPopup();
                    }
                }

            }
        });
        // The listener is set before processDeepLinkIntent, which may show the introduce view, so
        // its buttons reach onIntroduce.
        mBinding.introduceView.setIntroduceClickListener(this);

        processDeepLinkIntent();

        if (MidoDebugDialog.isLongPressDebugEnabled(this)) {
            // Long press opens the debug console only when that option is enabled. Returning false
            // leaves the long click unconsumed.
            findViewById(R.id.frame_container).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (debugDialog == null) {
                        debugDialog = MidoDebugDialog.showDebugConsole(SignInActivity.this);
                        debugDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                debugDialog = null;
                            }
                        });
                    }

                    return false;
                }
            });
        }
    }

    @Override
    public void onDimensions(int width, int height) {
        // currentFragment is null until a fragment is shown, for example during automatic sign-in
        // from a link, so keyboard changes are ignored then.
        if (currentFragment == null) {
            return;
        }
        // A width of 0 hides progress and skips onKeyboardShown.
        currentFragment.onKeyboardVisibility(width > 0, width);
        if (width > 0) {
            currentFragment.onKeyboardShown();
        }
    }

    @Override
    public void onIntroduce(IntroduceType introduceType) {
        // The view is hidden for any type. Only CONTINUE, which finishLoginWithIntroduce shows,
        // clears the new-user flag and opens the next screen.
        AnimationHelper.hideViewWithAnimation(mBinding.introduceView, R.anim.bottom_sheet_hide);
        if (introduceType == IntroduceType.CONTINUE) {
            MidoSharedPreferences.setShowIntroduceWithNewUser(SignInActivity.this, false);
            openNextScreen();
        }
    }

    public void processDeepLinkIntent() {
        // If no known deep link type, continue with normal sign in fragment
        Intent intent = this.getIntent();
        // The deep link type picks the first fragment. Incentive and gift links show the gift
        // fragment. A USER_PROVISIONAL link with phone and code signs in automatically and shows
        // no fragment yet; without both, it falls through to the OPEN_GROUP_INVITATION case, which
        // logs a group invite and shows the normal fragment. Any other type leaves the switch and
        // takes the no-link path below.
        if (intent != null && intent.getParcelableExtra("EXTRA_DEEP_LINK_DATA") != null) {
            deepLinkData = intent.getParcelableExtra("EXTRA_DEEP_LINK_DATA");
            switch (deepLinkData.getTypeDeepLink()) {
                case "INCENTIVE_SHARE_INVITATION":
                case "GIFT_INVITATION":
                    String deepLinkType = deepLinkData.getTypeDeepLink();
                    PreviewResponse previewResponse = deepLinkData.getPreviewResponse();

                    // For a draw that is not current, a notice shows the draw date as abbreviated
                    // weekday, month and day in US English, uppercased.
                    if (deepLinkType.equals("INCENTIVE_SHARE_INVITATION") && !previewResponse.getDrawLifeCycle().equals("CURRENT_DRAW")) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE MMM d", Locale.US);
                        String drawDate = simpleDateFormat.format(previewResponse.parseDrawDate2Date()).toUpperCase();
                        MidoDialog.createNextDrawNoticeDialog(this, getString(R.string.dialog_notice_next_draw_content, previewResponse.getGameDisplayName(), drawDate)).show();
                    }

                    if (deepLinkType.equals("GIFT_INVITATION")) {
                        getTracker().logNewLoginGiftInvite(getCurrentActivity());
                    } else {
                        getTracker().logNewLoginIncentiveGiftInvite(getCurrentActivity());
                    }

                    showGiftSignInFragment();
                    return;
                case "USER_PROVISIONAL":
                    if (deepLinkData.hasPhoneNumberAndVerificationCode()) {
                        signInWithPhoneCode(deepLinkData.getPhoneNumber(), deepLinkData.getVerificationCode());
                        return;
                    }
                case "OPEN_GROUP_INVITATION":
                    getTracker().logNewLoginGroupInvite(getCurrentActivity());
                    showNormalSignInFragment();
                    return;
            }
        }

        // if not have deeplink, track or continue as usual
        runDelayed(500, new Runnable() {
            @Override
            public void run() {
                getTracker().logNewLoginNormal(getCurrentActivity());
            }
        });

        // The VERIFY_AND_PLAY intro is shown over the normal fragment when the new-user flag is
        // set.
        if (MidoSharedPreferences.isShowIntroduceWithNewUser(this)) {
            showIntroduce(IntroduceType.VERIFY_AND_PLAY);
        }
        showNormalSignInFragment();
    }

    public void checkPlayServicesAndSignIn() {
        // Code sign-in starts only when Play services are available. Otherwise the helper has
        // already shown a resolution dialog or finished the activity.
        boolean canLogin = checkGooglePlayServices();
        if (canLogin) {
            requestDeviceIdAndSignIn();
        }
    }

    /**
     * A user-resolvable problem shows the library's error dialog with request code 9000 and keeps
     * the screen open, while any other failure finishes it. Both cases return false.
     */
    private boolean checkGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(result)) {
                Dialog dialog = apiAvailability.getErrorDialog(this, result, 9000);
                dialog.show();
            } else {
                finish();
            }

            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from the REQUEST_ACTIVE_CODE screen ends this one too. Other results
        // and request codes leave it open.
        switch (requestCode) {
            case ActivityHelper.REQUEST_ACTIVE_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    public void registerForUpdates() {
        getTracker().logLoginScreenViewed(this);
    }

    public void hideKeyboard(EditText editText) {
        Utils.hideKeyboard(getCurrentActivity(), editText);
    }

    public void showAgeDialog() {
        int contentResId;
        int buttonResId;

        // When RegionProvider.isAzRegion is true, the over-21 text and button are used; otherwise
        // the over-18 ones. The title is the over-18 title in both cases.
        if (RegionProvider.isAzRegion()) {
            contentResId = R.string.login_with_number_dialog_track_age_over_21_content;
            buttonResId = R.string.login_with_number_dialog_track_age_over_21_over_21;
        } else {
            contentResId = R.string.login_with_number_dialog_track_age_over_18_content;
            buttonResId = R.string.login_with_number_dialog_track_age_over_18_over_18;
        }

        MidoDialogBuilder dialogBuilder = MidoDialogBuilder.createErrorWithNegative(getCurrentActivity(),
                getString(R.string.login_with_number_dialog_track_age_over_18_title),
                getString(contentResId),
                getString(R.string.dialog_no),
                getString(buttonResId));


        DialogUtils.showDialogWithBitmap(getCurrentActivity(), dialogBuilder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A which value of 0 checks the adult box in the fragment and logs acceptance. Any
                // other value logs a decline and the violation view, and leaves the box as it was.
                if (which == 0) {
                    currentFragment.setAdultChecked(true);
                    getTracker().logAgeVerificationAlertAccepted(getCurrentActivity());
                } else{
                    getTracker().logAgeVerificationAlertDeclined(getCurrentActivity());
                    getTracker().logViewAgeViolationDialog(getCurrentActivity());
                }
            }
        });
    }

    public void onNameSubmitted() {
        // Whitespace is trimmed and collapsed before splitting, so "  Mary   Lee " becomes [Mary,
        // Lee]. One word, or an empty name (the split gives one empty part), re-enables sign-up
        // without a request. Two or more words send the consent first and then the name.
        String originalFullName = currentFragment.getFullName().trim();
        String singleSpaceFullName = originalFullName.replaceAll("\\s+", " ");
        String[] arr = singleSpaceFullName.split(" ");

        // full name needs at least two parts
        if (arr.length > 1) {
            submitGdprPermission(() -> submitFullName(arr));
        } else {
            setSignInLoading(true);
        }
    }
}
