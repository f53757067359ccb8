/*
 * Replaces the default in-app message display of Firebase In-App Messaging. Each started activity
 * registers a display component with the headless messaging instance. That component takes a
 * message only when none is active and messages are not suppressed, and stores the message and its
 * callbacks in shared fields. A non-null message marks one as active, which blocks later triggers
 * until dismissal or a failed text lookup clears both fields. The banner and modal paths read the
 * user's language from shared preferences and look up localized title, body and button text from
 * remote-config JSON. They then show a notification or a blurred dialog, and a positive button
 * press leads to dismissFiam.
 */
package com.quaretix.inappmessage;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.dialog.BaseBlurDialog;
import com.quaretix.dialog.FirebaseInAppMessageDialog;
import com.quaretix.inappmessage.internal.BindingWrapperFactory;
import com.quaretix.inappmessage.internal.FiamImageLoader;
import com.quaretix.inappmessage.internal.FiamWindowManager;
import com.quaretix.inappmessage.internal.Logging;
import com.quaretix.inappmessage.internal.RenewableTimer;
import com.quaretix.inappmessage.internal.bindingwrappers.BindingWrapper;
import com.quaretix.notification.IANotification;
import com.quaretix.notification.ToastItem;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import java.util.Map;

import javax.inject.Provider;

import org.json.JSONObject;

import fiam.ActivityLifecycleAdapter;
import fiam.FiamAnimator;

@Keep
public class FirebaseInAppMessagingDisplay extends ActivityLifecycleAdapter {

    private static final String TAG = FirebaseInAppMessagingDisplay.class.getSimpleName();

    /**
     * Used to register the display component, to check whether messages are suppressed and to
     * clear the display listener on pause.
     */
    private final FirebaseInAppMessaging headlessInAppMessaging;
    private final Application application;

    private final Map<String, Provider<Object>> layoutConfigs;

    /**
     * Optional observer; every notify helper checks it for null first.
     */
    private FiamListener fiamListener;

    private FiamImageLoader imageLoader;

    private BindingWrapperFactory bindingWrapperFactory;

    private FiamAnimator animator;

    private FiamWindowManager windowManager;

    /**
     * Non-null while a message is active; displayMessage skips new triggers until this is cleared.
     */
    private InAppMessage inAppMessage;

    /**
     * Rebuilt on every onActivityStarted, so it always captures the most recently started
     * activity.
     */
    private com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
            firebaseInAppMessagingDisplay;

    /**
     * Always set and cleared together with inAppMessage.
     */
    private FirebaseInAppMessagingDisplayCallbacks callbacks;

    private RenewableTimer autoDismissTimer;
    private RenewableTimer impressionTimer;

    /**
     * Kept in a field so the blur-completed callback can reach the dialog to animate it in.
     */
    private FirebaseInAppMessageDialog mFirebaseInAppMessageDialog;

    // Timing values for the auto-dismiss and impression timers
    static final long IMPRESSION_THRESHOLD_MILLIS = 5_000L;
    /**
     * 20 000 ms is 20 seconds; the interval is one second.
     */
    static final long DISMISS_THRESHOLD_MILLIS = 20_000L;
    static final long INTERVAL_MILLIS = 1_000L;

    /**
     * Package-private, so only code in this package can construct it.
     */
    FirebaseInAppMessagingDisplay(
            FirebaseInAppMessaging headlessInAppMessaging,
            Map<String, Provider<Object>> layouts,
            FiamImageLoader imageLoader,
            RenewableTimer autoDismissTimer,
            RenewableTimer impressionTimer,
            FiamWindowManager windowManager,
            Application application,
            BindingWrapperFactory bindingFactory,
            FiamAnimator animator) {
        // Only these three arguments are stored; the others are left unset.
        this.headlessInAppMessaging = headlessInAppMessaging;
        this.layoutConfigs = layouts;
        this.application = application;
    }

    private void cancelTimers() {
        // The timers are never set, so this always fails.
        throw new NullPointerException();
    }

    /**
     * The listener hears of the dismissal before the message is removed, and the active-message
     * fields are cleared last.
     */
    private void dismissFiam(Activity activity) {
        Logging.logInfo("Dismissing fiam");

        notifyFiamDismiss();

        removeDisplayedFiam(activity);

        inAppMessage = null;
        callbacks = null;
    }

