/*
 * Base activity that places subclass layouts passed to setContentView(int) inside a shared frame,
 * shows screenshot-backed dialogs and in-app toasts, and routes event bus events to the concrete
 * activity type through instanceof checks. It also runs a one-shot location fix with reverse
 * geocoding on a background thread. onCreate registers the instance on the event bus; onDestroy
 * unregisters it, disposes Rx subscriptions and dismisses the tracked dialogs. isForeGround, set
 * in onResume and cleared in onPause, decides whether a toast is shown, deferred or dropped.
 * setContentView must run before captureScreen, since the screenshot reads frameContent and yields
 * a null bitmap without it.
 */
package com.quaretix;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import app.api.ResultCallback;
import app.callback.LocationListener2;
import app.util.AnimatorEndListener;
import app.util.BitmapUtils;
import app.util.CollectionUtils;
import app.util.NumberUtils;

import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.analytics.MidoSegmentTracking;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDraw;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.request.SecureOrderResource;
import com.quaretix.api.request.resources.CheckGameDrawResource;
import com.quaretix.api.request.resources.TokenPurchaseResource;
import com.quaretix.api.response.VelveTecDecrypt;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.TokenPurchaseResponse;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.debug.MidoDebugRegionOverrideDialog;
import com.quaretix.dialog.InAppNotificationDialog;
import com.quaretix.dialog.InterruptionMessageDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.eventbus.ActivityEvent;
import com.quaretix.eventbus.ButtonActionEvent;
import com.quaretix.eventbus.ChatEvent;
import com.quaretix.eventbus.DrawEvent;
import com.quaretix.eventbus.EmailEvent;
import com.quaretix.eventbus.FCMEvent;
import com.quaretix.eventbus.FavoriteEvent;
import com.quaretix.eventbus.FeedEvent;
import com.quaretix.eventbus.FireBaseEvent;
import com.quaretix.eventbus.FreeTicketEvent;
import com.quaretix.eventbus.GroupEvent;
import com.quaretix.eventbus.InAppNotificationEvent;
import com.quaretix.eventbus.LocationEvent;
import com.quaretix.eventbus.MenuSettingEvent;
import com.quaretix.eventbus.NetworkEvent;
import com.quaretix.eventbus.OfferEvent;
import com.quaretix.eventbus.ProfileChangeEvent;
import com.quaretix.eventbus.RenewAdvancePlayEvent;
import com.quaretix.eventbus.ResendGiftEvent;
import com.quaretix.eventbus.RetryEvent;
import com.quaretix.eventbus.SecureOrderEvent;
import com.quaretix.eventbus.SelfGroupEvent;
import com.quaretix.eventbus.TemporaryInterruptionEvent;
import com.quaretix.eventbus.ThanksEvent;
import com.quaretix.eventbus.TicketEvent;
import com.quaretix.eventbus.WalletEvent;
import com.quaretix.model.ButtonAction;
import com.quaretix.model.GroupDeletedNotification;
import com.quaretix.model.InterruptionMessage;
import com.quaretix.model.RenewAdvancePlay;
import com.quaretix.model.notification.IABContainer;
import com.quaretix.model.notification.InAppButton;
import com.quaretix.model.notification.QuickPickTicketReady;
import com.quaretix.model.notification.RewardTicketReady;
import com.quaretix.model.notification.SweepstakesTicketReceived;
import com.quaretix.notification.IANotification;
import com.quaretix.notification.ToastItem;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.CartProvider;
import com.quaretix.provider.ConnectivityProvider;
import com.quaretix.provider.CustomerIOProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.InterruptionMessageProvider;
import com.quaretix.provider.LocationProvider;
import com.quaretix.provider.NotificationInAppProvider;
import com.quaretix.provider.NotificationPopupProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.provider.VerifyLocationProvider;
import com.quaretix.repositories.OrderRepository;
import com.quaretix.retrofit.MidoApiUIRetry;
import com.quaretix.retrofit.MidoRetrofit;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.retrofit.ServiceUIRetryHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.sharedpreferences.SecurePref;
import com.quaretix.utils.ALog;
import com.quaretix.utils.Constants;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.PermissionUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.utils.Utils;
import com.quaretix.utils.ViewUtils;
import com.quaretix.utils.WebWalletUtils;
import com.yayandroid.locationmanager.LocationBaseActivity;
import com.yayandroid.locationmanager.LocationConfiguration;
import com.yayandroid.locationmanager.LocationManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import com.quaretix.eventbus.AppKillEvent;
import listener.ConnectivityCallback;
import callback.DialogCallback2;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class BaseActivity extends LocationBaseActivity {
    /**
     * Set in onCreate. The ProfileChangeEvent and ActivityEvent handlers read it and return early
     * when the referent is gone.
     */
    public WeakReference<Activity> weakReferenceSelf;
    /**
     * Width and height of frameContent, refreshed in onWindowFocusChanged. It stays null until the
     * first focus change after setContentView.
     */
    protected Point FRAME_SIZE;
    /**
     * Created lazily by getInAppNotifier. onCreate calls that getter, so the notifier exists
     * before onResume attaches its view and onPause hides it.
     */
    protected IANotification mNotification;
    /**
     * Extra hook run by dispatchTouchEvent after it hides the keyboard for a touch outside the
     * focused text field. It is null unless setHideKeyboardListener was called.
     */
    private View.OnFocusChangeListener hideKeyBoardListener;
    /**
     * Kept so showAlertDialog can reuse a dialog that is still showing instead of stacking a
     * second one. dismissAlertDialog clears it.
     */
    AlertDialog alertDialog;
    AlertDialog confirmDialog;
    /**
     * Holds at most one no-connection dialog: showRetryDialog dismisses and replaces any earlier
     * one, and onDestroy dismisses it through dismissRetryDialog.
     */
    MidoDialog retryDialog;
    /**
     * Built once by showInterruptionMessage and reused until dismissInterruptionDialog sets it
     * back to null. isInterruptionShowing reads it, so showUnlessInterrupted can suppress its
     * dialog while this one is up.
     */
    private InterruptionMessageDialog mInterruptionMessageDialog;
    /**
     * Attached by attachTouchListener to non-EditText views. It returns false, so the touched view
     * still receives the event after the keyboard is hidden.
     */
    private final View.OnTouchListener listenerTouch = (view, event) -> hideKeyboardOnTouch(view, event);
    private FrameLayout frameContent;
    private Handler mHandler;
    /**
     * True between onResume and onPause. In-app toasts check it, and a group-deleted notice that
     * arrives while it is false is parked in toastItem.
     */
    private boolean isForeGround;
    /**
     * Defaults to true. onResume runs the temporary-interruption check only while this is set.
     */
    private boolean mNeedCheckTemporaryInterruption = true;
    public long mTimeOnCreate;
    /**
     * Reference time for canClick. For example, after resetClickDelay at t = 5000 ms, canClick
     * returns false until t = 6000 ms.
     */
    public long mTimeDelayClick = System.currentTimeMillis();
    /**
     * Written on the main thread by onLocationChanged and onLocationFailed and polled from
     * LocationAsyncTask's worker thread. Because the field is volatile, the location and fail type
     * written before it are visible to the poller once it reads true.
     */
    private volatile boolean mGetLocationDone = false;
    /**
     * When true, dispatchTouchEvent passes events straight to the superclass and skips the
     * keyboard-hiding check.
     */
    private boolean mDisableDispatchTouchEvent = false;
    /**
     * Integer.MIN_VALUE means no failure was recorded. It matches none of the failure constants 1
     * to 7, so the worker's log gets an empty fail-type suffix.
     */
    private int mLocationFailType = Integer.MIN_VALUE;
    private Location mLastLocation = null;
    /**
     * Collects subscriptions made through subscribeObservable. onDestroy disposes them together so
     * no result reaches a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A single callback shared by both launchers. It receives an ActivityResult from
     * mBaseResultLauncher or a permission-to-granted Map from mBasePermissionLauncher, so the
     * receiver must check the type.
     */
    private ResultCallback<Object> mBaseResultCallback;
    public MidoAnalytics midoAnalytics;
    /**
     * Pending toast set by showGroupDeletedNotice while the activity is in the background.
     * onResume shows it and clears it, and a newer notice replaces an unshown one.
     */
    ToastItem toastItem;

    /**
     * Registered in a field initializer so registration happens during construction. The Activity
     * Result API requires registration before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> mBaseResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            ALog.info("BaseActivity", "mBaseResultLauncher::onActivityResult: " + result);
                            // Just forward the ActivityResult to child activity
                            if (mBaseResultCallback != null) {
                                mBaseResultCallback.onCallback(result);
                            }
                        }
                    }
            );

    /**
     * Requests several runtime permissions at once. The result map goes to the same
     * mBaseResultCallback as activity results, not to a separate callback.
     */
    private final ActivityResultLauncher<String[]> mBasePermissionLauncher =
        registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        ALog.info("BaseActivity", "mBasePermissionLauncher::onActivityResult: " + result);
                        // Just forward the ActivityResult to child activity
                        if (mBaseResultCallback != null) {
                            mBaseResultCallback.onCallback(result);
                        }
                    }
                }
        );

    /**
     * Shorthand for showMessageDialogWithFlag with the flag set to false.
     */
    public void showMessageDialog(final String title, final String message, DialogCallback2 callback) {
        this.showMessageDialogWithFlag(title, message, false, callback);
    }

    /**
     * Takes a screenshot of the content frame first. That bitmap, which may be null, is passed on
     * to the error dialog together with the flag.
     */
    public void showMessageDialogWithFlag(final String title, final String message, final boolean flag, DialogCallback2 callback) {
        this.captureScreen((value) -> showMessageDialogWithBitmap(title, message, flag, callback, value));
    }

    /**
     * Shows the generic error dialog with a callback that does nothing.
     */
    public void showBlankDialog() {
        this.showCallbackDialog(() -> {
        });

    }

    public void showGeneralErrorDialog() {
        this.showBlankDialog();
    }

    public void showCallbackDialog(DialogCallback2 callback) {
        this.captureScreen((bitmap) -> showBitmapCallbackDialog(callback, bitmap));
    }

    /**
     * The callback's onComplete runs for whichever button is clicked, so the callback must be
     * non-null.
     */
    public void showNoConnectionDialog(DialogCallback2 callback) {
        this.captureScreen((bitmap) -> DialogUtils.showNoConnectionDialog(this, bitmap, false, (dialog, which) -> callback.onComplete()));
    }

    /**
     * No-connection style dialog whose click listener does nothing.
     */
    public void showScreenshotDialog() {
        this.captureScreen((value) -> showBitmapOkDialog(value));
    }

    public void showScreenshotClickDialog(DialogInterface.OnClickListener clickListener) {
        this.captureScreen((value) -> showBitmapClickDialog(clickListener, value));
    }

    /**
     * Retry dialog that passes the caller's flag through to DialogUtils.showRetryDialog.
     * showScreenshotClickDialog is the same with the flag fixed at false.
     */
    public void showScreenshotConfirmDialog(final boolean flag, DialogInterface.OnClickListener clickListener) {
        this.captureScreen((value) -> showBitmapConfirmDialog(flag, clickListener, value));
    }

    /**
     * Returns without showing anything while the interruption dialog is visible, so the retry
     * prompt does not stack on top of it.
     */
    public void showUnlessInterrupted(DialogInterface.OnClickListener clickListener) {
        if (this.isInterruptionShowing()) {
            return;
        }

        this.captureScreen((value) -> showBitmapNoCancelDialog(clickListener, value));
    }

    /**
     * Runs synchronously: the callback fires on the calling thread before this method returns.
     * Bitmap.createBitmap copies the drawing cache before the cache is turned off. When
     * frameContent is null or has no cache, the exception is logged or skipped and the callback
     * receives null.
     */
    public void captureScreen(final ResultCallback<Bitmap> callback) {
        Bitmap bitmap = null;
        try {
            this.frameContent.setDrawingCacheEnabled(true);
            Bitmap drawingCache = this.frameContent.getDrawingCache();
            if (drawingCache != null) {
                bitmap = Bitmap.createBitmap(drawingCache);
                this.frameContent.setDrawingCacheEnabled(false);
            }
        } catch (Exception e) {
            LogglyUtils.logException(e, "BaseActivity");
        }

        callback.onCallback(bitmap);
    }

    /**
     * A null title or message becomes an empty string before the dialog is built. The OK label
     * comes from resources.
     */
    private void showMessageDialogWithBitmap(String title, String message, boolean cancel, DialogCallback2 callback, Bitmap bitmap) {
        DialogUtils.showCallbackDialog(MidoDialogBuilder.createError(this.getActivity(), title == null ? "" : title, message == null ? "" : message, this.getString(R.string.dialog_ok)), bitmap, cancel, callback);
    }

    public void showButtonDialog(String title, String message, String btnLabel, DialogCallback2 callback) {
        this.showButtonDialogWithFlag(title, message, btnLabel, false, callback);
    }

    public void showButtonDialogWithFlag(String title, String message, String btnLabel, boolean flag, DialogCallback2 callback) {
        this.captureScreen((value) -> showButtonMessageDialog(title, message, btnLabel, flag, callback, value));
    }

    /**
     * An empty or null button label falls back to the standard OK string. A null title or message
     * becomes an empty string.
     */
    private void showButtonMessageDialog(String title, String message, String btnTitle, final boolean flag, DialogCallback2 callback, Bitmap bitmap) {
        DialogUtils.showCallbackDialog(MidoDialogBuilder.createError(this.getActivity(), title == null ? "" : title, message == null ? "" : message, TextUtils.isEmpty(btnTitle) ? this.getString(R.string.dialog_ok) : btnTitle), bitmap, flag, callback);
    }

    private void showBitmapCallbackDialog(DialogCallback2 callback, Bitmap bitmap) {
        DialogUtils.showErrorDialog(this.getActivity(), bitmap, callback);
    }

    private void showBitmapOkDialog(Bitmap bitmap) {

        DialogUtils.showNoConnectionDialog(this, bitmap, false, (DialogInterface dialog, int which) -> {
        });
    }

    private void showBitmapConfirmDialog(boolean flag, DialogInterface.OnClickListener listener, Bitmap bitmap) {
        DialogUtils.showRetryDialog(this, bitmap, flag, listener);
    }

    private void showBitmapClickDialog(DialogInterface.OnClickListener listener, Bitmap bitmap) {
        DialogUtils.showRetryDialog(this, bitmap, false, listener);
    }

    /**
     * Uses the alternate retry dialog variant with the flag fixed at false. It is reached only
     * through showUnlessInterrupted.
     */
    private void showBitmapNoCancelDialog(DialogInterface.OnClickListener clickListener, Bitmap bitmap) {
        DialogUtils.showRetryDialogAlt(this, bitmap, false, clickListener);
    }

    public void checkConnectivity(ConnectivityCallback callback) {
        ConnectivityProvider.checkConnectivity(this, callback);
    }

    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    /**
     * Does nothing once the activity is destroyed. Clearing the field makes the next
     * showAlertDialog build a fresh dialog instead of updating this one.
     */
    public void dismissAlertDialog() {
        if (this.isDestroyed()) {
            return;
        }

        if (this.alertDialog != null) {
            this.alertDialog.dismiss();
            this.alertDialog = null;
        }

    }

    /**
     * Subclasses can override this text. getLocationConfiguration passes it to setGPSMessage.
     */
    protected String getLocationDisabledMessage() {
        return this.getString(R.string.dialog_location_service_is_disable);
    }

    public void showSystemDialog(DialogInterface.OnClickListener listener) {
        DialogUtils.showServerTimeoutDialog(this.getActivity(), listener);
    }

    public FrameLayout getFrameContent() {
        return this.frameContent;
    }

    public void dismissConfirmDialog() {
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }

    }

    /**
     * Dismisses the dialog only when it is visible or still initializing, but drops the reference
     * in both cases.
     */
    public void dismissRetryDialog() {
        if (this.retryDialog != null) {
            if (this.retryDialog.isVisibleOrInit()) {
                this.retryDialog.dismiss();
            }

            this.retryDialog = null;
        }

    }

    /**
     * Any previous retry dialog is dismissed and replaced, so at most one is tracked. The new
     * dialog is returned so the caller can attach behaviour to it.
     */
    public MidoDialog showRetryDialog() {
        if (this.retryDialog != null) {
            if (this.retryDialog.isVisibleOrInit()) {
                this.retryDialog.dismiss();
            }

            this.retryDialog = null;
        }

        this.retryDialog = MidoDialog.createNoConnectionDialog(this);
        this.retryDialog.showWithBlur();
        return this.retryDialog;
    }

    /**
     * When the tracked dialog is still showing, it is updated in place with the new title and
     * message. In that case the new callback is not used, and the existing dialog keeps its
     * original one.
     */
    public void showAlertDialog(final String title, final String message, final DialogCallback callback) {
        if (this.isDestroyed()) {
            return;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.show();
        } else {
            this.alertDialog = ViewUtils.showNotificationDialog(this, title, message, callback);
        }
    }

    /**
     * Passes a null callback, so nothing runs when this error dialog is closed.
     */
    public void showErrorMessage(String title, String message) {
        this.showMessageDialog(title, message, null);
    }

    /**
     * Default of null. Subclasses that expose a base layout override it.
     */
    public LinearLayout getBaseLayout() {
        return null;
    }

    /**
     * One-shot request: tracking is off, no prompts are raised for Play Services, the settings API
     * or GPS, and fixes need an accuracy within 200. Wait periods keyed 1, 2 and 3 are set to
     * 5000, 10000 and 5000 ms.
     */
    @Override
    public LocationConfiguration getLocationConfiguration() {
        return new LocationConfiguration()
                .keepTracking(false)
                .askForGooglePlayServices(false)
                .askForSettingsApi(false)
                .askForEnableGPS(false)
                .setGPSMessage(getLocationDisabledMessage())
                .setMinAccuracy(200f)
                .setWaitPeriod(1, 5000L)
                .setWaitPeriod(2, 10000L)
                .setWaitPeriod(3, 5000L);
    }

    /**
     * Does nothing when no view has focus, since there is no window token to hide the keyboard
     * from.
     */
    public void hideKeyboard() {
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public String getActivityName() {
        return this.getClass().getSimpleName();
    }

    /**
     * In the foreground, the toast is shown at once. Otherwise it is stored in toastItem for
     * onResume, replacing any stored notice that was not yet shown.
     */
    public void showGroupDeletedNotice(GroupDeletedNotification notification) {
        if (this.isForeGround) {
            ToastItem item = new ToastItem();
            item.title = notification.getTitle();
            item.content = notification.getMessage();
            item.resIconLarge = R.drawable.ic_boot_red;
            this.showInAppToast(item);
        } else {
            this.toastItem = new ToastItem();
            this.toastItem.title = notification.getTitle();
            this.toastItem.content = notification.getMessage();
            this.toastItem.resIconLarge = R.drawable.ic_boot_red;
        }
    }

    /**
     * The message is used only for the debug log. The fail type is stored before the volatile done
     * flag is set, so the polling worker sees the type once it sees the flag.
     */
    @Override
    public void onLocationFailed(int type) {
        this.mLocationFailType = type;
        String mesage = "N/A";
        switch (type) {
            case LOCATION_FAIL_REASON_PERMISSION_DENIED:
                mesage = "Couldn't get location, because user didn't give permission!";
                break;
            case LOCATION_FAIL_REASON_GP_SERVICES_NOT_AVAILABLE:
            case LOCATION_FAIL_REASON_GP_SERVICES_CONNECTION_FAIL:
                mesage = "Couldn't get location, because Google Play Services not available!";
                break;
            case LOCATION_FAIL_REASON_NETWORK_NOT_AVAILABLE:
                mesage = "Couldn't get location, because network is not accessible!";
                break;
            case LOCATION_FAIL_REASON_TIMEOUT:
                mesage = "Couldn't get location, and timeout!";
                break;
            case LOCATION_FAIL_REASON_GP_SERVICES_SETTINGS_DIALOG:
                mesage = "Couldn't display settingsApi dialog!";
                break;
            case LOCATION_FAIL_REASON_GP_SERVICES_SETTINGS_DENIED:
                mesage = "Couldn't get location, because user didn't activate providers via settingsApi!";
        }

        ALog.debug("LocationTask", "onLocationFailed() @err=" + mesage);
        this.mGetLocationDone = true;
    }

    /**
     * The location is stored before the volatile done flag is set, which makes it visible to
     * LocationAsyncTask when its wait loop ends.
     */
    @Override
    public void onLocationChanged(Location location) {
        this.mLastLocation = location;
        ALog.debug("LocationTask", "onLocationChanged() @location=" + location);
        this.mGetLocationDone = true;
    }

    public Location getLastLocation() {
        return this.mLastLocation;
    }

    public boolean isInterruptionShowing() {
        return this.mInterruptionMessageDialog != null && this.mInterruptionMessageDialog.isShowing();
    }

    /**
     * Actions 1 and 2 both show the same toast, and other actions are ignored. The log line prints
     * the thanks type, not the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThanksEvent event) {
        ALog.info("BaseActivity", "onEventMainThread: ThanksEvent @action=" + event.getThanksType());

        switch (event.getAction()) {
            case 2:
                this.showThanksToast(event.toastItem);
                break;
            case 1:
                this.showThanksToast(event.toastItem);
                break;
            default:
                break;
        }
    }

    /**
     * Button label priority is the positive text, then the negative text, then the OK string. The
     * popup provider either shows the popup or queues it.
     */
    private void showThanksToast(final ToastItem toastItem) {
        ALog.info("BaseActivity", "showThanksTicket @msg=" + toastItem);
        InAppButton actionItem = new InAppButton();
        if (!TextUtils.isEmpty(toastItem.textButtonPositive)) {
            actionItem.text = toastItem.textButtonPositive;
        } else if (!TextUtils.isEmpty(toastItem.textButtonNegative)) {
            actionItem.text = toastItem.textButtonNegative;
        } else {
            actionItem.text = this.getString(R.string.dialog_ok);
        }

        NotificationPopupProvider.INSTANCE.showOrQueuePopup(this.getActivity(), toastItem.title, toastItem.content, actionItem);
    }

    /**
     * The group name fills the format placeholder of the removed-member message. group must be
     * non-null.
     */
    protected void showMemberRemovedToast(final Group group) {
        ToastItem item = new ToastItem();
        item.title = this.getString(R.string.group_details_member_member_was_removed_title);
        item.content = String.format(this.getString(R.string.group_details_member_member_was_removed_message), group.groupName);
        item.resIconLarge = R.drawable.ic_boot_red;
        this.showInAppToast(item);
    }

    /**
     * Fetches the location through LocationProvider instead of LocationAsyncTask. The result goes
     * to locationCallback.onGeocoded, which saves a non-null location and posts a LocationEvent.
     */
    public void requestLocation() {
        LocationProvider.fetchLocation(this, new ResultCallback<GeocodeLocation>() {
            @Override
            public void onCallback(GeocodeLocation value) {
                locationCallback.onGeocoded(value);
            }
        });
    }

    /**
     * Compares wall-clock time against mTimeDelayClick. The gap must be at least 1000 ms.
     */
    public boolean canClick() {
        return System.currentTimeMillis() - this.mTimeDelayClick >= 1000L;
    }

    /**
     * showProgress is passed as the dismiss argument, and the show argument is fixed at true. So
     * the loading dialog appears, and it is dismissed at the end only when showProgress is true.
     */
    public void requestLocationWithCallback(boolean showProgress, LocationListener2 callback) {
        LocationManager.setLogType(2);
        this.executeLocationTask(showProgress, true, callback);
    }

    public boolean isForeground() {
        return this.isForeGround;
    }

    /**
     * Syncs the stored push flag with the system setting when they differ. Because the two
     * booleans differ, !notifyEnable equals isAllowed. For example, stored true with notifications
     * off stores false and reports NO to analytics and segment tracking.
     */
    public void checkNotificationPermission() {
        boolean notifyEnable = MidoSharedPreferences.isFlagSettingPushNotification(this);
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        boolean isAllowed = manager.areNotificationsEnabled();
        if (isAllowed != notifyEnable) {
            MidoSharedPreferences.setFlagSettingPushNotification(this, !notifyEnable);
            String value = isAllowed ? "YES" : "NO";
            this.getAnalytics().setPushNotifsEnabledProperty(value);
            MidoSegmentTracking.trackPushNotifsToggle(this.getActivity(), value);
        }

    }

    /**
     * THREAD_POOL_EXECUTOR lets this task run in parallel instead of waiting behind other
     * AsyncTasks on the default serial executor.
     */
    public void executeLocationTask(final boolean dismissProgress, boolean showProgress, LocationListener2 callback) {
        LocationManager.setLogType(2);
        (new LocationAsyncTask(dismissProgress, showProgress, callback)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    protected MemCache getMemCache() {
        return MemCache.getInstance(this.getActivity());
    }

    public MidoAnalytics getMidoAnalytics() {
        return this.getAnalytics();
    }

    /**
     * Lazy fallback. onCreate already assigns midoAnalytics directly.
     */
    public MidoAnalytics getAnalytics() {
        if (this.midoAnalytics == null) {
            this.midoAnalytics = new MidoAnalytics(this);
        }

        return this.midoAnalytics;
    }

    protected IANotification getInAppNotifier() {
        if (this.mNotification == null) {
            this.mNotification = new IANotification(this);
        }

        return this.mNotification;
    }

    /**
     * Nulling the field makes the next showInterruptionMessage build a new dialog from the current
     * message.
     */
    public void dismissInterruptionDialog() {
        if (this.mInterruptionMessageDialog != null) {
            if (this.mInterruptionMessageDialog.isShowing()) {
                this.mInterruptionMessageDialog.dismiss();
            }

            this.mInterruptionMessageDialog = null;
        }

    }

    /**
     * Same pattern as the other navigateToHome helpers: HomeActivity handles the request itself.
     * Any other activity navigates up to HomeActivity, and the tag is not passed along.
     */
    public void navigateToHomeWithString(final String tag) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).openFeedWithMessage(tag);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    /**
     * A JSON object that does not parse into a RenewAdvancePlay is ignored. Outside HomeActivity
     * the JSON is dropped and the activity navigates up to home.
     */
    public void handleRenewPlayJson(JSONObject gift) {
        if (this instanceof HomeActivity) {
            RenewAdvancePlay play = RenewAdvancePlay.fromJson(gift);
            if (play != null) {
                ((HomeActivity) this).onRenewAdvancePlayRemoved(play);
            }
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    public void navigateToHomeRefresh() {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).openAutoplay();
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    /**
     * Unlike the navigation helpers, this does nothing outside HomeActivity.
     */
    public void handleGameDraw(CheckGameDrawResource gameDraw) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onCheckGameDrawResource(gameDraw);
        }

    }

    public void navigateToHomeWithTarget(final String target) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).gotoGames(target);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    public void navigateToHomeWithCode(final String code) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).showGamesByTab(code);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    public void navigateToHomeEnd() {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).openOffersTab();
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    /**
     * Converts the raw screen touch into the focused field's parent coordinates and compares it
     * with the field's bounds. For example, a field with left 20 drawn at screen x 120, touched at
     * raw x 100, gives x = 0, which is less than 20, so the keyboard hides. Editors inside WebView
     * are excluded. Any exception returns true, which marks the event as consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.mDisableDispatchTouchEvent) {
            return super.dispatchTouchEvent(ev);
        } else {
            try {
                View currentFocus = this.getCurrentFocus();
                float x;
                float y;
                if (currentFocus != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && currentFocus instanceof EditText && !currentFocus.getClass().getName().startsWith("android.webkit.")) {
                    int[] location = new int[2];
                    currentFocus.getLocationOnScreen(location);
                    x = ev.getRawX() + currentFocus.getLeft() - location[0];
                    y = ev.getRawY() + currentFocus.getTop() - location[1];
                    // Touch outside the focused text field hides the keyboard
                    if (x < currentFocus.getLeft() || x > currentFocus.getRight() || y < currentFocus.getTop() || y > currentFocus.getBottom()) {
                        this.hideKeyboard();
                        if (this.hideKeyBoardListener != null) {
                            this.hideKeyBoardListener.onFocusChange(currentFocus, true);
                        }
                    }
                }

                return super.dispatchTouchEvent(ev);
            } catch (Exception e) {
                return true;
            }
        }
    }

    public void navigateToGiftsPreview(final String filter) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).addTicketFilter(filter);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    public void navigateToGiftsResend(final String notes) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onTicketEventNotes(notes);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    /**
     * An empty id is ignored. Outside HomeActivity nothing happens, and there is no fallback
     * navigation.
     */
    public void showNameMessage(final String messageId, final String groupName) {
        if (TextUtils.isEmpty(messageId)) {
            return;
        }

        if (this instanceof HomeActivity) {
            ((HomeActivity) this).openGroupTicketTab(messageId, groupName);
        }
    }

    /**
     * A null or empty value is ignored completely, even in activities that would otherwise
     * navigate home.
     */
    public void navigateToHomeNotEmpty(String data) {
        if (data != null && !data.isEmpty()) {
            if (this instanceof HomeActivity) {
                ((HomeActivity) this).openGroupDetails(data);
            } else {
                this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
            }

        }
    }

    public void navigateToHomeBanner(String banner) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).showFeedMessage(banner);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    public void navigateToHomeCards() {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).refreshFeed();
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    /**
     * Does nothing without a cached login response. Otherwise it opens the wallet with no decrypt
     * object and a no-op callback.
     */
    public void openWalletIfAvailable() {
        if (AndroidApp.getLoginResponse() == null) {
            return;
        }
        this.openWalletWithLogin(AndroidApp.getLoginResponse(), null, BaseActivity::noOpStatic);

    }

    /**
     * The cached balance is captured before the asynchronous fetch so applyWalletUpdate can
     * compare old and new values. A missing cached wallet counts as 0.0. No fetch runs without
     * stored authentication info.
     */
    public void refreshWallet(boolean showCashInToast) {
        final LoginResponse response = MidoSharedPreferences.getUserInfo(this);
        if (response != null && response.authenticationInfo != null) {
            MidoWallet wallet = MemCache.getInstance(this.getActivity()).getWallet();
            final double realBalance = wallet != null ? wallet.balanceAmount : 0.0D;
            ServiceHelper.getWallet(response.authenticationInfo, changedWallet -> applyWalletUpdate(realBalance, showCashInToast, changedWallet));
        }
    }

    /**
     * A null result is ignored. Clearing the web-wallet flag stops onResume from refetching. For
     * example, 10.00 to 25.00 with showCashInToast set runs the 2500 ms animation, while 25.00 to
     * 10.00 just rewrites the label.
     */
    private void applyWalletUpdate(final double realBalance, final boolean showCashInToast, MidoWallet changedWallet) {
        if (changedWallet != null) {
            MidoSharedPreferences.setOpenWebWallet(this, false);
            MemCache.getInstance(BaseActivity.this.getActivity()).clearWallet();
            MemCache.getInstance(BaseActivity.this.getActivity()).saveWallet(changedWallet);
            double newRealWallet = changedWallet.balanceAmount;
            if (realBalance < newRealWallet && showCashInToast) {
                long duration = 2500L;
                BaseActivity.this.animateWalletBalance(realBalance, newRealWallet, duration);
            } else {
                BaseActivity.this.refreshWalletBalance();
            }
        }

    }

    /**
     * Opens the wallet with type WALLET and closes the menu once the token arrives.
     */
    public void openWalletWithLogin(final LoginResponse response, VelveTecDecrypt decrypt, DialogCallback2 callback) {
        this.openWalletWithRetry(response, "WALLET", true, decrypt, callback);
    }

    /**
     * Shows the loading dialog right away. The retry helper then reports progress through
     * handleWalletRetryStatus, which receives walletType, dismissMenu, decrypt and callback
     * unchanged.
     */
    public void openWalletWithRetry(final LoginResponse response, final String walletType, final boolean dismissMenu, VelveTecDecrypt decrypt, DialogCallback2 callback) {
        LoadingDialog.show(this.getActivity());
        TokenPurchaseResource resource = WebWalletUtils.createTokenPurchaseResource(null, null, "WALLET");
        ServiceUIRetryHelper.purchaseTokens(
                this.getActivity(),
                response.authenticationInfo,
                resource,
                true,
            (uiRetry) -> handleWalletRetryStatus(dismissMenu, response, walletType, decrypt, callback, uiRetry)
        );
    }

    /**
     * Status 1 shows loading and statuses 2 to 4 hide it. For status 5 or 6, a missing body or
     * empty token id shows an error, using fallback title and text when those are empty. Otherwise
     * the menu close event is posted if requested, and the web wallet opens with that token.
     */
    private void handleWalletRetryStatus(final boolean dismissMenu, final LoginResponse response, final String walletType, VelveTecDecrypt decrypt, DialogCallback2 callback, MidoApiUIRetry uiRetry) {
        switch (uiRetry.status) {
            case 1:
                LoadingDialog.show(this.getActivity());
                break;
            case 2:
            case 3:
            case 4:
                LoadingDialog.dismissInstance();
                break;
            case 5:
            case 6:
                if (uiRetry.responseBody == null || TextUtils.isEmpty(((TokenPurchaseResponse) uiRetry.responseBody).getTokenId())) {
                    LoadingDialog.dismissInstance();
                    String title = uiRetry.errorTitle;
                    String message = uiRetry.errorMessage;
                    this.showErrorMessage(TextUtils.isEmpty(title) ? MidoDialogBuilder.getInvalidResponseTitle(this.getActivity()) : title, TextUtils.isEmpty(message) ? MidoDialogBuilder.getInvalidResponseDesc(this.getActivity()) : message);
                    return;
                }

                if (dismissMenu) {
                    MenuSettingEvent menuSettingEvent = new MenuSettingEvent(MenuSettingEvent.getCLOSE());
                    menuSettingEvent.setCloseFrom("BaseActivity::openWallet");
                    EventBusProvider.INSTANCE.post(menuSettingEvent);
                }

                WebWalletUtils.startWebWallet(this.getActivity(), response, ((TokenPurchaseResponse) uiRetry.responseBody).getTokenId(), walletType, this.getAnalytics(), decrypt, () -> {
                    dismissLoadingAndRun(callback);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the web wallet start completes. The loading dialog is hidden first, and a null
     * callback is skipped.
     */
    private static void dismissLoadingAndRun(DialogCallback2 callback) {
        LoadingDialog.dismissInstance();
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Background calls are logged and dropped, not queued.
     */
    public void showInAppToast(ToastItem item) {
        if (this.isForeground()) {
            this.getInAppNotifier().show(item);
        } else {
            ALog.debug("IANotify-" + this.getClass().getSimpleName(), "Is in background. Don't need to show InAppNotification for this activity");
        }

    }

    /**
     * Passes a fixed source string. When the toast's action 1 is clicked, that string is carried
     * into the InAppNotificationEvent that is built.
     */
    public void showDefaultToast(ToastItem item) {
        this.showToastWithSource(item, "jsonStringDefault");
    }

    public void showNotification(ToastItem item) {
        this.showDefaultToast(item);
    }

    /**
     * In the foreground, the toast is shown through showWithDelay with the value 8. A click
     * reports back to onInAppActionClicked together with the source. Background calls are logged
     * and dropped.
     */
    public void showToastWithSource(ToastItem item, String source) {
        if (this.isForeground()) {
            IANotification.NotificationCallback actionHandler = (final int action, final ToastItem toast) -> {
                onInAppActionClicked(source, action, toast);
            };
            this.getInAppNotifier().showWithDelay(item, 8, actionHandler);
        } else {
            ALog.debug("IANotify-" + this.getClass().getSimpleName(), "Is in background. Don't need to show InAppNotification for this activity");
        }

    }

    /**
     * No back-stack entry is recorded, so the back button does not undo this replacement.
     */
    protected void replaceFragment(int contentFrameId, Fragment fragment, String tag) {
        this.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.activity_enter_to_left, R.anim.activity_exit_to_left)
                .replace(contentFrameId, fragment, tag)
                .disallowAddToBackStack()
                .commit();
    }

    public void navigateToHomeWithKey(String storeName) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).openTicketCluster(storeName);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    public void resetClickDelay() {
        this.mTimeDelayClick = System.currentTimeMillis();
    }

    /**
     * Pulses the wallet label's scale from 1.0 up to 1.1 and back. A CycleInterpolator of duration
     * / 500 cycles repeats that pulse, so 2500 ms gives 5 pulses. The number count-up starts in
     * onAnimationStart. onAnimationEnd rewrites the label from the cache so it shows the exact
     * formatted balance. Nothing runs if the label or cached wallet is missing.
     */
    public void animateWalletBalance(final double realBalance, final double newRealBalance, final long duration) {
        final TextView walletText = (TextView) this.findViewById(R.id.tv_toolbar_wallet);
        MidoWallet wallet = this.getMemCache().getWallet();
        if (walletText != null && wallet != null) {
            AnimatorSet animSet = new AnimatorSet();
            Animator growX = ObjectAnimator.ofFloat(walletText, "scaleX", 1.0F, 1.05F, 1.1F, 1.05F, 1.0F);
            Animator growY = ObjectAnimator.ofFloat(walletText, "scaleY", 1.0F, 1.05F, 1.1F, 1.05F, 1.0F);
            animSet.playTogether(growX, growY);
            animSet.setDuration(duration);
            animSet.setInterpolator(new CycleInterpolator((float) duration / 500.0F));
            animSet.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    BaseActivity.this.animateWalletText(walletText, realBalance, newRealBalance, duration);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    BaseActivity.this.refreshWalletBalance();
                }
            });
            animSet.start();
        }

    }

    /**
     * Animates the balance as a float from the old value to the new one over the same duration as
     * the pulse.
     */
    private void animateWalletText(TextView textView, double currentValue, double newRealBalance, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{(float) currentValue, (float) newRealBalance});
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animationListener -> updateAnimatedWalletText(textView, animationListener));
        valueAnimator.start();
    }

    /**
     * The animated float is converted to a string and parsed back to a double before it is
     * formatted as currency.
     */
    private static void updateAnimatedWalletText(TextView textView, ValueAnimator animation) {
        textView.setText(MidoUtils.formatCurrencyOrZero(NumberUtils.parseDoubleSafe(animation.getAnimatedValue().toString())));
    }

    public void navigateToHomeWithLink(String key) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).openTicketGift(key);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    public void navigateToHomeWithMessage(final String message) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).shareText(message);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }
    }

    /**
     * Callers start intents with this launcher. The result reaches whatever callback
     * setResultCallback last installed.
     */
    public ActivityResultLauncher<Intent> getResultLauncher() {
        return mBaseResultLauncher;
    }

    public ActivityResultLauncher<String[]> getPermissionLauncher() {
        return mBasePermissionLauncher;
    }

    /**
     * Replaces any earlier callback, so only the most recent caller of either launcher gets
     * results.
     */
    public void setResultCallback(ResultCallback<Object> callback) {
        mBaseResultCallback = callback;
    }

    /**
     * Both branches apply the same settings and differ only in how the insets controller is
     * obtained. Behaviour value 1 is set, light status bar icons are switched by isLight, and the
     * status bar is hidden.
     */
    protected void setStatusBarLight(boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {
                int behavior = 1;
                windowInsetsController.setSystemBarsBehavior(behavior);
                boolean appearanceLightStatusBars = isLight;
                windowInsetsController.setAppearanceLightStatusBars(appearanceLightStatusBars);
                int statusBar = WindowInsetsCompat.Type.statusBars();
                windowInsetsController.hide(statusBar);
            }
        } else {
            if (getWindow() != null) {
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
                if (windowInsetsController != null) {
                    int behavior = 1;
                    windowInsetsController.setSystemBarsBehavior(behavior);
                    boolean appearanceLightStatusBars = isLight;
                    windowInsetsController.setAppearanceLightStatusBars(appearanceLightStatusBars);
                    int statusBar = WindowInsetsCompat.Type.statusBars();
                    windowInsetsController.hide(statusBar);
                }
            }
        }
    }

    /**
     * If the app is installed, its deep link is tried first. On failure or when the app is
     * missing, the web page goes through openExternalUrl, which outside HomeActivity just
     * navigates home.
     */
    public void openFacebook() {
        if (Utils.isAppInstalled(this.getActivity(), "com.facebook.katana")) {
            try {
                Uri uri = Uri.parse("fb://page/" + "100000000000000");
                this.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.openExternalUrl(this.getString(R.string.offers_facebook_title), "https://www.facebook.com/" + "100000000000000");

    }

    /**
     * Same flow as openFacebook: the app deep link is tried first, then the web profile through
     * openExternalUrl.
     */
    public void openInstagram() {
        if (Utils.isAppInstalled(this.getActivity(), "com.instagram.android")) {
            try {
                Uri uri = Uri.parse("instagram://user?username=exampleapp");
                this.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.openExternalUrl(this.getString(R.string.offers_instagram_title), "https://www.instagram.com/exampleapp");
    }

    public void openExternalUrl(String title, String url) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).openAdminOffer(title, url);
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    /**
     * The requested layout is not set directly. activity_base becomes the content view, and the
     * requested layout is inflated into its frame. Clearing the frame first lets a second call
     * replace the earlier layout instead of stacking it.
     */
    @Override
    public void setContentView(int id) {
        super.setContentView(R.layout.activity_base);
        this.frameContent = findViewById(R.id.layoutBaseFrame);
        this.frameContent.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(id, this.frameContent);
    }

    public void setNeedCheckTemporaryInterruption(boolean needCheckTemporaryInterruption) {
        this.mNeedCheckTemporaryInterruption = needCheckTemporaryInterruption;
    }

    /**
     * Work runs on the IO scheduler, and results are delivered on the main thread. The handle is
     * kept in disposables so onDestroy can cancel it.
     */
    public <T> void subscribeObservable(Observable<T> observable, DisposableObserver<T> subscriber) {
        Disposable subscriptionHandle = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        this.disposables.add(subscriptionHandle);
    }

    /**
     * Tries the sampled decode and falls back to a full decode. The callback receives the bitmap
     * on the main thread. In RxJava 2, fromCallable treats a null result as an error, and onError
     * here does nothing more, so the callback does not fire when both decodes fail.
     */
    public void loadBitmap(final String filePath, final ResultCallback<Bitmap> callback) {
        Callable<Bitmap> task = () -> {
            Bitmap bitmap = null;

            try {
                bitmap = BitmapUtils.decodeSampledBitmapFromFile(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bitmap == null) {
                bitmap = BitmapFactory.decodeFile(filePath);
            }

            return bitmap;
        };
        Observable<Bitmap> loadBitmapObservable = Observable.fromCallable(task);
        this.subscribeObservable(loadBitmapObservable, new DisposableObserver<Bitmap>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                this.onComplete();
            }

            @Override
            public void onNext(Bitmap bitmap) {
                callback.onCallback(bitmap);
            }
        });
    }

    /**
     * Analytics is updated only when the old label was non-empty, differs from the new text and
     * was not $0.00. For example, $0.00 to $5.00 is not reported, but $5.00 to $7.50 is. The
     * cached wallet is returned even when the label view is missing.
     */
    public MidoWallet refreshWalletBalance() {
        View v = this.findViewById(R.id.tv_toolbar_wallet);
        MidoWallet wallet = this.getMemCache().getWallet();
        if (v != null && wallet != null) {
            String newValue = MidoUtils.formatCurrencyOrZero(wallet.balanceAmount);
            TextView walletText = (TextView) v;
            boolean changesWith = false;
            String oldValue = walletText.getText().toString().trim();
            if (!TextUtils.isEmpty(oldValue) && !newValue.equals(oldValue) && !oldValue.equals("$0.00")) {
                changesWith = true;
            }

            walletText.setText(newValue);
            if (changesWith) {
                this.getAnalytics().setBalanceWalletProperty(newValue);
            }
        }

        return wallet;
    }

    public void setDisableDispatchTouch(boolean disable) {
        this.mDisableDispatchTouchEvent = disable;
    }

    /**
     * Recurses through the view tree. ViewGroups get the listener themselves as well as passing it
     * to their children. EditText views are skipped, so tapping a field does not hide the
     * keyboard.
     */
    public void attachTouchListener(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(this.listenerTouch);
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                this.attachTouchListener(innerView);
            }
        }

    }

    protected void setHideKeyboardListener(final View.OnFocusChangeListener hideKeyboardListener) {
        this.hideKeyBoardListener = hideKeyboardListener;
    }

    /**
     * Returning false leaves the touch unconsumed, so the view's own handling still runs.
     */
    private boolean hideKeyboardOnTouch(final View view, final MotionEvent event) {
        this.hideKeyboard();
        return false;
    }

    /**
     * Clears preferences, secure preferences, cached user, game and wallet data and the database
     * tables, then the cached login response. A SQLException from the tables is printed, and the
     * remaining steps still run. A FireBaseEvent with action 1 is posted before the tables are
     * cleared.
     */
    public static void clearAppData(final Activity activity) {
        ALog.log("BaseActivity", "=== clearAppData() ===================== ");
        MidoSharedPreferences.clearPreservingState(activity);
        SecurePref.clearPrefs(activity);
        MemCache.getInstance(activity).clearUserData();
        MemCache.getInstance(activity).clearGameData();
        MemCache.getInstance(activity).clearWallet();
        EventBusProvider.INSTANCE.post(new FireBaseEvent(1));

        try {
            BaseDataManager.getInstance(activity).clearAllTables();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        AndroidApp.clearLoginResponse();
    }

    public void runDelayed(long delayed, Runnable r) {
        this.postDelayedTask(delayed, r);
    }

    /**
     * The Handler is created lazily with no explicit Looper, so the first call must come from a
     * thread with a Looper, normally the main thread. onDestroy drops the reference.
     */
    public void postDelayedTask(long delayed, Runnable r) {
        if (this.mHandler == null) {
            this.mHandler = new Handler();
        }

        this.mHandler.postDelayed(r, delayed);
    }

    private void forwardTicketQuietToHome(final TicketEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onTicketEventGift(event);
        }

    }

    private void forwardTicketRefreshToHome(final TicketEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onTicketEventRefresh(event);
        }

    }

    /**
     * Passes only the event's cluster id on to HomeActivity.
     */
    private void forwardTicketSixToHome(TicketEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onGiftDeleted(event.getClusterId());
        }

    }

    private void forwardTicketToHome(final TicketEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onTicketReceived(event);
        }

    }

    private void handleTicketRefresh(final TicketEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onTicketEventFocus(event);
        }

    }

    /**
     * The event's first data item is expected to be a Gift. A different type would throw
     * ClassCastException.
     */
    private void showGiftFromTicket(final TicketEvent event) {
        if (this instanceof HomeActivity) {
            Gift gift = (Gift) event.getFirstData();
            ((HomeActivity) this).onGiftReceived(gift);
        }

    }

    /**
     * Casts the first data item to Gift and passes its clusterId to HomeActivity.
     */
    private void openClusterFromTicket(final TicketEvent event) {
        if (this instanceof HomeActivity) {
            Gift gift = (Gift) event.getFirstData();
            ((HomeActivity) this).onGiftAccepted(gift.clusterId);
        }

    }

    private void reloadHomeGroups() {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).groupsFragment.reloadGroups();
        }

    }

    /**
     * HomeActivity reloads its groups list, and for action 6 with a known group id it also removes
     * that group's tickets. GroupSettingActivity refreshes its member list instead.
     */
    private void reloadGroupsAfterAcceptDecline(GroupEvent event) {
        if (this instanceof HomeActivity) {
            ALog.info("BaseActivity", "handleReloadDataForGroupAcceptedDeclinedOrLeaved::from HomeActivity");
            ((HomeActivity) this).groupsFragment.reloadGroups();
            if (event.getAction() == 6 && event.getGroup() != null && !TextUtils.isEmpty(event.getGroup().groupId)) {
                ((HomeActivity) this).removeGroupTickets(event.getGroup().groupId);
            }
        } else if (this instanceof GroupSettingActivity) {
            ALog.info("BaseActivity", "handleReloadDataForGroupAcceptedDeclinedOrLeaved::from GroupSettingActivity");
            ((GroupSettingActivity) this).refreshMembers();
        }

    }

    /**
     * HomeActivity reloads groups, shows the removed toast only for self-removal in the
     * foreground, and drops the group's tickets. The detail, setting and chat activities react
     * differently depending on whether the current user was the one removed.
     */
    private void handleGroupMemberChange(GroupEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).groupsFragment.reloadGroups();
            if (event.isSelfRemoved() && this.isForeground()) {
                this.showMemberRemovedToast(event.getGroup());
            }

            if (event.getGroup() != null && !TextUtils.isEmpty(event.getGroup().groupId)) {
                ((HomeActivity) this).removeGroupTickets(event.getGroup().groupId);
            }
        } else if (this instanceof GroupDetailsActivity) {
            if (event.isSelfRemoved()) {
                ((GroupDetailsActivity) this).handleMemberRemoved();
            } else {
                ((GroupDetailsActivity) this).refreshGroup();
            }
        } else if (this instanceof GroupSettingActivity) {
            if (event.isSelfRemoved()) {
                ((GroupSettingActivity) this).onMemberRemoved();
            } else {
                ((GroupSettingActivity) this).onGroupRefreshRequested();
            }
        } else if (this instanceof GroupDetailChatActivity) {
            if (event.isSelfRemoved()) {
                ((GroupDetailChatActivity) this).onMemberRemoved();
            } else {
                ((GroupDetailChatActivity) this).onGroupRefresh();
            }
        }

    }

    private void forwardGroupEventToHome(GroupEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onGroupEvent(event);
        } else if (this instanceof GroupSettingActivity) {
            ((GroupSettingActivity) this).refreshMembers();
        }

    }

    /**
     * Ignores events the current user sent. It fetches the group and copies only its links into
     * the cached copy, then saves it and calls onGroupUpdated. A group missing from the cache is
     * not added.
     */
    private void handleChatGroupUpdate(ChatEvent event) {
        final LoginResponse response = MidoSharedPreferences.getUserInfo(this);
        if (response != null && !TextUtils.isEmpty(event.groupId) && !event.isSentBy(response.userId)) {
            ServiceHelper.getGroup(response.authenticationInfo, event.groupId, new ResultCallback<Group>() {
                @Override
                public void onCallback(Group result) {
                    if (result != null) {
                        Group curGroup = getMemCache().getGroup(event.groupId);
                        if (curGroup != null) {
                            curGroup.setLinks(result.links);
                            getMemCache().saveGroup(curGroup);
                            onGroupUpdated(curGroup);
                        }
                    }
                }
            });
        }

    }

    /**
     * Builds the notice from the event's id, title and message. HomeActivity reloads groups, shows
     * or defers the notice and removes the group's tickets, while the group activities handle the
     * notice themselves.
     */
    private void handleGroupDeleted(GroupEvent event) {
        GroupDeletedNotification notification = new GroupDeletedNotification();
        notification.setGroupId(event.getGroupId());
        notification.setTitle(event.getTitleNotification());
        notification.setMessage(event.getMessageNotification());
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).groupsFragment.reloadGroups();
            this.showGroupDeletedNotice(notification);
            ((HomeActivity) this).removeGroupTickets(event.getGroupId());
        } else if (this instanceof GroupDetailsActivity) {
            ((GroupDetailsActivity) this).handleGroupDeleted(notification);
        } else if (this instanceof GroupSettingActivity) {
            ((GroupSettingActivity) this).onGroupDeleted(notification);
        } else if (this instanceof GroupDetailChatActivity) {
            ((GroupDetailChatActivity) this).onGroupDeleted(notification);
        }

    }

    /**
     * Shows a welcome toast using the group image, or the default picture when there is none. A
     * second toast follows when the first game's data and active draw are cached. The cast applies
     * to jackpotValue before the division, so 345678901 becomes 345 and the text reads $345MM.
     */
    private void showGroupWelcomeToast(Group group) {
        if (group != null) {
            ToastItem item = new ToastItem();
            if (!TextUtils.isEmpty(group.getUrlImage())) {
                item.urlIconLarge = group.getUrlImage();
            } else {
                item.resIconLarge = R.drawable.group_default_pic;
            }

            item.title = this.getString(R.string.notification_self_welcome_chat_title, group.groupName);
            item.content = this.getString(R.string.notification_self_welcome_chat_content, group.groupName);
            item.resIconSmall = R.drawable.form_check_green;
            this.showInAppToast(item);
            Game game = this.getMemCache().getGame(group.gameIds[0]);
            Draw draw = this.getMemCache().getActiveDraw(group.gameIds[0]);
            if (game != null && draw != null) {
                item = new ToastItem();
                item.resIconLarge = R.drawable.icon_notif_group_v2;
                item.title = this.getString(R.string.notification_self_join_group_title);
                item.content = this.getString(R.string.notification_self_join_group_content, group.groupName, game.gameDisplayName(), "$" + (int) draw.jackpotValue / 1000000 + "MM");
                this.showInAppToast(item);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailEvent event) {
        new StringBuilder().append("onEventMainThread: EmailEvent @action=");
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteEvent event) {
        new StringBuilder().append("onEventMainThread: FavoriteEvent @action=");
        throw null;
    }

    /**
     * Action 2 refreshes the group from the server in all three activity types. Action 1 delivers
     * the message in the chat screen and updates the unread count in the details screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatEvent event) {
        ALog.info("BaseActivity", "onEventMainThread: ChatEvent @action=" + event.getActionName());
        if (this instanceof HomeActivity) {
            if (event.getAction() == 2) {
                this.handleChatGroupUpdate(event);
            }
        } else if (this instanceof GroupDetailChatActivity) {
            switch (event.getAction()) {
                case 1:
                    ((GroupDetailChatActivity) this).onMessageReceived(event.message);
                    break;
                case 2:
                    this.handleChatGroupUpdate(event);
            }
        } else if (this instanceof GroupDetailsActivity) {
            switch (event.getAction()) {
                case 1:
                    ((GroupDetailsActivity) this).updateChatUnreadCount();
                    break;
                case 2:
                    this.handleChatGroupUpdate(event);
            }
        }

    }

    /**
     * Ignored in the background, when the toast or JSON is missing, when the JSON does not parse,
     * or when the container has no buttons. Otherwise the screen is captured and shown behind the
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InAppNotificationEvent event) {
        if (!this.isForeground()) {
            return;
        }

        if (event.toastItem != null && event.jsonStringIAB != null) {
            final IABContainer model = IABContainer.fromJson(event.jsonStringIAB);
            if (model != null) {
                if (!model.hasButtons()) {
                    return;
                }
                captureScreen((bitmap) -> showInAppNotificationDialog(event, model, bitmap));
            }

        }
    }

    /**
     * The dialog animates in once its blur completes. A null screenshot falls back to showWithBlur
     * without a bitmap.
     */
    private void showInAppNotificationDialog(final InAppNotificationEvent event, final IABContainer model, Bitmap bitmap) {
        InAppNotificationDialog dialog = new InAppNotificationDialog(this.getActivity());
        dialog.bindToast(event.toastItem);
        dialog.setActionClickListener((btnIndex, toastItem) -> handleInAppButtonClick(model, btnIndex, toastItem));
        dialog.setBlurCompletedCallback(dialog::animateIn);
        if (bitmap == null) {
            dialog.showWithBlur();
        } else {
            dialog.showWithBlurBitmap(bitmap);
        }

    }

    /**
     * Index -1 maps to the second button and index 0 to the first. Other indexes do nothing.
     */
    private void handleInAppButtonClick(IABContainer model, int btnIndex, ToastItem item) {
        switch (btnIndex) {
            case -1:
                NotificationInAppProvider.handleInAppButton(this.getActivity(), model.btn2);
                break;
            case 0:
                NotificationInAppProvider.handleInAppButton(this.getActivity(), model.btn1);
        }

    }

    /**
     * Only action 1 shows the toast, and its close icon is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RetryEvent event) {
        ALog.info("BaseActivity", "onEventMainThread: RetryEvent @action=" + event.getRetryStatus());
        if (event.getAction() == 1) {
            ToastItem item = new ToastItem();
            item.title = this.getString(R.string.base_mido_lotto);
            item.content = this.getString(R.string.base_still_trying);
            item.resIconLarge = R.drawable.dog_login_profile;
            item.showIconClose = false;
            this.showInAppToast(item);
        }

    }

    /**
     * Handled only in HomeActivity. A count above 1 picks the plural message, so 3 uses the plural
     * string while 1 or 0 uses the singular one. The ticket actions are refreshed after the toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreeTicketEvent event) {
        if (this instanceof HomeActivity && event.freeTicket != null) {
            int totalFreeTickets = event.freeTicket.totalFreeTickets;
            String drawDate = event.freeTicket.parseDrawDate(this.getActivity());
            String gameName = !TextUtils.isEmpty(event.freeTicket.gameName) ? event.freeTicket.gameName : "";
            String formatFreeTickets = String.valueOf(event.freeTicket.totalFreeTickets);
            int stringRes = R.string.notification_winning_collected_message_just_been_added_ticket;
            if (totalFreeTickets > 1) {
                stringRes = R.string.notification_winning_collected_message_just_been_added_tickets;
            }

            String message = String.format(this.getString(stringRes), formatFreeTickets, drawDate, gameName);
            ToastItem item = new ToastItem();
            item.resIconLarge = R.drawable.ic_notify_ticket;
            item.title = this.getString(R.string.notification_winning_collected_title);
            item.content = message;
            item.showIconClose = false;
            item.textButtonPositive = this.getString(R.string.dialog_ok);
            this.showDefaultToast(item);
            ((HomeActivity) this).refreshTicketFragmentActions();
        }

    }

    /**
     * Actions 1 and 3 refetch the wallet with the cash-in animation and log the amount. In the
     * background, HomeActivity is flagged so it can process the load later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WalletEvent event) {
        ALog.info("BaseActivity", "onEventMainThread::WalletEvent @action = " + event.getWalletActionName());
        switch (event.getAction()) {
            case 1:
            case 3:
                this.refreshWallet(true);
                this.getAnalytics().logWalletLoad(this, event.amount);
                if (this instanceof HomeActivity) {
                    if (this.isForeground()) {
                        ((HomeActivity) this).setShowLoadWalletEvent(false);
                        ((HomeActivity) this).processWalletLoads();
                    } else {
                        ((HomeActivity) this).setShowLoadWalletEvent(true);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * handled becomes true only through case 1, which falls into default. The modal path needs
     * HomeActivity and all five snapshot keys, with showModal true. If the ticket fragment is
     * attached, tickets refresh and the secure order is sent. Otherwise the fragment is flagged to
     * bind later. ticketsCount must be stored as a Long.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SecureOrderEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case 1:
                handled = true;
            default:
                if (handled && this instanceof HomeActivity && event.dataSnapshot.containsKey("showModal") && event.dataSnapshot.containsKey("cartId") && event.dataSnapshot.containsKey("orderNumber") && event.dataSnapshot.containsKey("ticketsCount") && event.dataSnapshot.containsKey("userId")) {
                    Boolean showModal = (Boolean) event.dataSnapshot.get("showModal");
                    if (showModal != null && showModal) {
                        CartProvider.saveCartId((String) event.dataSnapshot.get("cartId"));
                        if (((HomeActivity) this).ticketFragment.isAdded()) {
                            ((HomeActivity) this).ticketFragment.refreshTickets();
                            final LoginResponse response = MidoSharedPreferences.getUserInfo(this);
                            SecureOrderResource resource = new SecureOrderResource();
                            resource.orderNumber = (String) event.dataSnapshot.get("orderNumber");
                            resource.ticketsCount = (Long) event.dataSnapshot.get("ticketsCount");
                            resource.accountExternalId = (String) event.dataSnapshot.get("userId");
                            OrderRepository.sendSecureOrderEvent(response, resource);
                        } else {
                            ((HomeActivity) this).ticketFragment.setForceBindingFlag(true);
                        }
                    }
                }

        }
    }

    /**
     * Same fall-through pattern: only action 1 passes a non-empty reminder list on to
     * HomeActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResendGiftEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case 1:
                handled = true;
            default:
                if (handled && this instanceof HomeActivity && event.reminderGifts != null && event.reminderGifts.size() > 0) {
                    ((HomeActivity) this).setReminderGifts(event.reminderGifts);
                }

        }
    }

    /**
     * Only action 1 with a non-null renewal adds it in HomeActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RenewAdvancePlayEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case 1:
                handled = true;
            default:
                if (handled && this instanceof HomeActivity && event.renewAdvancePlay != null) {
                    ((HomeActivity) this).addRenewAdvancePlay(event.renewAdvancePlay);
                }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onFeedEvent(event);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OfferEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onOfferEvent(event);
        }

    }

    /**
     * A null event or draw is logged and ignored. In HomeActivity, the games and groups fragments
     * are updated only while attached, and draw tickets are updated regardless.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DrawEvent event) {
        Draw draw = event == null ? null : event.getDraw();
        ALog.info("BaseActivity", "onEventMainThread: DrawEvent @action=" + event);
        if (draw == null) {
            ALog.log("BaseActivity", "...  but draw is NuLL");
        } else {
            if (this instanceof HomeActivity) {
                Fragment gamesFragment = ((HomeActivity) this).gamesFragment;
                if (gamesFragment != null && gamesFragment.isAdded()) {
                    ((HomeActivity) this).gamesFragment.onDrawUpdated(draw);
                }

                Fragment groupsFragment = ((HomeActivity) this).groupsFragment;
                if (groupsFragment != null && groupsFragment.isAdded()) {
                    ((HomeActivity) this).groupsFragment.updateDraw(draw);
                }

                ((HomeActivity) this).updateDrawTickets(draw);
            } else if (this instanceof GroupDetailsActivity) {
                ((GroupDetailsActivity) this).selectDraw(draw);
            }
        }

    }

    /**
     * Actions 2, 3 and 6 share the accept, decline or leave reload. Action 5 and unknown actions
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupEvent event) {
        ALog.info("BaseActivity", "onEventMainThread::GroupEvent::event: " + event.getActionName());
        switch (event.getAction()) {
            case 1:
                this.reloadHomeGroups();
                break;
            case 2:
            case 3:
            case 6:
                this.reloadGroupsAfterAcceptDecline(event);
                break;
            case 4:
                this.forwardGroupEventToHome(event);
                break;
            case 7:
                this.handleGroupMemberChange(event);
                break;
            case 8:
                this.refreshGroupsFragment(event);
                break;
            case 9:
                this.showGroupPurchasedToast(event);
                break;
            default:
                break;
        }

    }

    /**
     * Reads the group id from event.getGroup(), so the event must carry a group.
     */
    private void refreshGroupsFragment(GroupEvent event) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).groupsFragment.updateUnreadCount(event.getGroup().groupId, event.getChatUnreadCount());
        }

    }

    /**
     * Needs the group, the member who bought and the draw, and returns silently if any of them is
     * missing. A next draw uses the advance-play message with the draw date. Otherwise the message
     * uses the totals for the current draw. The source passed on is an IAB container JSON for the
     * group.
     */
    private void showGroupPurchasedToast(GroupEvent event) {
        if (event.getGroup() == null) {
            return;
        }

        if (event.getGroupDrawMember() == null) {
            return;
        }

        if (event.getDraw() == null) {
            return;
        }

        String title = this.getString(R.string.push_title_group_tickets_purchased);
        String name = event.getGroupDrawMember().getName();
        String message;
        if (!event.getDraw().isNext()) {
            String totalTicket = String.valueOf(event.getTotalTicketPurchased());
            String ticketsCount = String.valueOf(event.getTotalTicketInDraw());
            message = this.getString(R.string.push_title_group_purchased_message, name, totalTicket, event.getGroup().getGroupName(), ticketsCount);
        } else {
            message = this.getString(R.string.push_title_group_purchased_message_advance_play, name, String.valueOf(event.getTotalTicketPurchased()), event.getDraw().getDateFormatCloseOrDraw("MMMM, dd"), event.getGroup().getGroupName(), String.valueOf(event.getTotalTicketInDraw()));
        }

        ToastItem item = new ToastItem();
        item.title = title;
        item.content = message;
        item.avatarName = StringUtils.getInitials(name);
        if (!TextUtils.isEmpty(event.getGroupDrawMember().urlAvatar)) {
            item.urlIconLarge = event.getGroupDrawMember().urlAvatar;
        }

        item.resIconSmall = event.getDraw().isNext() ? R.drawable.ic_advance_play_green_small : R.drawable.ic_ticket_green;
        item.textButtonNegative = this.getString(R.string.dialog_ok);
        item.textButtonPositive = this.getString(R.string.dialog_go_to_group);
        GroupDraw groupDraw = new GroupDraw();
        groupDraw.groupId = event.getGroup().getGroupId();
        groupDraw.drawId = event.getDraw().drawId;
        this.showToastWithSource(item, CustomerIOProvider.createIABContainer(event.getGroup().getGroupId(), "GROUP").toJSON());
    }

    /**
     * Only action 1 in the foreground triggers the check. The check may show the interruption
     * dialog itself. When it returns false, the dialog is dismissed, and a StartActivity whose
     * dialog was up before retries its initialization.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TemporaryInterruptionEvent event) {
        boolean handled = false;
        ALog.info("BaseActivity", "TemporaryInterruptionEvent @action = " + event.getInterruptionType());
        if (event.getAction() == 1) {
            handled = true;
        }

        if (handled && this.isForeground()) {
            this.checkInterruptionCallback(new ResultCallback<Boolean>() {
                @Override
                public void onCallback(Boolean result) {
                    if (!result) {
                        boolean showingDialog = isInterruptionShowing();
                        dismissInterruptionDialog();
                        if (BaseActivity.this instanceof StartActivity && showingDialog) {
                            ((StartActivity) BaseActivity.this).retryInitialization();
                        }
                    }

                }
            });
        }

    }

    /**
     * When the remote flag is off, the callback gets false and no dialog is shown. When it is on,
     * the result is whether the current message asked to be displayed. The callback fires
     * synchronously before the log line.
     */
    private void checkTemporaryInterruption(ResultCallback<Boolean> callback) {
        boolean displayTemporaryInterruption = RemoteConfigProvider.getBooleanConfig("display_temporary_interruption_screen");
        if (displayTemporaryInterruption) {
            displayTemporaryInterruption = showInterruptionMessage();
        }

        callback.onCallback(displayTemporaryInterruption);
        ALog.info("BaseActivity", "displayTemporaryInterruption::remoteValue: " + displayTemporaryInterruption);
    }

    public void checkInterruptionCallback(ResultCallback<Boolean> callback) {
        this.checkTemporaryInterruption(callback);
    }

    public void refreshInterruption() {
        this.showInterruptionMessage();
    }

    /**
     * The dialog is built from the message on first creation. Later calls reuse that instance
     * while the field is set and only show it if it is hidden.
     */
    private boolean showInterruptionMessage() {
        InterruptionMessage message = InterruptionMessageProvider.getInterruptionMessage();
        if (message.shouldDisplay()) {
            if (mInterruptionMessageDialog == null) {
                mInterruptionMessageDialog = InterruptionMessageDialog.create(this.getActivity(), message);
            }

            if (!mInterruptionMessageDialog.isShowing()) {
                mInterruptionMessageDialog.showWithBlur();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Routes ticket actions to HomeActivity handlers. Action 5 and unknown actions are ignored,
     * and activities other than HomeActivity do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TicketEvent event) {
        ALog.info("BaseActivity", "onEventMainThread: TicketEvent @action=" + event.getNotificationName());
        switch (event.getAction()) {
            case 1:
                this.forwardTicketQuietToHome(event);
                break;
            case 2:
                this.forwardTicketRefreshToHome(event);
                break;
            case 3:
                this.handleTicketRefresh(event);
                break;
            case 4:
                this.showGiftFromTicket(event);
                break;
            case 6:
                this.forwardTicketToHome(event);
                break;
            case 7:
                this.forwardTicketSixToHome(event);
                break;
            case 8:
                this.openClusterFromTicket(event);
                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FCMEvent event) {
        if (this.getActivity() != null) {
            ALog.debug("GCM", "onEventMainThread notification");
            throw null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        boolean isConnected = event.isConnected();
        ALog.debug("BaseActivity", this.getActivityName() + ": NetworkEvent: isConnected=" + isConnected);
        this.onNetworkChanged(isConnected);
    }

    /**
     * Every registered activity receiving this event finishes itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppKillEvent event) {
        ALog.log("BaseActivity", "KillAppEvent -> finish activity " + this.getClass().getSimpleName());
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileChangeEvent event) {
        ALog.debug("BaseActivity", "ProfileChangeEvent: user changes his profile info...");
        if (this.weakReferenceSelf.get() == null) {
            return;
        }

        if (this instanceof HomeActivity) {
            ((HomeActivity) this).refreshProfile();
        }
    }

    /**
     * Action 1 resets the location, the network services and the stored Firebase token and clears
     * caches and tables. It then starts StartActivity with NEW_TASK and CLEAR_TASK, which removes
     * the current task's activities. Action 5 just rewrites the wallet label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityEvent event) {
        if (this.weakReferenceSelf.get() == null) {
            return;
        }

        int action = event.action;
        if (action == 1) {
            ALog.debug("BaseActivity", "onEvent(ActivityEvent.NOTIFY_EXPIRE_FIREBASE_TOKEN)");
            MidoSharedPreferences.setLocation(this.getActivity(), null);
            MidoRetrofit.resetServices();
            MidoSharedPreferences.saveFirebaseToken(this.getActivity(), "");
            MidoSharedPreferences.saveFirebaseTokenTime(this.getActivity(), 0L);
            SecurePref.clearPrefs(this.getActivity());
            this.getMemCache().clearUserData();
            this.getMemCache().clearGameData();
            this.getMemCache().clearWallet();

            try {
                BaseDataManager.getInstance(this.getActivity()).clearAllTables();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(this, StartActivity.class);
            intent.putExtra("DO_USE_DEEP_LINK", false);
            intent.putExtra("TRACK_FIREBASE_OPEN_APP", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        } else if (action == 5) {
            this.refreshWalletBalance();
        }
    }

    /**
     * The activity whose exact class matches handles the button action. Any other activity that
     * receives action 1 with a class set finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ButtonActionEvent event) {
        ALog.info("BaseActivity", "ButtonActionEvent @action = " + event.getActionName());
        if (event.getAction() == 1 && event.classOfT != null) {
            if (event.classOfT == this.getClass()) {
                if (event.buttonAction != null) {
                    this.handleButtonAction(event.buttonAction);
                }
            } else {
                this.finish();
            }

        }
    }

    /**
     * Empty hook. Subclasses override it to act on the button action routed to them.
     */
    public void handleButtonAction(ButtonAction action) {
    }

    /**
     * group may be null. Cases -12, -11 and -10 read it, and -12 and -10 dereference it directly.
     * Case -12 returns quietly when the first game or its active draw is not cached and formats
     * the jackpot in millions, as in showGroupWelcomeToast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelfGroupEvent event) {
        Group group = event.getGroup() != null ? event.getGroup() : null;
        String groupName = event.getGroup() != null ? event.getGroup().getGroupName() : "";
        switch (event.getAction()) {
            case -17:
                ALog.debug("BaseActivity", "Event: SELF_NOTIFY_USER_GROUP_DELETED");
                this.handleGroupDeleted(event);
                break;
            case -16:
                ALog.debug("BaseActivity", "Event: SELF_NOTIFY_GIFT_INVITED");
                ToastItem toastItem = new ToastItem();
                toastItem.resIconLarge = R.drawable.ic_notify_ticket;
                toastItem.title = this.getString(R.string.notification_self_gift_invite_title);
                toastItem.content = this.getString(R.string.notification_self_gift_invite_msg, event.getFullName(), event.getTicketTotal());
                this.showInAppToast(toastItem);
                break;
            case -15:
                ALog.debug("BaseActivity", "Event: SELF_NOTIFY_GIFT_DECLINED");
                toastItem = new ToastItem();
                toastItem.resIconLarge = R.drawable.ic_notify_ticket;
                toastItem.title = this.getString(R.string.notification_self_decline_gift_title);
                toastItem.content = this.getString(R.string.notification_self_decline_gift_msg, event.getFullName());
                this.showInAppToast(toastItem);
                break;
            case -14:
                ALog.debug("BaseActivity", "Event: SELF_NOTIFY_ACCEPT_GIFT");
                InAppButton actionItem = new InAppButton();
                actionItem.text = this.getString(R.string.dialog_gift_accept_button);
                NotificationPopupProvider.INSTANCE.showOrQueuePopup(this.getActivity(), this.getString(R.string.dialog_gift_accept_title), this.getString(R.string.dialog_gift_accept_message, event.getFullName()), actionItem);
                break;
            case -13:
                ALog.debug("BaseActivity", "Event: SELF_NOTIFY_ADD_MEMBER_GROUP");
                toastItem = new ToastItem();
                toastItem.resIconLarge = R.drawable.ic_notify_group;
                if (event.getMemberTotal() > 1) {
                    toastItem.title = this.getString(R.string.notification_self_add_multiple_member_title);
                    toastItem.content = this.getString(R.string.notification_self_add_multiple_member, event.getMemberTotal(), groupName);
                } else {
                    toastItem.title = this.getString(R.string.notification_self_add_one_member_title);
                    toastItem.content = this.getString(R.string.notification_self_add_one_member, event.getFullName(), groupName);
                }

                this.showInAppToast(toastItem);
                break;
            case -12:
                Game game = this.getMemCache().getGame(group.gameIds[0]);
                Draw draw = this.getMemCache().getActiveDraw(group.gameIds[0]);
                if (game == null || draw == null) {
                    return;
                }

                String jackpot = "$" + (int) draw.jackpotValue / 1000000 + "MM";
                String gameName = game.gameDisplayName();
                toastItem = new ToastItem();
                toastItem.resIconLarge = R.drawable.ic_notify_group;
                toastItem.title = this.getString(R.string.notification_self_decline_group_title);
                toastItem.content = this.getString(R.string.notification_self_decline_group_content, groupName, gameName, jackpot);
                this.showInAppToast(toastItem);
                break;
            case -11:
                this.showGroupWelcomeToast(group);
                break;
            case -10:
                ALog.debug("BaseActivity", "Event: SELF_NOTIFY_GROUP_CREATED");
                int memberCount = group.memberCount;
                ToastItem item = new ToastItem();
                item.resIconLarge = R.drawable.icon_notif_group_v2;
                item.title = this.getString(R.string.notification_self_create_group_title);
                if (memberCount > 0) {
                    item.content = this.getString(R.string.notification_self_create_group_content_have_invitation, groupName, memberCount);
                } else {
                    item.content = this.getString(R.string.notification_self_create_group_content_no_invitation, groupName);
                }

                this.showInAppToast(item);
                break;
            default:
                break;
        }

    }

    /**
     * Empty hook called for each NetworkEvent. Subclasses override it to react to connectivity
     * changes.
     */
    protected void onNetworkChanged(boolean isConnected) {
    }

    protected BaseActivity getActivity() {
        return this;
    }

    public void onGroupUpdated(Group group) {
    }

    public void navigateToHomeQuiet() {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).showIncentiveOrLoad();
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    public void navigateToHomeLoad() {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).openShareLink();
        } else {
            this.navigateUpTo(new Intent(this.getActivity(), HomeActivity.class));
        }

    }

    /**
     * Method reference target used as a DialogCallback2 that does nothing.
     */
    private static void noOpStatic() {
    }

    /**
     * The global back-press flag is set after the superclass has handled the press.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Constants.isBackPress = true;
    }

    /**
     * For request 201, a granted location permission starts a location fetch whose loading dialog
     * is dismissed at the end, and a denial calls onResult with null. Request 2200 is handed to
     * VerifyLocationProvider.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201) {
            if (PermissionUtils.hasLocationPermission(this.getApplication())) {
                ALog.debug("BaseActivity", "requestForLocation: REQUEST_CODE_OPEN_PERMISSION_LOCATION_FIRST_TIME: now GPS is enable");
                this.requestLocationWithCallback(true, this.locationCallback);
            } else {
                ALog.debug("BaseActivity", "requestForLocation: REQUEST_CODE_OPEN_PERMISSION_LOCATION_FIRST_TIME: user declines");
                this.locationCallback.onResult(null);
            }
        } else if (requestCode == 2200) {
            VerifyLocationProvider.checkLocationPermission(this);
        }

    }

    /**
     * Request 2300 is forwarded to VerifyLocationProvider. Other codes are left to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2300) {
            VerifyLocationProvider.onRequestPermissionsResult(this, permissions, grantResults);
        }

    }

    /**
     * Registration on the event bus comes last, after the weak self reference and notifier exist,
     * because handlers use both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.midoAnalytics = new MidoAnalytics(this);
        ALog.log("BaseActivity", "onCreate(" + this.getClass().getSimpleName() + ") =============================== ");
        ++Constants.countActivity;
        this.mTimeOnCreate = System.currentTimeMillis();
        this.weakReferenceSelf = new WeakReference<>(this);
        this.getInAppNotifier();
        ALog.trackLifecycle(this, "onCreate()");
        EventBusProvider.INSTANCE.register(this);
    }

    /**
     * The shared activity count is decremented only while it is above 1, so it stays at least 1.
     * Unregistering from the bus and dismissing dialogs follow disposal of the Rx subscriptions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
        ALog.log("BaseActivity", "onDestroy(" + this.getClass().getSimpleName() + ") =============================== ");
        if (Constants.countActivity > 1) {
            --Constants.countActivity;
        }

        EventBusProvider.INSTANCE.unregister(this);
        this.dismissAlertDialog();
        this.dismissConfirmDialog();
        this.dismissRetryDialog();
        if (this.mHandler != null) {
            this.mHandler = null;
        }

        ALog.trackLifecycle(this, "onDestroy()");
    }

    /**
     * Clearing isForeGround makes later toasts drop or defer, and the visible in-app notification
     * is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ALog.log("BaseActivity", "onPause(" + this.getClass().getSimpleName() + ") =============================== ");
        this.isForeGround = false;
        AndroidApp.instance.setLastActivityPause(this.getClass().getSimpleName());
        this.getInAppNotifier().hide();
    }

    /**
     * isForeGround is set before the pending toast is shown, otherwise showInAppToast would drop
     * it. After a web wallet visit the balance is refetched, otherwise the label is redrawn from
     * the cache. The interruption check runs only when this resume matches the last pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ALog.log("BaseActivity", "onResume(" + this.getClass().getSimpleName() + ") =============================== ");
        this.isForeGround = true;
        AndroidApp.instance.setLastActivityResume(this.getClass().getSimpleName());
        if (MidoSharedPreferences.isOpenWebWallet(this)) {
            this.refreshWallet(true);
        } else {
            this.refreshWalletBalance();
        }

        this.getInAppNotifier().attachView();
        if (AndroidApp.getInstance().isResumeMatchingPause()) {
            this.checkNotificationPermission();
            if (this.mNeedCheckTemporaryInterruption) {
                AndroidApp.getInstance().setFetchMessageCompleted(false);
                this.checkInterruptionCallback(new ResultCallback<Boolean>() {
                    @Override
                    public void onCallback(Boolean result) {
                        AndroidApp.getInstance().setFetchMessageCompleted(true);
                        if (!result) {
                            dismissInterruptionDialog();
                        }

                    }
                });
            }
        }

        if (this.toastItem != null) {
            this.showInAppToast(this.toastItem);
            this.toastItem = null;
        }

    }

    @Override
    protected void onStop() {
        System.gc();
        super.onStop();
    }

    /**
     * Focus changes happen after layout, so the frame has real dimensions here. Earlier reads of
     * the size would give zero.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.frameContent != null) {
            this.FRAME_SIZE = new Point(this.frameContent.getWidth(), this.frameContent.getHeight());
        }

    }

    /**
     * Action 1 calls the InAppNotificationEvent handler directly with the source as payload. Only
     * this activity reacts, not other bus subscribers.
     */
    private void onInAppActionClicked(String typeIAB, final int action, final ToastItem toast) {
        if (action == 1) {
            this.onEventMainThread(new InAppNotificationEvent(1, toast, typeIAB));
        }

    }

    public void handleSweepstakesReceived(SweepstakesTicketReceived sweep) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onSweepstakesReceived(sweep);
        }

    }

    /**
     * Background calls are logged and dropped. In the foreground, the caller's handler receives
     * the notification's actions.
     */
    public void showInAppNotification(ToastItem item, IANotification.NotificationCallback actionHandler) {
        if (this.isForeground()) {
            this.getInAppNotifier().showWithCallback(item, actionHandler);
        } else {
            ALog.debug("IANotify-" + this.getClass().getSimpleName(), "Is in background. Don't need to show InAppNotification for this activity");
        }

    }

    public void handleRewardReady(RewardTicketReady reward) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onRewardTicketReady(reward);
        }

    }

    public void handleQuickPickReady(QuickPickTicketReady quickpick) {
        if (this instanceof HomeActivity) {
            ((HomeActivity) this).onQuickPickReady(quickpick);
        }

    }

    /**
     * Runs one location request. The loading dialog is shown on the main thread, the worker waits
     * for the location callbacks and reverse-geocodes the fix, and the result goes back to the
     * listener on the main thread.
     */
    private class LocationAsyncTask extends AsyncTask<Void, Void, GeocodeLocation> {
        private boolean isDismissProgress;
        private boolean isShowProgress;
        private LocationListener2 midoLocationCallback;

        LocationAsyncTask(boolean isDismissProgress, boolean isShowProgress, LocationListener2 callback) {
            this.isDismissProgress = isDismissProgress;
            this.isShowProgress = isShowProgress;
            this.midoLocationCallback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (this.isShowProgress) {
                LoadingDialog.show(BaseActivity.this.getActivity());
            }

        }

        /**
         * Resets the shared result fields before calling getLocation, then yields in a loop until
         * a callback sets the done flag. Any exception inside the block is logged, and the task
         * returns null.
         */
        @Override
        protected GeocodeLocation doInBackground(Void... params) {
            long time = System.currentTimeMillis();

            GeocodeLocation geoLocation = null;
            try {
                BaseActivity.this.mLastLocation = null;
                BaseActivity.this.mLocationFailType = Integer.MIN_VALUE;
                BaseActivity.this.mGetLocationDone = false;
                BaseActivity.this.getLocation();
                // Waits until onLocationChanged or onLocationFailed reports a result
                while (!BaseActivity.this.mGetLocationDone) {
                    Thread.yield();
                }

                // When no failure was recorded, the fail type is Integer.MIN_VALUE and the log
                // ends without a reason.
                String bugTestMsg = "LocationAsyncTask: DONE: @time=" + (System.currentTimeMillis() - time) + "ms, @location=" + BaseActivity.this.mLastLocation + ", @failType=";
                if (BaseActivity.this.mLocationFailType == LOCATION_FAIL_REASON_PERMISSION_DENIED) {
                    bugTestMsg = bugTestMsg + "PERMISSION_DENIED";
                } else if (BaseActivity.this.mLocationFailType == LOCATION_FAIL_REASON_GP_SERVICES_NOT_AVAILABLE) {
                    bugTestMsg = bugTestMsg + "GP_SERVICES_NOT_AVAILABLE";
                } else if (BaseActivity.this.mLocationFailType == LOCATION_FAIL_REASON_GP_SERVICES_CONNECTION_FAIL) {
                    bugTestMsg = bugTestMsg + "GP_SERVICES_CONNECTION_FAIL";
                } else if (BaseActivity.this.mLocationFailType == LOCATION_FAIL_REASON_NETWORK_NOT_AVAILABLE) {
                    bugTestMsg = bugTestMsg + "NETWORK_NOT_AVAILABLE";
                } else if (BaseActivity.this.mLocationFailType == LOCATION_FAIL_REASON_TIMEOUT) {
                    bugTestMsg = bugTestMsg + "TIMEOUT";
                } else if (BaseActivity.this.mLocationFailType == LOCATION_FAIL_REASON_GP_SERVICES_SETTINGS_DENIED) {
                    bugTestMsg = bugTestMsg + "GP_SERVICES_SETTINGS_DENIED";
                } else if (BaseActivity.this.mLocationFailType == LOCATION_FAIL_REASON_GP_SERVICES_SETTINGS_DIALOG) {
                    bugTestMsg = bugTestMsg + "GP_SERVICES_SETTINGS_DIALOG";
                }

                ALog.debug("LocationTask", bugTestMsg);
                if (BaseActivity.this.mLastLocation != null) {
                    final Pair<Double, Double> overrideCoordinate;
                    // A debug region override replaces latitude and longitude on the shared
                    // mLastLocation object itself, not on a copy. Later readers of
                    // getLastLocation see the overridden coordinates. Both pair members must be
                    // non-null for the override to apply.
                    if ((overrideCoordinate = MidoDebugRegionOverrideDialog.getOverrideCoordinates(getActivity())) != null && overrideCoordinate.first != null && overrideCoordinate.second != null) {
                        BaseActivity.this.mLastLocation.setLatitude(overrideCoordinate.first);
                        BaseActivity.this.mLastLocation.setLongitude(overrideCoordinate.second);
                    }

                    // Coordinates are stored as strings. A fix without geocoding still returns
                    // latitude and longitude.
                    geoLocation = new GeocodeLocation();
                    geoLocation.lng = "" + BaseActivity.this.mLastLocation.getLongitude();
                    geoLocation.lat = "" + BaseActivity.this.mLastLocation.getLatitude();
                    List<Address> fromListAddress = null;
                    // Without a Geocoder service on the device, only the coordinates are filled
                    // in.
                    if (Geocoder.isPresent()) {
                        Geocoder geocoder = new Geocoder(BaseActivity.this.getBaseContext(), Locale.getDefault());

                        try {
                            // Asks for at most one address. An IOException is printed, and
                            // fromListAddress stays null.
                            fromListAddress = geocoder.getFromLocation(BaseActivity.this.mLastLocation.getLatitude(), BaseActivity.this.mLastLocation.getLongitude(), 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Address address = (Address) CollectionUtils.getFirstOrNull(fromListAddress);
                        if (address != null) {
                            geoLocation.country = address.getCountryName();
                            // The country code comes from the address locale and is set only when
                            // that locale has a non-empty country.
                            if (address.getLocale() != null && !TextUtils.isEmpty(address.getLocale().getCountry())) {
                                geoLocation.countryCode = address.getLocale().getCountry();
                            }

                            geoLocation.state = buildLocationState(address);
                            geoLocation.city = address.getLocality();
                            geoLocation.postalCode = address.getPostalCode();
                            geoLocation.street = address.getAddressLine(0);
                            ALog.debug("LocationTask", "Location: getLastLocation() success: " + geoLocation);
                        } else {
                            ALog.debug("LocationTask", "Location: Geocoder.getFromLocation() but no Addressess found");
                        }
                    } else {
                        ALog.debug("LocationTask", "Location: getLastLocation() but Geocoder not available: " + geoLocation);
                    }
                } else {
                    ALog.debug("LocationTask", "Location: getLastLocation() is Null");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogglyUtils.logException(e, "BaseActivity");
                return null;
            }

            return geoLocation;
        }

        /**
         * Dismisses the loading dialog only when requested. The listener receives null when the
         * fix, the geocoding block or the task failed.
         */
        @Override
        protected void onPostExecute(GeocodeLocation location) {
            if (this.isDismissProgress) {
                LoadingDialog.dismissInstance();
            }

            if (this.midoLocationCallback != null) {
                this.midoLocationCallback.onGeocoded(location);
            }

        }
    }

    private static String buildLocationState(Address address) {
        String state = address.getAdminArea();
        int lastIndex = address.getMaxAddressLineIndex();
        if (lastIndex >= 2) {
            String addressLine = StringUtils.emptyIfNull(address.getAddressLine(lastIndex - 1)).trim();
            if (!StringUtils.isNullOrEmpty(addressLine)) {
                state = addressLine;
            }
        }

        return state;
    }

    /**
     * Failure codes compared in onLocationFailed and LocationAsyncTask. Integer.MIN_VALUE in
     * mLocationFailType stays distinct from all of them.
     */
    public static final int LOCATION_FAIL_REASON_PERMISSION_DENIED = 1;
    public static final int LOCATION_FAIL_REASON_GP_SERVICES_NOT_AVAILABLE = 2;
    public static final int LOCATION_FAIL_REASON_GP_SERVICES_CONNECTION_FAIL = 3;
    public static final int LOCATION_FAIL_REASON_NETWORK_NOT_AVAILABLE = 4;
    public static final int LOCATION_FAIL_REASON_TIMEOUT = 5;
    public static final int LOCATION_FAIL_REASON_GP_SERVICES_SETTINGS_DIALOG = 6;
    public static final int LOCATION_FAIL_REASON_GP_SERVICES_SETTINGS_DENIED = 7;

    /**
     * Default listener used by requestLocation and by onActivityResult. A non-null location is
     * saved, the network services are reset, and a LocationEvent is posted. onResult only logs.
     */
    public final LocationListener2 locationCallback = new LocationListener2() {
        @Override
        public void onResult(Object data) {
            ALog.debug("BaseActivity", "requestForLocation:onError() @err=" + data);
        }

        @Override
        public void onGeocoded(GeocodeLocation location) {
            ALog.debug("BaseActivity", "requestForLocation:onFinish() Location=" + location);
            if (location != null) {
                MidoSharedPreferences.setLocation(BaseActivity.this.getActivity(), location);
                MidoRetrofit.resetServices();
            }

            if (location != null) {
                EventBusProvider.INSTANCE.post(new LocationEvent(location, null));
            }

        }
    };

    public enum STATE_LOADING {
        NONE,
        LOADING,
        DONE;
    }

    public enum TYPE_LOADING {
        REFRESH,
        LOAD_MORE,
        FIRST_LOAD,
        NO_SHOW_LOADING,
        JUST_CACHE_DRAW,
        SHOW_LOADING;
    }

}
