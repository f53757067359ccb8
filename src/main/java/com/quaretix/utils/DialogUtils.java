/*
 * Shows the app's modal MidoDialog popups over a blurred backdrop, and animates them in and out.
 * Each public entry point does one of two things: it takes a MidoDialogBuilder the caller has
 * prepared, or it fills a new one with fixed resources. It then builds the dialog, wires its
 * buttons, and shows it over the supplied screenshot, or calls showWithBlur when that screenshot
 * is null. The capture variants first call BaseActivity.captureScreen and do all of that inside
 * its callback. Every button handler plays animateViewOut for 350 ms and only dismisses and
 * notifies the caller when the fade ends, while animateViewIn is registered as the blur-completed
 * callback to play the entry.
 */
package com.quaretix.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.interfaces.OpenSettingsListener;

import app.api.ResultCallback;
import callback.DialogCallback2;
import app.util.AnimatorEndListener;

/**
 * Only static methods and no fields, so no state is shared between calls; each call builds, wires
 * and shows its own dialog instance and keeps no reference to it afterwards.
 */
public class DialogUtils {
    /** Builder **/
    public static void showErrorDialog(BaseActivity act, Bitmap bitmap, DialogCallback2 callback){
        // Builds a fixed error dialog entirely from resources, with the title and description
        // taken from MidoDialogBuilder's invalid-response helpers and a single OK button. The
        // caller supplies only the backdrop bitmap and an optional completion callback, which
        // receives no click code.
        MidoDialogBuilder builder = new MidoDialogBuilder(act);
        builder.setBackground(R.drawable.mido_dialog_bg_2);
        builder.setLargeIcon(R.drawable.ic_dialog_error);
        builder.setTitle(MidoDialogBuilder.getInvalidResponseTitle(act));
        builder.setDescription(MidoDialogBuilder.getInvalidResponseDesc(act));
        builder.setButtonPositiveText(act.getString(R.string.dialog_ok));

        MidoDialog dialog = builder.build();
        // Window animations are set to 0 here and in every other builder path in this class; the
        // visible entry and exit motion comes from the container animators wired below.
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        // The click does not dismiss directly. It starts a 350 ms fade on the container view, and
        // the dialog is dismissed and onComplete runs only in onAnimationEnd. With a null callback
        // the fade and dismissal still happen.
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismissal comes before the callback, so anything the caller shows from
                // onComplete appears after this dialog is gone.
                dialog.dismiss();
                if(callback != null){
                    callback.onComplete();
                }
            }
        }));
        // The entry animation is handed over as the blur-completed callback rather than started
        // here, so the content zooms from half size and fades in from 0 alpha only when that
        // callback fires.
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        // A null bitmap falls back to showWithBlur; otherwise the given screenshot is passed to
        // showWithBlurBitmap as the backdrop. Every show path in this class ends with this same
        // branch.
        if(bitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(bitmap);
        }
    }

    /**
     * Two-button dialog for a builder the caller has configured. The listener receives 0 for
     * positive and -1 for negative, each only after the 350 ms exit fade has ended and the dialog
     * has been dismissed.
     */
    public static void showDialogWithBitmap(BaseActivity act, MidoDialogBuilder builder, DialogInterface.OnClickListener listener){
        // The dialog is built only inside the capture callback, after the screenshot is ready. A
        // null capture falls back to showWithBlur below.
        act.captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap bitmap) {
                // The builder is only built here, so changes the caller makes to it after this
                // method returns, but before the capture completes, are still included.
                MidoDialog dialog = builder.build();
                dialog.setWindowAnimations(0);
                dialog.setNeedThenHandleDismiss(true);
                dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dialog.dismiss();
                        if(listener != null){
                            // The id passed into the lambda is ignored and a fixed 0 is reported,
                            // so callers compare against 0 and -1 rather than the dialog's own id.
                            listener.onClick(d, 0);
                        }
                    }
                }));
                dialog.setButtonNegativeListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dialog.dismiss();
                        if(listener != null){
                            listener.onClick(d, -1);
                        }
                    }
                }));
                dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
                dialog.setDisableOnBackPress(true);

                if(bitmap == null){
                    dialog.showWithBlur();
                }else{
                    dialog.showWithBlurBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Same two-button flow as showDialogWithBitmap, but it uses a bitmap the caller already has
     * instead of taking a fresh capture. The listener gets 0 for positive and -1 for negative.
     */
    public static void showDialogWithTextSize(MidoDialogBuilder builder, Bitmap bitmap,
                                              DialogInterface.OnClickListener listener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        // Apart from this call, the method matches showConfirmDialog step for step; the 14 and
        // true go straight to MidoDialog.setTextSizeForButton before any listener is wired.
        dialog.setTextSizeForButton(14, true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, 0);
                }
            }
        }));
        dialog.setButtonNegativeListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, -1);
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        if(bitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(bitmap);
        }
    }

    /**
     * Reports three distinct codes through one listener: 0 for positive, -1 for negative and
     * DialogInterface.BUTTON_NEGATIVE (-2) for the close control. A caller switching on the code
     * can therefore tell closing apart from the negative button.
     */
    public static void showThreeButtonDialog(MidoDialogBuilder builder, Bitmap bitmap,
                                             DialogInterface.OnClickListener listener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, 0);
                }
            }
        }));
        dialog.setButtonNegativeListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, -1);
                }
            }
        }));
        // The close control goes through the same fade-then-dismiss path as the buttons, and it
        // too ignores the incoming id in favour of a fixed code.
        dialog.setCloseListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        if(bitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(bitmap);
        }
    }

    /**
     * Same wiring as showConfirmDialog, 0 for positive and -1 for negative, except that it never
     * calls setDisableOnBackPress. Back-press handling is left at whatever the built dialog
     * already has.
     */
    public static void showTwoButtonDialog(MidoDialogBuilder builder, Bitmap bitmap,
                                           DialogInterface.OnClickListener listener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, 0);
                }
            }
        }));
        dialog.setButtonNegativeListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, -1);
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));

        if(bitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(bitmap);
        }
    }

    /**
     * Only the positive button gets a handler here, and it reports a fixed 0. Back presses are
     * disabled, so that button is the one exit this method wires.
     */
    public static void showSingleButtonDialog(MidoDialogBuilder builder, Bitmap bitmap,
                                              DialogInterface.OnClickListener listener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, 0);
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        if(bitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(bitmap);
        }
    }

    /**
     * Differs from showSingleButtonDialog only in forwarding the id the dialog passes to the
     * positive handler, instead of replacing it with 0.
     */
    public static void showSingleActionDialog(MidoDialogBuilder builder, Bitmap bitmap,
                                              DialogInterface.OnClickListener listener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, id);
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        if(bitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(bitmap);
        }
    }

    /**
     * Wires the positive button and the close control but sets no negative-button handler.
     * Positive reports 0 and close reports BUTTON_NEGATIVE (-2), matching the codes used by
     * showThreeButtonDialog.
     */
    public static void showPositiveNegativeDialog(MidoDialogBuilder builder, Bitmap bitmap,
                                                  DialogInterface.OnClickListener listener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, 0);
                }
            }
        }));
        dialog.setCloseListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        if(bitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(bitmap);
        }
    }

    /**
     * Adds an extra action button through showActionButton, using the given title, drawable id and
     * layout flag, alongside the positive button. Each button has its own listener, either may be
     * null, and both forward the id received from the dialog unchanged.
     */
    public static void showCustomDialog(MidoDialogBuilder builder, Bitmap capturedBitmap,
                                        String buttonTitle, int buttonIcon, boolean buttonShowLayout,
                                        DialogInterface.OnClickListener actionClickListener,
                                        DialogInterface.OnClickListener buttonClickListener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        // The action handler is passed in the same call that shows the action button, so that
        // button is wired before the positive handler below.
        dialog.showActionButton(buttonTitle, buttonIcon, buttonShowLayout, (d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(actionClickListener != null){
                    actionClickListener.onClick(d, id);
                }
            }
        }));
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(buttonClickListener != null){
                    buttonClickListener.onClick(d, id);
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        if(capturedBitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(capturedBitmap);
        }
    }

    /**
     * Two-button flow with the same 0 and -1 codes as showConfirmDialog. The one addition is that
     * isNeedBlur is passed to setUseBlurBackground before the listeners are wired.
     */
    public static void showCancelableDialog(MidoDialogBuilder builder, Bitmap capturedBitmap,
                                            boolean isNeedBlur,
                                            DialogInterface.OnClickListener listener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setUseBlurBackground(isNeedBlur);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, 0);
                }
            }
        }));
        dialog.setButtonNegativeListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, -1);
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        if(capturedBitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(capturedBitmap);
        }
    }

    /**
     * Baseline two-button dialog: positive reports 0, negative reports -1, and back presses are
     * disabled. The backdrop is the given capture, or showWithBlur when that capture is null.
     */
    public static void showConfirmDialog(MidoDialogBuilder builder, Bitmap capturedBitmap,
                                         DialogInterface.OnClickListener listener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, 0);
                }
            }
        }));
        dialog.setButtonNegativeListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, -1);
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        if(capturedBitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(capturedBitmap);
        }
    }

    /**
     * Captures the screen first and only then builds, through showSecondaryDialog, so the builder
     * must stay usable until the capture callback fires. The listener gets 0 or -1, and the icon
     * is hidden.
     */
    public static void showDialogAsyncAlt(BaseActivity activity, MidoDialogBuilder builder,
                                          DialogInterface.OnClickListener listener){
        activity.captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap result) {
                showSecondaryDialog(builder, result, listener);
            }
        });
    }

    /**
     * Captures the screen, then hands the result to showConfiguredDialog, which wires positive,
     * negative and close and hides the icon. showConfiguredDialog takes the listener before the
     * bitmap, the reverse of showSecondaryDialog's order.
     */
    public static void showDialogAsync(BaseActivity activity, MidoDialogBuilder builder,
                                       DialogInterface.OnClickListener listener){
        activity.captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap result) {
                showConfiguredDialog(builder, listener, result);
            }
        });
    }

    /**
     * Builds a single-button dialog from plain values; icon is a drawable resource id given to
     * setLargeIcon. Unlike showErrorDialog, it sets no background resource and never calls
     * setDisableOnBackPress.
     */
    public static void showIconDialog(Activity activity, int icon, String title, String description,
                                      String buttonText, Bitmap capturedBitmap,
                                      DialogCallback2 callback){
        MidoDialogBuilder builder = new MidoDialogBuilder(activity);
        builder.setLargeIcon(icon);
        builder.setTitle(title);
        builder.setDescription(description);
        builder.setButtonPositiveText(buttonText);

        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(callback != null){
                    callback.onComplete();
                }
            }
        }));

        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));

        if(capturedBitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(capturedBitmap);
        }
    }

    /**
     * Connection-error dialog with Retry and Cancel buttons. Retry dismisses after the fade and
     * forwards the dialog's own id, while Cancel only dismisses and never calls the listener.
     * showRetryDialogAlt is the variant that reports both outcomes.
     */
    public static void showRetryDialog(Activity activity, Bitmap capturedBitmap, boolean isNeedBlur,
                                       DialogInterface.OnClickListener retryCanceledListener){
        MidoDialogBuilder builder = new MidoDialogBuilder(activity);
        builder.setBackground(R.drawable.mido_dialog_bg_2);
        builder.setLargeIcon(R.drawable.dialog_mido_icon_no_connection);
        // setLargeIconHeight receives a dimension resource id here, not a pixel value.
        builder.setLargeIconHeight(R.dimen.dialog_mido_icon_large_h);
        builder.setTitle(activity.getString(R.string.dialog_mido_connection_error_title));
        builder.setButtonPositiveText(activity.getString(R.string.dialog_retry));
        builder.setButtonNegativeText(activity.getString(R.string.dialog_cancel));

        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setUseBlurBackground(isNeedBlur);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(retryCanceledListener != null){
                    retryCanceledListener.onClick(d, id);
                }
            }
        }));
        dialog.setButtonNegativeListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }
        }));

        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));

        if(capturedBitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(capturedBitmap);
        }
    }

    /**
     * Same dialog as showRetryDialog, but both buttons notify the caller: Retry reports 0 and
     * Cancel reports -1, each after dismissal.
     */
    public static void showRetryDialogAlt(Activity activity, Bitmap capturedBitmap, boolean isNeedBlur,
                                          DialogInterface.OnClickListener retryCancel){
        MidoDialogBuilder builder = new MidoDialogBuilder(activity);
        builder.setBackground(R.drawable.mido_dialog_bg_2);
        builder.setLargeIcon(R.drawable.dialog_mido_icon_no_connection);
        builder.setLargeIconHeight(R.dimen.dialog_mido_icon_large_h);
        builder.setTitle(activity.getString(R.string.dialog_mido_connection_error_title));
        builder.setButtonPositiveText(activity.getString(R.string.dialog_retry));
        builder.setButtonNegativeText(activity.getString(R.string.dialog_cancel));

        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setUseBlurBackground(isNeedBlur);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(retryCancel != null){
                    retryCancel.onClick(d, 0);
                }
            }
        }));

        dialog.setButtonNegativeListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(retryCancel != null){
                    retryCancel.onClick(d, -1);
                }
            }
        }));

        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));

        if(capturedBitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(capturedBitmap);
        }
    }

    /**
     * Maps a permission key to a localized noun and formats it into the title and description. The
     * user's choice is reported through OpenSettingsListener: 1 for the open-settings button and 0
     * for cancel. This method does not open settings itself; openAppSettings does that.
     */
    public static void showPermissionDeniedDialog(Activity activity, String permission, Bitmap capturedBitmap,
                                                  OpenSettingsListener openSettingsListener){
        // Keys other than the two cases leave strPermission at its initial value. A null key makes
        // the String switch throw NullPointerException before any dialog is built.
        String strPermission = "";
        switch(permission){
            case "OPEN_SETTINGS_CAMERA":
                strPermission = activity.getString(R.string.dialog_permission_camera);
                break;
            case "OPEN_SETTINGS_STORAGE":
                strPermission = activity.getString(R.string.dialog_permission_photo);
                break;
        }

        String title = activity.getString(R.string.dialog_permission_declined_title, strPermission);
        // The same noun is passed twice, so it can fill two placeholders in the description
        // string.
        String description = activity.getString(R.string.dialog_permission_declined_description, strPermission, strPermission);

        MidoDialogBuilder builder = new MidoDialogBuilder(activity);
        builder.setLargeIcon(R.drawable.ic_dialog_error);
        builder.setTitle(title);
        builder.setDescription(description);
        builder.setButtonPositiveText(activity.getString(R.string.dialog_permission_open_settings));
        builder.setButtonNegativeText(activity.getString(R.string.cancel));

        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        // Button text size here is set through setButtonTextSize, before the listeners are wired
        // and before show.
        dialog.setButtonTextSize(14);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(openSettingsListener != null){
                    openSettingsListener.onOpenSettings(1);
                }
            }
        }));
        dialog.setButtonNegativeListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(openSettingsListener != null){
                    openSettingsListener.onOpenSettings(0);
                }
            }
        }));

        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(true);

        if(capturedBitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(capturedBitmap);
        }
    }

    /**
     * Same connection-error styling as showRetryDialog, but with one button labelled with the
     * cancel string. The button forwards the dialog's own id to the listener, and back-press
     * handling is left unchanged.
     */
    public static void showNoConnectionDialog(Activity activity, Bitmap capturedBitmap, boolean isNeedBlur,
                                              DialogInterface.OnClickListener retryCanceledListener){
        MidoDialogBuilder builder = new MidoDialogBuilder(activity);
        builder.setBackground(R.drawable.mido_dialog_bg_2);
        builder.setLargeIcon(R.drawable.dialog_mido_icon_no_connection);
        builder.setLargeIconHeight(R.dimen.dialog_mido_icon_large_h);
        builder.setTitle(activity.getString(R.string.dialog_mido_connection_error_title));
        builder.setButtonPositiveText(activity.getString(R.string.dialog_cancel));

        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setUseBlurBackground(isNeedBlur);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(retryCanceledListener != null){
                    retryCanceledListener.onClick(d, id);
                }
            }
        }));

        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));

        if(capturedBitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(capturedBitmap);
        }
    }

    /**
     * The server-timeout dialog is built from scratch inside the capture callback. A null capture
     * falls back to showWithBlur.
     */
    public static void showServerTimeoutDialog(BaseActivity act,
                                               DialogInterface.OnClickListener listener){
        // Every step, including the resource lookups on act, runs inside the callback, so act must
        // still be usable when the capture completes. There is no caller-supplied builder.
        act.captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap result) {
                MidoDialogBuilder builder = new MidoDialogBuilder(act);
                builder.setBackground(R.drawable.mido_dialog_bg_2);
                builder.setLargeIcon(R.drawable.dialog_mido_icon_no_connection);
                builder.setLargeIconHeight(R.dimen.dialog_mido_icon_large_h);
                builder.setTitle(act.getString(R.string.dialog_mido_connection_server_timeout));
                builder.setButtonPositiveText(act.getString(R.string.dialog_ok));

                MidoDialog dialog = builder.build();
                dialog.setWindowAnimations(0);
                dialog.setNeedThenHandleDismiss(true);
                dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dialog.dismiss();
                        if(listener != null){
                            // Forwards the dialog's own id rather than a fixed code, like
                            // showNoConnectionDialog.
                            listener.onClick(d, id);
                        }
                    }
                }));

                dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));

                if(result == null){
                    dialog.showWithBlur();
                }else{
                    dialog.showWithBlurBitmap(result);
                }
            }
        });
    }

    /**
     * Single-button dialog where the caller decides whether back presses are disabled. The
     * positive button ends in callback.onComplete, with no click code passed on.
     */
    public static void showCallbackDialog(MidoDialogBuilder builder, Bitmap capturedBitmap,
                                          boolean isDisableBackPressed,
                                          DialogCallback2 callback){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(callback != null){
                    callback.onComplete();
                }
            }
        }));
        dialog.setBlurCompletedCallback(() -> animateViewIn(dialog.getContainerView(), 350, true));
        dialog.setDisableOnBackPress(isDisableBackPressed);

        if(capturedBitmap == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(capturedBitmap);
        }
    }

    /** Functions **/
    private static void showConfiguredDialog(MidoDialogBuilder builder, DialogInterface.OnClickListener listener, Bitmap result){
        // Three-outcome dialog wired through named helpers instead of inline lambdas: positive
        // reports 0, negative -1 and close BUTTON_NEGATIVE (-2). hideIcon is called after the
        // wiring and before show.
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> dismissThenClickPositive(dialog, listener, d, id));
        dialog.setButtonNegativeListener((d, id) -> dismissThenClickSecondary(dialog, listener, d, id));
        dialog.setCloseListener((d, id) -> dismissThenClickTertiary(dialog, listener, d, id));
        dialog.setBlurCompletedCallback(() -> animateInAfterBlur(dialog));
        dialog.setDisableOnBackPress(true);
        dialog.hideIcon();

        if(result == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(result);
        }
    }

    /**
     * Two-outcome counterpart of showConfiguredDialog: positive reports 0 and negative -1. It has
     * no close handler and also calls hideIcon before showing.
     */
    private static void showSecondaryDialog(MidoDialogBuilder builder, Bitmap result, DialogInterface.OnClickListener listener){
        MidoDialog dialog = builder.build();
        dialog.setWindowAnimations(0);
        dialog.setNeedThenHandleDismiss(true);
        dialog.setButtonPositiveListener((d, id) -> dismissThenClickAffirm(dialog, listener, d, id));
        dialog.setButtonNegativeListener((d, id) -> dismissThenClickDeny(dialog, listener, d, id));
        dialog.setBlurCompletedCallback(() -> animateInAfterBlurAlt(dialog));
        dialog.setDisableOnBackPress(true);
        dialog.hideIcon();

        if(result == null){
            dialog.showWithBlur();
        }else{
            dialog.showWithBlurBitmap(result);
        }
    }

    /** Dismisses **/
    private static void dismissThenClickTertiary(MidoDialog dialog, DialogInterface.OnClickListener listener, DialogInterface d, int id){
        // Fades the container, then dismisses and reports BUTTON_NEGATIVE (-2). The incoming id is
        // unused, so the code identifies the close control whatever the dialog passed.
        animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
    }

    /**
     * Plays the 350 ms zoom-and-fade entry on the container; animateInAfterBlurAlt does exactly
     * the same.
     */
    private static void animateInAfterBlur(MidoDialog dialog) {
        animateViewIn(dialog.getContainerView(), 350, true);
    }

    /**
     * Reports a fixed 0 after the fade and dismissal, the same effect as dismissThenClickAffirm.
     * The id parameter is not read.
     */
    private static void dismissThenClickPositive(MidoDialog dialog, DialogInterface.OnClickListener listener, DialogInterface d, int id){
        animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, 0);
                }
            }
        });
    }

    private static void dismissThenClickAffirm(MidoDialog dialog, DialogInterface.OnClickListener listener, DialogInterface d, int id){
        animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, 0);
                }
            }
        });
    }

    /**
     * Reports a fixed -1 after the fade and dismissal, the same effect as
     * dismissThenClickSecondary. The id parameter is not read.
     */
    private static void dismissThenClickDeny(MidoDialog dialog, DialogInterface.OnClickListener listener, DialogInterface d, int id){
        animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, -1);
                }
            }
        });
    }

    private static void animateInAfterBlurAlt(MidoDialog dialog) {
        animateViewIn(dialog.getContainerView(), 350, true);
    }

    /**
     * Used by showConfiguredDialog for its negative button; it reports -1 after the 350 ms fade
     * ends and the dialog is dismissed.
     */
    private static void dismissThenClickSecondary(MidoDialog dialog, DialogInterface.OnClickListener listener, DialogInterface d, int id){
        animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(d, -1);
                }
            }
        });
    }

    /** Helper **/
    public static void animateViewIn(View root, long duration, boolean withAlpha) {
        // Scales both axes from 0.5 to 1 over duration ms and, when withAlpha is true, also fades
        // from 0 to 1. All the animators start together. Every call in this class passes 350 and
        // true, and the view ends at full size and opacity.
        AnimatorSet set = new AnimatorSet();
        if (withAlpha) {
            set.playTogether(
                    ObjectAnimator.ofFloat(root, "alpha", 0f, 1f),//alpha
                    ObjectAnimator.ofFloat(root, "scaleX", 0.5f, 1f),//ZoomIn
                    ObjectAnimator.ofFloat(root, "scaleY", 0.5f, 1f)
            );
        } else {
            set.playTogether(
                    ObjectAnimator.ofFloat(root, "scaleX", 0.5f, 1f),//zoom in
                    ObjectAnimator.ofFloat(root, "scaleY", 0.5f, 1f)
            );
        }

        // AnimatorSet.setDuration applies the value to each child animator, so all of them finish
        // together.
        set.setDuration(duration);
        set.start();
    }

    /**
     * Fades root from alpha 1 to 0 over duration ms; the scale animators run from 1 to 1, so the
     * size stays unchanged. The optional listener is how every dismissal in this class is deferred
     * until the fade ends.
     */
    public static void animateViewOut(View root, long duration, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(root, "alpha", 1f, 0f),//alpha
                ObjectAnimator.ofFloat(root, "scaleX", 1f, 1f),
                ObjectAnimator.ofFloat(root, "scaleY", 1f, 1f)
        );

        set.setDuration(duration);
        // With a null listener the fade still runs, but nothing happens when it ends.
        if (listener != null) {
            set.addListener(listener);
        }

        set.start();
    }

    public static void openAppSettings(Activity act) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds a package: URI from this app's own package name, which the
        // app-details settings screen uses to pick which app to show.
        Uri uri = Uri.fromParts("package", act.getPackageName(), null);
        intent.setData(uri);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task rather than in this
        // activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }
}
