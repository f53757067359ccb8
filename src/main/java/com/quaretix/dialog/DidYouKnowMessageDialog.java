/*
 * Shows a promotional message as an image with a close button, an optional checkbox and text, over
 * a blurred capture of the activity. Each part is laid out from frames supplied in the message and
 * scaled to screen width. showDidYouKnow captures the screen, builds the dialog, starts loading
 * the image, registers a callback that animates the container in once the blur is done, and then
 * shows the dialog with that bitmap. When the image comes from a URL, rendering can land before or
 * after the dialog appears. Dismissing clears the provider's popup-showing flag and, if the
 * checkbox is ticked, turns the alert preference off.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.databinding.DialogDidYouKnowMessageBinding;
import com.quaretix.model.dyk.DYKMessage;
import com.quaretix.model.frame.BaseFrame;
import com.quaretix.provider.AlertPreferenceProvider;
import com.quaretix.provider.DYKMessageProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.GsonUtils;
import com.quaretix.utils.Utils;

import app.api.ResultCallback;
import app.util.AnimatorEndListener;

public class DidYouKnowMessageDialog extends BaseBindingBlurDialog<DialogDidYouKnowMessageBinding>
        implements View.OnClickListener
{
    private static final String TAG = DidYouKnowMessageDialog.class.getSimpleName();

    /**
     * Listeners on layCheckbox and imgClose are wired once here; every other widget is set up per
     * message in renderMessage.
     */
    public DidYouKnowMessageDialog(Activity activity) {
        super(activity, R.style.TransparentDialog);
        fitWindowToScreen();

        mBinding.layCheckbox.setOnClickListener(this);
        mBinding.imgClose.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_did_you_know_message;
    }

    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    /**
     * With a URL, the bitmap is fetched through GlideProvider and rendered in its callback, and a
     * null bitmap leaves the frame unrendered. Without one, the bundled blank background is used,
     * initImageSettings is called on the message, and rendering happens synchronously.
     */
    private void loadMessageImage(final DYKMessage dykMessage) {
        String imgUrl = dykMessage.getImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            GlideProvider.loadBitmapUrl(imgUrl, new ResultCallback<Bitmap>() {
                @Override
                public void onCallback(Bitmap bitmap) {
                    if (bitmap != null) {
                        renderMessage(dykMessage, bitmap);
                    }
                }
            });
        }
        else {
            Bitmap imgBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_dyk_blank_bg);
            dykMessage.initImageSettings();
            renderMessage(dykMessage, imgBitmap);
        }
    }

    /**
     * Scales everything by screen width over the image frame's width, and expects a non-null
     * frame. For a 1080 px wide screen and a 360 x 640 frame, scaleFrame is 3 and the frame
     * becomes 1080 x 1920. The same factor scales the 32 dp touch size and each child frame.
     */
    private void renderMessage(DYKMessage dykMessage, Bitmap bitmap) {
        mBinding.imgBg.setImageBitmap(bitmap);
        BaseFrame imageFrame = dykMessage.getImageFrame();

        Resources res = getContext().getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        ALog.info(TAG, "bindingImage::imageFrame: " + GsonUtils.toJsonString(imageFrame));

        int screenWidth = metrics.widthPixels;

        float scaleFrame = (float) screenWidth / imageFrame.getWidth();
        int scaleFrameHeight = (int) (imageFrame.getHeight() * scaleFrame);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.layFrame.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = scaleFrameHeight;

        // Square touch target for the close button and the checkbox: 32 dp in pixels times the
        // scale, so 64 px becomes 192 at scale 3.
        final int size32 = (int) (scaleFrame * Utils.dpToPx(res, 32f));

        BaseFrame closeFrame = dykMessage.getCloseButtonFrame();
        BaseFrame checkFrame = dykMessage.getCheckmarkFrame();
        BaseFrame textFrame = dykMessage.getTextFrame();

        renderCloseButton(res, closeFrame, size32, scaleFrame);
        renderCheckmark(res, checkFrame, size32, scaleFrame);
        // renderText runs after renderCheckmark and hides imgCheckbox, so a message with text
        // always starts unchecked.
        renderText(res, textFrame, dykMessage.getBody(), scaleFrame);

        mBinding.layFrame.setVisibility(View.VISIBLE);
    }

    /**
     * The checkbox's checked state is the visibility of imgCheckbox; dismiss reads it.
     */
    private void toggleCheckbox() {
        if (mBinding.imgCheckbox.getVisibility() == View.GONE) {
            mBinding.imgCheckbox.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the container out over 350 ms and dismisses only when that animation ends.
     */
    private void closeWithAnimation() {
        DialogUtils.animateViewOut(getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
    }

    /**
     * Centres the size32 touch box on the checkmark frame. With size32 at 192 and a 60 px wide
     * checkmark at scaled x 500, x becomes 500 - (96 - 30) = 434, so the box spans 434 to 626 and
     * its middle, 530, is the checkmark's centre; y is centred the same way.
     */
    private void renderCheckmark(Resources res, BaseFrame checkmarkFrame, int size32, float scale) {
        if (checkmarkFrame == null) {
            mBinding.layCheckbox.setVisibility(View.GONE);
        }
        else {
            ALog.info(TAG, "renderCheckmark::checkmarkFrame: " + GsonUtils.toJsonString(checkmarkFrame));

            int checkWidth = checkmarkFrame.getScaledWidth(res, scale);
            int checkHeight = checkmarkFrame.getScaledHeight(res, scale);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.layCheckbox.getLayoutParams();
            layoutParams.width = size32;
            layoutParams.height = size32;

            mBinding.imgCheckbox.getLayoutParams().width = checkWidth;
            mBinding.imgCheckbox.getLayoutParams().height = checkHeight;
            // Tints the checkmark solid black over its own pixels.
            mBinding.imgCheckbox.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

            float scaledX = checkmarkFrame.getScaledX(res, scale);
            float scaledY = checkmarkFrame.getScaledY(res, scale);

            float move32 = size32 / 2f;
            float checkX = checkWidth / 2f;
            float checkY = checkHeight / 2f;

            mBinding.layCheckbox.setX(scaledX - (move32 - checkX));
            mBinding.layCheckbox.setY(scaledY - move32 + checkY);
        }
    }

    /**
     * Uses the same centring as renderCheckmark, but only the size32 box is resized; the close
     * frame's width and height serve only to find its centre.
     */
    private void renderCloseButton(Resources res, BaseFrame closeButtonFrame, int size32, float scale) {
        if (closeButtonFrame == null) {
            mBinding.imgClose.setVisibility(View.GONE);
        }
        else {
            ALog.info(TAG, "renderCloseButton::closeFrame: " + GsonUtils.toJsonString(closeButtonFrame));

            int closeWidth = closeButtonFrame.getScaledWidth(res, scale);
            int closeHeight = closeButtonFrame.getScaledHeight(res, scale);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.imgClose.getLayoutParams();
            layoutParams.width = size32;
            layoutParams.height = size32;

            float scaledX = closeButtonFrame.getScaledX(res, scale);
            float scaledY = closeButtonFrame.getScaledY(res, scale);

            float move32 = size32 / 2f;
            float closeX = closeWidth / 2f;
            float closeY = closeHeight / 2f;

            mBinding.imgClose.setX(scaledX - (move32 - closeX));
            mBinding.imgClose.setY(scaledY - move32 + closeY);
        }
    }

    /**
     * Text takes the frame's scaled size and position directly, with no centring.
     */
    private void renderText(Resources res, BaseFrame textFrame, String body, float scale) {
        if (textFrame == null) {
            mBinding.tvMessage.setVisibility(View.GONE);
        }
        else {
            ALog.info(TAG, "renderText::textFrame: " + GsonUtils.toJsonString(textFrame));
            int textWidth = textFrame.getScaledWidth(res, scale);
            int textHeight = textFrame.getScaledHeight(res, scale);
            mBinding.tvMessage.getLayoutParams().width = textWidth;
            mBinding.tvMessage.getLayoutParams().height = textHeight;

            float scaledX = textFrame.getScaledX(res, scale);
            float scaledY = textFrame.getScaledY(res, scale);
            mBinding.tvMessage.setX(scaledX);
            mBinding.tvMessage.setY(scaledY);
            mBinding.tvMessage.setText(body);
            mBinding.imgCheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is built inside the capture callback, so nothing shows until the screenshot is
     * ready; the blur callback then animates the container in over 350 ms.
     */
    public static void showDidYouKnow(final BaseActivity activity, final DYKMessage dykMessage) {
        activity.captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap screenShot) {
                final DidYouKnowMessageDialog dialog = new DidYouKnowMessageDialog(activity);
                dialog.loadMessageImage(dykMessage);

                dialog.setBlurCompletedCallback(new BlurCompletedCallback() {
                    @Override
                    public void onBlurCompleted() {
                        DialogUtils.animateViewIn(dialog.getContainerView(), 350, true);
                    }
                });
                dialog.showWithBlurBitmap(screenShot);
            }
        });
    }

    /**
     * Runs on every close path, including closeWithAnimation; the popup flag is cleared before the
     * checkbox is checked.
     */
    @Override
    public void dismiss() {
        ALog.info(TAG, "dismiss()");
        DYKMessageProvider.setPopupShowing(false);
        if (mBinding.imgCheckbox.getVisibility() == View.VISIBLE) {
            AlertPreferenceProvider.syncAlertPreference(false);
        }

        super.dismiss();
    }

    @Override
    protected String getDialogTag() {
        return TAG;
    }

    /**
     * A tap on layCheckbox toggles it; a tap on imgClose animates out and then dismisses.
     */
    @Override
    public void onClick(View v) {
        if (v == mBinding.layCheckbox) {
            toggleCheckbox();
        } else if (v == mBinding.imgClose) {
            closeWithAnimation();
        }
    }
}
