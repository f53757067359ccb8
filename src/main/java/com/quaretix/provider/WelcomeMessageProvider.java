/*
 * Decides when and how welcome popups appear. handleWelcomeOnResume reads the welcome message from
 * remote config. It shows the message once after a shared-preference flag is set, with a listener
 * that records push permission, or once while an AndroidApp flag is set when the message targets
 * all users. showMessage picks an image or a text dialog and posts it to the activity after the
 * message's delay. The incentive variants are shown at once through WelcomeImageDialog or
 * ViewUtils.
 */
package com.quaretix.provider;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.data.PermissionPushNotification;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.callbacks.DialogCallback;
import com.quaretix.dialog.WelcomeImageDialog;
import com.quaretix.dialog.WelcomeMessageDialog;
import com.quaretix.interfaces.PopupMessageListener;
import com.quaretix.model.ButtonAction;
import com.quaretix.model.WelcomeMessage;
import com.quaretix.model.WelcomeMessageIncentive;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class WelcomeMessageProvider {
    /**
     * show a welcome image
     */
    private static void showWelcomeImage(HomeActivity activity, WelcomeMessage message, PopupMessageListener listener) {
        // Checked when the delayed task runs, so an activity that finished or left the foreground
        // during the delay shows nothing.
        if (!activity.isFinishing() && activity.isForeground()) {
            WelcomeImageDialog.showWelcomeImageDialog(activity, message.getImageUrl(), message.getImageButton(), false, true, ButtonAction.create(), listener);
        }
    }

    /**
     * show a welcome message
     */
    private static void showWelcomeMessage(HomeActivity activity, WelcomeMessage message, PopupMessageListener listener) {
        // avoid showing dialog if the activity is finishing.
        if (activity.isFinishing()) {
            // Unlike the image path, only finishing is checked, not foreground state.
            return;
        }

        WelcomeMessageDialog.showDialog(
                activity, message.title,
                message.body,
                message.footer,
                message.button,
                false, true,
                ButtonAction.create(),
                listener
        );
    }

    /**
     * Both arguments are ignored, so any button on the flag-driven welcome message saves the push
     * permission.
     */
    private static void handleButtonClick(int whichButton, ButtonAction btnAction) {
        WelcomeMessageProvider.savePushPermission();
    }

    /**
     * save the push notification permission for the logged-in user to the local database
     */
    public static void savePushPermission() {
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        // Without a logged-in user id nothing is stored; otherwise a single record with the push
        // notification value 11 and the user id is passed to createAll.
        if (loginResponse != null && loginResponse.userId != null) {
            List<PermissionPushNotification> permissions = new ArrayList<>();
            PermissionPushNotification permission = new PermissionPushNotification();
            permission.setPushNotification(11);
            permission.setUserId(loginResponse.userId);
            permissions.add(permission);
            //save to database
            BaseDataManager.getInstance(AndroidApp.getInstance())
                    .createAll(PermissionPushNotification.class, permissions);
        }
    }

    /**
     * show a welcome popup to the home page.
     */
    public static void showMessage(HomeActivity activity, WelcomeMessage message, PopupMessageListener listener) {
        //the content is a welcome image or welcome text
        if (message.isImageType()) {
            if (message.hasImageUrl()) {
                // An image-type message without an image URL shows nothing.
                activity.postDelayedTask(getDelayMillis(message), () -> showWelcomeImage(activity, message, listener));
            }
        } else if (activity.getBaseLayout() != null) {
            // A text message needs the base layout to exist at posting time; showWelcomeMessage
            // itself only rechecks finishing.
            activity.postDelayedTask(getDelayMillis(message), () -> showWelcomeMessage(activity, message, listener));
        }
    }

    /**
     * show the incentive welcome message for when the notification permission is off.
     */
    public static void showIncentiveNotifyDialog(BaseActivity activity, DialogCallback dialogCallback) {
        // Shows the notification-off texts with no and yes buttons and reports the choice through
        // dialogCallback; nothing appears without a base layout.
        if (activity.getBaseLayout() != null) {
            WelcomeMessageIncentive welcomeMessage = RemoteConfigProvider.getWelcomeMessageIncentive();
            ViewUtils.showPopupWithCallback(
                    activity,
                    activity.getBaseLayout(),
                    R.layout.view_welcome_message_incentive_notify,
                    welcomeMessage.title,
                    welcomeMessage.body_when_notification_off,
                    welcomeMessage.button_no_when_notification_off,
                    welcomeMessage.button_yes_when_notification_off,
                    dialogCallback
            );
        }
    }

    /**
     * show welcome message
     * if the welcomeMessage flag is set, it is cleared and the welcome message is shown.
     */
    public static boolean handleWelcomeOnResume(HomeActivity activity) {
        // Read before the flag check so both branches use the same config value.
        WelcomeMessage welcomeMessage = RemoteConfigProvider.getWelcomeMessage();

        // The flag is cleared before showing so later resumes do not repeat the message, and true
        // is returned only on this path.
        if (MidoSharedPreferences.isWelcomeMessage(activity)) {
            MidoSharedPreferences.setWelcomeMessage(activity, false);
            //a button click on the welcome message saves the push permission
            showMessage(activity, welcomeMessage, (whichButton, btnAction) -> handleButtonClick(whichButton, btnAction));
            return true;
        } else if (welcomeMessage.isForAllUsers()) {
            //show the welcome message to all users once.
            if (AndroidApp.isShowWelcomeMessageForAllUsers()) {
                // Cleared before showing so the all-users message appears once; this path still
                // returns false.
                AndroidApp.setShowWelcomeMessageForAllUsers(false);
                showMessage(activity, welcomeMessage, null);
            }
        }
        return false;
    }

    /**
     * show the incentive welcome image or message
     */
    public static void showWelcomeDialog(BaseActivity activity, PopupMessageListener listener) {
        WelcomeMessage welcomeMessage = RemoteConfigProvider.getWelcomeMessageIncentive();

        if (welcomeMessage.isImageType()) {
            if (welcomeMessage.hasImageUrl()) {
                // Shown immediately, with no delay and no finishing or foreground check.
                WelcomeImageDialog.showWelcomeImageDialog(activity, welcomeMessage.getImageUrl(), welcomeMessage.getImageButton(), false, true, ButtonAction.create(), listener);
            }
        } else if (activity.getBaseLayout() != null) {
            ViewUtils.showPopupMessage(
                    activity,
                    activity.getBaseLayout(),
                    R.layout.view_welcome_message_incentive,
                    welcomeMessage.title,
                    welcomeMessage.body,
                    welcomeMessage.footer,
                    welcomeMessage.button,
                    false,
                    true,
                    ButtonAction.create(),
                    listener
            );
        }
    }

    private static long getDelayMillis(WelcomeMessage welcomeMessage) {
        Integer seconds = welcomeMessage.delay;
        // A null or negative delay falls back to 2 seconds, giving 2000 ms; a delay of 5 gives
        // 5000 ms and 0 gives 0 ms.
        if (seconds == null || seconds < 0) {
            seconds = 2;
        }
        return 1000L * seconds;
    }
}
