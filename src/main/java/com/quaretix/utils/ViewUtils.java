/*
 * Builds and shows the app's dialogs and popups, and fills gift-ticket views from a
 * PreviewResponse, using only static methods with no shared state. The AlertDialog helpers share
 * one sequence: inflate a custom layout, create a non-cancelable dialog, prepare window
 * attributes, wire buttons to report a result to the caller, then show the dialog and apply the
 * attributes. The popup helpers instead inflate a themed view, add it to a parent view the caller
 * supplies and fade it in. Their clicks go through private handlers that fade the view out, may
 * post a DialogEvent and notify a listener. The blurred variants first ask the BaseActivity to
 * capture the screen, then build their dialog inside that callback, so they appear only after the
 * capture completes.
 */
package com.quaretix.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.constant.ButtonThemePosition;
import com.quaretix.databinding.ViewGiftIncentiveBinding;
import com.quaretix.databinding.ViewGiftTicketBinding;
import com.quaretix.databinding.ViewGiftTicketSmallBinding;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.dialog.PopupMessageBlurDialog;
import com.quaretix.dialog.WelcomeImageDialog;
import com.quaretix.eventbus.DialogEvent;
import com.quaretix.interfaces.PopupMessageListener;
import com.quaretix.model.ButtonAction;
import com.quaretix.model.PopupMessage;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.model.setting.TextThemeStyle;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.views.AvatarPlaceHolder;
import com.quaretix.views.MidoPopupBackground;

import app.util.NumberUtils;
import app.util.ResourceUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import listeners.DialogResultListener;

public class ViewUtils {
    /**
     * Shows a one-button notice and returns it already showing. The OK tap reports "dialog_ok" to
     * the optional callback before dismissing, so the callback runs while the dialog is still on
     * screen.
     */
    public static AlertDialog showNotificationDialog(
        Context context,
        String title,
        String message,
        @Nullable DialogCallback callback
    ) {
        ALog.debugObject("ViewUtils", "Displaying dialog box for " + message);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
        // Back presses and outside taps do not close the dialog, so OK or dismissing the returned
        // dialog are the ways to close it.
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.dialog_notification, null);

