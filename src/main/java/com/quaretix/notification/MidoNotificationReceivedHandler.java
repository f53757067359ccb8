/*
 * Turns NotificationEvent messages from the EventBus into in-app notifications for one activity.
 * onEventMainThread filters the events, then either queues a popup or builds an eight-slot
 * argument array. showPushNotification maps that array onto a ToastItem. showWithDelay then waits
 * two seconds on a background thread and, if the activity is still in the foreground, shows the
 * item with a countdown of 8 on the UI thread. Button results come back through notifyEvent, which
 * reposts them as InAppNotificationEvent.
 */
package com.quaretix.notification;

import android.app.Activity;
import android.text.TextUtils;

import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.constant.NotificationKey;
import com.quaretix.eventbus.InAppNotificationEvent;
import com.quaretix.eventbus.NotificationEvent;
import com.quaretix.model.notification.CustomerIO;
import com.quaretix.model.notification.IABContainer;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.NotificationPopupProvider;
import com.quaretix.utils.ALog;
import com.quaretix.utils.StringUtils;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import app.util.DrawableUtils;
import app.util.NumberUtils;

public class MidoNotificationReceivedHandler {
    private static final String TAG = MidoNotificationReceivedHandler.class.getSimpleName();
    private final Activity activity;
    private IANotification mNotification;
    private BaseDataManager baseDataManager;

    /**
     * Registers with the EventBus when constructed; unregister must be called to stop receiving
     * events, because the bus holds this handler, and with it the activity, until then.
     */
    public MidoNotificationReceivedHandler(Activity activity) {
        super();
        this.activity = activity;
        if(baseDataManager == null)
            baseDataManager = BaseDataManager.getInstance(activity);
        getNotification();
        EventBusProvider.INSTANCE.register(this);
    }