    /**
     * The language falls back to "en" when there is no user info or the stored language is empty,
     * and is lowercased, so "FR" becomes "fr". The message title and body texts are used as
     * remote-config keys, and the button uses a fixed key. Each config value is JSON keyed by
     * language: {"en":"Hi","fr":"Salut"} with "fr" gives "Salut", while "de" gives "" and the text
     * fails the check below.
     */
    private void displayMessageForBanner(final HomeActivity homeActivity) {
        LoginResponse userInfo = MidoSharedPreferences.getUserInfo(homeActivity);
        String language = userInfo != null ? userInfo.language : null;
        language = (TextUtils.isEmpty(language) ? "en" : language).toLowerCase();

        String strTitle = RemoteConfigProvider.getStringConfig(inAppMessage.getTitle().getText());
        String strBody = RemoteConfigProvider.getStringConfig(inAppMessage.getBody().getText());
        String strButton = RemoteConfigProvider.getStringConfig("campaign_review_button_ok");

        final String title = getValueForKey(strTitle, language);
        final String body = getValueForKey(strBody, language);
        final String button = getValueForKey(strButton, language);

        boolean isValid = !TextUtils.isEmpty(title)
            && !TextUtils.isEmpty(body)
            && !TextUtils.isEmpty(button);

        // If any text is missing for the language, nothing is shown and the message is cleared,
        // so later triggers are accepted.
        if (!isValid) {
            inAppMessage = null;
            callbacks = null;
            return;
        }

        ToastItem toastItem = new ToastItem();
        toastItem.title = title;
        toastItem.content = body;
        toastItem.resIconLarge = R.drawable.icon_dog_tickets;
        toastItem.showIconClose = false;
        toastItem.textButtonPositive = button;
        toastItem.showButtonNegative = false;

        //show notification
        homeActivity.showInAppNotification(toastItem, new IANotification.NotificationCallback() {
            @Override
            public void onResult(int i, ToastItem toastItem) {
                // Only result 0 dismisses; any other result leaves the message marked active.
                if (i == 0) {
                    dismissFiam(homeActivity);
                }
            }
        });
    }

    /**
     * Works like the banner path, except that the button key comes from the message's action
     * button text and a dialog is shown instead of a notification.
     */
    private void displayMessageForModal(final Activity activity) {
        LoginResponse userInfo = MidoSharedPreferences.getUserInfo(activity);
        String language = userInfo != null ? userInfo.language : null;
        language = (TextUtils.isEmpty(language) ? "en" : language).toLowerCase();

        String strTitle = RemoteConfigProvider.getStringConfig(inAppMessage.getTitle().getText());
        String strBody = RemoteConfigProvider.getStringConfig(inAppMessage.getBody().getText());
        String strButton = RemoteConfigProvider.getStringConfig(inAppMessage.getActionButton().getText().getText());

        final String title = getValueForKey(strTitle, language);
        final String body = getValueForKey(strBody, language);
        final String button = getValueForKey(strButton, language);

        boolean isValid = !TextUtils.isEmpty(title)
            && !TextUtils.isEmpty(body)
            && !TextUtils.isEmpty(button);

        // Clearing both fields here frees the display for the next trigger.
        if (!isValid) {
            inAppMessage = null;
            callbacks = null;
            return;
        }

        mFirebaseInAppMessageDialog = new FirebaseInAppMessageDialog(activity);
        mFirebaseInAppMessageDialog.setContent(title, body, button);

        mFirebaseInAppMessageDialog.setButtonClickCallback(new FirebaseInAppMessageDialog.ButtonClickCallback() {
            @Override
            public void onButtonClicked(int id) {
                // Only button id 1 dismisses; other ids leave the message active.
                if (id == 1) {
                    dismissFiam(activity);
                }
            }
        });

        // The dialog animates in only after the blur has finished, so the two do not overlap.
        mFirebaseInAppMessageDialog.showWithBlurAndCallback(new BaseBlurDialog.BlurCompletedCallback() {
            @Override
            public void onBlurCompleted() {
                mFirebaseInAppMessageDialog.animateIn();
            }
        });
    }

    @Keep
    public static FirebaseInAppMessagingDisplay getInstance() {
        return FirebaseApp.getInstance().get(FirebaseInAppMessagingDisplay.class);
    }

    /**
     * Returns the Configuration orientation constant of the application's current resources.
     */
    private static int getScreenOrientation(Application application) {
        return application.getResources().getConfiguration().orientation;
    }

