/*
 * Shows the pending cart in a fragment container, switches to a detail fragment for one ticket
 * group, and runs checkout as a chain of callbacks in which each step either calls the next one or
 * stops. Each step that changes the cart rewrites the stored pending order, reloads
 * mOrderTicketPending and refreshes the fragments, so later steps see the trimmed cart. Login,
 * location, region and wallet state sit in fields that earlier steps fill and that
 * buildOrderResource reads. The activity ends with setResult carrying CONTINUE_SHOPPING, or the
 * flow stops with a dialog left on screen.
 */
package com.quaretix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.MiscData;
import com.quaretix.api.data.Order;
import com.quaretix.api.data.OrderSummary;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.TicketDuplicateData;
import com.quaretix.api.request.resources.OrderResource;
import com.quaretix.api.request.resources.TokenPurchaseResource;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.VelveTecDecrypt;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PaymentTransactionResponse;
import com.quaretix.api.response.TokenPurchaseResponse;
import com.quaretix.constant.VerifyAgeFlow;
import com.quaretix.constant.VerifyLocationStyle;
import com.quaretix.databinding.ActivityOrderCartBinding;
import com.quaretix.dialog.AccessLocationDialog;
import com.quaretix.dialog.AccessLocationInfoDialog;
import com.quaretix.dialog.BaseDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.dialog.RegionPurchaseDisableDialog;
import com.quaretix.dialog.VerifyLocationMaxMindDialog;
import com.quaretix.eventbus.AppSettingEvent;
import com.quaretix.eventbus.CartDeleteEvent;
import com.quaretix.eventbus.GameEvent;
import com.quaretix.fragments.OrderCartDetailFragment;
import com.quaretix.fragments.OrderCartFragment;
import com.quaretix.model.DuplicateObject;
import com.quaretix.model.GameNotInRegion;
import com.quaretix.model.GroupTicketOrder;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.AgeVerificationProvider;
import com.quaretix.provider.AutoplayProvider;
import com.quaretix.provider.CartProvider;
import com.quaretix.provider.CountryProvider;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.DuplicateTicketProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.GameProvider;
import com.quaretix.provider.GameTileProvider;
import com.quaretix.provider.VelveTecProvider;
import com.quaretix.provider.LocationProvider;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.provider.PurchaseOrderProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.provider.SubProvider;
import com.quaretix.retrofit.MidoApiUIRetry;
import com.quaretix.retrofit.MidoRetrofit;
import com.quaretix.retrofit.ServiceUIRetryHelper;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.sharedpreferences.SecurePref;
import com.quaretix.task.ActivityResultLauncherImpl;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.PermissionUtils;
import com.quaretix.utils.ViewUtils;
import com.quaretix.utils.WebWalletUtils;

import app.api.ResultCallback;
import app.callback.ActivityResultDataListener;
import app.callback.ActivityResultListener;
import app.callback.LocationListener2;
import app.callback.TicketListener;
import app.util.OrderUtils;
import app.util.ResourceUtils;
import app.util.TransitionUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DialogCallback2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cart screen and checkout flow. Checkout runs these steps in order: group tickets, duplicate
 * tickets, remote config, location permissions, location verification (VelveTec or MaxMind),
 * region, age, wallet, draw status, payment allowance, token purchase, web wallet. Each step
 * continues from a callback or dialog answer, so a step that returns without calling onward ends
 * the checkout.
 */
