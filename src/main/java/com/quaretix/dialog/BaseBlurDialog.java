/*
 * Shows a dialog only after a blurred copy of the screen behind it is ready, and fades that blur
 * in and out around the dialog's lifetime. showWithBlur grabs the activity's content view from its
 * drawing cache, while showWithBlurBitmap takes a bitmap from the caller; both hand it to
 * blurInBackground, which blurs on an io thread and returns to the main thread. There the blur
 * becomes the background of getContentView() if a subclass supplies one, or else of an ImageView
 * overlay added to the activity window. Then show() runs and the optional BlurCompletedCallback
 * fires. onStop fades the target out, resets it and disposes any blur still in flight.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.utils.ALog;

import app.util.BitmapUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseBlurDialog extends BaseDialog {

    /**
     * Set while a blur is pending so that isVisibleOrInit reports the dialog as on its way; show()
     * clears it.
     */
    public boolean isInit;
    /**
     * Filled from the default display's size in the constructor; -1 means not yet measured.
     */
    private int mScreenWidth = -1, mScreenHeight = -1;
    /**
     * Full-screen ImageView overlay, used only when getContentView() returns null; it is built on
     * each show call and dropped by resetBlurBackground.
     */
    private View mBlurredBackgroundView;
    private FrameLayout.LayoutParams mBlurredBackgroundLayoutParams;
    /**
     * Holds the pending blur subscription; onStop disposes and nulls it so a late result is not
     * delivered.
     */
    private CompositeDisposable mCompositeDisposable;
    private BlurCompletedCallback mBlurCompletedCallback;

    public BaseBlurDialog(Activity activity, int theme){
        super(activity, theme);
        applyDefaultWindowAnimation();

        if (mScreenWidth == -1 || mScreenHeight == -1) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            mScreenWidth = size.x;
            mScreenHeight = size.y;
        }
    }

    /**
     * Returns the view that receives the blurred background, or null to use a window overlay
     * instead; it is queried on show, hide and reset, so it should return the same view each time.
     */
    public abstract View getContentView();

    /**
     * Hook for subclasses to adjust the blur target before the blur starts; does nothing by
     * default.
     */
    protected void prepareBlurTarget(View targetView) {

    }

    protected abstract String getDialogTag();

    /**
     * Affects only the overlay path: when false, the overlay is still added to the window but gets
     * no blurred background.
     */
    protected boolean shouldUseBlurBackground() {
        return false;
    }

    /**
     * Runs blurBitmap off the main thread and applies the result on the main thread. onComplete
     * follows onNext and calls show(), and onError also routes to onComplete, so the dialog
     * appears even when blurring fails; only disposal in onStop stops it.
     */
    private void blurInBackground(final Bitmap bitmap){
        ensureCompositeDisposable();
        final long startTime = System.currentTimeMillis();

        // blurBitmap always returns a BlurObject, never null, which fromCallable requires; a
        // failed or skipped blur arrives as a BlurObject with a null drawable.
        Observable<BlurObject> observable = Observable.fromCallable(() -> blurBitmap(bitmap));

        DisposableObserver<BlurObject> observer = new DisposableObserver<BlurObject>()
        {
            @Override
            public void onNext(BlurObject blurObject)
            {
                long endTime = System.currentTimeMillis();
                ALog.debug("BaseDialog", getDialogTag() + ": BlurAsyncTask is done: "
                        + (endTime - startTime) + "ms");
                // If the dialog is already showing, the blur is not applied, but onComplete still
                // calls show().
                if (isShowing()) return;

                // With no live activity there is no window to attach to, so the blur is skipped;
                // onComplete still follows.
                if (mHoldingActivity == null || mHoldingActivity.isFinishing()) {
                    ALog.warn("BaseDialog", getDialogTag() + ": BlurAsyncTask: " +
                            "add Blur background, but Activity is dead already");
                    return;
                }

                View contentView = getContentView();
                if(contentView != null) {
                    if(contentView.getVisibility() != View.VISIBLE){
                        contentView.setVisibility(View.VISIBLE);
                    }
                    // A null drawable here clears the background; that happens when no bitmap was
                    // given or when blurring threw.
                    contentView.setBackground(blurObject.drawable);
                    // Set alpha from 0 to 1
                    contentView.setAlpha(0);
                    // Fades the target in over 100 ms, starting from fully transparent.
                    contentView.animate().alpha(1).setDuration(100)
                            .setInterpolator(new LinearInterpolator()).start();
                }
                else {
                    if (shouldUseBlurBackground()) {
                        mBlurredBackgroundView.setBackground(blurObject.drawable);
                    }

                    // The overlay is layered over the activity content at MATCH_PARENT size;
                    // resetBlurBackground later removes it from this parent.
                    mHoldingActivity.getWindow()
                            .addContentView(mBlurredBackgroundView, mBlurredBackgroundLayoutParams);
                    // Set alpha from 0 to 1
                    mBlurredBackgroundView.setAlpha(0);
                    mBlurredBackgroundView.animate().alpha(1).setDuration(100)
                            .setInterpolator(new LinearInterpolator()).start();
                }
            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                // Treats an error like completion so the dialog still opens, just without a blur.
                onComplete();
            }

            @Override
            public void onComplete()
            {
                show();
            }
        };

        DisposableObserver<BlurObject> subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);

        // Tracked so that onStop can cancel it.
        mCompositeDisposable.add(subscription);
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so after onStop a
     * fresh one replaces it.
     */
    private void ensureCompositeDisposable() {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        } else if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = null;
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * Blurs with radius 25 through BitmapUtils; if that returns null, the home screen background
     * drawable is decoded instead. Exceptions are logged and swallowed, leaving the drawable null,
     * and a null input skips blurring entirely.
     */
    private BlurObject blurBitmap(Bitmap bitmap) throws Exception {
        Drawable blurredDrawable = null;
        BlurObject result = new BlurObject();
        Bitmap blurredBitmap = null;
        if(bitmap != null) {
            try {
                blurredBitmap = BitmapUtils.blurBitmap(getContext(), bitmap, 25);
                Resources resources = getContext().getResources();

                if (blurredBitmap == null) {
                    blurredBitmap = BitmapFactory.decodeResource(resources, R.drawable.background_screen_home);
                }
                blurredDrawable = new BitmapDrawable(resources, blurredBitmap);
                result.drawable = blurredDrawable;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * After the 100 ms fade ends or is cancelled, resetBlurBackground hides the content view or
     * removes and drops the overlay, so the next show builds a fresh one.
     */
    public void fadeOutView(View view) {
        view.animate().alpha(0).setDuration(100).setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        resetBlurBackground();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        resetBlurBackground();
                    }
                }).start();
    }

    /**
     * Hook that onStop uses to hide the blur target; subclasses can replace the fade-out.
     */
    protected void hideViewAnimated(View view) {
        fadeOutView(view);
    }

    /**
     * True while showing and also while a blur started by showWithBlur or showWithBlurBitmap has
     * not yet reached show().
     */
    public boolean isVisibleOrInit() {
        return super.isShowing() || isInit;
    }

    /**
     * On the content view path this only hides the view, keeping it for reuse. On the overlay path
     * it detaches the ImageView from whatever parent holds it and nulls the field.
     */
    public void resetBlurBackground() {
        View blurView = getContentView();
        if(blurView != null) {
            if(blurView.getVisibility() == View.VISIBLE) {
                blurView.setVisibility(View.GONE);
            }
        }
        else if (mBlurredBackgroundView != null) {
            ViewGroup parentView = (ViewGroup) mBlurredBackgroundView.getParent();
            if (parentView != null) {
                parentView.removeView(mBlurredBackgroundView);
            }

            mBlurredBackgroundView = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Starts fading out the blur target before teardown, then disposes any pending blur so its
     * onComplete cannot reopen the dialog after stop.
     */
    @Override
    protected void onStop() {
        if(getContentView() != null) {
            hideViewAnimated(getContentView());
        }
        else if (mBlurredBackgroundView != null) {
            hideViewAnimated(mBlurredBackgroundView);
        }

        // With no activity, a later showWithBlur or showWithBlurBitmap shows at once without
        // blurring.
        mHoldingActivity = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onStop();
    }

    public void setBlurCompletedCallback(BlurCompletedCallback blurCompletedCallback) {
        mBlurCompletedCallback = blurCompletedCallback;
    }

    protected void applyDefaultWindowAnimation() {
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = R.style.DialogSlideAnimation;
        }
    }

    public void setWindowAnimations(int resId) {
        if (getWindow() != null) {
            getWindow().getAttributes().windowAnimations = resId;
        }
    }

    /**
     * Without a holding activity it shows at once and fires the callback. Otherwise it sets
     * isInit, prepares the target with an empty background, captures the content view and blurs it
     * in the background, and show() follows later.
     */
    public void showWithBlur(){
        String activityName = "";
        if (mHoldingActivity != null && mHoldingActivity instanceof BaseActivity) {
            activityName = ((BaseActivity) mHoldingActivity).getActivityName();
        }

        ALog.debug("BaseDialog", getDialogTag() + ": showWithBlur() <<== " + activityName);

        if (mHoldingActivity != null) {
            isInit = true;
            View blurView = getContentView();
            if (blurView != null) {
                prepareBlurTarget(blurView);
                blurView.setBackground(null);
            }
            else {
                // Each call builds a new full-screen overlay tied to the activity context.
                mBlurredBackgroundLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mBlurredBackgroundView = new ImageView(mHoldingActivity);
                prepareBlurTarget(mBlurredBackgroundView);
                mBlurredBackgroundView.setBackground(null);
            }

            // Capture the activity's content as the bitmap to blur
            View rView = mHoldingActivity.findViewById(android.R.id.content);
            rView.setDrawingCacheEnabled(true);
            // The drawing cache may be null; then a null bitmap goes to the blur and the dialog
            // shows with no background.
            Bitmap screenshot = rView.getDrawingCache();
            if (screenshot != null) {
                // Copied before caching is turned off, because disabling the cache releases the
                // cached bitmap.
                screenshot = Bitmap.createBitmap(screenshot);
                rView.setDrawingCacheEnabled(false);
            }
            blurInBackground(screenshot);
        }
        else {
            super.show();
            if (mBlurCompletedCallback != null) {
                mBlurCompletedCallback.onBlurCompleted();
            }
        }
    }

    @Override
    public void show() {
        // Clearing isInit marks the end of the pending phase, whether show() is reached from a
        // finished blur or called directly; the callback fires on every show, including the error
        // path.
        isInit = false;
        super.show();

        if (mBlurCompletedCallback != null) {
            mBlurCompletedCallback.onBlurCompleted();
        }
    }

    /**
     * Like showWithBlur but blurs a bitmap the caller supplies, and it leaves the target's
     * current background in place until the blur arrives.
     */
    public void showWithBlurBitmap(Bitmap bitmap) {
        String activityName = "";
        if (mHoldingActivity != null && mHoldingActivity instanceof BaseActivity) {
            activityName = ((BaseActivity) mHoldingActivity).getActivityName();
        }

        ALog.debug("BaseDialog", getDialogTag() + ": showWithBlur() <<== " + activityName);

        // Unlike showWithBlur, nothing is captured and the target's background is not cleared
        // here; a null bitmap still leads to show() with a null background.
        if (mHoldingActivity != null) {
            isInit = true;
            View blurView = getContentView();
            if(blurView != null) {
                prepareBlurTarget(blurView);
            }
            else {
                mBlurredBackgroundLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mBlurredBackgroundView = new ImageView(mHoldingActivity);
                prepareBlurTarget(mBlurredBackgroundView);
            }

            blurInBackground(bitmap);
        }
        else {
            super.show();
            if (mBlurCompletedCallback != null) {
                mBlurCompletedCallback.onBlurCompleted();
            }
        }

    }


    /**
     * Replaces any earlier callback, then blurs the activity content.
     */
    public void showWithBlurAndCallback(BlurCompletedCallback callback) {
        setBlurCompletedCallback(callback);
        showWithBlur();
    }


    public interface BlurCompletedCallback {
        void onBlurCompleted();
    }

    /**
     * Carries the blur result across threads; drawable stays null when no blur was produced.
     */
    private static class BlurObject {
        private Drawable drawable;
    }
}
