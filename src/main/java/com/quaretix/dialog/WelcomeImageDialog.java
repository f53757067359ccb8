/*
 * Shows a popup with a remotely loaded image, an action button and an optional close icon,
 * animating the container in before the window appears and out before it is removed. Callers set
 * the two display flags, the button action and the listener, then call bindContent and show, which
 * is the order showWelcomeImageDialog uses. bindContent reads the close flag at once, and the
 * image loader callbacks read both flags later to decide whether the bottom button shows. Either
 * click reports an index and the stored ButtonAction to the listener, then runs the animated
 * dismiss, whose scale-out ends in the real dismiss.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.databinding.DialogWelcomeImageBinding;
import com.quaretix.interfaces.PopupMessageListener;
import com.quaretix.model.ButtonAction;
import com.quaretix.utils.MidoImageLoader;

import app.util.AnimatorEndListener;

import app.callback.ImageLoadListener2;

public class WelcomeImageDialog extends BaseBindingDialog<DialogWelcomeImageBinding> implements View.OnClickListener {
    /**
     * Handed unchanged to the listener on either click.
     */
    private ButtonAction mButtonAction;
    private PopupMessageListener mPopupMessageListener;
    /**
     * Together with mDisplayCloseButton, decides both the bottom button's visibility and the index
     * the action button reports.
     */
    private boolean mDisplayBottomButton;
    private boolean mDisplayCloseButton;
    private static final String TAG = WelcomeImageDialog.class.getSimpleName();

    public WelcomeImageDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);
        // Back can cancel the dialog; both click listeners route into this class's onClick.
        setCancelable(true);
        mBinding.btAction.setOnClickListener(this);
        mBinding.imgClose.setOnClickListener(this);
    }

    private void resizeBackgroundImage(Bitmap bitmap) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int iw = bitmap.getWidth();
        int ih = bitmap.getHeight();

        // Image takes 85% of the screen width, keeping its aspect ratio
        int nw = (int) ((double) displayMetrics.widthPixels * 0.85);
        // Integer math truncates: on a 1080 px wide screen nw is 918, and a 600x400 bitmap gets
        // 918*400/600 = 612 px of height.
        int nh = nw * ih / iw;

        // The cast requires imgBackground's parent to be a FrameLayout, otherwise a
        // ClassCastException is thrown.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.imgBackground.getLayoutParams();
        layoutParams.width = nw;
        layoutParams.height = nh;
        mBinding.imgBackground.setLayoutParams(layoutParams);
        mBinding.imgBackground.setImageBitmap(bitmap);
    }

    private void updateBottomButtonVisibility() {
        // Shown when the bottom button is requested or the close icon is not, so with no close
        // icon the action button stays available; INVISIBLE keeps its space in the layout.
        mBinding.btAction.setVisibility(mDisplayBottomButton || !mDisplayCloseButton ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_welcome_image;
    }

    private void playScaleInAnimation(final Animator.AnimatorListener listener) {
        // Grows the container from half size to full on both axes over 350 ms; the listener is
        // added without a null check, so callers pass one.
        AnimatorSet scaleInAnim = new AnimatorSet();
        scaleInAnim.playTogether(
                ObjectAnimator.ofFloat(getContainer(), "scaleX", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(getContainer(), "scaleY", 0.5f, 1.0f));
        scaleInAnim.setDuration(350);
        scaleInAnim.addListener(listener);
        scaleInAnim.start();
    }

    /**
     * Sets the flags, action and listener before bindContent, which reads the close flag, then
     * runs the animated show.
     */
    public static void showWelcomeImageDialog(BaseActivity activity,
                                              String url,
                                              String buttonText,
                                              boolean displayCloseButton,
                                              boolean displayBottomButton,
                                              ButtonAction buttonAction,
                                              PopupMessageListener listener) {
        WelcomeImageDialog dialog = new WelcomeImageDialog(activity);
        dialog.setPopupMessageListener(listener);
        dialog.setDisplayBottomButton(displayBottomButton);
        dialog.setDisplayCloseButton(displayCloseButton);
        dialog.setButtonAction(buttonAction);
        dialog.bindContent(url, buttonText);
        dialog.show();
    }

    private void playScaleOutAnimation(final Animator.AnimatorListener listener) {
        // Fades out and shrinks to half size together over 350 ms; here the listener is optional.
        AnimatorSet scaleOutAnim = new AnimatorSet();
        scaleOutAnim.playTogether(
                ObjectAnimator.ofFloat(getContainer(), "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(getContainer(), "scaleX", 1.0f, 0.5f),
                ObjectAnimator.ofFloat(getContainer(), "scaleY", 1.0f, 0.5f));
        scaleOutAnim.setDuration(350);
        if (listener != null) {
            scaleOutAnim.addListener(listener);
        }
        scaleOutAnim.start();
    }

    @Override
    public void dismiss() {
        // The real dismissal waits for the scale-out to end, so the window stays up about 350 ms
        // after dismiss is called; the super call skips this override and avoids starting the
        // animation again.
        playScaleOutAnimation(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                WelcomeImageDialog.super.dismiss();
            }
        });
    }

    public void bindContent(String url, String buttonText) {
        // A null caption is shown as empty text.
        if (buttonText == null) buttonText = "";
        mBinding.btAction.setText(buttonText);

        // Only turns the icon on; with the flag false the icon keeps whatever visibility the
        // layout gave it.
        if (mDisplayCloseButton) {
            mBinding.imgClose.setVisibility(View.VISIBLE);
        }

        // With no image to load, the progress bar is hidden and the button visibility is settled
        // right away.
        if (TextUtils.isEmpty(url)) {
            mBinding.pbLoading.setVisibility(View.GONE);
            updateBottomButtonVisibility();
        } else {
            // Failure, cancellation and completion all hide the progress bar and settle the
            // button, so it is decided whatever the outcome; the start callback changes nothing.
            MidoImageLoader.getInstance().loadImage(url, new ImageLoadListener2() {
                @Override
                public void onLoadStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadFailed(String imageUri, View view, Throwable failReason) {
                    mBinding.pbLoading.setVisibility(View.GONE);
                    updateBottomButtonVisibility();
                }

                @Override
                public void onLoadCancelled(String imageUri, View view) {
                    mBinding.pbLoading.setVisibility(View.GONE);
                    updateBottomButtonVisibility();
                }

                @Override
                public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A null bitmap leaves the background at its layout size.
                    if (loadedImage != null) {
                        resizeBackgroundImage(loadedImage);
                    }
                    mBinding.pbLoading.setVisibility(View.GONE);
                    updateBottomButtonVisibility();
                }
            });
        }
    }

    /**
     * The view that every show and dismiss animation acts on.
     */
    public View getContainer() {
        return mBinding.layContainer;
    }

    public void setButtonAction(ButtonAction buttonAction) {
        mButtonAction = buttonAction;
    }

    public void setDisplayBottomButton(boolean displayBottomButton) {
        mDisplayBottomButton = displayBottomButton;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.imgClose) {
            if (mPopupMessageListener != null) {
                // The close icon always reports index 0.
                mPopupMessageListener.onButtonClicked(0, mButtonAction);
            }
            dismiss();
        } else if (v == mBinding.btAction) {
            if (mPopupMessageListener != null) {
                // For example, with only the bottom flag set this reports 1, and with neither flag
                // set it reports 0, the same as the close icon.
                mPopupMessageListener.onButtonClicked(mDisplayBottomButton || mDisplayCloseButton ? 1 : 0, mButtonAction);
            }
            dismiss();
        }
    }

    public void setDisplayCloseButton(boolean displayCloseButton) {
        mDisplayCloseButton = displayCloseButton;
    }

    public void setPopupMessageListener(PopupMessageListener listener) {
        mPopupMessageListener = listener;
    }

    @Override
    public void show() {
        // Fade in, then scale in; the dialog is only shown if the owner activity is still alive
        getContainer().setAlpha(0);
        // The container is animated before the window is shown: a 500 ms linear fade, then the 350
        // ms scale-in.
        getContainer().animate()
                .alpha(1.0f)
                .setDuration(500)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        playScaleInAnimation(new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // If the owner activity is gone or finishing once both animations
                                // end (about 850 ms), the dialog is dismissed instead of shown;
                                // the super calls bypass this class's animated show and dismiss.
                                if (getOwnerActivity() == null || getOwnerActivity().isFinishing()) {
                                    WelcomeImageDialog.super.dismiss();
                                } else {
                                    WelcomeImageDialog.super.show();
                                }
                            }
                        });
                    }
                })
                .start();
    }
}
