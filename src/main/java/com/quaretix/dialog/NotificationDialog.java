/*
 * Shows a ToastItem as a blurred popup with a title, content text, a large icon or downloaded
 * avatar, an optional small icon, and primary, secondary and close controls. The constructor
 * routes all three controls' clicks to onClick and, depending on the popup theme, may move the
 * button row out of the animated container. bindToastItem fills the views and stores the item. The
 * primary and secondary handlers later pass that same item to the ActionClickListener with code 0
 * or -1, once the exit animation has finished. Every exit path animates layContainer out for 350
 * ms before the base dismiss runs.
 */
package com.quaretix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.quaretix.R;
import com.quaretix.constant.ButtonThemePosition;
import com.quaretix.databinding.DialogNotificationToastBinding;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.notification.ToastItem;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.DialogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.util.AnimatorEndListener;

public class NotificationDialog extends BaseBindingBlurDialog<DialogNotificationToastBinding> implements View.OnClickListener {

    /**
     * Set by bindToastItem; if nothing was bound, the listener receives null.
     */
    private ToastItem mToastItem;

    /**
     * Optional; when null, button clicks only close the dialog.
     */
    private ActionClickListener mActionClickListener;

    public NotificationDialog(Activity activity) {
        super(activity, R.style.TransparentPopup);

        mBinding.layClose.setOnClickListener(this);
        mBinding.btSecondary.setOnClickListener(this);
        mBinding.btPrimary.setOnClickListener(this);

        // Runs after the click listeners are attached, so the button row keeps its listeners
        // wherever it ends up.
        updateButtonLayout();
    }

    private void updateButtonLayout() {
        // Theme lookup with a fixed argument; when the provider returns null, the button placement
        // from the layout file is kept.
        PopupTheme popupTheme = ThemeProvider.INSTANCE.getPopupTheme(3);
        if (popupTheme != null && ButtonThemePosition.INSTANCE.isNotCenterBorder(popupTheme.getButtonPosition())) {
            // A view can have only one parent, so it must be removed from layContainer before
            // being added to layBackground. Afterwards the buttons are no longer a child of the
            // animated container.
            mBinding.layContainer.removeView(mBinding.layButton);
            mBinding.layBackground.addView(mBinding.layButton);
        }
    }