    /**
     * Parses content as a JSON object and returns the string under key. It returns "" when the key
     * is absent or parsing throws, printing the exception rather than rethrowing it. For example,
     * ('{"en":"Hello"}', "en") gives "Hello", and ("plain", "en") gives "".
     */
    private String getValueForKey(String content, String key) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.has(key)) {
                return json.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private void inflateBinding(Activity activity, BindingWrapper bindingWrapper) {
        // Reports a CLICK dismissal to the callbacks, when there are any, before dismissing the
        // message locally.
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callbacks != null) {
                    callbacks.messageDismissed(
                            FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.CLICK);
                }
                dismissFiam(activity);
            }
        };

        // Without an action or with an empty URL, only an error is logged and no action listener
        // is built.
        if (inAppMessage.getAction() == null || TextUtils.isEmpty(inAppMessage.getAction().getActionUrl())) {
            Logging.logError("No action url found for action.");
        } else {
            View.OnClickListener actionListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the action URL in a Custom Tab showing the page title. Then it reports
                    // the click, removes the message and clears the active state.
                    new CustomTabsIntent.Builder().setShowTitle(true).build()
                            .launchUrl(activity,
                                    Uri.parse(inAppMessage.getAction().getActionUrl()));

                    notifyFiamClick();
                    removeDisplayedFiam(activity);
                    inAppMessage = null;
                    callbacks = null;
                }
            };
        }

        // The listeners are never bound to a view, so this always fails.
        throw new NullPointerException();
    }

    /**
     * With an empty URL the callback gets onSuccess at once, so callers continue as if an image
     * had loaded.
     */
    private void loadNullableImage(
            Activity activity,
            BindingWrapper bindingWrapper,
            String url,
            final com.squareup.picasso.Callback callback) {
        if (!TextUtils.isEmpty(url)) {
            // No image loader is set, so a URL cannot be loaded.
            throw new NullPointerException();
        }
        // Report success right away when there is no image URL.
        callback.onSuccess();
    }

    /**
     * Like the dismiss and trigger helpers, it skips the event when no listener is set.
     */
    private void notifyFiamClick() {
        if (fiamListener != null) {
            fiamListener.onFiamClick();
        }
    }

    private void notifyFiamDismiss() {
        if (fiamListener != null) {
            fiamListener.onFiamDismiss();
        }
    }

    private void notifyFiamTrigger() {
        if (fiamListener != null) {
            fiamListener.onFiamTrigger();
        }
    }

    private void removeDisplayedFiam(Activity activity) {
        // Nothing is set up to remove the message from, so this always fails.
        throw new NullPointerException();
    }

    private void showActiveFiam(Activity activity) {
        // Returns early and logs when there is no message or messages are suppressed.
        if (inAppMessage == null || headlessInAppMessaging.areMessagesSuppressed()) {
            Logging.logError("No active message found to render");
            return;
        }
    }

    @Keep
    @KeepForSdk
    @Override
    public void onActivityPaused(Activity activity) {
        // The superclass hook runs first, and then the headless instance's display listener is
        // cleared.
        super.onActivityPaused(activity);

        headlessInAppMessaging.clearDisplayListener();

        // The clean-up parts are never set, so this always fails.
        throw new NullPointerException();
    }

    @Keep
    @KeepForSdk
    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Shows the message again on resume if one is still stored.
        if (inAppMessage != null) showActiveFiam(activity);
    }

    @Keep
    @KeepForSdk
    @Override
    public void onActivityStarted(Activity activity) {
        // The anonymous component captures this activity; registering it replaces any component
        // set by an earlier start.
        firebaseInAppMessagingDisplay =
                new com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay() {
                    @Override
                    public void displayMessage(
                            InAppMessage inAppMessage,
                            FirebaseInAppMessagingDisplayCallbacks displayCallbacks) {
                        // Don't show if there's an active FIAM or if FIAMs are suppressed
                        if (FirebaseInAppMessagingDisplay.this.inAppMessage != null
                                || headlessInAppMessaging.areMessagesSuppressed()) {
                            Logging.logInfo("Active FIAM exists. Skipping trigger");
                            return;
                        }
                        // The message and callbacks are stored before showing, so a trigger
                        // arriving meanwhile sees an active message and is skipped.
                        FirebaseInAppMessagingDisplay.this.inAppMessage = inAppMessage;
                        FirebaseInAppMessagingDisplay.this.callbacks = displayCallbacks;

                        showActiveFiam(activity);
                    }
                };

        headlessInAppMessaging.setMessageDisplayComponent(firebaseInAppMessagingDisplay);
    }

    @Keep
    @KeepForSdk
    public void setFiamListener(FiamListener fiamListener) {
        // Holds one listener; setting another replaces the previous one.
        this.fiamListener = fiamListener;
    }

    @Keep
    @KeepForSdk
    public void clearFiamListener() {
        fiamListener = null;
    }

    @Keep
    @KeepForSdk
    public void testMessage(
            Activity activity,
            InAppMessage inAppMessage,
            FirebaseInAppMessagingDisplayCallbacks displayCallbacks) {
        // Overwrites any active message without the skip check in displayMessage; showActiveFiam
        // still refuses when messages are suppressed.
        this.inAppMessage = inAppMessage;
        this.callbacks = displayCallbacks;
        showActiveFiam(activity);
    }

    /**
     * Package-private read of the active message; null means none is active.
     */
    InAppMessage getCurrentInAppMessage() {
        return inAppMessage;
    }
}
