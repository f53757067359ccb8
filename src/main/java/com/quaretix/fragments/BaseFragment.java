/*
 * Gives dialog-capable fragments helpers that mostly forward to the host activity when it is a
 * BaseActivity. Otherwise they do nothing or return a fallback: null, true, or a null bitmap. The
 * fragment keeps two pieces of its own state: a foreground flag set in onResume and cleared in
 * onPause, and a lazily created Handler used for delayed work and dropped in onDestroy. Rx work
 * started through subscribeWithLifecycle runs on the io scheduler and delivers on the main thread.
 * It is added to the host activity's CompositeDisposable, so its lifetime follows the activity
 * rather than the fragment.
 */
package com.quaretix.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ResultCallback;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.ormdatabase.MemCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import listener.ConnectivityCallback;
import callback.DialogCallback2;

public class BaseFragment extends DialogFragment {
    /**
     * Weak reference to this instance, set once in the constructor; it does not keep the fragment
     * alive.
     */
    public WeakReference<Fragment> weakReferenceSelf;
    /**
     * Created on the first postDelayed call and set to null in onDestroy.
     */
    private Handler mHandler;
    /**
     * True between onResume and onPause; false before the first resume.
     */
    private boolean isForeGround;

    public BaseFragment(){
        weakReferenceSelf = new WeakReference<>(this);
    }

    public void dismissProgress() {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).refreshWalletBalance();
        }
    }

    /**
     * Without a BaseActivity host, including when detached, the callback is invoked at once with
     * null, so callers must handle a null bitmap.
     */
    public void requestBitmap(ResultCallback<Bitmap> resultCallback) {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).captureScreen(resultCallback);
        } else {
            resultCallback.onCallback(null);
        }
    }

    /**
     * Returns null when the fragment is detached or the host is not a BaseActivity; callers must
     * check before adding to it.
     */
    public CompositeDisposable getDisposables() {
        if(getActivity() != null) {
            if (getActivity() instanceof BaseActivity) {
                return ((BaseActivity) getActivity()).getDisposables();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public MemCache getMemCache() {
        // Passes the application object, not the host activity, so the lookup does not depend on
        // attachment state.
        return MemCache.getInstance(AndroidApp.getInstance());
    }

    public MidoAnalytics getAnalytics() {
        if(getActivity() instanceof BaseActivity) {
            return ((BaseActivity)getActivity()).getAnalytics();
        }
        return null;
    }

    public void checkConnectivity(ConnectivityCallback callback) {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).checkConnectivity(callback);
        }
    }

    /**
     * Falls back to true when there is no BaseActivity host, since instanceof is false for a null
     * activity; otherwise the host's canClick decides.
     */
    public boolean isStateValid() {
        if(getActivity() instanceof  BaseActivity) {
            return ((BaseActivity)getActivity()).canClick();
        }
        else {
            return true;
        }
    }

    /**
     * A detached fragment (null activity) counts as finishing, so callers bail out in that case
     * too.
     */
    public boolean isActivityFinishing() {
        if(getActivity() != null) {
            return getActivity().isFinishing();
        } else {
            return true;
        }
    }

    public boolean isForeground(){
        return isForeGround;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread making the first call, normally
     * the main thread; later calls reuse it.
     */
    public void postDelayed(long millis, Runnable runnable) {
        if(mHandler == null) {
            mHandler = new Handler();
        }

        mHandler.postDelayed(runnable, millis);
    }

    /**
     * When getDisposables returns null the observable is never subscribed and the observer
     * receives no events.
     */
    public <T> void subscribeWithLifecycle(Observable<T> observable, DisposableObserver<T> disposableObserver) {
        CompositeDisposable disposables = getDisposables();
        if(disposables != null) {
            disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(disposableObserver));
        }
    }

    /**
     * Returns null here; no view is exposed by default.
     */
    public View getContentView(){
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // Only drops the reference; a postDelayed call after this creates a new Handler.
        if(mHandler != null) {
            mHandler = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeGround = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeGround = true;
    }

    public void refreshContent() {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).resetClickDelay();
        }
    }

    public void showMessageDialog(String title, String message, DialogCallback dialogCallback) {
        FragmentActivity activity = getActivity();
        if(activity instanceof BaseActivity) {
            ((BaseActivity)activity).showAlertDialog(title, message, dialogCallback);
        }
    }

    /**
     * Passes a null DialogCallback2, so no result callback is attached.
     */
    public void showMessage(String title, String message) {
        showAlertDialog(title, message, null);
    }

    public void showAlertDialog(String title, String message, DialogCallback2 callback2) {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showMessageDialog(title, message, callback2);
        }
    }

    public void showLoadingDialog() {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showBlankDialog();
        }
    }

    public void hideLoadingDialog() {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showScreenshotDialog();
        }
    }

    public void showConfirmDialog(DialogInterface.OnClickListener clickListener) {
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).showScreenshotClickDialog(clickListener);
        }
    }
}
