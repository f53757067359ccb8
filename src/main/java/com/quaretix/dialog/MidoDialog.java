/*
 * Builds a themed modal dialog from values passed to its constructor: an icon, a header, a title,
 * a description, optional action text and one or two buttons. Clicks are routed to listeners. The
 * constructor stores every value and then calls bindContent, which fills the binding views.
 * Depending on the popup theme, bindContent may move the button row and stack it vertically, and
 * it ends with applyTheme, which shows the header and the close icon. Each click or back handler
 * first calls dismissIfAllowed, then notifies the base-class mListener where it does so, then
 * calls its own listener. The static factories assemble common error, connection and notice
 * dialogs through MidoDialogBuilder.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.R;
import com.quaretix.constant.ButtonThemePosition;
import com.quaretix.databinding.DialogMidoTemplateBinding;
import com.quaretix.debug.MidoDebugDialog;
import com.quaretix.model.setting.PopupTheme;
import com.quaretix.model.setting.TextThemeStyle;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.retrofit.MidoApiResponse;
import com.quaretix.utils.ColorUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.utils.Utils;

import java.util.Date;

/**
 * The binding type gives typed access to dialog_mido_template's views. Implementing
 * View.OnClickListener lets both buttons and the close icon share the single onClick dispatcher.
 */
