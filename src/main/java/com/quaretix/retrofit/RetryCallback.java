/*
 * A Retrofit callback that re-sends a failed call twice without telling the user, then either
 * shows the activity's retry dialog or reports the failure through onRetryFailed. Only onFailure
 * is handled here. Retrofit delivers HTTP error statuses to the subclass's onResponse, so those
 * are never retried.
 */
package com.quaretix.retrofit;

import retrofit2.Callback;
import retrofit2.Call;

import com.quaretix.BaseActivity;
import com.quaretix.dialog.BaseDialog;
import com.quaretix.dialog.MidoDialog;

public abstract class RetryCallback<T> implements Callback<T> {

    private BaseActivity activity;
    private int numberCallRequest = 0;
    private int totalRetry = 2;
    private BaseDialog.DialogListener callback;
    private boolean isShowNoConnectionRetryDialog = true;

    public RetryCallback(){

    }
    public RetryCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Retry silently before falling back to the retry dialog.
        if (numberCallRequest < totalRetry) {
            numberCallRequest++;
            call.clone().enqueue(this);
            return;
        }

        if (activity != null && shouldShowRetryDialog()) {
            MidoDialog midoDialog = activity.showRetryDialog();
            onRetryFailed(this, call, t, midoDialog);

            if (callback != null) {
                midoDialog.setListener(callback);
            } else {
                midoDialog.setListener(new BaseDialog.DialogListener() {
                    @Override
                    public void onAction(Object... args) {
                        onRetryExhausted();
                        // The counter resets so that the user's retry again gets two silent
                        // re-sends before the dialog returns.
                        numberCallRequest = 0;
                        call.clone().enqueue(RetryCallback.this);
                    }
                });
            }

        } else {
            onRetryFailed(this, call, t, null);
        }
    }

    public boolean shouldShowRetryDialog(){
        return isShowNoConnectionRetryDialog;
    }

    public abstract void onRetryExhausted();

    public abstract void onRetryFailed(RetryCallback callback, Call<T> call, Throwable t, MidoDialog midoDialog);
}
