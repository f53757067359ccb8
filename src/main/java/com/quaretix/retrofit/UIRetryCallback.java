package com.quaretix.retrofit;

import retrofit2.Callback;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.provider.ConnectivityProvider;
import com.quaretix.provider.TimeoutRetryProvider;
import com.quaretix.utils.DialogUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Response;

import app.api.ResultCallback;
import retrofit2.Call;

/**
 * Retries IO failures silently up to three times, then shows dialogs through the activity and
 * reports each stage to the callback as a MidoApiUIRetry status.
 */
public class UIRetryCallback<T> implements Callback<T> {
    private int mNumberCallRetry = 0;
    private final BaseActivity mBaseActivity;
    private final boolean mShowErrorApiInvalidResponse;
    private final boolean mIsGateway;
    final ResultCallback<MidoApiUIRetry<T>> mCallback;

    UIRetryCallback(BaseActivity baseActivity, boolean showErrorApiInvalidResponse,
                           ResultCallback<MidoApiUIRetry<T>> callback) {
        this(baseActivity, showErrorApiInvalidResponse, false, callback);
    }

    /**
     * Construction starts the retry timer. Every outcome stops it except a silent retry, which
     * leaves it running.
     */
    UIRetryCallback(BaseActivity baseActivity, boolean showErrorApiInvalidResponse,
                    boolean isGateway, ResultCallback<MidoApiUIRetry<T>> callback) {
        mBaseActivity = baseActivity;
        mShowErrorApiInvalidResponse = showErrorApiInvalidResponse;
        mIsGateway = isGateway;
        mCallback = callback;

        //Start check timeout
        startTimeoutRetry();
    }

    void startTimeoutRetry() {
        TimeoutRetryProvider.startRetryTimer();
    }

    void stopTimeoutRetry() {
        TimeoutRetryProvider.cancelRetryTimer();
    }

    /**
     * Used by the system dialog shown when the network is online. The silent-retry counter is not
     * reset, so later IO failures go straight to the dialog paths.
     */
    private void onRetryClicked(Call call, DialogInterface dialogInterface, int i) {
        //Notify that we will retry call api.
        mCallback.onCallback(new MidoApiUIRetry<>(1));

        //Start check timeout
        startTimeoutRetry();
        Call cloneCall = call.clone();
        //Return to Call Api
        cloneCall.enqueue(UIRetryCallback.this);
    }

    /**
     * Dismisses the connectivity loading dialog first, in both branches.
     */
    private void onConnectivityChecked(int errorType, Call call, boolean isOnline) {
        //Stop check network connectivity
        LoadingDialog.dismissInstance();

        if (isOnline) {
            //Confirm to user network connectivity is OK
            mCallback.onCallback(new MidoApiUIRetry<>(errorType));
            mBaseActivity.showSystemDialog((dialogInterface, i) -> {
                onRetryClicked(call, dialogInterface, i);
            });
        } else {
            //Notify that we are going to show error dialog.
            showRetryDialog(errorType, call);
        }
    }

    /**
     * When the activity is finishing or an interruption is showing, only the status is sent. No
     * dialog appears and the call is not retried.
     */
    void checkConnectivityAndRetry(int errorType, Call<T> call) {
        //Check network connectivity before show retry dialog
        if (mBaseActivity.isFinishing() || mBaseActivity.isInterruptionShowing()) {
            mCallback.onCallback(new MidoApiUIRetry<>(errorType));
        } else {
            //Show checking network connection loading
            LoadingDialog.showWithMessage(mBaseActivity, mBaseActivity.getString(R.string.base_checking_network_connection));
            //Check network connectivity
            ConnectivityProvider.checkConnectivity(mBaseActivity, isOnline -> {
                onConnectivityChecked(errorType, call, isOnline);
            });
        }
    }

    /**
     * The status is sent before the dialog so the delegate can react before the user chooses.
     */
    void showRetryDialog(int errorType, Call<T> call) {
        //Notify that we are going to show error dialog.
        mCallback.onCallback(new MidoApiUIRetry<>(errorType));
        mBaseActivity.showUnlessInterrupted((dialogInterface, i) -> {
            onErrorDialogClicked(call, dialogInterface, i);
        });
    }

    /**
     * Status 2 is always sent, but the screenshot dialog appears only when enabled. Closing that
     * dialog sends -1.
     */
    void notifyInvalidResponse() {
        //Notify that we are going to show error dialog.
        mCallback.onCallback(new MidoApiUIRetry<>(2));
        //Show error dialog
        if (mShowErrorApiInvalidResponse) {
            mBaseActivity.captureScreen(this::showBitmapDialog);
        }
    }

    private void onErrorDialogClicked(Call call, DialogInterface dialog, int which) {
        // The positive button closes without retrying. Any other button retries on a clone with
        // the timer restarted.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            //Inform to delegate that the dialog was closed without retry
            mCallback.onCallback(new MidoApiUIRetry<>(0));
        } else {
            //Notify that we will retry call api.
            mCallback.onCallback(new MidoApiUIRetry<>(1));

            //Start check timeout
            startTimeoutRetry();
            Call cloneCall = call.clone();
            //Return to Call Api
            cloneCall.enqueue(UIRetryCallback.this);
        }
    }

    private void showBitmapDialog(Bitmap bitmap) {
        DialogUtils.showErrorDialog(mBaseActivity, bitmap, this::notifyCancelled);
    }

    private void notifyCancelled() {
        //Inform to delegate that user does not click popup OK button
        mCallback.onCallback(new MidoApiUIRetry<>(-1));
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so branch order
        // matters. Timeouts skip silent retries, and unknown hosts are reached only after three
        // retries.
        if (throwable instanceof SocketTimeoutException) {
            //Stop check timeout;
            stopTimeoutRetry();
            checkConnectivityAndRetry(3, call);
        } else if (throwable instanceof IOException && mNumberCallRetry < 3) {
            //Retry
            mNumberCallRetry = mNumberCallRetry + 1;
            // The timer is left running across silent retries.
            Call cloneCall = call.clone();
            //Return to Call Api
            cloneCall.enqueue(UIRetryCallback.this);
        } else if (throwable instanceof IOException && throwable instanceof UnknownHostException) {
            //Stop check timeout;
            stopTimeoutRetry();
            showRetryDialog(4, call);
        } else if (throwable instanceof IOException) {
            //Stop check timeout;
            stopTimeoutRetry();
            checkConnectivityAndRetry(3, call);
        } else {
            //Stop check timeout;
            stopTimeoutRetry();
            notifyInvalidResponse();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        //Stop check timeout;
        stopTimeoutRetry();

        int code = response.code();
        // Only codes above 500 go to the connectivity check; 500 itself is parsed like any other
        // response.
        if (code > 500) {
            checkConnectivityAndRetry(3, call);
        } else {
            MidoApiResponse apiResponse = MidoApiResponse.fromResponseOrError(response, mIsGateway);
            MidoApiUIRetry<T> uiRetry = new MidoApiUIRetry<>();
            uiRetry.responseBody = response.body();
            if (apiResponse.isHttpSuccess()) {
                uiRetry.status = 5;
            } else {
                uiRetry.status = 6;
                uiRetry.errorCode = apiResponse.errorCode;
                uiRetry.errorTitle = apiResponse.errorTitle;
                uiRetry.errorMessage = apiResponse.errorMessage;
                uiRetry.messageFields = apiResponse.messageFields;
            }

            mCallback.onCallback(uiRetry);

            //Write error API to log
            AnalyticsHelper.logApiError(apiResponse);
        }
    }
}