public final class MidoDialog extends BaseBindingBlurDialog<DialogMidoTemplateBinding>
        implements View.OnClickListener
{
    private final String title;
    private final String description;
    private final String buttonPositiveText;
    private final String buttonNegativeText;
    /**
     * Drawable resource id for the top icon; a value of 0 or below hides the icon view entirely.
     */
    private final int largeIcon;
    /**
     * Dimension resource id, not pixels; it is resolved with getDimensionPixelSize and only
     * applied when above 0 and an icon is shown.
     */
    private final int largeIconHeight;
    /**
     * When null, the icon keeps the scale type from the layout.
     */
    private final ImageView.ScaleType scaleType;
    /** use to support customize dialog */
    private String header;

    /** custom action text */
    private final String action;
    /**
     * Fires only when action text is non-empty, because bindContent attaches the click handler
     * only in that case.
     */
    private final DialogInterface.OnClickListener actionClickListener;
    /** used to disable allow back press */
    private boolean mDisableOnBackPress;
    /** used for some dialogs that need the dismiss to be ignored */
    private boolean mIsNeedThenHandleDismiss;
    /** used to handle the button listener */
    private DialogInterface.OnClickListener buttonNegativeListener;
    /**
     * Not final, so the listener setters can replace it after construction; the handlers read the
     * field at click time.
     */
    private DialogInterface.OnClickListener buttonPositiveListener;
    /** used to handle the close button for customizing */
    private DialogInterface.OnClickListener closeListener;
    /** used in case need to show the share error dialog. */
    private String mErrorCode = "ERR_UNKNOWN";
    /**
     * Shown as the content of the long-press debug dialog and sent as the body when the error is
     * shared.
     */
    private final String errorMsg;
    /** used in case need to use blur background */
    private boolean mUseBlurBackground;
    /** this is flag to show the info icon */
    private boolean mIsShowIconAction;
    /** this is flag to check if it is html for description */
    private boolean mHtmlForDescription;

    /**
     * Every argument may be null or 0 except activity. Empty or null texts hide their views, and a
     * null listener simply means that callback is skipped.
     */
    public MidoDialog(
            Activity activity,
            int largeIcon,
            int largeIconHeight,
            String header,
            String title,
            String description,
            boolean useIconAction,
            boolean useHtmlForDescription,
            String actionText,
            final DialogInterface.OnClickListener actionClickListener,
            String errorMsg,
            String buttonPositiveText,
            DialogInterface.OnClickListener buttonPositiveListener,
            String buttonNegativeText,
            DialogInterface.OnClickListener buttonNegativeListener,
            DialogInterface.OnClickListener closeListener,
            ImageView.ScaleType scaleType
    ) {
        super(activity, R.style.TransparentPopup);
        this.largeIcon = largeIcon;
        this.largeIconHeight = largeIconHeight;
        this.header = header;
        this.title = title;
        this.description = description;
        this.mIsShowIconAction = useIconAction;
        this.mHtmlForDescription = useHtmlForDescription;
        this.errorMsg = errorMsg;

        this.action = actionText;
        this.actionClickListener = actionClickListener;

        this.buttonPositiveText = buttonPositiveText;
        this.buttonPositiveListener = buttonPositiveListener;
        this.buttonNegativeText = buttonNegativeText;
        this.buttonNegativeListener = buttonNegativeListener;

        this.closeListener = closeListener;
        this.scaleType = scaleType;

        // With cancelling disabled, back presses still reach the onBackPressed override, which
        // decides dismissal by mDisableOnBackPress.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Runs last because it reads every field assigned above.
        bindContent();
    }

    /**
     * Does nothing unless both theme and header are non-null. An empty header still hides the
     * header text but shows the close icon.
     */
    private void applyTheme(PopupTheme theme) {
        if (theme == null || header == null)
            return;

        mBinding.tvHeader.setText(header);
        mBinding.tvHeader.setVisibility(header.isEmpty() ? View.GONE : View.VISIBLE);
        // Close taps go through onClick to onCloseClicked.
        mBinding.imgClose.setOnClickListener(this);

        //get color
        int color = 0;
        TextThemeStyle textColorStyle = theme.getTextPrimary();
        if (textColorStyle != null) {
            // A missing or unparseable theme color falls back to the literal hex value. If the
            // result is 0, including a parsed fully transparent color, the mido_black resource is
            // used instead.
            color = ColorUtils.parseColorWithFallback(textColorStyle.getColor(), "#323132");
        }

        if (color == 0) {
            color = ContextCompat.getColor(getContext(), R.color.mido_black);
        }

        //apply to icon of header
        mBinding.imgClose.setColorFilter(color);
        mBinding.imgClose.setVisibility(View.VISIBLE);
    }

    /**
     * Shared base for the error factories: only a positive text is set, so bindContent takes the
     * one-button path.
     */
    private static MidoDialogBuilder createErrorBuilder(Activity activity, String title, String description) {
        return new MidoDialogBuilder(activity)
                .setBackground(R.drawable.mido_dialog_bg_2)
                .setLargeIcon(R.drawable.ic_dialog_error)
                .setTitle(title)
                .setDescription(description)
                .setButtonPositiveText(activity.getString(R.string.dialog_ok));
    }

    /**
     * Uses the builder's invalid-response strings for the title and description.
     */
    public static MidoDialogBuilder createGenericErrorBuilder(Activity activity) {
        String title = MidoDialogBuilder.getInvalidResponseTitle(activity);
        String desc = MidoDialogBuilder.getInvalidResponseDesc(activity);
        return createErrorBuilder(activity, title, desc);
    }

    /**
     * Has no description, so the description view is hidden. The icon height is given as a
     * dimension resource id.
     */
    private static MidoDialogBuilder createNoConnectionBuilder(Activity activity) {
        return new MidoDialogBuilder(activity)
            .setBackground(R.drawable.mido_dialog_bg_2)
            .setLargeIcon(R.drawable.dialog_mido_icon_no_connection)
            .setLargeIconHeight(R.dimen.dialog_mido_icon_large_h)
            .setTitle(MidoDialogBuilder.getConnectionErrorTitle(activity))
            .setButtonPositiveText(activity.getString(R.string.dialog_ok));
    }

    /**
     * Sets both button texts, so the dialog gets two buttons. No listeners are attached here;
     * callers add them.
     */
    public static MidoDialogBuilder createNoConnectionRetryBuilder(Activity activity) {
        return new MidoDialogBuilder(activity)
            .setBackground(R.drawable.mido_dialog_bg_2)
            .setLargeIcon(R.drawable.dialog_mido_icon_no_connection)
            .setLargeIconHeight(R.dimen.dialog_mido_icon_large_h)
            .setTitle(MidoDialogBuilder.getConnectionErrorTitle(activity))
            .setButtonPositiveText(activity.getString(R.string.dialog_retry))
            .setButtonNegativeText(activity.getString(R.string.dialog_cancel));
    }

    /**
     * The order is dismiss, then mListener.onDismiss with BUTTON_NEGATIVE, then the negative
     * listener. If dismissal is deferred, the dialog is still visible when both callbacks run.
     */
    private void onNegativeButton() {
        dismissIfAllowed();
        if (mListener != null) {
            mListener.onDismiss(this, BUTTON_NEGATIVE);
        }

        if (buttonNegativeListener != null) {
            buttonNegativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
        }
    }

    /**
     * Mirrors onNegativeButton but reports mListener.onAction with BUTTON_POSITIVE before the
     * positive listener.
     */
    private void onPositiveButton() {
        dismissIfAllowed();
        if (mListener != null) {
            mListener.onAction(this, BUTTON_POSITIVE);
        }

        if (buttonPositiveListener != null) {
            buttonPositiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /**
     * When back is disabled the press is swallowed entirely: no dismissal and no callback.
     * Otherwise it reports BUTTON_CANCEL through mListener.onShow.
     */
    @Override
    public void onBackPressed() {
        if (!mDisableOnBackPress) {
            dismissIfAllowed();
            if (mListener != null) {
                mListener.onShow(this, BUTTON_CANCEL);
            }
        }
    }

    /**
     * Passes -4 as the which value, which differs from the DialogInterface button constants -1 to
     * -3, so a shared listener can tell a close tap apart. mListener is not notified here.
     */
    private void onCloseClicked() {
        dismissIfAllowed();
        if (closeListener != null) {
            closeListener.onClick(this, -4);
        }
    }

    public static MidoDialog createErrorDialog(Activity activity, String title, String description) {
        return createErrorBuilder(activity, title, description)
                .build();
    }

    /**
     * Returns the built dialog without showing it; the caller calls show().
     */
    public static MidoDialog showGenericError(Activity activity) {
        return createGenericErrorBuilder(activity)
                .build();
    }

    /**
     * Base of the createCustomDialog* chain; a null listener leaves the positive button only
     * dismissing and notifying mListener.
     */
    public static MidoDialog createCustomDialog(Activity activity, int background, int icon, String title, String desc,
                                  String buttonPositiveText, DialogInterface.OnClickListener listener) {
        return new MidoDialogBuilder(activity)
                .setBackground(background)
                .setLargeIcon(icon)
                .setTitle(title)
                .setDescription(desc)
                .setButtonPositiveText(buttonPositiveText)
                .setButtonPositiveListener(listener)
                .build();
    }

    public static MidoDialog createCustomDialogNoListener(Activity activity, int icon, String title, String desc, String buttonPositiveText) {
        return createCustomDialogWithBackground(activity, icon, title, desc, buttonPositiveText, null);
    }

    /**
     * Fixes the background to mido_dialog_bg_1.
     */
    public static MidoDialog createCustomDialogWithBackground(Activity activity, int icon, String title, String desc,
                                    String buttonPositiveText, DialogInterface.OnClickListener listener) {
        return createCustomDialog(activity, R.drawable.mido_dialog_bg_1, icon, title, desc, buttonPositiveText, listener);
    }

    /**
     * Chains through createCustomDialogNoListener to createCustomDialog, giving an error icon,
     * bg_1 background and a single OK button.
     */
    public static MidoDialog createOkErrorDialog(Activity activity, String title, String desc) {
        String text = activity.getString(R.string.dialog_ok);
        return createCustomDialogNoListener(activity, R.drawable.ic_dialog_error, title, desc, text);
    }

    /**
     * Uses the retry builder, so the dialog shows Retry and Cancel with no listeners attached.
     */
    public static MidoDialog createNoConnectionDialog(Activity activity) {
        return createNoConnectionRetryBuilder(activity).build();
    }

    public static MidoDialog createNextDrawNoticeDialog(Activity activity, String description) {
        return new MidoDialogBuilder(activity)
            .setBackground(R.drawable.mido_dialog_bg_2)
            .setLargeIcon(R.drawable.alert_bell_notify)
            .setTitle(activity.getString(R.string.dialog_notice_next_draw_title))
            .setDescription(description)
            .setButtonPositiveText(activity.getString(R.string.dialog_ok))
            .build();
    }

    /**
     * Checks the flags in order, connectivity first, then invalid response, and otherwise uses the
     * server's errorTitle and errorMessage. response must be non-null. messageBody is stored as
     * errorMsg in every branch for the debug dialog.
     */
    public static MidoDialogBuilder createResponseErrorBuilder(Activity activity, MidoApiResponse response) {
        MidoDialogBuilder builder;
        if (response.isNetworkConnectivityError()) {
            builder = createNoConnectionBuilder(activity);
        } else if (response.isInvalidResponseError()) {
            builder = createGenericErrorBuilder(activity);
        } else {
            builder = createErrorBuilder(activity, response.errorTitle, response.errorMessage);
        }
        builder.setErrorMsg(response.messageBody);
        return builder;
    }

    /**
     * Matches on view identity against the three bound views; any other view is ignored. The
     * action text uses its own lambda handlers instead.
     */
    @Override
    public void onClick(View view) {
        if (view == mBinding.btSecondary) {
            onNegativeButton();
        } else if (view == mBinding.btPrimary) {
            onPositiveButton();
        } else if (view == mBinding.imgClose) {
            onCloseClicked();
        }
    }

    /**
     * Every close path goes through here. When mIsNeedThenHandleDismiss is true, callbacks still
     * run but the dialog stays open until a caller dismisses it.
     */
    private void dismissIfAllowed() {
        if (!mIsNeedThenHandleDismiss) {
            super.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mido_template;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public View getContainerView() {
        // This is the same container that bindContent detaches the button row from when the theme
        // stacks the buttons.
        return mBinding.layContainer;
    }

    @Override
    protected String getDialogTag() {
        return "MidoDialog";
    }

    /**
     * Handler installed by showActionButton. It notifies mListener.onCancel with BUTTON_NEUTRAL
     * and then calls listener without a null check, so showActionButton needs a non-null listener.
     */
    private void onActionClick(final DialogInterface.OnClickListener listener, View ignore) {
        dismissIfAllowed();
        if (mListener != null) {
            mListener.onCancel(this, BUTTON_NEUTRAL);
        }
        listener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
    }

    /**
     * Returning true consumes the long press, so no click is delivered afterwards.
     */
    private boolean onIconLongClick(View ignore) {
        showShareErrorDialog();
        return true;
    }

    /**
     * Runs posted after layout so getLineCount reflects the real wrapping. Above 10 lines the view
     * is capped at 10.5 line heights and made scrollable. For example, a line height of 40 px
     * gives 40 × 10 + 20 = 420 px. Ten lines or fewer leave the view unchanged.
     */
    private void limitDescriptionLines() {
        if (mBinding.tvDescription.getLineCount() > 10) {
            int lineHeight = mBinding.tvDescription.getLineHeight();
            //need to add the 1/2 line height for hidden text
            int targetHeight = lineHeight * 10 + lineHeight / 2;
            // The cast assumes the description's parent is a LinearLayout.
            LinearLayout.LayoutParams lp =
                    (LinearLayout.LayoutParams) mBinding.tvDescription.getLayoutParams();
            lp.height = targetHeight;
            mBinding.tvDescription.setLayoutParams(lp);
            mBinding.tvDescription.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
    }

    /**
     * Handler for action text given in the constructor. Unlike onActionClick, it null-checks its
     * listener.
     */
    private void onActionTextClick(View ignore) {
        //dismiss the dialog
        dismissIfAllowed();
        if (mListener != null) {
            mListener.onCancel(this, BUTTON_NEUTRAL);
        }

        //call back
        if (actionClickListener != null) {
            actionClickListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
        }
    }

    /**
     * The icon, title, description and action views are filled first, then the buttons, and
     * applyTheme runs last.
     */
    private void bindContent() {
        //add long press for debugging
        if (MidoDebugDialog.isLongPressDebugEnabled(getContext())) {
            // The long-press share dialog is only wired when the debug setting allows it.
            mBinding.imgIcon.setOnLongClickListener(this::onIconLongClick);
        }

        //icon
        if (largeIcon > 0) {
            if (scaleType != null) {
                mBinding.imgIcon.setScaleType(scaleType);
            }
            mBinding.imgIcon.setImageResource(largeIcon);
            //adjust height
            if (largeIconHeight > 0) {
                mBinding.imgIcon.getLayoutParams().height =
                        getContext().getResources().getDimensionPixelSize(largeIconHeight);
            }

        } else {
            mBinding.imgIcon.setVisibility(View.GONE);
        }
        //title
        mBinding.tvTitle.setText(title);
        // A null or empty title hides the title view.
        if (StringUtils.isNullOrEmpty(title)) {
            mBinding.tvTitle.setVisibility(View.GONE);
        } else {
            mBinding.tvTitle.setText(title);
        }

        //description
        if (StringUtils.isNullOrEmpty(description)) {
            mBinding.tvDescription.setVisibility(View.GONE);
        } else {
            // HTML mode sends the description through Utils.setHtmlText instead of plain setText.
            if (mHtmlForDescription) {
                Utils.setHtmlText(mBinding.tvDescription, description);
            } else {
                mBinding.tvDescription.setText(description);
            }

            // Posting defers the line check until the text has been laid out; measuring
            // immediately would report no lines.
            mBinding.tvDescription.post(this::limitDescriptionLines);
        }

        //desc icon
        mBinding.imgAction.setVisibility(mIsShowIconAction ? View.VISIBLE : View.GONE);
        //desc text
        if (StringUtils.isNullOrEmpty(action)) {
            mBinding.tvAction.setVisibility(View.GONE);
            //fix the layout in case no text with the icon (show but text will be hidden)
            if (mIsShowIconAction) {
                // INVISIBLE keeps the view's space, unlike GONE, so the icon keeps its alignment;
                // the top margin is zeroed so the empty text adds no gap.
                mBinding.tvAction.setVisibility(View.INVISIBLE);
                ((LinearLayout.LayoutParams) mBinding.tvAction.getLayoutParams()).topMargin = 0;
            }
        } else {
            // A non-empty action is shown and wired to onActionTextClick.
            mBinding.tvAction.setVisibility(View.VISIBLE);
            mBinding.tvAction.setText(action);
            mBinding.tvAction.setOnClickListener(this::onActionTextClick);
        }

        //handle the buttons
        boolean oneButton = StringUtils.isNotNullOrEmpty(buttonPositiveText) && StringUtils.isNullOrEmpty(buttonNegativeText);
        // One button only when the positive text is non-empty and the negative is null or empty.
        // "OK" with a null negative gives one button; both empty falls into the two-button branch
        // with blank labels.
        if (oneButton) {
            mBinding.btSecondary.setVisibility(View.GONE);
            mBinding.btPrimary.setText(buttonPositiveText);
            mBinding.btPrimary.setOnClickListener(this);
        } else {
            mBinding.btPrimary.setText(buttonPositiveText);
            mBinding.btPrimary.setOnClickListener(this);
            mBinding.btSecondary.setText(buttonNegativeText);
            mBinding.btSecondary.setOnClickListener(this);
        }

        // Popup theme 2 drives button placement and the header color. A null theme leaves the
        // layout's default buttons and makes applyTheme a no-op.
        PopupTheme theme = ThemeProvider.INSTANCE.getPopupTheme(2);
        // For non-center-border themes the button row is detached from layContainer, stacked
        // vertically and re-added inside layBackground.
        if (theme != null && ButtonThemePosition.INSTANCE.isNotCenterBorder(theme.getButtonPosition())) {
            //clean up layout
            mBinding.layContainer.removeView(mBinding.layButton);
            mBinding.layButton.setOrientation(LinearLayout.VERTICAL);

            // With one button the spacer would leave an empty gap under it, so it is hidden.
            if (oneButton) {
                mBinding.viewSpaceButton.setVisibility(View.GONE);
            }

            //create new button layout params
            LinearLayout.LayoutParams buttonLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            Utils.dpToPx(getContext().getResources(), 48.0F));

            // Both buttons share one params object: full width and 48 dp high.
            mBinding.btPrimary.setLayoutParams(buttonLayoutParams);
            mBinding.btSecondary.setLayoutParams(buttonLayoutParams);

            //layout button
            mBinding.layButton.removeAllViews();
            // All children were removed first because a view can have only one parent. Re-adding
            // them as primary, spacer, secondary puts the primary button on top.
            mBinding.layButton.addView(mBinding.btPrimary);
            mBinding.layButton.addView(mBinding.viewSpaceButton);
            mBinding.layButton.addView(mBinding.btSecondary);

            //layout background
            mBinding.layBackground.addView(mBinding.layButton);

            // The 20 dp bottom margin is only added when two stacked buttons are shown.
            if (!oneButton) {
                //adjust bottom
                ((LinearLayout.LayoutParams) mBinding.layButton.getLayoutParams()).bottomMargin =
                        Utils.dpToPx(getContext().getResources(), 20.0F);
            }
        }

        // With a null header this does nothing; setHeaderAndCloseListener can apply it later.
        applyTheme(theme);
    }

    /**
     * Shows mErrorCode as the title and errorMsg as the content. Share sends an ACTION_SEND intent
     * through a chooser.
     */
    private void showShareErrorDialog() {
        new MaterialDialog.Builder(getContext())
            .title(mErrorCode)
            .content(errorMsg)
            .positiveText("OK")
            .neutralText("Share")
            .onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction action) {
                    // The subject includes the current date and time so shared reports can be told
                    // apart.
                    String today = "Mido WS error: " + new Date();
                    Intent mail = new Intent(Intent.ACTION_SEND);
                    mail.setType("text/html");
                    mail.putExtra(Intent.EXTRA_SUBJECT, today);
                    mail.putExtra(Intent.EXTRA_TEXT, errorMsg);
                    getContext().startActivity(Intent.createChooser(mail, "Share error..."));
                }
            }).build().show();
    }

    /**
     * When true, onBackPressed neither dismisses nor notifies.
     */
    public void setDisableOnBackPress(boolean disableOnBackPress) {
        this.mDisableOnBackPress = disableOnBackPress;
    }

    /**
     * Overrides the icon visibility bindContent set, for callers that want no icon even with
     * largeIcon set.
     */
    public void hideIcon() {
        mBinding.imgIcon.setVisibility(View.GONE);
    }

    /**
     * color is a color int, not a resource id. This replaces any action handler set by
     * bindContent, and listener must be non-null because onActionClick calls it unchecked. The 20
     * dp bottom margin goes on the lay_content_text container.
     */
    public void showActionButton(String text, int color, boolean isHtml, final DialogInterface.OnClickListener listener) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.lay_content_text).getLayoutParams();
        layoutParams.bottomMargin = Utils.dpToPx(getContext().getResources(),
                20.0F);

        //add action button or text
        mBinding.tvAction.setVisibility(View.VISIBLE);
        if (!isHtml) {
            mBinding.tvAction.setText(text);
        } else {
            Utils.setHtmlText(mBinding.tvAction, text);
        }

        mBinding.tvAction.setTextColor(color);
        mBinding.tvAction.setOnClickListener(view -> onActionClick(listener, view));
    }

    public void styleActionText() {
        mBinding.tvAction.setTypeface(null, Typeface.BOLD);
        // ORs in the underline flag so existing paint flags are kept.
        mBinding.tvAction.setPaintFlags(mBinding.tvAction.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Takes effect even after show, since onNegativeButton reads the field at click time.
     */
    public void setButtonNegativeListener(DialogInterface.OnClickListener buttonNegativeListener) {
        this.buttonNegativeListener = buttonNegativeListener;
    }

    public void setButtonPositiveListener(DialogInterface.OnClickListener buttonPositiveListener) {
        this.buttonPositiveListener = buttonPositiveListener;
    }

    /**
     * Sets the same size on both buttons; setTextSizeForButton targets only one.
     */
    public void setButtonTextSize(float size) {
        mBinding.btPrimary.setTextSize(size);
        mBinding.btSecondary.setTextSize(size);
    }

    public void setCloseListener(DialogInterface.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Re-runs applyTheme, which the constructor skips when header was null. A non-null header is
     * needed for the header and close icon to appear.
     */
    public void setHeaderAndCloseListener(String header, DialogInterface.OnClickListener listener) {
        this.header = header;
        this.closeListener = listener;

        PopupTheme theme = ThemeProvider.INSTANCE.getPopupTheme(2);
        applyTheme(theme);
    }

    /**
     * When true, the buttons, back, close and action handlers all keep the dialog open, and the
     * caller's listener must dismiss it.
     */
    public void setNeedThenHandleDismiss(boolean needThenHandleDismiss) {
        this.mIsNeedThenHandleDismiss = needThenHandleDismiss;
    }

    /**
     * true targets the primary button, false the secondary.
     */
    public void setTextSizeForButton(float size, boolean positive) {
        if (positive) {
            mBinding.btPrimary.setTextSize(size);
        } else {
            mBinding.btSecondary.setTextSize(size);
        }
    }

    public void setUseBlurBackground(boolean useBlurBackground) {
        this.mUseBlurBackground = useBlurBackground;
    }
}
