/*
 * Collects the content, icon, button texts and listeners for a MidoDialog in mutable fields, then
 * passes them to the MidoDialog constructor in build(). The static create* factories are shortcuts
 * that call the setters in a fixed order. The error variants only swap in the error drawable, and
 * createWithNegative is createFull with no header. Setters return the builder so calls chain. The
 * positive button text has to be set before the negative text or the positive listener, because
 * those two setters throw otherwise. The static string helpers only read dialog message resources
 * for callers composing error dialogs.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.utils.StringUtils;

public final class MidoDialogBuilder {
    private final Activity activity;
    /**
     * Drawable resource id; stays 0 unless a factory or setLargeIcon sets it, and is passed to
     * MidoDialog as is.
     */
    private int largeIcon;
    /**
     * Stays 0 unless setLargeIconHeight is called.
     */
    private int largeIconHeight;
    private String header;
    private String title;
    private String description;
    private boolean isShowIconAction;
    private boolean htmlForDescription;
    private String action;
    private DialogInterface.OnClickListener actionClickListener;
    private String errorMsg;
    private String buttonPositiveText;
    private DialogInterface.OnClickListener buttonPositiveListener;
    private String buttonNegativeText;
    private DialogInterface.OnClickListener buttonNegativeListener;
    private DialogInterface.OnClickListener closeListener;
    private int background;
    /**
     * Null unless setScaleType is called.
     */
    private ImageView.ScaleType scaleType;
    /**
     * Defaults to true, so built dialogs react to the back key unless setCancelable(false) was
     * called.
     */
    private boolean cancelable = true;

    public MidoDialogBuilder(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets icon, title, description and positive text only, with no header and no negative button,
     * so the result has a single button.
     */
    public static MidoDialogBuilder create(final Activity activity, final int largeIcon, final String title, final String description,
                                           final String buttonText) {
        final MidoDialogBuilder builder = new MidoDialogBuilder(activity);
        builder.setLargeIcon(largeIcon);
        builder.setTitle(title);
        builder.setDescription(description);
        builder.setButtonPositiveText(buttonText);
        return builder;
    }

    public static MidoDialogBuilder createWithHeader(final Activity activity, int largeIcon, final String header, String title,
                                                     final String description, final String buttonText) {
        final MidoDialogBuilder builder = new MidoDialogBuilder(activity);
        builder.setLargeIcon(largeIcon);
        builder.setHeader(header);
        builder.setTitle(title);
        builder.setDescription(description);
        builder.setButtonPositiveText(buttonText);
        return builder;
    }

    /**
     * Same as create, with the bundled error drawable as the large icon.
     */
    public static MidoDialogBuilder createError(final Activity activity, final String title, final String description, final String buttonText) {
        return create(activity, R.drawable.ic_dialog_error, title, description, buttonText);
    }

    /**
     * Passes a null header to createFull, so the same ordering rule applies: a null or empty
     * buttonText makes it throw.
     */
    public static MidoDialogBuilder createWithNegative(final Activity activity, int largeIcon, String title, String description, String buttonNegativeText,
                                                       String buttonText) {
        return createFull(activity, largeIcon, null, title, description, buttonNegativeText, buttonText);
    }

    /**
     * Positive text is set before the negative text because setButtonNegativeText throws while the
     * positive text is null or empty. A null or empty buttonText therefore ends in a
     * RuntimeException.
     */
    public static MidoDialogBuilder createFull(final Activity activity, int largeIcon, String header, String title, String description,
                                               String buttonNegativeText, String buttonText) {
        final MidoDialogBuilder builder = new MidoDialogBuilder(activity);
        builder.setLargeIcon(largeIcon);
        builder.setHeader(header);
        builder.setTitle(title);
        builder.setDescription(description);
        builder.setButtonPositiveText(buttonText);
        builder.setButtonNegativeText(buttonNegativeText);
        return builder;
    }

    public static MidoDialogBuilder createErrorWithNegative(final Activity activity, final String title, final String description, final String buttonNegativeText,
                                                            final String buttonText) {
        return createWithNegative(activity, R.drawable.ic_dialog_error, title, description, buttonNegativeText, buttonText);
    }

    public static String getInvalidResponseDesc(final Context context) {
        return context.getString(R.string.dialog_mido_api_invalid_response_error_desc);
    }

    public static String getApiError(Context context) {
        return context.getString(R.string.dialog_mido_api_error);
    }

    public static String getConnectionErrorTitle(Context context) {
        return context.getString(R.string.dialog_mido_connection_error_title);
    }

    /**
     * Resolves the string through the application instance instead of a caller-supplied context,
     * for callers that have no context at hand.
     */
    public static String getDefaultInvalidResponseTitle() {
        return getInvalidResponseTitle(AndroidApp.getInstance());
    }

    public static String getInvalidResponseTitle(final Context context) {
        return context.getString(R.string.dialog_mido_api_invalid_response_error_title);
    }

    public MidoDialogBuilder setBackground(int background) {
        this.background = background;
        return this;
    }

    /**
     * Each call creates a new MidoDialog from the current field values, so one builder can produce
     * several dialogs. Fields never set reach the constructor as null, false or 0.
     */
    public MidoDialog build() {
        MidoDialog dialog = new MidoDialog(activity, largeIcon, largeIconHeight, header, title, description, isShowIconAction, htmlForDescription, action, actionClickListener, errorMsg,
                buttonPositiveText, buttonPositiveListener, buttonNegativeText, buttonNegativeListener, closeListener, scaleType);
        // A dialog that is not cancelable ignores the back key.
        dialog.setDisableOnBackPress(!cancelable);
        return dialog;
    }

    public MidoDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MidoDialogBuilder setButtonNegativeText(String buttonNegativeText) {
        // StringUtils.isNullOrEmpty treats "" the same as null, so an empty positive text also
        // fails this check.
        if (StringUtils.isNullOrEmpty(buttonPositiveText)) {
            throw new RuntimeException("You must set buttonPositiveText before creating negative button");
        }
        this.buttonNegativeText = buttonNegativeText;
        return this;
    }

    public MidoDialogBuilder setButtonPositiveListener(DialogInterface.OnClickListener buttonPositiveListener) {
        // Same precondition as for the negative text: a listener for a positive button without
        // text throws.
        if (StringUtils.isNullOrEmpty(buttonPositiveText)) {
            throw new RuntimeException("You must set buttonPositiveText before set its listener!");
        }
        this.buttonPositiveListener = buttonPositiveListener;
        return this;
    }

    /**
     * Has no precondition of its own; it is the setter the negative-text and positive-listener
     * setters depend on.
     */
    public MidoDialogBuilder setButtonPositiveText(final String buttonPositiveText) {
        this.buttonPositiveText = buttonPositiveText;
        return this;
    }

    public MidoDialogBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public MidoDialogBuilder setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public MidoDialogBuilder setHeader(String header) {
        this.header = header;
        return this;
    }

    public MidoDialogBuilder setHtmlForDescription(boolean htmlForDescription) {
        this.htmlForDescription = htmlForDescription;
        return this;
    }

    public MidoDialogBuilder setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public MidoDialogBuilder setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public MidoDialogBuilder setLargeIconHeight(int largeIconHeight) {
        this.largeIconHeight = largeIconHeight;
        return this;
    }

    public MidoDialogBuilder setShowIconAction(boolean showIconAction) {
        isShowIconAction = showIconAction;
        return this;
    }

    public MidoDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