public class OrderCartActivity extends BaseBindingActivity<ActivityOrderCartBinding>
        implements View.OnClickListener, ActivityResultListener {
    /**
     * Log tag passed to ALog, LogglyUtils and the RegionProvider tracking calls.
     */
    public static final String TAG = OrderCartActivity.class.getSimpleName();

    /**
     * Kept so onLocationSettingsReturn can dismiss it once location services come back on, and so
     * showAccessLocationDialog can replace an older instance. Result codes 0 and 2 set it to null,
     * and so does code 1 before the info dialog opens.
     */
    private AccessLocationDialog mAccessLocationDialog;
    /**
     * Created once in initCartView and reused by onBackPressed, so the cart list keeps its state
     * across visits to the detail screen. Its getOrders and getAdvanceOrders results decide how
     * pending tickets are grouped into per-draw lists.
     */
    private OrderCartFragment mOrderCartFragment;
    private ActivityResultDataListener mActivityResultLauncher;
    /**
     * Reloaded from storage when checkout starts and after every removal dialog. submitOrder reads
     * the total and the region tickets from whatever this holds at that moment.
     */
    private OrderTicketPending mOrderTicketPending;
    /**
     * The group shown in the detail fragment. Every removal step also strips the removed carts
     * from it so the detail list matches the pending order.
     */
    private GroupTicketOrder mGroupTicketOrder;
    /**
     * Read from the launching intent. When true, closed or paused draws are swapped for their next
     * draws without asking the user.
     */
    private boolean mDisableShowDialogWhenGameDrawPaused;
    /**
     * Tag of the fragment now in the container, either "ORDER_CART_TAG" or
     * "ORDER_CART_DETAIL_TAG". onBackPressed and refreshCartAfterChange branch on it, so it must
     * change in step with every fragment replace.
     */
    private String mCurrentFragment;
    /**
     * Read from MemCache in loadWalletAndCheckout and copied into the order resource in
     * buildOrderResource.
     */
    private MidoWallet mWallet;
    /**
     * Starts from CountryProvider and is replaced from each fetched region. Dialogs use it to name
     * the region.
     */
    private String mCountry;
    /**
     * Set only in onCurrentRegionFetched. submitOrder and buildOrderResource need it for the
     * service fee, the per-region ticket conversion and the country fields, so they depend on the
     * region step having run first.
     */
    private CurrentRegion mCurrentRegion;
    /**
     * Set to true when the user goes back from the detail screen to the cart list. Fragments read
     * and reset it through the public getter and setter.
     */
    private boolean mDisableCheckInsufficientWalletBalanceForAutoplay;
    /**
     * Created lazily in checkVelveTec and dropped by releaseVelveTec. A non-null value at purchase
     * time means its decrypted data goes to the web wallet.
     */
    private VelveTecProvider mVelveTecProvider;
    /**
     * Last resolved location. proceedToRegionCheck stores it in preferences, and
     * buildOrderResource turns it into the misc data position.
     */
    private GeocodeLocation mGeocodeLocation;
    /**
     * Filled after the remote config fetch in onRemoteConfigVerifyStyle. When it is not empty,
     * getVerifyLocationStyle uses it instead of reading the config again.
     */
    private String mVerifyLocationConfigValue;
    /**
     * When true and the permissions are in never-ask-again mode, a denial reopens the access
     * location dialog once; the flag is cleared when that happens.
     */
    private boolean mShowDialogPermissionAccessLocationAfterDeny;
    /**
     * Shared by the ERR_REGION_NOT_FOUND and ERR_GAME_NOT_SUPPORTED branches. At 0 the first error
     * reruns checkout and sets it to 1. At 1 the next error sets it back to 0 and shows the
     * no-game dialog.
     */
    private int mRegionErrorCount = 0;
    /**
     * Snapshot of whether coarse and fine location were granted before the permission prompt.
     * checkPreciseLocationAfterDeny compares it with the state after the denial.
     */
    private final Map<String, Boolean> mMapPermissions = new HashMap<>();
    /**
     * Taken from AndroidApp in initCartView. Its authentication info and user id go into every API
     * call in the flow.
     */
    private LoginResponse mLoginResponse;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_cart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);

        // Created before anything else so startVerifyAgeActivity can launch through it. Results
        // come back through onActivityResult2, since this activity is the listener.
        mActivityResultLauncher = new ActivityResultLauncherImpl(getActivity(), this);

        //load subscriptions first
        if(SubProvider.getSubscriptions() != null) {
            //initialize views
            initCartView();
        }
        else {
            //show loading dialog
            LoadingDialog.show(getActivity());

            //fetch subscriptions
            SubProvider.fetchSubscriptions(this::onSubProviderLoaded);
        }
    }

    /**
     * The list is not used; the callback only signals that subscriptions are available, so the
     * cart can be initialised.
     */
    private void onSubProviderLoaded(List list) {
        LoadingDialog.dismissInstance();
        initCartView();
    }

    /**
     * Runs only after subscriptions exist, because resetting bet tickets needs the distinct game
     * ids from SubProvider.
     */
    private void initCartView() {
        //setup views
        setupCheckoutViews();

        // Resets bet tickets for every subscribed game id, passing whether autoplay is on.
        OrderTicketPending.resetBetTicketsForGames(SubProvider.getDistinctGameIds(), AutoplayProvider.INSTANCE.isAutoplayEnabled());

        mLoginResponse = AndroidApp.getLoginResponse();

        // Defaults to false, so the user is asked about closed draws unless the caller opts out.
        mDisableShowDialogWhenGameDrawPaused = getIntent().getBooleanExtra("DISABLE_SHOW_DIALOG_WHEN_GAME_DRAW_PAUSED", false);

        // The tag is set before the commit so a back press sees the cart list as current.
        mCurrentFragment = "ORDER_CART_TAG";
        mOrderCartFragment = new OrderCartFragment();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.activity_enter_to_bottom, R.anim.fade_out)
                .replace(R.id.frame_container, mOrderCartFragment, "ORDER_CART_TAG")
                .commit();

        // A first guess at the country. onRegionBound and onCurrentRegionFetched replace it once a
        // region is known.
        mCountry = CountryProvider.getCountry(getActivity());

        //get region info
        CurrentRegion currentRegion = MemCache.getInstance(getActivity()).getCurrentRegion();
        // A cached region only skips this fetch. mCurrentRegion itself stays unset until checkout
        // reaches the region step.
        if (currentRegion == null) {
            LoadingDialog.show(getActivity());

            //fetch current region
            RegionProvider.fetchRegionById(
                    getActivity(),
                    mLoginResponse.authenticationInfo,
                    this::onRegionBound
            );
        }
    }

    private void setupCheckoutViews() {
        mBinding.layToolbarBack.setOnClickListener(this);
        mBinding.btToolbarBack.setOnClickListener(this);
        mBinding.viewCheckout.setOnClickListener(this);
        // The swipe-to-delete hint starts hidden when region games orders are enabled.
        // showOrderDetail shows it again.
        if(GameTileProvider.isRegionGamesOrdersEnabled()) {
            // setupCheckoutViews runs before the fragment is added, so the hint is already hidden
            // when the cart list first shows.
            mBinding.laySwipeToDelete.setVisibility(View.GONE);
        }
        // The logo stays hidden until an AppSettingEvent with action 1 arrives in
        // onEventMainThread.
        mBinding.viewCheckout.hideLogo();
        mBinding.layBottom.setVisibility(View.VISIBLE);
    }

    /**
     * A null region leaves MemCache and mCountry unchanged, but it is still logged. This path
     * fills only the cache, not mCurrentRegion.
     */
    private void onRegionBound(CurrentRegion currentRegion) {
        LoadingDialog.dismissInstance();

        // Only a non-null region is written to MemCache and used to update the country.
        if (currentRegion != null) {
            MemCache.getInstance(getActivity()).writeCurrentRegion(currentRegion);
            mCountry = CountryProvider.getCountryFromRegion(getActivity(), currentRegion);
        }

        RegionProvider.logRegionTracking(TAG, "bindingData()", "@GET(\"regions/current\")", currentRegion);
    }

    @Override
    protected void onDestroy() {
        // VelveTec state is cleared before super.onDestroy so the provider does not outlive the
        // screen.
        releaseVelveTec();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ALog.infoObject(TAG, "onActivityResult::requestCode: "+ requestCode + ", resultCode: "+ resultCode + ", data: "+ data);

        // 202 is the request code requestLocationSettings uses when it opens the system location
        // settings.
        if(requestCode == 202) {
            onLocationSettingsReturn();
        }
        else if(requestCode == 200) {
            //request permissions again (for next time)
            requestLocationPermissions();
        }
        else if(requestCode == 102) {
            // A request 102 result is forwarded to the caller only on RESULT_OK; any other result
            // keeps the cart open.
            if(resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
        else if(requestCode == 900 && resultCode == RESULT_OK && data != null) {
            // Same handling as onActivityResult2 for results that arrive through the classic
            // callback path.
            handleContinueShopping(data);
        }
    }

    /**
     * Runs when the user comes back from the system location settings, and restarts the permission
     * and verification steps from there.
     */
    private void onLocationSettingsReturn() {
        //check location is turn on or not
        if(!PermissionUtils.isLocationEnabled(this)) {
            //location service is still off
            getAnalytics().logViewLocationServicesOffDialog(this);
            // Services are still off, so the checkout chain ends here until the user taps checkout
            // again.
            return;
        }

        //the flag mAccessLocationDialog is showing or not
        if(mAccessLocationDialog != null && mAccessLocationDialog.isShowing()) {
            //dismiss dialog Access Location when Location services is turn on.
            mAccessLocationDialog.dismissImmediately();
        }

        //check location permission
        boolean hasLocationPermission = PermissionUtils.hasPermissions(this, PermissionUtils.LOCATION_PERMISSIONS);

        // With permission already granted the flow goes straight to verification. Otherwise it
        // asks, or opens app settings in never-ask-again mode.
        if(hasLocationPermission) {
            onLocationPermissionGranted();
        }
        else {
            checkLocationPermissionAndRequest();
        }
    }

    private void onLocationPermissionGranted() {
        // The processing dialog is posted 50 ms later, while verification starts at once in the
        // same call.
        postDelayedTask(50L, this::showProcessingDialog);

        //check location verification
        checkLocationVerification();
    }

    /**
     * Clears and drops the provider. While it is null, onPurchaseResult passes no VelveTec data
     * to the web wallet.
     */
    private void releaseVelveTec() {
        if(mVelveTecProvider != null) {
            mVelveTecProvider.clearState();
            mVelveTecProvider = null;
        }
    }

    /**
     * VelveTec, when enabled, replaces the MaxMind check. With VelveTec off, only the "all"
     * style verifies location; any other style goes straight to the region check.
     */
    private void checkLocationVerification() {
        if(!VelveTecProvider.isVelveTecEnabled()) {
            //release GeoProvider
            releaseVelveTec();

            //check location verification normally
            if(VerifyLocationStyle.isAll(getVerifyLocationStyle())) {
                //start verify location
                startLocationVerification();
            }
            else {
                //proceed to check region is supported or not
                proceedWithLocation(true);
            }
        }
        else {
            // Only a successful VelveTec check reaches onVelveTecSuccess. Failures are handled
            // in onVelveTecResult.
            checkVelveTec(this::onVelveTecSuccess);
        }
    }

    /**
     * The decrypted data is not read here. The provider keeps it, and onPurchaseResult fetches it
     * through getVelveTecDecrypt.
     */
    private void onVelveTecSuccess(VelveTecDecrypt decryptedData) {
        // After VelveTec, location is always requested again before the region check.
        proceedWithLocation(true);
    }

    /**
     * Shows the processing dialog first, because fetchLocation may wait on a connectivity check
     * before asking for a location.
     */
    private void startLocationVerification() {
        //fetch location first
        LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));
        fetchLocation(this::onLocationForVerify);
    }

    /**
     * Before onRemoteConfigVerifyStyle runs the field is empty, so this falls back to reading the
     * config key directly.
     */
    private String getVerifyLocationStyle() {
        if(!TextUtils.isEmpty(mVerifyLocationConfigValue)) {
            return mVerifyLocationConfigValue;
        }
        else {
            return RemoteConfigProvider.getStringConfig("verify_location_screen_style");
        }
    }

    /**
     * A found location is saved to preferences before verification. A null location means the
     * region call runs without a fresh location, and proceedWithLocation asks for one again
     * afterwards.
     */
    private void onLocationForVerify(GeocodeLocation geocodeLocation) {
        boolean needRequestLocation;

        if(geocodeLocation != null) {
            setGeocodeLocation(geocodeLocation);
            MidoSharedPreferences.setLocation(getActivity(), geocodeLocation);
            // Resets the Retrofit services after a new location is stored, the same pair of calls
            // proceedToRegionCheck makes.
            MidoRetrofit.resetServices();
            needRequestLocation = false;
        }
        else {
            needRequestLocation = true;
        }

        //verify location with MaxMind
        verifyLocationMaxMind(needRequestLocation);
    }

    /**
     * needRequestLocation is captured in the lambda so it reaches proceedWithLocation once the
     * server answers.
     */
    private void verifyLocationMaxMind(boolean needRequestLocation) {
        //call api
        ServiceUIRetryHelper.verifyRegion(getActivity(), mLoginResponse.authenticationInfo, false, apiRetry -> onVerifyLocationResult(needRequestLocation, apiRetry));
    }

    /**
     * Status 1 shows the loading dialog, 2, 5 and 6 are treated as a final answer, and 3 and 4
     * dismiss the dialog and end the flow. Any other status does nothing except the tracking log,
     * which runs for every status, 1 included.
     */
    private void onVerifyLocationResult(boolean needRequestLocation, MidoApiUIRetry<CurrentRegionResponse> apiRetry) {
        switch (apiRetry.status) {
            case 1:
                LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));
                break;

            case 2:
            case 5:
            case 6:
                onVerifiedRegionResult(needRequestLocation, apiRetry);
                break;

            case 3:
            case 4:
                LoadingDialog.dismissInstance();
                break;
        }

        RegionProvider.logTrackingIssue(TAG, "verifyLocationMaxMindFinal()", "@GET(\"regions/current/verify\")", apiRetry.responseBody);
    }

    private void onVerifiedRegionResult(boolean needRequestLocation, MidoApiUIRetry<CurrentRegionResponse> apiRetry) {
        // Verification passes only with a body whose verified flag is true; a null body counts as
        // a failure.
        if(apiRetry.responseBody != null && apiRetry.responseBody.verified) {
            getAnalytics().logVerifyLocationSuccess(getActivity());
            //proceed to next step
            proceedWithLocation(needRequestLocation);
        }
        else {
            //show verify location failed
            LoadingDialog.dismissInstance();
            showVerifyLocationMaxMindDialog();
        }
    }

    /**
     * The dialog's dismissal finishes the activity with the navigate-to-wheel result, so a failed
     * verification always leaves the cart screen.
     */
    private void showVerifyLocationMaxMindDialog() {
        //paint Blur
        VerifyLocationMaxMindDialog dialog = VerifyLocationMaxMindDialog.create(weakReferenceSelf.get());
        // finishWithNavigateToWheel ignores the direction the dismiss callback passes.
        dialog.setDismissCallback(this::finishWithNavigateToWheel);
        dialog.showWithBlurAndCallback(dialog::animateIn);

        //track failed
        getAnalytics().logVerifyLocationFail(getActivity());
        LogglyUtils.logError("Call api verify Max/Mind failure", TAG);
    }

    /**
     * needRequestLocation is true after VelveTec and after a failed lookup in onLocationForVerify.
     * In both cases a location request runs before the region check.
     */
    private void proceedWithLocation(boolean needRequestLocation) {
        // A second location request happens only when the earlier lookup failed or VelveTec was
        // used.
        if(needRequestLocation) {
            //request location manually
            requestGeocodeLocation(this::onLocationFetchedForCart);
        }
        else {
            proceedToRegionCheck();
        }
    }

    /**
     * A null result keeps whatever location was stored before, and the region check runs anyway.
     */
    private void onLocationFetchedForCart(GeocodeLocation geocodeLocation) {
        //set geocode
        if(geocodeLocation != null) {
            setGeocodeLocation(geocodeLocation);
        }

        //go to next step
        proceedToRegionCheck();
    }

    private void proceedToRegionCheck() {
        //running checking games not in region
        //get info
        if(mLoginResponse == null) mLoginResponse = AndroidApp.getLoginResponse();

        //save location and clear location-based settings for app
        GeocodeLocation location = getGeocodeLocation();
        // Only a known location is written to preferences, followed by the Retrofit service reset.
        if(location != null) {
            MidoSharedPreferences.setLocation(getActivity(), location);
            MidoRetrofit.resetServices();
        }

        String authenticationInfo = mLoginResponse.authenticationInfo;
        // The region is fetched fresh on every checkout and not read from MemCache, so the checks
        // below use the server's current answer.
        RegionProvider.fetchRegionById(getActivity(), authenticationInfo, this::onCurrentRegionFetched);
    }

    /**
     * Every branch here either moves on to the remote config and age step, or dismisses the
     * loading dialog and stops behind a dialog or in silence.
     */
    private void onCurrentRegionFetched(CurrentRegion currentRegion) {
        mCurrentRegion = currentRegion;
        RegionProvider.logRegionTracking(TAG, "fetchCurrentRegionBeforeCheckGameNotInRegion()", "@GET(\"regions/current\")", mCurrentRegion);
        // A null region stops the checkout with no message, leaving only the dismissed loading
        // dialog.
        if(mCurrentRegion == null) {
            LoadingDialog.dismissInstance();
            return;
        }

        //save current region
        MemCache.getInstance(getActivity()).clearCurrentRegion();
        // The old cached region is cleared first, then the fresh one is saved.
        MemCache.getInstance(getActivity()).saveCurrentRegion(mCurrentRegion);

        //update country
        mCountry = CountryProvider.getCountryFromRegion(getActivity(), mCurrentRegion);

        // A missing region object and a region with checkoutAllowed false both end in the same
        // purchase-disabled dialog.
        if(mCurrentRegion.getRegion() != null) {
            if(mCurrentRegion.getRegion().checkoutAllowed) {
                //check excluded zone checkout (need check with checkoutExclusion)
                if (mCurrentRegion.getRegion().checkoutExclusion != null && mCurrentRegion.getRegion().checkoutExclusion.hasZoneName()) {
                    // An exclusion zone blocks checkout only when VelveTec is off. With VelveTec
                    // on, the flow continues to the games check.
                    if(!VelveTecProvider.isVelveTecEnabled()) {
                        LoadingDialog.dismissInstance();
                        showExclusionZoneDialogWithCapture();
                        return;
                    }
                }

                //refresh game not in region
               GameNotInRegion gameNotInRegion = GameProvider.getGamesNotInRegion(getActivity());
                // Null means there is no games-not-in-region data, and checkout goes on directly.
                // An empty id list refreshes the cart first and then goes on.
                if(gameNotInRegion == null) {
                    //fetch remote config
                    fetchRemoteConfigForCheckout();
                }
                else {
                    if(gameNotInRegion.gameIds == null || gameNotInRegion.gameIds.size() == 0) {
                        refreshCartAfterChange();
                        fetchRemoteConfigForCheckout();
                        return;
                    }

                    //proceed game not in region checking
                    LoadingDialog.dismissInstance();
                    // The country is set on the model before the dialog shows, so the dialog can
                    // name the current region.
                    gameNotInRegion.country = mCountry;
                    GameProvider.showGamesNotInRegion(getActivity(), gameNotInRegion, groupTicketOrder ->
                        onGameTicketsChecked(gameNotInRegion, groupTicketOrder));
                }
            }
            else {
                LoadingDialog.dismissInstance();
                showRegionPurchaseDisabledDialog();
            }
        }
        else {
            LoadingDialog.dismissInstance();
            showRegionPurchaseDisabledDialog();
        }
    }

    /**
     * With no wallet in MemCache this returns without calling onward, and checkout ends.
     */
    final void loadWalletAndCheckout() {
        MemCache memCache = MemCache.getInstance(getActivity());
        mWallet = memCache.getWallet();
        mOrderTicketPending = OrderTicketPending.loadPending();

        if(mWallet != null) {
            //start order checkout flow
            ArrayList<ArrayList<Ticket>> arrTickets = mOrderTicketPending.getGroupTicketLists(mOrderCartFragment.getOrders());
            // For example, balance 5.0 and total 6.0 count as insufficient, so false is passed on.
            // Balance 5.0 and total 10.0 do not, because 10.0 is not below 8.0, so true is passed
            // on. The value ends up in misc data as showLoadAndSave.
            double totalAmount = mOrderTicketPending.getTotalAmount();

            //wallet is insufficient only when it can't cover the total and the total is below 8.0
            boolean insufficientWallet = (mWallet.balanceAmount < totalAmount) && (totalAmount < 8.0);

            checkDrawStatusBeforePurchase(arrTickets, !insufficientWallet);
        }
    }

    @Override
    public void onBackPressed() {
        // From the detail screen, back returns to the cart list. From the cart list it finishes
        // with a continue-shopping result.
        if(mCurrentFragment.equals("ORDER_CART_DETAIL_TAG")) {
            //change flag
            mCurrentFragment = "ORDER_CART_TAG";

            // The hint is hidden only under the same region-games flag that setupCheckoutViews
            // checks.
            if (GameTileProvider.isRegionGamesOrdersEnabled() && mBinding.laySwipeToDelete.getVisibility() == View.VISIBLE) {
                //hide message
                mBinding.laySwipeToDelete.setVisibility(View.GONE);
            }

            //show cart list again
            mDisableCheckInsufficientWalletBalanceForAutoplay = true;
            // The same fragment instance is put back, so the list is not rebuilt from scratch.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.activity_exit_translate, R.anim.fade_out)
                    .replace(R.id.frame_container, mOrderCartFragment, "ORDER_CART_TAG")
                    .commit();
        }
        else {
            //finish activity and navigate to TicketWheel
            finishWithContinueShopping();
        }
    }

    @Override
    public void onClick(View view) {
        // Both toolbar views share the back handling, and the checkout view starts the whole
        // checkout chain.
        if(view == mBinding.layToolbarBack || view == mBinding.btToolbarBack) {
            onBackPressed();
        }
        else if(view == mBinding.viewCheckout) {
            checkoutCart();
        }
    }

    /**
     * A null or empty list leaves the count at 0, which is what the checkout button state then
     * receives.
     */
    public void updateCheckoutCount(List<TicketOrderCart> lstTicketOrderCarts) {
        int numberOfTicket = 0;
        if(lstTicketOrderCarts != null && lstTicketOrderCarts.size() > 0) {
            //update header
            numberOfTicket = OrderTicketProvider.calculateCartTotal(lstTicketOrderCarts);
        }

        //update button checkout
        mBinding.viewCheckout.setCheckoutButtonState(numberOfTicket);
    }

    public String getCountry() {
        return mCountry;
    }

    /**
     * The result asks the caller both to continue shopping and to open the ticket wheel. The
     * direction argument is not used.
     */
    private void finishWithNavigateToWheel(int direction) {
        Intent intent = new Intent();
        intent.putExtra("CONTINUE_SHOPPING", true);
        intent.putExtra("NAVIGATE_TO_TICKET_WHEEL", true);
        setResult(RESULT_OK, intent);
        finish();

        // The transition is applied after finish so it animates the return to the caller.
        TransitionUtils.applyScaleEnterTransition(getActivity());
    }

    public void finishWithContinueShopping() {
        Intent intent = new Intent();
        intent.putExtra("CONTINUE_SHOPPING", true);
        setResult(RESULT_OK, intent);
        finish();

        TransitionUtils.applyScaleEnterTransition(this);
    }

    /**
     * Entry point of checkout. onPurchaseResult also calls it again after the first region or
     * game-support error, which rebuilds the pending order from storage.
     */
    private void checkoutCart() {
        mOrderTicketPending = OrderTicketPending.loadPending();
        checkGroupTicketsInCart(this::onCartTicketsChecked);
    }

    /**
     * The Boolean is not read. The callback fires only when the group check lets checkout
     * continue.
     */
    private void onCartTicketsChecked(Boolean result) {
        ArrayList<ArrayList<Ticket>> arrTickets = mOrderTicketPending.getGroupTicketLists(mOrderCartFragment.getOrders());
        // Duplicate checks run in sequence: exact duplicates, then repeated numbers, then matches
        // across games, before the remote config load.
        checkDuplicateTickets(arrTickets, this::loadRemoteConfigForLocation);
    }

    /**
     * The ticket lists are not used here. loadWalletAndCheckout builds them again from the pending
     * order later.
     */
    private void loadRemoteConfigForLocation(ArrayList<ArrayList<Ticket>> arrTickets) {
        //load remote config for verify location
        LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));
        RemoteConfigProvider.fetchRemoteConfig(this::onRemoteConfigVerifyStyle);
    }

    /**
     * Any style other than "all" or "gps", an empty value included, is replaced with "all". With
     * VelveTec off, "all" leads to startLocationVerification.
     */
    private void onRemoteConfigVerifyStyle(Task task) {
        mVerifyLocationConfigValue = RemoteConfigProvider.getStringConfig("verify_location_screen_style");
        if(!VerifyLocationStyle.isAllOrGps(mVerifyLocationConfigValue)) {
            mVerifyLocationConfigValue = "all";
        }

        //check location permissions to get location
        checkLocationPermissions();
    }

    /**
     * Used for the ticket-format error. Confirming it clears the whole cart.
     */
    private void showDuplicateTicketDialog() {
        DuplicateObject duplicateObject = DuplicateTicketProvider.duplicateRegularNumberInTicket(getActivity());
        MidoDialogBuilder dialog = MidoDialogBuilder.createError(getActivity(), duplicateObject.title, duplicateObject.message, duplicateObject.buttonYes);
        DialogUtils.showSingleButtonDialog(dialog, null, this::onCartClearConfirmed);
    }

    /**
     * The cart is emptied and the activity finishes, so the user starts picking tickets again.
     */
    private void onCartClearConfirmed(DialogInterface dialog, int button) {
        //clear cart
        OrderTicketPending.clearPending();

        //refresh cart
        finishWithContinueShopping();
    }

    /**
     * The Boolean from the no-game dialog is not used. The cart is always cleared, and
     * GameEvent(1) is posted after finishing.
     */
    private void clearCartAfterRegionCheck(Boolean needClearTicket) {
        //clear cart
        OrderTicketPending.clearPending();

        //finish
        finishWithContinueShopping();
        EventBusProvider.INSTANCE.post(new GameEvent(1));
    }

    /**
     * Each group is checked through its first ticket's drawId, so every ticket in a group is taken
     * to share one draw. Draws missing from MemCache are skipped. For example, with two groups
     * whose draws are open and paused, only the paused draw is collected.
     */
    private void checkDrawStatusBeforePurchase(ArrayList<ArrayList<Ticket>> arrTickets, boolean needCheckForMinimumDeposit) {
        List<Draw> lstDraw = new ArrayList<>();

        for(ArrayList<Ticket> tickets : arrTickets) {
            if(tickets != null && tickets.size() > 0) {
                String drawId = tickets.get(0).drawId;

                Draw draw = getMemCache().getDraw(drawId);
                if(draw != null) {
                    if(draw.isClosed() || draw.isCompleted() || draw.isPause()) {
                        lstDraw.add(draw);
                    }
                }
            }
        }

        if(lstDraw.size() > 0) {
            // When the flag is false the user is asked about the blocked draws. When it is true
            // they are replaced silently.
            if(!mDisableShowDialogWhenGameDrawPaused) {
                //ask user about closed draws
                LoadingDialog.dismissInstance();
                checkClosedDraws(lstDraw, arrTickets, needCheckForMinimumDeposit);
            }
            else {
                List<Draw> lstNextDraw = new ArrayList<>();
                List<Draw> lstReplacedDraw = new ArrayList<>();

                // The silent path uses the next draw for every blocked state, while
                // checkClosedDraws uses the active draw for non-paused draws. The two lists stay
                // index-aligned.
                for(Draw updatedDraw : lstDraw) {
                    Game game = MemCache.getInstance(this).getGame(updatedDraw.gameId);
                    Draw nextDraw = DrawProvider.getNextDraw(updatedDraw.gameId, updatedDraw.gameDrawId);
                    if(game != null && nextDraw != null) {
                        lstReplacedDraw.add(updatedDraw);
                        lstNextDraw.add(nextDraw);
                    }
                }

                updateDrawsAndProceed(arrTickets, lstReplacedDraw, lstNextDraw, needCheckForMinimumDeposit);
            }
        }
        else {
            // No blocked draws in the cart, so the order is sent right away.
            submitOrder(arrTickets, needCheckForMinimumDeposit);
        }
    }

    /**
     * Three lists grow together, so index i of each refers to the same game, replacement draw and
     * blocked draw. A draw with no game or no replacement is left out. If none are left, no dialog
     * is shown and checkout stops.
     */
    private void checkClosedDraws(List<Draw> lstClosedDraw, ArrayList<ArrayList<Ticket>> arrTickets, boolean needCheckForMinimumDeposit) {
        List<Game> lstGame = new ArrayList<>();
        List<Draw> lstUpdatedDraw = new ArrayList<>();
        List<Draw> lstReplacedDraw = new ArrayList<>();

        for(Draw closedDraw : lstClosedDraw) {
            Game game = MemCache.getInstance(this).getGame(closedDraw.gameId);
            Draw updatedDraw;

            // A paused draw moves to the next draw of the same game sequence, and a closed or
            // completed one moves to the game's active draw.
            if(closedDraw.isPause()) {
                //get next draw of the paused draw
                updatedDraw = DrawProvider.getNextDraw(closedDraw.gameId, closedDraw.gameDrawId);
            }
            else {
                //get draw by GameId
                updatedDraw = MemCache.getInstance(getActivity()).getActiveDraw(closedDraw.gameId);
            }

            if (game != null && updatedDraw != null) {
                lstGame.add(game);
                lstUpdatedDraw.add(updatedDraw);
                lstReplacedDraw.add(closedDraw);
            }
        }

        if(lstGame.size() > 0 && lstUpdatedDraw.size() > 0) {
            String title = getString(R.string.dialog_game_draw_closed_title_first);
            String message = getString(R.string.dialog_game_draw_closed_message_first);

            // The first pair fills the "first" message template. Each later pair appends the "and"
            // template. For games A and B this gives first(A, date) followed by and(B, date), with
            // dates in "MMM dd" form.
            for(int i = 0; i < lstUpdatedDraw.size(); i++) {
                Game game = lstGame.get(i);
                Draw draw = lstUpdatedDraw.get(i);

                if(i == 0) {
                    message = String.format(message, game.gameDisplayName(), draw.getDateFormatCloseOrDraw("MMM dd"));
                }
                else {
                    message += String.format(getString(R.string.dialog_game_draw_closed_message_first_concat_and), game.gameDisplayName(), draw.getDateFormatCloseOrDraw("MMM dd"));
                }
            }

            // Every button on this dialog leads to the second dialog, so the user cannot cancel
            // here.
            ViewUtils.showAlertDialog(getActivity(), title, message, true, (dialog, button) -> onGameDrawClosedConfirmed(lstGame, arrTickets, lstReplacedDraw, lstUpdatedDraw, needCheckForMinimumDeposit, dialog, button));
        }
    }

    /**
     * The title and message come from the first game only, and the button pressed is not checked.
     */
    private void onGameDrawClosedConfirmed(List<Game> lstGame, ArrayList<ArrayList<Ticket>> arrTickets, List<Draw> lstClosedDraw, List<Draw> lstUpdatedDraw, boolean needCheckForMinimumDeposit, DialogInterface dialog, int button) {
        String message2 = getString(ResourceUtils.getDrawClosedTitleRes(lstGame.get(0)));
        String message3 = getString(ResourceUtils.getDrawClosedMessageRes(lstGame.get(0)));
        ViewUtils.showAlertDialog(getActivity(), message2, message3, true, (dialog1, button1) -> onDrawUpdateConfirmed(arrTickets, lstClosedDraw, lstUpdatedDraw, needCheckForMinimumDeposit, dialog1, button1));
    }

    /**
     * Any button applies the draw updates and goes on to submit.
     */
    private void onDrawUpdateConfirmed(ArrayList<ArrayList<Ticket>> arrTickets, List<Draw> lstClosedDraw, List<Draw> lstUpdatedDraw, boolean needCheckForMinimumDeposit, DialogInterface dialog, int button) {
        updateDrawsAndProceed(arrTickets, lstClosedDraw, lstUpdatedDraw, needCheckForMinimumDeposit);
    }

    /**
     * Moves cart tickets off each blocked draw, saves the pending order, reloads the cart and
     * submits.
     */
    private void updateDrawsAndProceed(ArrayList<ArrayList<Ticket>> arrTickets, List<Draw> lstClosedDraw, List<Draw> lstUpdatedDraw, boolean needCheckForMinimumDeposit) {
        mOrderTicketPending = OrderTicketPending.loadPending();
        // The draw chosen for the whole cart. It becomes the target when a cart ticket already
        // uses the replacement draw.
        Draw weeklyUpdatedDraw = DrawProvider.getDrawForCart(getActivity(), mOrderTicketPending);

        for(int i = 0; i < lstUpdatedDraw.size(); i++) {
            Draw closedDraw = lstClosedDraw.get(i);
            Draw updatedDraw = lstUpdatedDraw.get(i);

            // Example: blocked draw D1, replacement D2, cart draw W. If some cart ticket is
            // already on D2, the D1 tickets move to W. If none is, or W is null, they move to D2.
            if(mOrderTicketPending != null && mOrderTicketPending.tickets != null) {
                //check draw is in cart
                boolean hasUpdateDraw = false;
                if(mOrderTicketPending != null && mOrderTicketPending.tickets != null) {
                    for (TicketOrderCart item : mOrderTicketPending.tickets) {
                        if (item.ticket.drawId.equals(updatedDraw.drawId)) {
                            hasUpdateDraw = true;
                            break;
                        }
                    }
                }

                //check for cart tickets
                for (TicketOrderCart item : mOrderTicketPending.tickets) {
                    if (item.ticket.drawId.equals(closedDraw.drawId)) {
                        if (hasUpdateDraw && weeklyUpdatedDraw != null) {
                            item.ticket.drawId = weeklyUpdatedDraw.drawId;
                            // Integer.parseInt throws NumberFormatException if gameDrawId is not a
                            // plain integer string.
                            item.gameDrawId = Integer.parseInt(weeklyUpdatedDraw.gameDrawId);
                        } else {
                            item.ticket.drawId = updatedDraw.drawId;
                            item.gameDrawId = Integer.parseInt(updatedDraw.gameDrawId);
                        }
                    }
                }
            }
        }

        if(mOrderTicketPending != null) {
            // Saved so later loadPending calls see the moved draw ids.
            MidoSharedPreferences.setUserOrderTicketPending(this, mOrderTicketPending);
        }

        //reload cart
        if(mOrderCartFragment != null && getActivity() != null) {
            mOrderCartFragment.setNeedReloadData(true);
            mOrderCartFragment.refreshCart(getActivity());
        }

        // arrTickets was built before the draw moves. submitOrder rebuilds the order tickets from
        // mOrderTicketPending, while arrTickets feeds only the summaries and the saved purchase
        // order.
        submitOrder(arrTickets, needCheckForMinimumDeposit);
    }

    /**
     * The request is asynchronous, so the purchase order is saved and the send event logged before
     * the payment check answers.
     */
    private void submitOrder(ArrayList<ArrayList<Ticket>> arrTickets, boolean needCheckForMinimumDeposit) {
        double totalAmount = mOrderTicketPending.getTotalAmount();
        // The fee depends on both the region and the total, so mCurrentRegion must already be set
        // by the region step.
        double convenienceFee = OrderUtils.getServiceFee(mCurrentRegion, totalAmount);
        OrderDataResource dataResource = buildOrderResource(arrTickets, totalAmount, convenienceFee, needCheckForMinimumDeposit);

        //now ready to send request to create an order
        sendOrderRequest(dataResource.orderResource, dataResource.miscData);

        //save purchase order
        PurchaseOrderProvider.savePurchaseOrder(mOrderTicketPending, arrTickets, totalAmount, convenienceFee);

        //log send order event
        getAnalytics().logUserSendOrder(this, dataResource.miscData.cartID, (float)totalAmount, dataResource.numberTicketChoosen);
    }

    /**
     * Builds the order and the misc data the web wallet purchase needs from the pending order,
     * region, wallet and location fields.
     */
    private OrderDataResource buildOrderResource(ArrayList<ArrayList<Ticket>> arrTickets, double totalAmount, double convenienceFee, boolean needCheckForMinimumDeposit) {
        OrderDataResource result = new OrderDataResource();

        //convert ticketorders to tickets
        Ticket[] tickets = mOrderTicketPending.toTicketsForRegion(mCurrentRegion);

        //initialize order (this order is model to post purchase)
        Order order = OrderUtils.buildOrder(totalAmount, convenienceFee, tickets);

        // The order holds the region-converted tickets together with the total and the fee.
        OrderResource orderResource = new OrderResource();
        orderResource.order = order;

        //attach payment info
        try {
            BaseDataManager dataManager = BaseDataManager.getInstance(this);
            OrderUtils.attachPayment(orderResource, dataManager);
        }
        catch (Exception exception) {
            LogglyUtils.logException(exception, OrderCartActivity.class.getSimpleName());
        }

        //attach MidoWallet data
        orderResource.midoWallet = OrderUtils.copyWallet(mWallet);

        // The fee is turned into text by concatenation, for example 1.5 becomes "1.5".
        MiscData miscData = new MiscData();
        miscData.stripeKey = SecurePref.getStripePubKey(getApplicationContext());
        miscData.convenienceFee = "" + convenienceFee;

        GeocodeLocation location = getGeocodeLocation();
        // The location is attached whenever it exists, but the position string needs both
        // coordinates, for example lat "10.1" and lng "20.2" give "10.1,20.2".
        if(location != null) {
            miscData.geocodeLocation = location;
        }

        if(location != null && !TextUtils.isEmpty(location.lat) && !TextUtils.isEmpty(location.lng)) {
            miscData.position = location.lat +","+ location.lng;
        }

        //order summaries
        ArrayList<OrderSummary> lstOrderSummary = new ArrayList<>();
        // One summary for each non-empty group, based on its first ticket. A group whose draw or
        // game is not cached gets no summary. Cost is group size times price, for example 3
        // tickets at 2.0 give "6.0".
        for(ArrayList<Ticket> group : arrTickets) {
            if(group != null && group.size() > 0) {
                Ticket ticket = group.get(0);
                OrderSummary summary = new OrderSummary();
                summary.setRecipientName(OrderUtils.getRecipientName(ticket, getMemCache()));

                Draw draw = getMemCache().getDraw(ticket.drawId);
                if(draw != null) {
                    Game game = getMemCache().getGame(draw.gameId);
                    if(game != null) {
                        summary.setGameName(game.gameName);
                        summary.setTicketCount("" + group.size());
                        summary.setCost("" + (group.size() * game.ticketPrice));
                        summary.setGameImageUrl(game.getUrlThumbnail());
                        lstOrderSummary.add(summary);
                    }
                }
            }
        }
        // The list becomes an array of exactly the summaries that were built.
        miscData.orderSummary = lstOrderSummary.toArray(new OrderSummary[lstOrderSummary.size()]);

        //CartId
        CartProvider.applyCartId(miscData);

        //CurrentRegion
        if(mCurrentRegion.getRegion() != null) {
            // With no region object the country is sent as "" and age verification as "YES".
            miscData.currentCountry = mCurrentRegion.getRegion().country;
            miscData.ageVerificationEnabled = mCurrentRegion.getRegion().ageVerificationEnabled ? "YES" : "NO";
        }
        else {
            miscData.currentCountry = "";
            miscData.ageVerificationEnabled = "YES";
        }

        miscData.userID = mLoginResponse.userId;
        // Sends "true" or "false", following the wallet check in loadWalletAndCheckout.
        miscData.showLoadAndSave = String.valueOf(needCheckForMinimumDeposit);

        // The ticket count is the number of converted order tickets, not the number of groups.
        result.numberTicketChoosen = tickets.length;
        result.orderResource = orderResource;
        result.orderSummaries = lstOrderSummary;
        result.miscData = miscData;

        return result;
    }

    /**
     * Asks whether a new payment transaction is allowed before any purchase. The order and misc
     * data are captured for the follow-up steps.
     */
    private void sendOrderRequest(OrderResource orderResource, final MiscData miscData) {
        LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));
        ServiceUIRetryHelper.getPaymentTransaction(getActivity(), mLoginResponse.authenticationInfo, mLoginResponse.userId, false, apiRetry -> onPaymentRetryResult(orderResource, miscData, apiRetry));
    }

    /**
     * Any existing dialog is dismissed and dropped first, so only one access dialog is ever
     * tracked.
     */
    private void showAccessLocationDialog() {
        if(mAccessLocationDialog != null) {
            if (mAccessLocationDialog.isShowing()) mAccessLocationDialog.dismiss();
            mAccessLocationDialog = null;
        }

        //create location dialog
        mAccessLocationDialog = new AccessLocationDialog(getActivity());
        mAccessLocationDialog.bindRegion(mCountry);
        mAccessLocationDialog.adjustTopMargin(true);
        // All of the dialog's answers go to onAccessLocationDialogResult.
        mAccessLocationDialog.setActionClickCallback(this::onAccessLocationDialogResult);
        mAccessLocationDialog.showWithBlurAndCallback(mAccessLocationDialog::animateIn);
    }

    /**
     * Only marks the fragment and the cart total for reload, without refreshing them now as
     * refreshCartAfterChange does.
     */
    public void refreshOrderCartFragment() {
        if(mOrderCartFragment != null) {
            mOrderCartFragment.setNeedReloadData(true);
            OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true);
        }
    }

    /**
     * Loads remote config again before the age check, then continues in checkAgeVerification.
     */
    private void fetchRemoteConfigForCheckout() {
        LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));
        RemoteConfigProvider.fetchRemoteConfig(this::checkAgeVerification);
    }

    /**
     * The Task is not read. The age style is read before the branch but used only when
     * verification is needed.
     */
    private void checkAgeVerification(Task task) {
        //start age verification when not verified
        String verifyAgeStyle = AndroidApp.getInstance().getVerifyAgeScreenStyle();

        // An unverified user leaves the flow for the age screen. Checkout goes on from
        // handleContinueShopping when that screen reports success.
        if(!isAgeVerified()) {
            LoadingDialog.dismissInstance();
            startVerifyAgeActivity(verifyAgeStyle);
        }
        else {
            //load wallet from MemCache and continue checkout
            loadWalletAndCheckout();
        }

    }

    private void startVerifyAgeActivity(String verifyAgeStyle) {
        int verifyAgeFlow = VerifyAgeFlow.flowFromRemoteConfig();

        ALog.infoObject(TAG, "startVerifyAgeActivity::verifyAgeFlow: "+ verifyAgeFlow);

        // Flow 3 uses VerifyAge3Activity through the result launcher with code 900 and returns
        // early, skipping the background snapshot.
        if (verifyAgeFlow == 3) {
            Intent intent = new Intent(getActivity(), VerifyAge3Activity.class);
            intent.putExtra("NEED_GET_LOCATION", false);
            mActivityResultLauncher.onResultData(900, intent);

            TransitionUtils.applyTranslateEnterTransition(getActivity());
            return;
        }
        else {
            //paint blur
            View v = findViewById(android.R.id.content);
            v.setDrawingCacheEnabled(true);
            Bitmap b = v.getDrawingCache();

            if (b != null) {
                Bitmap copy = Bitmap.createBitmap(b);
                v.setDrawingCacheEnabled(false);

                //set value for global value
                AndroidApp.getInstance().setBitmap(copy);
            }
        }

        //start verify age
        VerifyAgeActivity.launch(getActivity(), verifyAgeStyle, false, verifyAgeFlow);
    }

    private boolean isAgeVerified() {
        return AgeVerificationProvider.isAgeVerified();
    }

    /**
     * The dialog has no callback, so showing it ends checkout.
     */
    private void showRegionPurchaseDisabledDialog() {
        RegionPurchaseDisableDialog dialog = new RegionPurchaseDisableDialog(getActivity());
        dialog.setRegionName(mCountry);
        dialog.adjustTopMargin(true);
        dialog.showWithBlurAndCallback(dialog::animateIn);
    }

    /**
     * Code 0 logs the decline and ends the flow. Code 1 shows the info dialog and then reopens
     * this one. Code 2 logs consent and moves on to settings or the permission prompt. Other codes
     * do nothing.
     */
    private void onAccessLocationDialogResult(int resultCode) {
        switch (resultCode) {
            case 0:
                mAccessLocationDialog = null;
                getAnalytics().logUserDeclineLocationAppAccess(getActivity());
                break;

            case 1:
                mAccessLocationDialog = null;

                //show info dialog
                showAccessLocationInfoDialog(this::showAccessLocationDialog);
                break;

            case 2:
                //dismiss dialog
                getAnalytics().logLocationAccessAllowedApp(getActivity());
                getAnalytics().logAcceptLocationCartMido(getActivity());
                // The dialog is dismissed and the field cleared before requestLocationSettings,
                // which may leave for the system settings.
                mAccessLocationDialog.dismiss();
                mAccessLocationDialog = null;

                //open location settings or ask permission
                requestLocationSettings();
                break;
        }
    }

    /**
     * Any action on the info dialog runs the callback. Here that reopens the access location
     * dialog.
     */
    private void showAccessLocationInfoDialog(final DialogCallback2 callback) {
        AccessLocationInfoDialog dialog = new AccessLocationInfoDialog(getActivity());
        dialog.adjustTopMargin(true);
        dialog.showWithBlurAndCallback(dialog::animateIn);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onAction(Object... args) {
                callback.onComplete();
            }
        });
    }

    /**
     * Swaps in the detail fragment and keeps the group, so later removal steps can update it.
     */
    public void showOrderDetail(GroupTicketOrder groupTicketOrder, boolean dearSender) {
        mGroupTicketOrder = groupTicketOrder;

        mCurrentFragment = "ORDER_CART_DETAIL_TAG";

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.activity_enter_translate, R.anim.fade_out)
                .replace(R.id.frame_container, OrderCartDetailFragment.newInstance(dearSender), "ORDER_CART_DETAIL_TAG")
                .commit();

        //handle layout for swipe delete
        if(mBinding.laySwipeToDelete.getVisibility() == View.GONE) {
            mBinding.laySwipeToDelete.setVisibility(View.VISIBLE);
        }
    }

    public GroupTicketOrder getGroupTicketOrder() {
        return mGroupTicketOrder;
    }

    public boolean isDisableCheckInsufficientWalletBalanceForAutoplay() {
        return mDisableCheckInsufficientWalletBalanceForAutoplay;
    }

    public void setDisableCheckInsufficientWalletBalanceForAutoplay(boolean value) {
        mDisableCheckInsufficientWalletBalanceForAutoplay= value;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppSettingEvent event) {
        // Events that reach a finishing activity are ignored so the binding is not touched.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (event.getAction() == 1) {
            mBinding.viewCheckout.showLogo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 is the code both requestLocationPermissions and
        // checkLocationPermissionAndRequest use.
        if(requestCode == 1) {
            // Records that the system prompt has been shown at least once on this device.
            if(!MidoDeviceSharedPreferences.hasShowLocationPermission(getActivity())) {
                MidoDeviceSharedPreferences.setHasShowLocationPermission(getActivity(), true);
            }

            // Every requested permission must be granted. A partial grant takes the decline path.
            if(PermissionUtils.isAllGranted(grantResults)) {
                getAnalytics().logLocationAccessAllowed(getActivity());
                getAnalytics().logAcceptLocationCart(getActivity());
                onLocationPermissionGranted();
            }
            else {
                getAnalytics().logLocationAccessDeclinedAndroid(getActivity());

                // Below Android M a denial only gets logged, and checkout stops.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //decline permissions
                    boolean firstPermissionCheck = PermissionUtils.isNeverAskAgain(this, permissions);
                    MidoSharedPreferences.setCheckedNeverAskAgainLocation(getActivity(), firstPermissionCheck);

                    if(firstPermissionCheck && mShowDialogPermissionAccessLocationAfterDeny) {
                        mShowDialogPermissionAccessLocationAfterDeny = false;
                        showAccessLocationDialog();
                    }
                    else {
                        //check precise location
                        checkPreciseLocationAfterDeny();
                    }
                }
            }
        }
    }

    /**
     * Only Android S and later react further. Earlier versions stop after the denial.
     */
    private void checkPreciseLocationAfterDeny() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //Android 12 check precise location
            boolean hasCoarseMap = Boolean.TRUE.equals(mMapPermissions.get("android.permission.ACCESS_COARSE_LOCATION"));
            boolean hasFineMap = Boolean.TRUE.equals(mMapPermissions.get("android.permission.ACCESS_FINE_LOCATION"));

            // Neither was granted before the prompt. If coarse is granted now, the user picked
            // approximate location and gets the precise-location warning. Otherwise the settings
            // dialog shows.
            if(!hasCoarseMap && !hasFineMap) {
                //neither permission was granted before the request
                boolean hasCoarse = PermissionUtils.hasPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION");
                if(hasCoarse) {
                    showPreciseLocationSettingsDialog();
                }
                else {
                    captureScreenForLocationDialog();
                }
            }
            else {
                captureScreenForLocationDialog();
            }
        }
    }

    /**
     * The warning is drawn over a screen capture. Its positive button prompts for permissions
     * again.
     */
    private void showPreciseLocationSettingsDialog() {
        //show screen capture
        captureScreen(bitmap -> showLocationTurnOffWarning(bitmap));
    }

    /**
     * Captures the screen and shows the settings dialog over it.
     */
    private void captureScreenForLocationDialog() {
        captureScreen(bitmap -> showLocationSettingsDialog(bitmap));
    }

    private void showLocationSettingsDialog(Bitmap bitmap) {
        MidoDialogBuilder dialog = MidoDialogBuilder.createWithHeader(getActivity(), R.drawable.ic_dialog_error, "", getString(R.string.precise_location_turn_off_title), getString(R.string.precise_location_turn_off_message), getString(R.string.precise_location_turn_off_button));
        DialogUtils.showPositiveNegativeDialog(dialog, bitmap, (dialogInterface, i) -> onOpenSettingsConfirmed(dialogInterface, i));
    }

    /**
     * Only button 0 opens app settings. Any other answer ends the flow.
     */
    private void onOpenSettingsConfirmed(DialogInterface dialogInterface, int button) {
        if(button == 0) {
            //open app settings
            PermissionUtils.openAppSettings(getActivity());
        }
    }

    /**
     * All three checks must pass to go on. The snapshot below is taken only when some check fails,
     * so it shows the state before any prompt.
     */
    private void checkLocationPermissions() {
        boolean hasLocationService = PermissionUtils.isLocationEnabled(getActivity());
        boolean hasCoarsePermission = PermissionUtils.hasPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION");
        boolean hasFinePermission = PermissionUtils.hasPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION");

        if(hasLocationService && hasCoarsePermission && hasFinePermission) {
            //check location verification
            checkLocationVerification();
            return;
        }

        // Cleared first so values from an earlier attempt do not carry over.
        mMapPermissions.clear();
        mMapPermissions.put("android.permission.ACCESS_COARSE_LOCATION", hasCoarsePermission);
        mMapPermissions.put("android.permission.ACCESS_FINE_LOCATION", hasFinePermission);

        // Coarse without fine goes to the settings dialog and not to the access dialog.
        if (hasCoarsePermission && !hasFinePermission) {
            //only approximate location is granted
            LoadingDialog.dismissInstance();
            captureScreenForLocationDialog();
            return;
        }

        // Covers missing coarse permission, and also location services being off while both
        // permissions are granted.
        LoadingDialog.dismissInstance();
        showAccessLocationDialog();
    }

    private void showLocationTurnOffWarning(Bitmap bitmap) {
        MidoDialogBuilder dialog = MidoDialogBuilder.createWithHeader(getActivity(), R.drawable.ic_dialog_error, "", getString(R.string.precise_location_turn_off_warning_title), getString(R.string.precise_location_turn_off_warning_message), getString(R.string.precise_location_turn_off_warning_button_positive));
        DialogUtils.showPositiveNegativeDialog(dialog, bitmap, this::onPermissionRationaleConfirmed);
    }

    /**
     * Button 0 prompts for both permissions again. The answer comes back through
     * onRequestPermissionsResult.
     */
    private void onPermissionRationaleConfirmed(DialogInterface dialogInterface, int button) {
        if(button == 0) {
            requestLocationPermissions();
        }
    }

    final void setGeocodeLocation(GeocodeLocation geocodeLocation) {
        mGeocodeLocation = geocodeLocation;
    }

    private GeocodeLocation getGeocodeLocation() {
        return mGeocodeLocation;
    }

    /**
     * Without connectivity, a retry dialog shows. Confirming it waits 500 ms and calls this method
     * again, so the loop lasts until a connection exists or the user leaves.
     */
    private void fetchLocation(ResultCallback<GeocodeLocation> callback) {
        checkConnectivity(exist -> {
            if(exist) {
                requestGeocodeLocation(callback);
            }
            else {
                LoadingDialog.dismissInstance();
                showScreenshotClickDialog((dialog, button) -> onVerifyAgeRetryConfirmed(callback, dialog, button));
            }
        });
    }

    /**
     * The dialog button is not checked, so any press shows the loading dialog and retries the
     * location fetch.
     */
    private void onVerifyAgeRetryConfirmed(ResultCallback<GeocodeLocation> callback, DialogInterface dialog, int button) {
        //show loading
        LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));

        postDelayedTask(500L, () -> fetchLocationAfterDelay(callback));
    }

    private void fetchLocationAfterDelay(ResultCallback<GeocodeLocation> callback) {
        fetchLocation(callback);
    }

    /**
     * Every location request goes through onLocationResolved, which has a fallback when the
     * provider returns nothing.
     */
    private void requestGeocodeLocation(ResultCallback<GeocodeLocation> callback) {
        LocationProvider.fetchLocation(getActivity(), geocodeLocation -> onLocationResolved(callback, geocodeLocation));
    }

    /**
     * With a null callback the location is stored and the flow jumps straight to the wallet step.
     * Otherwise the callback decides what comes next.
     */
    private void onLocationResolved(ResultCallback<GeocodeLocation> callback, GeocodeLocation geocodeLocation) {
        if(geocodeLocation != null) {
            //location found
            if(callback == null) {
                setGeocodeLocation(geocodeLocation);

                //load wallet from MemCache and continue checkout
                loadWalletAndCheckout();
            }
            else {
                callback.onCallback(geocodeLocation);
            }
        }
        else {
            //fire fused location request update
            executeLocationTask(false, false, new LocationListener2() {
                @Override
                public void onResult(Object data) {
                    // A raw result with no geocode, or a null geocode below, dismisses loading and
                    // shows the cannot-detect dialog, which ends checkout.
                    LoadingDialog.dismissInstance();
                    requestLocationUpdates();
                }

                @Override
                public void onGeocoded(GeocodeLocation geocodeLocation) {
                    // A geocoded fallback result follows the same null-callback rule as the first
                    // lookup.
                    if(geocodeLocation == null) {
                        LoadingDialog.dismissInstance();
                        requestLocationUpdates();
                    }
                    else {
                        if(callback == null) {
                            setGeocodeLocation(geocodeLocation);

                            //load wallet from MemCache and continue checkout
                            loadWalletAndCheckout();
                        }
                        else {
                            callback.onCallback(geocodeLocation);
                        }
                    }
                }

            });
        }
    }

    /**
     * The dialog's callback is a no-op, so checkout does not resume from here.
     */
    final void requestLocationUpdates() {
        LocationProvider.showCannotDetect(getActivity(), OrderCartActivity::ignoreLocationUpdate);
    }

    private static void ignoreLocationUpdate() {
        //ignore location update
    }

    /**
     * Group tickets are checked only when the group tab is hidden. Otherwise the callback gets
     * false at once and checkout goes on.
     */
    private void checkGroupTicketsInCart(ResultCallback<Boolean> callback) {
        if(!AndroidApp.isGroupTabHidden()) {
            callback.onCallback(false);
            return;
        }

        List<TicketOrderCart> arrTemp = OrderTicketPending.getGroupTickets();
        // No group tickets in the cart means nothing to remove, and the callback gets false.
        if(arrTemp.size() == 0) {
            callback.onCallback(false);
            return;
        }

        //show dialog when current region support group or not
        captureScreen(bitmap -> {
            showGroupTicketsDialog(arrTemp, callback, bitmap);
        });
    }

    /**
     * The message names the current country, and the buttons are cancel and remove from cart.
     */
    private void showGroupTicketsDialog(List<TicketOrderCart> arrTemp, ResultCallback<Boolean> callback, Bitmap bitmap) {
        MidoDialogBuilder dialog = MidoDialogBuilder.createErrorWithNegative(getActivity(), getString(R.string.purchase_ticket_not_support_group_title), String.format(getString(R.string.purchase_ticket_not_support_group_message), mCountry), getString(R.string.dialog_cancel), getString(R.string.remove_from_cart));
        DialogUtils.showDialogWithTextSize(dialog, bitmap, (dialogInterface, i) -> onGroupTicketsRemoved(arrTemp, callback, dialogInterface, i));
    }

    /**
     * Only button 0 removes the group tickets. If the cart is then empty, the callback is not
     * called and checkout stops there, as it does for cancel.
     */
    private void onGroupTicketsRemoved(List<TicketOrderCart> arrTemp, ResultCallback<Boolean> callback, DialogInterface dialogInterface, int button) {
        if(button == 0) {
            //remove old tickets
            OrderTicketPending.removePendingCarts(arrTemp);

            //get new pending tickets
            mOrderTicketPending = OrderTicketPending.loadPending();

            if(mGroupTicketOrder != null) {
                mGroupTicketOrder.removeCarts(arrTemp);
            }

            //refresh cart list and summary
            refreshCartAfterChange();

            //continue checkout if cart still has tickets
            if(mOrderTicketPending.tickets.size() > 0) {
                callback.onCallback(true);
            }
        }
    }

    /**
     * Exact duplicates get a two-button dialog. Whatever the answer, the flow goes on to the
     * repeated-number check. The cart details are logged as JSON.
     */
    private void checkDuplicateTickets(ArrayList<ArrayList<Ticket>> arrTickets, TicketListener listener) {
        List<TicketOrderCart> lstCarts = OrderTicketPending.getExactDuplicateTickets();
        if(lstCarts.size() != 0) {
            //duplicate exact tickets
            DuplicateObject duplicateObject = DuplicateTicketProvider.duplicateInCart(getActivity());
            MidoDialogBuilder dialog = MidoDialogBuilder.createErrorWithNegative(getActivity(), duplicateObject.title, duplicateObject.message, duplicateObject.buttonNo, duplicateObject.buttonYes);
            DialogUtils.showDialogWithBitmap(getActivity(), dialog, (dialogInterface, i) -> onDuplicateTicketsRemoved(arrTickets, lstCarts, listener, dialogInterface, i));

            //create model TicketDuplicateData
            TicketDuplicateData ticketDuplicateData = new TicketDuplicateData();
            ticketDuplicateData.duplicate_tickets = lstCarts;
            ticketDuplicateData.tickets = arrTickets;

            getAnalytics().logDuplicateTicketError(this);
            LogglyUtils.sendLog("Duplicate tickets detected in cart, "+ "Info "+ ticketDuplicateData.toJSON(), "error", TAG);
        }
        else {
            //check same tickets
            checkDuplicateRegularTickets(arrTickets, listener);
        }
    }

    /**
     * Button 0 removes duplicates and rebuilds the ticket lists from getAdvanceOrders. Any other
     * button keeps the original lists and still goes on.
     */
    private void onDuplicateTicketsRemoved(ArrayList<ArrayList<Ticket>> arrTickets, List<TicketOrderCart> lstCarts, TicketListener listener, DialogInterface dialogInterface, int button) {
        if(button == 0) {
            OrderTicketPending.dedupeAllPending();

            //get new pending tickets
            mOrderTicketPending = OrderTicketPending.loadPending();

            if(mGroupTicketOrder != null) {
                mGroupTicketOrder.removeCarts(lstCarts);
            }

            //refresh cart list and summary
            refreshCartAfterChange();

            arrTickets = mOrderTicketPending.getGroupTicketLists(mOrderCartFragment.getAdvanceOrders());
        }

        checkDuplicateRegularTickets(arrTickets, listener);
    }

    /**
     * Tickets with repeated numbers get a single-button dialog. Pressing it prunes them, so the
     * user cannot keep them.
     */
    private void checkDuplicateRegularTickets(ArrayList<ArrayList<Ticket>> arrTickets, TicketListener listener) {
        List<TicketOrderCart> lstTickets = OrderTicketPending.getRepeatedNumberTickets();
        if(!lstTickets.isEmpty()) {
            DuplicateObject duplicateObject = DuplicateTicketProvider.duplicateRegularNumberInTicket(getActivity());
            MidoDialogBuilder dialog = MidoDialogBuilder.createError(getActivity(), duplicateObject.title, duplicateObject.message, duplicateObject.buttonYes);
            DialogUtils.showSingleButtonDialog(dialog, null, (dialogInterface, i) -> onDuplicateDialogConfirmed(lstTickets, listener, dialogInterface, i));

            //create model TicketDuplicateData
            TicketDuplicateData ticketDuplicateData = new TicketDuplicateData();
            ticketDuplicateData.duplicate_tickets = lstTickets;
            ticketDuplicateData.tickets = arrTickets;

            getAnalytics().logDuplicateTicketError(this);
            LogglyUtils.sendLog("Duplicate regular number tickets detected in cart, "+ "Info "+ ticketDuplicateData.toJSON(), "error", TAG);
        }
        else {
            //check tickets matching across games
            checkDuplicateTicketsWithServer(arrTickets, listener);
        }
    }

    /**
     * The button is not checked. The cart is always pruned, and the activity finishes if nothing
     * is left.
     */
    private void onDuplicateDialogConfirmed(List<TicketOrderCart> lstTickets, TicketListener listener, DialogInterface dialogInterface, int button) {
        //remove duplicate cart
        OrderTicketPending.pruneAllPending();

        //get new pending tickets
        mOrderTicketPending = OrderTicketPending.loadPending();

        if(mGroupTicketOrder != null) {
            mGroupTicketOrder.removeCarts(lstTickets);
        }

        //refresh cart list and summary
        refreshCartAfterChange();

        if(mOrderTicketPending.tickets.size() == 0) {
            //return to Ticket Wheels
            finishWithContinueShopping();
        }
        else {
            //check tickets matching across games
            ArrayList<ArrayList<Ticket>> arrTickets = mOrderTicketPending.getGroupTicketLists(mOrderCartFragment.getAdvanceOrders());
            checkDuplicateTicketsWithServer(arrTickets, listener);
        }
    }

    /**
     * The match lookup runs through an Observable. An empty map goes on with the ticket lists as
     * they are. A non-empty one asks the user what to do.
     */
    private void checkDuplicateTicketsWithServer(ArrayList<ArrayList<Ticket>> arrTickets, TicketListener listener) {
        LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));
        subscribeObservable(Observable.fromCallable(OrderTicketPending::getMatchingTicketsByGame), new DisposableObserver<Map<String, List<TicketOrderCart>>>() {
            @Override
            public void onNext(Map<String, List<TicketOrderCart>> resources) {
                if(resources.size() == 0) {
                    // The loading dialog stays up here, because the next step shows its own
                    // processing dialog.
                    listener.onTicketsLoaded(arrTickets);
                }
                else {
                    LoadingDialog.dismissInstance();
                    showDuplicateTicketsInGroup(resources, arrTickets, listener);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Two buttons: keep the already-purchased duplicates, or remove them.
     */
    private void showDuplicateTicketsInGroup(Map<String, List<TicketOrderCart>> resources, ArrayList<ArrayList<Ticket>> arrTickets, TicketListener listener) {
        DuplicateObject duplicateObject = DuplicateTicketProvider.duplicateAlreadyPurchase(getActivity());
        MidoDialogBuilder dialog = MidoDialogBuilder.createErrorWithNegative(getActivity(), duplicateObject.title, duplicateObject.message, duplicateObject.buttonNo, duplicateObject.buttonYes);
        DialogUtils.showDialogWithBitmap(getActivity(), dialog, (dialogInterface, i) -> onDuplicateTicketsResolved(listener, arrTickets, resources, dialogInterface, i));
    }

    /**
     * The positive button keeps the tickets and goes on. The other button removes every group in
     * the map, and checkout goes on with the original lists only if tickets remain.
     */
    private void onDuplicateTicketsResolved(TicketListener listener, ArrayList<ArrayList<Ticket>> arrTickets, Map<String, List<TicketOrderCart>> resources, DialogInterface dialogInterface, int button) {
        if(button == DialogInterface.BUTTON_POSITIVE) {
            listener.onTicketsLoaded(arrTickets);
        }
        else {
            //remove all dupe tickets
            OrderTicketPending.removeCartGroups(resources);

            //get new pending tickets
            mOrderTicketPending = OrderTicketPending.loadPending();

            // Removal is by map key here, not by cart list as in the other removal steps.
            if(mGroupTicketOrder != null) {
                mGroupTicketOrder.removeCartsByKey(resources);
            }

            //refresh cart list and summary
            refreshCartAfterChange();

            //continue checkout if cart still has tickets
            if(mOrderTicketPending.tickets.size() > 0) {
                listener.onTicketsLoaded(arrTickets);
            }
        }
    }

    /**
     * Reloads the cart list and marks the global cart count and deletion flags. It also refreshes
     * the detail fragment when that is on screen and posts CartDeleteEvent(1).
     */
    private void refreshCartAfterChange() {
        //refresh order adapter
        mOrderCartFragment.setNeedReloadData(true);
        mOrderCartFragment.refreshCart(getActivity());

        //update global cart flags
        OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true);
        OrderTicketProvider.getInstance().setHasTicketDeleted(true);

        // The detail fragment is looked up by its tag and refreshed only if it really is an
        // OrderCartDetailFragment.
        if(mCurrentFragment.equals("ORDER_CART_DETAIL_TAG")) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(mCurrentFragment);
            if(fragment instanceof OrderCartDetailFragment) {
                ((OrderCartDetailFragment)fragment).refreshCart();
            }
        }

        //send event when cart change
        EventBusProvider.INSTANCE.post(new CartDeleteEvent(1));
    }

    /**
     * At the retry limit a dialog shows and the callback never runs, so checkout stops. Otherwise
     * the provider is reused, its client is set up again and old errors are cleared before each
     * check.
     */
    private void checkVelveTec(ResultCallback<VelveTecDecrypt> callback) {
        //retry limit reached
        if(VelveTecProvider.isRetryLimitReached()) {
            LoadingDialog.dismissInstance();
            VelveTecProvider.requestMaxRetryDialog(getActivity());
        }
        else {
            //initialize VelveTec
            if(mVelveTecProvider == null) {
                mVelveTecProvider = new VelveTecProvider();
            }

            //initialize client
            mVelveTecProvider.initClient(getActivity());

            //clear old error code
            mVelveTecProvider.clearErrorCode();

            mVelveTecProvider.checkVelveTecState(velveTecDecrypt -> onVelveTecResult(callback, velveTecDecrypt));
        }
    }

    /**
     * Only a non-null, successful result continues. A failure shows either the location settings
     * dialog or the VelveTec error.
     */
    private void onVelveTecResult(ResultCallback<VelveTecDecrypt> callback, VelveTecDecrypt velveTecDecrypt) {
        // A null result takes the failure path. On that path mVelveTecProvider is read, so it must
        // still be set while the check runs.
        if(velveTecDecrypt != null && velveTecDecrypt.isSuccess()) {
            callback.onCallback(velveTecDecrypt);
        }
        else {
            // The loading dialog is dismissed before either failure dialog shows.
            LoadingDialog.dismissInstance();

            //handle VelveTec failure
            if (mVelveTecProvider.isPreciseLocationDenied()) {
                // Precise location being denied gets the settings dialog instead of the generic
                // VelveTec error.
                captureScreenForLocationDialog();
            } else {
                mVelveTecProvider.showVelveTecError(getActivity(), velveTecDecrypt);
            }
        }
    }

    /**
     * Used by the delayed post in onLocationPermissionGranted.
     */
    private void showProcessingDialog() {
        LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));
    }

    /**
     * The dialog's callback does nothing, so an exclusion zone ends checkout after the message.
     */
    private static void onExclusionZoneConfirmed() {
        //do nothing
    }

    private void showExclusionZoneDialogWithCapture() {
        //show screen capture
        captureScreen(bitmap -> showExclusionZoneDialog(bitmap));
    }

    private void showExclusionZoneDialog(Bitmap bitmap) {
        MidoDialogBuilder dialog = MidoDialogBuilder.createError(getActivity(), getString(R.string.order_cart_checkout_exclusion_zone_title), getString(R.string.order_cart_checkout_exclusion_zone_message), getString(R.string.permision_i_understand));
        DialogUtils.showCallbackDialog(dialog, bitmap, true, OrderCartActivity::onExclusionZoneConfirmed);
    }

    /**
     * Runs after the games-not-in-region dialog with the carts it removed. A null or empty list
     * stops checkout.
     */
    private void onGameTicketsChecked(GameNotInRegion gameNotInRegion, List<TicketOrderCart> groupTicketOrder) {
        if(groupTicketOrder == null || groupTicketOrder.size() <= 0) return;

        //remove games not in region from cart
        if(mGroupTicketOrder != null && mGroupTicketOrder.ticketOrderCarts != null) {
            mGroupTicketOrder.removeCarts(groupTicketOrder);
        }

        //reload UI
        refreshCartAfterChange();

        // The remaining-ticket count comes from the model's own pending order, not from
        // mOrderTicketPending.
        if(gameNotInRegion.orderTicketPending.tickets.size() > 0) {
            //fetch remote config
            fetchRemoteConfigForCheckout();
        }
        else {
            // An empty cart finishes the activity and posts GameEvent(1), the same as
            // clearCartAfterRegionCheck.
            finishWithContinueShopping();
            EventBusProvider.INSTANCE.post(new GameEvent(1));
        }
    }

    /**
     * With services off the system settings screen opens with code 202, and
     * onLocationSettingsReturn picks the flow up again.
     */
    private void requestLocationSettings() {
        if(!PermissionUtils.isLocationEnabled(this)) {
            //open location service
            Intent settingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(settingIntent, 202);
        }
        else {
            checkLocationPermissionAndRequest();
        }
    }

    /**
     * Asks for fine and coarse together with code 1, the code onRequestPermissionsResult handles.
     */
    private void requestLocationPermissions() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                1
        );
    }

    /**
     * Once never-ask-again is recorded, the system prompt would not show, so app settings open
     * instead.
     */
    private void checkLocationPermissionAndRequest() {
        if (MidoSharedPreferences.isCheckedNeverAskAgainLocation(this)) {
            //never ask again mode
            PermissionUtils.openAppSettings(this);
        } else {
            //ask permission
            PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSIONS, 1);
        }
    }

    /**
     * Holds the outputs of buildOrderResource together for submitOrder.
     */
    private static class OrderDataResource {
        private ArrayList<OrderSummary> orderSummaries;
        private OrderResource orderResource;
        private MiscData miscData;
        private int numberTicketChoosen;
    }

    /**
     * Status 6 is the error path. The two region codes retry checkout once and then show the
     * no-game dialog. The format error shows the duplicate dialog. Other codes show the server
     * message and log analytics for three of them. Otherwise a body with a token id moves on to
     * the web wallet.
     */
    private void onPurchaseResult(final OrderResource orderResource, final MiscData miscData, MidoApiUIRetry<TokenPurchaseResponse> apiRetry) {
        if(apiRetry.status == 6) {
            if(!TextUtils.isEmpty(apiRetry.errorCode)) {
                switch (apiRetry.errorCode) {
                    case "ERR_REGION_NOT_FOUND":
                        //user still not change country
                        if(mRegionErrorCount == 0) {
                            // First failure: the counter goes to 1 and the whole checkout runs
                            // again from the group ticket check.
                            mRegionErrorCount++;

                            //call checkout flow again
                            checkoutCart();
                        }
                        else if (mRegionErrorCount == 1) {
                            //revert variable
                            mRegionErrorCount = 0;

                            //dismiss ProcessingDialog
                            LoadingDialog.dismissInstance();

                            //show alert dialog not support games
                            GameProvider.showNoGameDialog(getActivity(), mCountry, this::clearCartAfterRegionCheck);
                        }
                        return;

                    // Confirming the dialog this shows clears the cart and finishes the activity.
                    case "ERR_TICKET_NUMBERS_INCORRECT_FORMAT":
                        LoadingDialog.dismissInstance();
                        showDuplicateTicketDialog();
                        return;

                    case "ERR_GAME_NOT_SUPPORTED":
                        if(mRegionErrorCount == 0) {
                            mRegionErrorCount++;

                            //call checkout flow again
                            checkoutCart();
                        }
                        else if (mRegionErrorCount == 1) {
                            //revert variable
                            mRegionErrorCount = 0;

                            //dismiss ProcessingDialog
                            LoadingDialog.dismissInstance();

                            //show alert dialog not support games
                            GameProvider.showNoGameDialog(getActivity(), mCountry, this::clearCartAfterRegionCheck);
                        }
                        return;
                }
            }

            //dismiss ProcessingDialog
            LoadingDialog.dismissInstance();

            //show error message
            showErrorMessage(apiRetry.errorTitle, apiRetry.errorMessage);

            // The error message has already been shown. This switch only adds analytics for three
            // known codes.
            if(!TextUtils.isEmpty(apiRetry.errorCode)) {
                switch (apiRetry.errorCode) {
                    case "ERR_PAYMENT_INSUFFICIENT_FUND":
                        getAnalytics().logOrderInsufficientPaymentError(getActivity());
                        break;

                    case "ERR_LOCATION_REQUIRED":
                        getAnalytics().logOrderLocationServicesOffError(getActivity());
                        break;

                    case "ERR_ORDER_EXPIRED_DRAW":
                        getAnalytics().logOrderDrawExpiredError(getActivity());
                        break;
                }
            }
        }
        else if(apiRetry.responseBody != null
                && !TextUtils.isEmpty(apiRetry.responseBody.getTokenId())) {
            // The cart id comes from the misc data sent with the request, not from the response.
            String cartId = miscData.cartID;
            String tokenId = apiRetry.responseBody.getTokenId();

            //logging analytics
            MidoAnalytics analytics = getAnalytics();
            analytics.logCartCheckout(getActivity(), orderResource.order.tickets.length, orderResource.order.totalAmount, orderResource.order.subTotalAmount);

            //log init Checkout: include cartId
            getAnalytics().logCartCheckoutInit(getActivity(), miscData.cartID, mOrderTicketPending);

            //get VelveTecDecrypt object from VelveTecProvider
            VelveTecDecrypt decryptedData = null;
            // VelveTec data is passed only when VelveTec was used in this checkout.
            if(mVelveTecProvider != null) {
                decryptedData = mVelveTecProvider.getVelveTecDecrypt();
            }

            //open web wallet
            completePurchase(cartId, tokenId, decryptedData);
        }
        else {
            LoadingDialog.dismissInstance();
            // An empty title or message from the server is replaced with the generic
            // invalid-response text.
            String errorTitle = apiRetry.errorTitle;
            String errorMessage = apiRetry.errorMessage;

            //show error message
            showErrorMessage(TextUtils.isEmpty(errorTitle) ? MidoDialogBuilder.getInvalidResponseTitle(getActivity()) : errorTitle, TextUtils.isEmpty(errorMessage) ? MidoDialogBuilder.getInvalidResponseDesc(getActivity()) : errorMessage);
        }
    }

    /**
     * If the activity reference is gone, loading is dismissed and nothing else happens. Otherwise
     * the cart id and the web wallet flag are saved before the wallet opens.
     */
    private void completePurchase(String cartId, String tokenId, VelveTecDecrypt decryptedData) {
        if(weakReferenceSelf.get() == null) {
            LoadingDialog.dismissInstance();
            return;
        }

        //save cart id
        CartProvider.saveCartId(cartId);
        // Marked before opening, so the flag is set even if the wallet never calls back.
        MidoSharedPreferences.setOpenWebWalletPurchase(getActivity(), true);

        //open webwallet
        WebWalletUtils.startWebWallet(
                weakReferenceSelf.get(),
                mLoginResponse,
                tokenId,
                "ORDERS",
                getAnalytics(),
                decryptedData,
                () -> onCheckoutComplete(cartId)
        );
    }

    /**
     * Runs when the web wallet reports completion. It logs the cart and returns CONTINUE_SHOPPING
     * to the caller without the scale transition used elsewhere.
     */
    private void onCheckoutComplete(String cardId) {
        LoadingDialog.dismissInstance();

        //log cart checkout
        getAnalytics().logCartSentToWallet(getActivity(), cardId, mOrderTicketPending);

        Intent intent = new Intent();
        intent.putExtra("CONTINUE_SHOPPING", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Statuses 2, 5 and 6 all count as an answer and go to the allowance check. Statuses 1, 3 and
     * 4 only change the loading dialog.
     */
    private void onPaymentRetryResult(OrderResource orderResource, MiscData miscData, MidoApiUIRetry<PaymentTransactionResponse> apiRetry) {
        switch(apiRetry.status) {
            case 1:
                LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));
                break;

            case 3:
            case 4:
                LoadingDialog.dismissInstance();
                break;

            case 2:
            case 5:
            case 6:
                onAllowNewTransaction(orderResource, miscData, apiRetry);
                break;
        }
    }

    private void onAllowNewTransaction(final OrderResource orderResource, final MiscData miscData, MidoApiUIRetry<PaymentTransactionResponse> apiRetry) {
        // A missing body or a null allowance dismisses loading and logs, with no message to the
        // user. False shows the not-allowed message. True starts the token purchase.
        if(apiRetry.responseBody != null && apiRetry.responseBody.allowNewTransaction != null) {
            //confirm allow new transaction
            if(!apiRetry.responseBody.allowNewTransaction) {
                //show error message
                LoadingDialog.dismissInstance();
                showErrorMessage(getString(R.string.purchase_order_notallow_title), getString(R.string.purchase_order_notallow_message));

                //log error
                LogglyUtils.logError("Call api allowNewPaymentTransaction failure", TAG);
                return;
            }
            startWebWalletPurchase(orderResource, miscData);
        }
        else {
            LoadingDialog.dismissInstance();

            //log transaction is failed
            LogglyUtils.logError("Call api allowNewPaymentTransaction failure", TAG);
        }
    }

    /**
     * The token purchase resource bundles the order and misc data under the "ORDER" label. Its
     * result goes to onOrderStatusUpdate.
     */
    private void startWebWalletPurchase(OrderResource orderResource, MiscData miscData) {
        //create token purchase and web wallet resource
        TokenPurchaseResource tokenPurchaseResource = WebWalletUtils.createTokenPurchaseResource(orderResource, miscData, "ORDER");

        //call api purchase
        ServiceUIRetryHelper.purchaseTokens(getActivity(), mLoginResponse.authenticationInfo, tokenPurchaseResource, false,
                tokenPurchaseResponseMidoApiUIRetry -> onOrderStatusUpdate(orderResource, miscData, tokenPurchaseResponseMidoApiUIRetry));
    }

    /**
     * Unlike the other two status switches, status 2 here only dismisses loading. Only 5 and 6
     * reach onPurchaseResult.
     */
    private void onOrderStatusUpdate(OrderResource orderResource, MiscData miscData, MidoApiUIRetry<TokenPurchaseResponse> apiRetry) {
        switch (apiRetry.status) {
            case 1:
                LoadingDialog.showWithMessage(getActivity(), getString(R.string.dialog_processing));
                break;

            case 2:
            case 3:
            case 4:
                LoadingDialog.dismissInstance();
                break;

            case 5:
            case 6:
                onPurchaseResult(orderResource, miscData, apiRetry);

                break;
        }
    }

    /**
     * Results from the launcher in startVerifyAgeActivity arrive here. Only code 900 with
     * RESULT_OK and data is acted on.
     */
    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        if(requestCode == 900 && resultCode == RESULT_OK && data != null) {
            handleContinueShopping(data);
        }
    }

    /**
     * CONTINUE_SHOPPING is checked first and finishes the activity. VERIFY_AGE_SUCCESS resumes
     * checkout at the wallet step. With neither extra, nothing happens.
     */
    private void handleContinueShopping(Intent data) {
        if(data.getBooleanExtra("CONTINUE_SHOPPING", false)) {
            finishWithContinueShopping();
        }
        else if(data.getBooleanExtra("VERIFY_AGE_SUCCESS", false)) {
            //load wallet from MemCache and continue checkout
            loadWalletAndCheckout();
        }
    }
}
