/*
 * Loads popup messages from the remote config key "pop_up_messages" into the app-wide holder on
 * AndroidApp and shows a single message by id when an activity asks for it. showMessageById looks
 * the message up, checks canDisplay, and then, on the UI thread, sends it one of two ways: "other"
 * types become a blurred MidoDialog drawn over a screen capture, and the rest become an inline
 * popup in the activity's base layout. Button presses from both paths end the same way: URL
 * buttons open a browser, and action buttons either refresh the interruption state or post a
 * delayed ButtonActionEvent to HomeActivity. loadPopupMessages fills the holder only when it is
 * empty, while refreshPopupMessages always overwrites it.
 */
package com.quaretix.provider;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.constant.ButtonType;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.eventbus.ButtonActionEvent;
import com.quaretix.model.ButtonAction;
import com.quaretix.model.PopupMessage;
import com.quaretix.model.PopupMessageObject;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.ViewUtils;

import app.util.AnimatorEndListener;

public class PopupMessageProvider {

    /**
     * A close action stops here after refreshInterruption. The four open-* actions are published
     * 350 ms later through postDelayedTask instead of at once. Any other action type does nothing.
     */
    static void handleButtonAction(BaseActivity activity, ButtonAction buttonAction) {
        if (buttonAction.isCloseMido()) {
            activity.refreshInterruption();
            return;
        }
        if (buttonAction.isOpenGame() || buttonAction.isOpenTickets() || buttonAction.isOpenGroup() ||
                buttonAction.isOpenActivityFeed()) {
            activity.postDelayedTask(350, () -> postButtonActionEvent(buttonAction));
        }
    }

    static void openUrl(BaseActivity activity, String actionString) {
        if (!TextUtils.isEmpty(actionString) && (actionString.startsWith("http://") || actionString.startsWith("https://"))) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(actionString));
                activity.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void loadPopupMessages() {
        // Does nothing when messages are already held, so repeated calls keep the first parsed
        // config. An empty config string or a null parse leaves the holder null, so a later call
        // tries again.
        if (AndroidApp.getInstance().getPopupMessageObject() == null) {
            String value = RemoteConfigProvider.getStringConfig("pop_up_messages");
            if (!TextUtils.isEmpty(value)) {
                PopupMessageObject object = PopupMessageObject.fromJson(value);
                if (object != null) {
                    AndroidApp.getInstance().setPopupMessageObject(object);
                }
            }
        }
    }

    private static void postButtonActionEvent(ButtonAction buttonAction) {
        // The event names HomeActivity.class as its target and goes out on the shared event bus,
        // where subscribers act on the wrapped action.
        ButtonActionEvent buttonActionEvent = new ButtonActionEvent(1, HomeActivity.class, buttonAction);
        EventBusProvider.INSTANCE.post(buttonActionEvent);
    }

    /**
     * Result callback of the inline popup. Only code 1 with a non-null action is dispatched; any
     * other code or a null action is dropped.
     */
    private static void dispatchButtonAction(BaseActivity activity, int code, ButtonAction buttonAction) {
        if (code == 1 && buttonAction != null) {
            if (ButtonType.isUrl(buttonAction.buttonType)) {
                openUrl(activity, buttonAction.actionString);
            } else if (ButtonType.isAction(buttonAction.buttonType)) {
                handleButtonAction(activity, buttonAction);
            }
        }
    }

    private static void showInLayout(BaseActivity activity, LinearLayout baseLayout, PopupMessage popupMessage) {
        showPopup(activity, baseLayout, popupMessage);
    }