        final AlertDialog alertDialog = builder.create();
        // Zero spacing on all four sides lets the custom layout fill the dialog frame, whose
        // background is made transparent after show.
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);
        alertDialog.setInverseBackgroundForced(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes, so any fields not set below keep their
        // existing values.
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        // This is a plain assignment, so any flags copied from the window are replaced by just
        // these two.
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Dims the content behind the dialog by 30%; the value only takes effect together with
        // FLAG_DIM_BEHIND.
        lp.dimAmount = 0.30f;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView dialogTitle = dialogLayout.findViewById(R.id.textViewDialogTitle);
        TextView dialogMessage = dialogLayout.findViewById(R.id.textViewDialogMessage);
        Button okButton = dialogLayout.findViewById(R.id.buttonDialogOK);

        dialogTitle.setText(title);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) dialogTitle.setVisibility(View.GONE);
        dialogMessage.setText(message);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onResult("dialog_ok");
                alertDialog.dismiss();
            }
        });

        // The attributes, transparent background and gravity are applied after show(), because
        // AlertDialog sets up its window content when first shown and could replace values set
        // earlier.
        alertDialog.show();
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    public static void bindGiftIncentive(
        Context context,
        ViewGiftIncentiveBinding viewBinding,
        PreviewResponse previewResponse,
        Locale locale
    ) {
        // Posted so it runs after the QR view has been laid out and has a real height; called
        // directly here, getHeight() would still be 0.
        viewBinding.imgQrCode.post(() -> loadQrCode(viewBinding, previewResponse, context));

        // Glide loads the game icon asynchronously, so this returns before the image appears.
        Glide.with(context)
            .load(previewResponse.getGameImage())
            .into(viewBinding.imgIconGame);
        // Like the other two bind methods, this uses parseDoubleSafe, so unparseable text falls
        // back to the placeholder instead of throwing.
        double drawValue = 0.0;
        // A null or empty draw value skips parsing and leaves 0.0, which selects the placeholder
        // below.
        if (!TextUtils.isEmpty(previewResponse.getDrawValue())) {
            drawValue = NumberUtils.parseDoubleSafe(previewResponse.getDrawValue());
        }

        // The placeholder stays whenever the value is not positive. For example, "2500000" with
        // lifecycle "NEXT_DRAW" becomes formatJackpot(2500000.0) with "*" appended, while the same
        // value with "CURRENT_DRAW" or an empty lifecycle gets no asterisk; "0" or "-5" keeps "$
        // XXX MM".
        String value = "$ XXX MM";
        if (drawValue > 0) {
            value = DrawProvider.formatJackpot(drawValue);
            if (
                !TextUtils.isEmpty(previewResponse.getDrawLifeCycle()) &&
                    !previewResponse.getDrawLifeCycle().equals("CURRENT_DRAW")
            ) {
                value += "*";
            }
        }
        viewBinding.tvJackpotValue.setText(value);
        // Expects a timestamp with a numeric zone offset such as "+0100". Locale.US keeps parsing
        // independent of the device language, while the displayed text is localized by the locale
        // argument.
        DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.US
        );
        try {
            String dateTime = DateTimeUtils.formatWeekdayMonthDay(dateFormat.parse(previewResponse.getDrawDate()), locale);
            viewBinding.tvDate.setText(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The ticket background drawable is chosen from the game name and replaces any background
        // set in the layout.
        int backgr = ResourceUtils.getTicketBackground(previewResponse.getGameName());
        viewBinding.layBackgroundTicket.setBackgroundResource(backgr);
    }

    /**
     * Does the same jackpot, date and background binding as bindGiftIncentive, but adds a sender
     * avatar instead of a QR code.
     */
    public static void bindGiftTicket(
        Context context,
        ViewGiftTicketBinding viewBinding,
        PreviewResponse previewResponse,
        Locale locale
    ) {
        Glide.with(context)
            .load(previewResponse.getGameImage())
            .into(viewBinding.imgIconGame);

        // Avatar order: a non-empty image URL wins and is loaded cropped to a circle. Otherwise a
        // non-empty sender name gives an initials placeholder on a white circle. With neither, the
        // avatar view's visibility and image stay as the layout set them.
        if (!TextUtils.isEmpty(previewResponse.getImageUrl())) {
            viewBinding.imgAvatar.setVisibility(View.VISIBLE);
            Glide.with(context)
                .load(previewResponse.getImageUrl())
                .apply(new RequestOptions().circleCrop())
                .into(viewBinding.imgAvatar);
        } else if (!TextUtils.isEmpty(previewResponse.getFromName())) {
            viewBinding.imgAvatar.setVisibility(View.VISIBLE);
            Drawable background = ContextCompat.getDrawable(
                context,
                R.drawable.background_circle_white
            );
            String letter = StringUtils.getInitials(previewResponse.getFromName());
            // The same initials string is passed as both of the first two constructor arguments.
            AvatarPlaceHolder placeHolder = new AvatarPlaceHolder(letter, letter, background);
            viewBinding.imgAvatar.setImageDrawable(placeHolder);
        }

        // The placeholder stays when the draw value is empty, unparseable or not positive. A
        // positive value gets "*" appended unless the lifecycle is empty or exactly
        // "CURRENT_DRAW".
        String value = "$ XXX MM";
        if (!TextUtils.isEmpty(previewResponse.getDrawValue())) {
            double dValue = NumberUtils.parseDoubleSafe(previewResponse.getDrawValue());
            String drawLifeCycle = previewResponse.getDrawLifeCycle();
            if (dValue > 0) {
                value = DrawProvider.formatJackpot(dValue);
                if (!TextUtils.isEmpty(drawLifeCycle) && !drawLifeCycle.equals("CURRENT_DRAW")) {
                    value += "*";
                }
            }
        }

        // The text is always set, so a previously bound jackpot is overwritten by the placeholder
        // when the new value is missing.
        viewBinding.tvJackpotValue.setText(value);
        DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.US
        );
        try {
            String dateTime = DateTimeUtils.formatWeekdayMonthDay(dateFormat.parse(previewResponse.getDrawDate()), locale);
            viewBinding.tvDate.setText(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int backgr = ResourceUtils.getTicketBackground(previewResponse.getGameName());
        viewBinding.layBackgroundTicket.setBackgroundResource(backgr);
    }

    /**
     * Follows the same steps as bindGiftTicket, bound to the small ticket layout's views; a change
     * to either method usually needs the matching change in the other.
     */
    public static void bindGiftTicketSmall(
        Context context,
        ViewGiftTicketSmallBinding viewBinding,
        PreviewResponse previewResponse,
        Locale locale
    ) {
        Glide.with(context)
            .load(previewResponse.getGameImage())
            .into(viewBinding.imgIconGame);

        // Uses the same avatar order as bindGiftTicket: image URL first, then initials, otherwise
        // the view is left untouched.
        if (!TextUtils.isEmpty(previewResponse.getImageUrl())) {
            viewBinding.imgAvatar.setVisibility(View.VISIBLE);
            Glide.with(context)
                .load(previewResponse.getImageUrl())
                .apply(new RequestOptions().circleCrop())
                .into(viewBinding.imgAvatar);
        } else if (!TextUtils.isEmpty(previewResponse.getFromName())) {
            viewBinding.imgAvatar.setVisibility(View.VISIBLE);
            Drawable background = ContextCompat.getDrawable(
                context,
                R.drawable.background_circle_white
            );
            String letter = StringUtils.getInitials(previewResponse.getFromName());
            AvatarPlaceHolder placeHolder = new AvatarPlaceHolder(letter, letter, background);
            viewBinding.imgAvatar.setImageDrawable(placeHolder);
        }

        // Same jackpot rule: placeholder unless the value is positive, plus "*" for any non-empty
        // lifecycle other than "CURRENT_DRAW".
        String value = "$ XXX MM";
        if (!TextUtils.isEmpty(previewResponse.getDrawValue())) {
            double dValue = NumberUtils.parseDoubleSafe(previewResponse.getDrawValue());
            String drawLifeCycle = previewResponse.getDrawLifeCycle();
            if (dValue > 0) {
                value = DrawProvider.formatJackpot(dValue);
                if (!TextUtils.isEmpty(drawLifeCycle) && !drawLifeCycle.equals("CURRENT_DRAW")) {
                    value += "*";
                }
            }
        }

        viewBinding.tvJackpotValue.setText(value);
        // Same parse pattern and failure handling as the other two bind methods.
        DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ",
            Locale.US
        );
        try {
            String dateTime = DateTimeUtils.formatWeekdayMonthDay(dateFormat.parse(previewResponse.getDrawDate()), locale);
            viewBinding.tvDate.setText(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int backgr = ResourceUtils.getTicketBackground(previewResponse.getGameName());
        viewBinding.layBackgroundTicket.setBackgroundResource(backgr);
    }

    /**
     * Shows a two-button dialog. Cancel reports BUTTON_NEGATIVE with "dialog_left_button" and OK
     * reports BUTTON_POSITIVE with "dialog_right_button"; both dismiss after the listener returns.
     * The listener is called without a null check, so callers must pass one.
     */
    public static AlertDialog showOkCancelDialog(
        Context context,
        String title,
        String message,
        String cancel,
        String ok,
        final DialogResultListener listener
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.dialog_ok_cancel, null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);
        alertDialog.setInverseBackgroundForced(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.30f;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView dialogTitle = dialogLayout.findViewById(R.id.textViewDialogTitle);
        TextView dialogMessage = dialogLayout.findViewById(R.id.textViewDialogMessage);
        Button okButton = dialogLayout.findViewById(R.id.buttonDialogOK);
        Button cancelButton = dialogLayout.findViewById(R.id.buttonDialogCancel);

        // Unlike showNotificationDialog, an empty title is not hidden here.
        dialogTitle.setText(title);
        dialogMessage.setText(message);
        cancelButton.setText(cancel);
        okButton.setText(ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the dialog itself, so it can still act on it before the
                // dismiss that follows.
                listener.onResult(alertDialog, DialogInterface.BUTTON_NEGATIVE, "dialog_left_button");
                alertDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(alertDialog, DialogInterface.BUTTON_POSITIVE, "dialog_right_button");
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * Shows a two-button dialog with a text field prefilled with text and configured with
     * inputType. OK reports BUTTON_POSITIVE with the field's current text. When isAutodismiss is
     * false, the dialog stays open after OK, so the caller can validate the input and dismiss the
     * dialog it received. Cancel always dismisses.
     */
    public static AlertDialog showEditTextDialog(
        Context context,
        String title,
        String message,
        String cancel,
        String ok,
        String text,
        int inputType,
        final DialogResultListener listener,
        final boolean isAutodismiss
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.dialog_ok_cancel_edit_text, null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);
        alertDialog.setInverseBackgroundForced(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.30f;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView dialogTitle = dialogLayout.findViewById(R.id.textViewDialogTitle);
        TextView dialogMessage = dialogLayout.findViewById(R.id.textViewDialogMessage);
        final EditText editText = dialogLayout.findViewById(R.id.editText);
        Button okButton = dialogLayout.findViewById(R.id.buttonDialogOK);
        Button cancelButton = dialogLayout.findViewById(R.id.buttonDialogCancel);

        dialogTitle.setText(title);
        dialogMessage.setText(message);
        // An empty message hides the message view. Because equals is called on message, it must
        // not be null.
        if (message.equals("")) {
            dialogMessage.setVisibility(View.GONE);
        } else {
            dialogMessage.setVisibility(View.VISIBLE);
        }
        editText.setText(text);
        editText.setInputType(inputType);
        cancelButton.setText(cancel);
        okButton.setText(ok);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel passes an array holding one null in place of the typed text.
                listener.onResult(alertDialog, DialogInterface.BUTTON_NEGATIVE, new Object[]{null});
                alertDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(
                    alertDialog,
                    DialogInterface.BUTTON_POSITIVE,
                    editText.getText().toString()
                );
                // When auto-dismiss is off, the only ways to close the dialog are Cancel or a
                // dismiss call from the listener.
                if (isAutodismiss) {
                    alertDialog.dismiss();
                }
            }
        });

        alertDialog.show();
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * Shows the fixed dialog_upgrade layout with one button, which reports "dialog_right_button"
     * to the optional callback. The background is dimmed by 80%, darker than the 30% used by the
     * other dialogs.
     */
    public static AlertDialog showUpgradeDialog(
        Context context,
        @Nullable DialogCallback callback
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.dialog_upgrade, null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);
        alertDialog.setInverseBackgroundForced(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.80f;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Button okButton = dialogLayout.findViewById(R.id.buttonDialogOK);
        TextView dialogContent = dialogLayout.findViewById(R.id.textViewDialogContent);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onResult("dialog_right_button");
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * Makes the QR view square by setting its width to its measured height, then loads the QR
     * image if a URL is present. It must run after layout, which bindGiftIncentive arranges with
     * post. The cast assumes the view's parent is a LinearLayout; any other parent type throws
     * ClassCastException.
     */
    private static void loadQrCode(
        ViewGiftIncentiveBinding viewBinding,
        PreviewResponse previewResponse,
        Context context
    ) {
        ALog.infoObject(
            "bindingDataGift",
            "imgQrCode.width: " + viewBinding.imgQrCode.getWidth() +
                ", imgQrCode.height: " + viewBinding.imgQrCode.getHeight()
        );
        LinearLayout.LayoutParams params =
            (LinearLayout.LayoutParams) viewBinding.imgQrCode.getLayoutParams();
        // Changes the view's own params object in place; for example, a laid-out height of 180 px
        // sets the width to 180 px.
        params.width = viewBinding.imgQrCode.getHeight();

        // With no QR URL, the view keeps its new size but shows no image.
        if (!TextUtils.isEmpty(previewResponse.getQrCodeUrl())) {
            GlideProvider.loadUrl(
                context,
                previewResponse.getQrCodeUrl(),
                viewBinding.imgQrCode
            );
        }
    }

    /**
     * Forwards a click only when which is 0 and a listener exists. Any other value, including
     * DialogInterface.BUTTON_NEGATIVE (-2) or BUTTON_POSITIVE (-1), is dropped.
     */
    private static void dispatchDialogClick(
        DialogInterface.OnClickListener listener,
        DialogInterface dialog,
        int which
    ) {
        if (which == 0) {
            if (listener != null) listener.onClick(dialog, which);
        }
    }

    /**
     * Shows the prepared MidoDialogBuilder over the captured screen bitmap. A confirm dialog
     * filters clicks through dispatchDialogClick, so the caller hears only which 0. A
     * single-button dialog forwards every click unchanged.
     */
    private static void showBlurredConfirmDialog(
        boolean confirmDialog,
        MidoDialogBuilder builder,
        DialogInterface.OnClickListener listener,
        Bitmap bitmap
    ) {
        if (confirmDialog) {
            DialogUtils.showConfirmDialog(
                builder,
                bitmap,
                (dialog, which) -> dispatchDialogClick(listener, dialog, which)
            );
        } else {
            DialogUtils.showSingleButtonDialog(
                builder,
                bitmap,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onClick(dialog, which);
                    }
                }
            );
        }
    }

    /**
     * Shows a loading dialog with the default dialog_loading text; equivalent to showLoadingDialog
     * with an empty title.
     */
    public static MaterialDialog showDefaultLoadingDialog(
        Context context, final DialogInterface.OnCancelListener listener
    ) {
        return showLoadingDialog(context, listener, "");
    }

    /**
     * Shows an indeterminate progress dialog (progress(true, 0)) with title as its text, or the
     * dialog_loading string when title is null or empty. It is already showing when returned, and
     * the caller is responsible for dismissing it.
     */
    public static MaterialDialog showLoadingDialog(
        Context context, final DialogInterface.OnCancelListener listener, String title
    ) {
        MaterialDialog loadingDialog;

        if (TextUtils.isEmpty(title)) {
            loadingDialog = new MaterialDialog.Builder(context)
                .content(context.getString(R.string.dialog_loading))
                .progress(true, 0)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .cancelListener(listener)
                .show();
        } else {
            loadingDialog = new MaterialDialog.Builder(context)
                .content(title)
                .progress(true, 0)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .cancelListener(listener)
                .show();
        }

        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    /**
     * Builds a bell-icon dialog with a "yes" button and adds "no" only for confirm dialogs.
     * Nothing appears when this returns: the dialog is shown only once the activity's
     * captureScreen delivers a bitmap, which is used as the blurred backdrop.
     */
    public static void showAlertDialog(
        final BaseActivity activity,
        String title,
        String message,
        boolean confirmDialog,
        final DialogInterface.OnClickListener listener
    ) {
        MidoDialogBuilder builder = new MidoDialogBuilder(activity);
        builder.setLargeIcon(R.drawable.alert_bell_notify);
        builder.setTitle(title);
        builder.setDescription(message);
        builder.setButtonPositiveText(activity.getString(R.string.dialog_yes));
        if (confirmDialog) {
            builder.setButtonNegativeText(activity.getString(R.string.dialog_no));
        }

        // The listener is passed straight through, so a null listener just means clicks reach no
        // one.
        activity.captureScreen(
            bitmap -> showBlurredConfirmDialog(
                confirmDialog, builder, listener, bitmap
            )
        );
    }

    /**
     * Shows a message-only dialog with no buttons that closes itself after about two seconds.
     */
    public static void showAutoDismissDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.dialog_auto_dismiss, null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(dialogLayout, 0, 0, 0, 0);
        alertDialog.setInverseBackgroundForced(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Existing attributes are copied only when a window exists; otherwise lp keeps its
        // defaults before the fields below are set.
        if (alertDialog.getWindow() != null) {
            lp.copyFrom(alertDialog.getWindow().getAttributes());
        }
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.30f;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView dialogMessage = dialogLayout.findViewById(R.id.textViewDialogMessage);

        dialogMessage.setText(message);

        alertDialog.show();
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);

        // Counts down 2000 ms with 1000 ms ticks. The ticks are ignored, and onFinish dismisses
        // the dialog about two seconds after it starts. Because the dialog is not cancelable, this
        // timer is the only way this method closes it.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //Not used
            }

            @Override
            public void onFinish() {
                alertDialog.dismiss();
            }
        }.start();
    }

    // Popup part
    public static void showPopupMessage(
        BaseActivity activity,
        ViewGroup parent,
        int layoutID,
        String title,
        String body,
        String footer,
        String button,
        boolean closeDisplay,
        boolean buttonDisplay,
        ButtonAction buttonAction,
        PopupMessageListener listener
    ) {
        // Inflates layoutID, fills in the title, body, footer and button text, and attaches the
        // view to parent; the layout must contain every id looked up below. Inflating with a null
        // root drops the layout root's own params, so MATCH_PARENT width and WRAP_CONTENT height
        // are set explicitly.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(layoutID, null);
        popupView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, // Width
            ViewGroup.LayoutParams.WRAP_CONTENT  // Height
        ));

        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        // Applies the "popup_screen" theme to every view in the tree before the specific views
        // below are adjusted. The cast requires the layout root to be a ViewGroup.
        themeProvider.applyScreenNameRecursively("popup_screen", (ViewGroup) popupView);

        FrameLayout rootLayout = popupView.findViewById(R.id.lay_root);
        FrameLayout containerLayout = popupView.findViewById(R.id.lay_container);
        FrameLayout buttonLayout = popupView.findViewById(R.id.lay_button);
        MidoPopupBackground bgLayout = popupView.findViewById(R.id.lay_background);
        TextView tvTitle = popupView.findViewById(R.id.tv_title);
        TextView tvBody = popupView.findViewById(R.id.tv_body);
        TextView tvBottom = popupView.findViewById(R.id.tv_bottom);
        Button btAction = popupView.findViewById(R.id.bt_action);
        ImageView imgClose = popupView.findViewById(R.id.img_close);

        tvTitle.setText(title);
        tvBody.setText(body);
        tvBottom.setText(footer);
        btAction.setText(button);

        // The close icon is made visible and clickable only when closeDisplay is true; otherwise
        // it keeps the layout's visibility and gets no listener.
        if (closeDisplay) {
            imgClose.setVisibility(View.VISIBLE);
            imgClose.setOnClickListener(v ->
                onPopupCloseClicked(
                    parent,
                    popupView,
                    listener,
                    buttonAction,
                    v
                )
            );
        }
        btAction.setOnClickListener(
            v -> onPopupButtonClicked(
                parent, popupView, listener, buttonDisplay, closeDisplay, buttonAction, v
            )
        );
        // Tapping the root area moves the popup into a blurred dialog instead of closing it.
        rootLayout.setOnClickListener(
            v -> onPopupBackgroundClicked(
                rootLayout, parent, popupView, activity, v
            )
        );

        // The action button is hidden only when the close icon is shown and the button is not.
        // With both flags false, the button stays visible, so the popup can still be closed.
        if (!buttonDisplay && closeDisplay) btAction.setVisibility(View.GONE);

        // When getPopupTheme(3) returns null, all theme steps are skipped and the layout's
        // defaults remain.
        PopupTheme popupTheme = themeProvider.getPopupTheme(3);
        if (popupTheme != null) {
            TextThemeStyle textThemeStyle = popupTheme.getTextPrimary();
            if (textThemeStyle != null && imgClose != null) {
                // Tints the close icon with the theme's primary text color, with "#323132" as the
                // fallback.
                int closeColor = ColorUtils.parseColorWithFallback(
                    textThemeStyle.getColor(),
                    "#323132"
                );
                imgClose.setColorFilter(closeColor);
            }

            // For positions other than center-border, the button row is moved from the container
            // into the background view. If the layout has no row, the lone button is moved
            // instead. Each view is removed before it is added, because a View can have only one
            // parent.
            if (ButtonThemePosition.INSTANCE.isNotCenterBorder(popupTheme.getButtonPosition())) {
                if (buttonLayout != null) {
                    containerLayout.removeView(buttonLayout);
                    bgLayout.addView(buttonLayout);
                } else {
                    containerLayout.removeView(btAction);
                    bgLayout.addView(btAction);
                }
            }
        }
        // The view starts fully transparent and fades in over 1000 ms; a ViewPropertyAnimator
        // starts by itself, so no start() call is needed.
        parent.addView(popupView);
        popupView.setAlpha(0.0f);
        popupView.animate().alpha(1.0f).setDuration(1000);
    }

    public static void showPopup(
        BaseActivity activity,
        ViewGroup parent,
        PopupMessage popupMessage,
        PopupMessageListener listener
    ) {
        // Special popups skip the inline popup. With an image URL they open WelcomeImageDialog;
        // without one, nothing is shown. In both cases the method returns here.
        if (popupMessage.isSpecialType()) {
            if (popupMessage.hasImageUrl()) {
                WelcomeImageDialog.showWelcomeImageDialog(
                    activity,
                    popupMessage.imageUrl,
                    popupMessage.button,
                    popupMessage.closeButtonDisplay,
                    popupMessage.buttonDisplay,
                    popupMessage.getButtonAction(),
                    listener
                );
            }
            return;
        }

        // Every other popup uses the view_welcome_message layout filled from the message's fields.
        showPopupMessage(
            activity,
            parent,
            R.layout.view_welcome_message,
            popupMessage.title,
            popupMessage.body,
            popupMessage.footer,
            popupMessage.button,
            popupMessage.closeButtonDisplay,
            popupMessage.buttonDisplay,
            popupMessage.getButtonAction(),
            listener
        );
    }

    /**
     * Shows a two-button inline popup. The primary button reports "dialog_ok" and the secondary
     * reports "dialog_cancel", each after starting the fade-out. Unlike showPopupMessage, it has
     * no close icon, no background tap handler and posts no DialogEvent.
     */
    public static void showPopupWithCallback(BaseActivity activity,
                                             ViewGroup parent,
                                             @LayoutRes int layoutId,
                                             String title,
                                             String body,
                                             String cancelText,
                                             String okText,
                                             DialogCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(layoutId, null);
        popupView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, // Width
            ViewGroup.LayoutParams.WRAP_CONTENT  // Height
        ));

        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        themeProvider.applyScreenNameRecursively("popup_screen", (ViewGroup) popupView);

        ViewGroup containerLayout = popupView.findViewById(R.id.lay_container);
        ViewGroup bgLayout = popupView.findViewById(R.id.lay_background);
        LinearLayout buttonLayout = popupView.findViewById(R.id.lay_button);
        TextView tvTitle = popupView.findViewById(R.id.tv_title);
        TextView tvBody = popupView.findViewById(R.id.tv_body);
        Button btOk = popupView.findViewById(R.id.bt_primary);
        Button btCancel = popupView.findViewById(R.id.bt_secondary);

        tvTitle.setText(title);
        tvBody.setText(body);
        btOk.setText(okText);
        btCancel.setText(cancelText);

        btOk.setOnClickListener(
            v -> onPrimaryClicked(parent, popupView, callback, v)
        );
        btCancel.setOnClickListener(
            v -> onSecondaryClicked(parent, popupView, callback, v)
        );

        PopupTheme popupTheme = themeProvider.getPopupTheme(3);
        // Moves the buttons as showPopupMessage does, but without the null fallback, so the layout
        // must contain lay_button.
        if (
            popupTheme != null &&
            ButtonThemePosition.INSTANCE.isNotCenterBorder(popupTheme.getButtonPosition())
        ) {
            containerLayout.removeView(buttonLayout);
            bgLayout.addView(buttonLayout);
        }

        parent.addView(popupView);
        popupView.setAlpha(0.0f);
        popupView.animate().alpha(1.0f).setDuration(1000);
    }

    // Popup helper part
    public static void onPopupButtonClicked(
        ViewGroup parent,
        View contentView,
        PopupMessageListener listener,
        boolean buttonDisplay,
        boolean closeDisplay,
        ButtonAction buttonAction,
        View v
    ) {
        // Starts the fade-out, posts DialogEvent(1) on the event bus, then notifies the listener
        // in that order, so subscribers hear the event before the listener runs.
        AnimationUtils.fadeOutAndRemove(parent, contentView);
        EventBusProvider.INSTANCE.post(new DialogEvent(1));
        // Reports 1 when either the button or the close icon was set to show, otherwise 0. For
        // example, buttonDisplay false and closeDisplay false gives 0, the same code the close
        // icon sends.
        if (listener != null) listener.onButtonClicked(
            (buttonDisplay || closeDisplay) ? 1 : 0,
            buttonAction
        );
    }

    private static void onPopupCloseClicked(
        ViewGroup parent,
        View popupView,
        PopupMessageListener listener,
        ButtonAction buttonAction,
        View view
    ) {
        // Tears the popup down like the action button does, but always reports 0.
        AnimationUtils.fadeOutAndRemove(parent, popupView);
        EventBusProvider.INSTANCE.post(new DialogEvent(1));
        if (listener != null) listener.onButtonClicked(0, buttonAction);
    }

    private static void onPopupBackgroundClicked(
        FrameLayout rootLayout,
        ViewGroup parent,
        View popupView,
        BaseActivity activity,
        View view
    ) {
        // Clears its own listener first, so a second tap cannot repeat this while the screen
        // capture is pending.
        rootLayout.setOnClickListener(null);
        // Detaching the popup here lets the blur dialog add the same view as its content, since a
        // View cannot belong to two parents.
        parent.removeView(popupView);
        activity.captureScreen(
            bitmap -> showBlurPopup(activity, popupView, bitmap)
        );
    }

    private static void showBlurPopup(BaseActivity activity, View popupView, Bitmap bitmap) {
        // Reuses the same popup view, with its button and close listeners still attached, as the
        // dialog content over the blurred screenshot.
        PopupMessageBlurDialog dialog = new PopupMessageBlurDialog(activity);
        dialog.addContent(popupView);
        dialog.showWithBlurBitmap(bitmap);
    }

    private static void onPrimaryClicked(
        ViewGroup parent,
        View view,
        DialogCallback callback,
        View clickView
    ) {
        // The primary and secondary handlers differ only in the result string; the fade-out starts
        // before the callback runs.
        AnimationUtils.fadeOutAndRemove(parent, view);
        if (callback != null) callback.onResult("dialog_ok");
    }

    private static void onSecondaryClicked(
        ViewGroup parent,
        View view,
        DialogCallback callback,
        View clickView
    ) {
        AnimationUtils.fadeOutAndRemove(parent, view);
        if (callback != null) callback.onResult("dialog_cancel");
    }
}