    private void loadAvatar(String avatarName, String urlAvatar) {
        // TextUtils.isEmpty covers both null and "", and either case shows initials from
        // avatarName with no bitmap.
        if (TextUtils.isEmpty(urlAvatar)) {
            mBinding.imageView.setInitialsWithOptions(avatarName, false, false, null);
        }
        else {
            // RGB_565 uses 2 bytes per pixel instead of 4. Caching in memory and on disk lets
            // repeated toasts with the same URL skip the download.
            DisplayImageOptions options =
                    new DisplayImageOptions.Builder()
                            .resetViewBeforeLoading(false)
                            .cacheOnDisk(true)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .cacheInMemory(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .considerExifParams(true)
                            .build();
            ImageLoader.getInstance().loadImage(urlAvatar, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // While the download runs, the bundled loading drawable stands in as the
                    // avatar bitmap.
                    Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_loading);
                    mBinding.imageView.setInitialsWithOptions(avatarName, false, false, bitmap);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On failure it falls back to plain initials, as when there is no URL.
                    mBinding.imageView.setInitialsWithOptions(avatarName, false, false, null);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mBinding.imageView.setInitialsWithOptions(avatarName, false, false, loadedImage);
                }

                // Cancellation leaves whatever the view last showed, normally the loading
                // placeholder.
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

    private void onPrimaryActionClick() {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // super.dismiss is called directly because this class's dismiss would start a
                // second exit animation. The listener runs only after the dialog is gone, with
                // action 0 for the primary button.
                NotificationDialog.super.dismiss();
                if (mActionClickListener != null) {
                    mActionClickListener.onAction(0, mToastItem);
                }
            }
        });
    }

    private void onSecondaryActionClick() {
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NotificationDialog.super.dismiss();
                if (mActionClickListener != null) {
                    // -1 marks the secondary button.
                    mActionClickListener.onAction(-1, mToastItem);
                }
            }
        });
    }

    private void onCloseClick() {
        // The close control runs the animated dismiss but never calls the action listener.
        dismiss();
    }

    @Override
    protected String getDialogTag() {
        return NotificationDialog.class.getSimpleName();
    }

    @Override
    public void animateOut(Animator.AnimatorListener animatorListener) {
        DialogUtils.animateViewOut(getAnimatedContainer(), 350L, animatorListener);
    }

    @Override
    public View getContentView() {
        // Returns null; the animations work on layContainer through getAnimatedContainer and
        // getContainerView instead.
        return null;
    }

    public View getAnimatedContainer() {
        return mBinding.layContainer;
    }

    public void bindToastItem(ToastItem toastItem) {
        mToastItem = toastItem;

        mBinding.textViewTitle.setText(toastItem.title);
        // A null or empty title hides the title view; this method never sets it back to VISIBLE.
        if (TextUtils.isEmpty(toastItem.title)){
            mBinding.textViewTitle.setVisibility(View.GONE);
        }
        mBinding.textViewContent.setText(toastItem.content);

        int resIconLarge = toastItem.resIconLarge;

        // A positive resource id wins over the avatar. For example, resIconLarge set to a drawable
        // id shows that drawable and hides imageView, while 0 falls through to loadAvatar with
        // urlIconLarge.
        if (resIconLarge > 0) {
            mBinding.imageViewResLarge.setImageResource(resIconLarge);

            mBinding.imageView.setVisibility(View.GONE);
            mBinding.imageViewResLarge.setVisibility(View.VISIBLE);
        } else {
            loadAvatar(toastItem.avatarName, toastItem.urlIconLarge);

            mBinding.imageViewResLarge.setVisibility(View.GONE);
            mBinding.imageView.setVisibility(View.VISIBLE);
        }

        int resIconSmall = toastItem.resIconSmall;
        // Shown only when a resource id is given; with 0 the small icon keeps the visibility it
        // had in the layout.
        if (resIconSmall > 0) {
            mBinding.imageSmallView.setVisibility(View.VISIBLE);
            mBinding.imageSmallView.setImageResource(toastItem.resIconSmall);
        }

        // An empty button text leaves the label from the layout in place.
        if (!TextUtils.isEmpty(toastItem.textButtonNegative)) {
            mBinding.btSecondary.setText(toastItem.textButtonNegative);
        }

        if (!TextUtils.isEmpty(toastItem.textButtonPositive)) {
            mBinding.btPrimary.setText(toastItem.textButtonPositive);
        }
    }

    public void setActionClickListener(ActionClickListener actionClickListener) {
        mActionClickListener = actionClickListener;
    }

    public void setCloseVisible(boolean visible) {
        // INVISIBLE keeps the close control's space in the layout, while the secondary button
        // below uses GONE and gives up its space.
        mBinding.layClose.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSecondaryButtonVisible(boolean visible) {
        mBinding.btSecondary.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void animateIn() {
        DialogUtils.animateViewIn(getAnimatedContainer(), 350L, true);
    }

    @Override
    public View getContainerView() {
        return mBinding.layContainer;
    }

    @Override
    public void dismiss() {
        // Every call animates out first and only then dismisses through the base class.
        animateOut(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NotificationDialog.super.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Compared by identity against the bound views; clicks from any other view are ignored.
        if (view == mBinding.layClose) {
            onCloseClick();
        } else if (view == mBinding.btSecondary) {
            onSecondaryActionClick();
        } else if (view == mBinding.btPrimary) {
            onPrimaryActionClick();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notification_toast;
    }

    public interface ActionClickListener {
        /**
         * action is 0 for the primary button and -1 for the secondary one.
         */
        void onAction(int action, ToastItem toastItem);
    }
}