    /**
     * Waits on the Thread object itself, which needs its monitor, hence the synchronized block;
     * without it wait throws IllegalMonitorStateException. The foreground check is repeated after
     * the wait, so a toast for an activity that went to the background is dropped, not queued.
     */
    private void showWithDelay(ToastItem toastItem, IANotification.NotificationCallback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        wait(2000);

                        if (activity instanceof BaseActivity) {
                            if (((BaseActivity) activity).isForeground()) {
                                activity.runOnUiThread(() -> {
                                    showDelayed(toastItem, callback);
                                });
                            }
                        }
                    }
                } catch (InterruptedException intEx) {
                    // An interrupted wait only prints the stack trace, and the toast is not shown.
                    intEx.printStackTrace();
                }
            }

            private void showDelayed(ToastItem toastItem, IANotification.NotificationCallback callback) {
                getNotification().showWithDelay(toastItem, 8, callback);
            }
        }.start();
    }

    /**
     * Only action 1 with a non-empty popup message is forwarded; every other result is ignored.
     */
    private static void notifyEvent(String popupMessage, int action, ToastItem toastItem) {
        if (action == 1 && !TextUtils.isEmpty(popupMessage)) {
            EventBusProvider.INSTANCE.post(new InAppNotificationEvent(1, toastItem, popupMessage));
        }
    }

    /**
     * Expects args in this order: title, content, icon, sub-icon, positive text, negative text, an
     * unread slot and popup message. Any exception, such as an array shorter than eight, is logged
     * and nothing is shown.
     */
    private void showPushNotification(String[] args, boolean canClose) {
        ToastItem toastItem = new ToastItem();

        try {
            toastItem.title = args[0] == null ? "" : args[0];
            toastItem.content = args[1] == null ? "" : args[1];

            // Icon slot: a value starting with http is a large-icon URL, and digits only are
            // parsed as a drawable resource id. Anything else, or digits that parse to -1, becomes
            // the avatar name; for example, initials such as JD. An empty slot falls back to the
            // default group picture.
            if (!TextUtils.isEmpty(args[2])) {
                if (args[2].startsWith("http")) {
                    toastItem.urlIconLarge = args[2];
                } else {
                    int iconResId = -1;
                    if (TextUtils.isDigitsOnly(args[2])) {
                        iconResId = NumberUtils.parseIntSafe(args[2]);
                    }

                    if (iconResId == -1) {
                        toastItem.avatarName = args[2];
                    } else {
                        toastItem.resIconLarge = iconResId;
                    }
                }
            } else {
                toastItem.resIconLarge = R.drawable.group_default_pic;  //set default
            }

            if (!TextUtils.isEmpty(args[3])) {
                toastItem.resIconSmall = NumberUtils.parseIntSafe(args[3]);
            }

            toastItem.textButtonPositive = args[4] == null ? "" : args[4];
            toastItem.textButtonNegative = args[5] == null ? "" : args[5];
            toastItem.showIconClose = canClose;

            // Captured now so the callback, which runs later, can forward it together with the
            // result.
            String popupMessage = args[7];
            showWithDelay(toastItem, (action, item) -> {
                notifyEvent(popupMessage, action, item);
            });
        } catch (Exception e) {
            ALog.logInfo("MidoNotificationReceived", "exception show push notification: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Created lazily and then reused for the handler's lifetime.
     */
    protected IANotification getNotification() {
        if(mNotification == null) {
            mNotification = new IANotification(activity);
        }
        return mNotification;
    }

    public void unregister() {
        EventBusProvider.INSTANCE.unregister(this);
    }

    /**
     * Runs on the main thread; each early return drops the event without a log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationEvent notificationEvent) {
        ALog.logInfo(TAG, "onEventMainThread::event: " + notificationEvent.jsonString);
        if(!(activity instanceof BaseActivity))
            return;

        if(activity.isFinishing())
            return;

        BaseActivity baseActivity = (BaseActivity)activity;
        if(!baseActivity.isForeground())
            return;

        if(notificationEvent.getAction() != 1)
            return;

        //check json string is not empty
        if(!TextUtils.isEmpty(notificationEvent.jsonString)) {
            // The event is acted on only when the JSON parses to an object whose button container
            // exists and has buttons; otherwise nothing happens.
            CustomerIO customerIO = CustomerIO.fromJson(notificationEvent.jsonString);
            if(customerIO != null) {
                IABContainer iabContainer = customerIO.IABContainer;
                if(iabContainer != null) {
                    if(iabContainer.hasButtons()) {
                        //check if this is popup type -> then show pop up
                        if (NotificationKey.isPopup(customerIO.type)) {
                            // Popup types go to the popup provider with only the primary button,
                            // and no toast is built.
                            NotificationPopupProvider.INSTANCE.showOrQueuePopup(baseActivity,
                                    customerIO.title, customerIO.message,
                                    iabContainer.getPrimaryButton());
                        } else {
                            // Icon priority: a named drawable turned into its resource id string,
                            // then the picture, then the sender's initials.
                            String iconValue = null;
                            if (!TextUtils.isEmpty(customerIO.icon)) {
                                //check this icon is drawable resource in android
                                iconValue = String.valueOf(DrawableUtils.getDrawableResId(activity, customerIO.icon));
                            } else if (!TextUtils.isEmpty(customerIO.picture)) {
                                iconValue = customerIO.picture;
                            } else if (!TextUtils.isEmpty(customerIO.fullName)) {
                                iconValue = StringUtils.getInitials(customerIO.fullName);
                            }

                            // A resource id of 0 is treated like a missing icon, so an unresolved
                            // icon name also falls back to the default group picture.
                            if (iconValue == null || iconValue.isEmpty() || iconValue.equals("0")) {
                                iconValue = String.valueOf(R.drawable.group_default_pic);
                            }

                            String iconSubValue = null;
                            // The sub-icon is only a resource id string, or null when absent.
                            if(!TextUtils.isEmpty(customerIO.subIcon)) {
                                iconSubValue = String.valueOf(DrawableUtils.getDrawableResId(activity, customerIO.subIcon));
                            }

                            //show notification view
                            String[] args = new String[]{
                                    customerIO.title, //title
                                    customerIO.message, //content
                                    iconValue, //icon
                                    iconSubValue, //subIcon
                                    iabContainer.getBtn1Text(), //buttonPositive
                                    iabContainer.getBtn2Text(), //buttonNegative
                                    null,
                                    iabContainer.toJSON() //iab button
                            };

                            // Passing true sets showIconClose on the toast.
                            showPushNotification(args, true);
                        }
                    }
                }
            }
        }
    }
}
