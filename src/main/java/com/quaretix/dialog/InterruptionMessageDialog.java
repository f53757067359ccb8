/*
 * Shows a non-cancelable blurred interruption message, either as an image fetched by URL or as
 * body text. create chooses the mode: a known message type with an http image URL loads the image,
 * anything else shows the body, or a default string when the body is empty. A loaded image is
 * scaled to 90% of the screen width, keeping its aspect ratio. Once loading finishes, fails or is
 * cancelled, the progress indicator is hidden.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.databinding.DialogInterruptionMessageBinding;
import com.quaretix.model.InterruptionMessage;
import com.quaretix.utils.MidoImageLoader;

import app.callback.ImageLoadListener2;

public class InterruptionMessageDialog extends BaseBindingBlurDialog<DialogInterruptionMessageBinding>
{
    /**
     * Private, so instances come only from create; it uses a 500 ms animation with the alpha
     * animation turned off.
     */
    private InterruptionMessageDialog(Activity context)
    {
        super(context, R.style.TransparentPopup);
        setCancelable(false);

        setAnimationDuration(500);
        setAlphaAnimationEnabled(false);
    }

    @Override
    protected String getDialogTag()
    {
        return InterruptionMessageDialog.class.getSimpleName();
    }

    @Override
    public View getContainerView()
    {
        return mBinding.layContainer;
    }

    private void showBodyText(String body)
    {
        // A null or empty body falls back to the default interruption text.
        String text = TextUtils.isEmpty(body) ?
                getContext().getString(R.string.dialog_verify_success_temporary_interruption) :
                body;

        mBinding.tvDescription.setText(text);
        mBinding.layContainerText.setVisibility(View.VISIBLE);
    }

    private void loadBackgroundImage(String imageUrl)
    {
        // The image container is made visible before loading starts.
        mBinding.layContainerImage.setVisibility(View.VISIBLE);

        MidoImageLoader.getInstance().loadImage(imageUrl, new ImageLoadListener2()
        {
            @Override
            public void onLoadStarted(String s, View view)
            {

            }

            @Override
            public void onLoadFailed(String s, View view, Throwable throwable)
            {
                mBinding.pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadComplete(String s, View view, Bitmap bitmap)
            {
                // A null bitmap leaves the image unset, but the progress indicator is still
                // hidden.
                if (bitmap != null)
                {
                    showBackgroundBitmap(bitmap);
                }

                mBinding.pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadCancelled(String s, View view)
            {
                mBinding.pbLoading.setVisibility(View.GONE);
            }
        });
    }

    private void showBackgroundBitmap(Bitmap bitmap)
    {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        // scale the image to 90% of the screen width, keeping its aspect ratio
        double displayWidth = 0.9d * getContext().getResources().getDisplayMetrics().widthPixels;
        int newWidth = (int) displayWidth;
        // Multiplying before dividing keeps integer precision. On a 1080 px screen the width is
        // 972, so a 600x400 image becomes 972x648.
        int newHeight = imageHeight * newWidth / imageWidth;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.imgBackground.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;

        mBinding.imgBackground.setLayoutParams(layoutParams);
        mBinding.imgBackground.setImageBitmap(bitmap);
    }

    /*************************
    * Public methods
    *************************/
    public static InterruptionMessageDialog create(BaseActivity baseActivity,
        InterruptionMessage interruptionMessage)
    {
        // The dialog is shown before it is returned, so callers receive an already visible dialog.
        InterruptionMessageDialog dialog = new InterruptionMessageDialog(baseActivity);

        //check message type and check http url
        if (interruptionMessage.isKnownMessageType() && interruptionMessage.hasHttpImageUrl())
        {
            dialog.loadBackgroundImage(interruptionMessage.imageUrl);
        }
        else
        {
            dialog.showBodyText(interruptionMessage.body);
        }

        dialog.showWithBlur();
        return dialog;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_interruption_message;
    }
}