    private static void dismissDialog(MidoDialog dialog, DialogInterface dialogInterface, int which) {
        // The header close slides the container out over 350 ms, and the dialog is dismissed only
        // when that animation ends.
        DialogUtils.animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }
        });
    }

    private static void dismissAndHandleButton(MidoDialog dialog, PopupMessage popupMessage, BaseActivity activity,
                                               DialogInterface dialogInterface, int which) {
        // The dialog is dismissed after the same 350 ms slide-out, and only then is the message's
        // button action run by type, without the code check used by the inline path.
        DialogUtils.animateViewOut(dialog.getContainerView(), 350, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
                ButtonAction buttonAction = popupMessage.getButtonAction();
                if (ButtonType.isUrl(buttonAction.buttonType)) {
                    openUrl(activity, buttonAction.actionString);
                } else if (ButtonType.isAction(buttonAction.buttonType)) {
                    handleButtonAction(activity, buttonAction);
                }
            }
        });
    }

    private static void hideDialog(MidoDialog dialog) {
        // Used as the blur-completed callback, so the container animates in over 350 ms once the
        // blurred background is ready.
        DialogUtils.animateViewIn(dialog.getContainerView(), 350, true);
    }

    private static void showMessageDialog(PopupMessage popupMessage, BaseActivity activity, Bitmap bitmap) {
        String header = popupMessage.header;
        // A null header becomes "" before it is passed to setHeaderAndCloseListener.
        if (header == null) {
            header = "";
        }
        MidoDialogBuilder builder = MidoDialogBuilder.create(activity, R.drawable.ic_dialog_error, popupMessage.title,
                popupMessage.body, popupMessage.button);
        MidoDialog dialog = builder.build();
        dialog.hideIcon();
        dialog.setNeedThenHandleDismiss(true);
        dialog.setHeaderAndCloseListener(header, (dialogInterface, which) -> dismissDialog(dialog, dialogInterface, which));
        dialog.setButtonPositiveListener((dialogInterface, which) -> dismissAndHandleButton(dialog, popupMessage, activity, dialogInterface, which));
        dialog.setBlurCompletedCallback(() -> hideDialog(dialog));
        // With the icon hidden and back press disabled, the header close and the positive button
        // are the only ways out of the dialog.
        dialog.setDisableOnBackPress(true);
        // captureScreen may deliver no bitmap; in that case the dialog blurs on its own instead of
        // using the capture.
        if (bitmap == null) {
            dialog.showWithBlur();
        } else {
            dialog.showWithBlurBitmap(bitmap);
        }
    }

    private static void showPopup(BaseActivity activity, ViewGroup viewGroup, PopupMessage popupMessage) {
        // isOtherType picks the full dialog; every other message is drawn inline in the given view
        // group.
        if (popupMessage.isOtherType()) {
            PopupMessageProvider.showDialogWithBitmap(activity, popupMessage);
        } else {
            ViewUtils.showPopup(activity, viewGroup, popupMessage,
                    (code, buttonAction) -> dispatchButtonAction(activity, code, buttonAction));
        }
    }

    public static void showMessageById(BaseActivity activity, String id) {
        // Returns without showing anything when no config is loaded, the id is unknown, canDisplay
        // refuses, or the activity has no base layout.
        PopupMessageObject object = AndroidApp.getInstance().getPopupMessageObject();
        if (object == null) {
            return;
        }
        PopupMessage popupMessage = object.getMessage(id);
        if (popupMessage != null && object.canDisplay(id, popupMessage)) {
            LinearLayout baseLayout = activity.getBaseLayout();
            if (baseLayout != null) {
                // Showing is posted through runOnUiThread, so callers may invoke this off the main
                // thread.
                activity.runOnUiThread(() -> showInLayout(activity, baseLayout, popupMessage));
            }
        }
    }

    private static void showDialogWithBitmap(BaseActivity activity, PopupMessage popupMessage) {
        activity.captureScreen((bitmap) -> showMessageDialog(popupMessage, activity, bitmap));
    }

    public static void refreshPopupMessages() {
        // Unlike loadPopupMessages, this always replaces the holder with fromJson's result
        // unchecked, so a failed parse (null) clears previously loaded messages.
        String value = RemoteConfigProvider.getStringConfig("pop_up_messages");
        AndroidApp.getInstance().setPopupMessageObject(PopupMessageObject.fromJson(value));
    }
}
