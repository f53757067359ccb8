/*
 * Handles in-app notification buttons by converting them to dynamic actions. It also holds at most
 * one pending toast and one pending CustomerIO message in static fields until an activity can show
 * them.
 */
package com.quaretix.provider;

import com.quaretix.BaseActivity;
import com.quaretix.eventbus.NotificationEvent;
import com.quaretix.model.DynamicAction;
import com.quaretix.model.notification.CustomerIO;
import com.quaretix.model.notification.InAppButton;
import com.quaretix.notification.ToastItem;
import com.quaretix.utils.ALog;

public class NotificationInAppProvider {
    private static final String TAG = "NotificationInAppProvider";
    private static ToastItem mToastItem;
    private static CustomerIO mCustomerIO;

    public static void handleInAppButton(BaseActivity activity, InAppButton inAppButton) {
        // Null buttons and buttons without a valid action are ignored.
        if (inAppButton == null || !inAppButton.isValidAction()) {
            return;
        }

        DynamicAction dynamicAction = inAppButton.toDynamicAction();
        ALog.infoObject(TAG, "handleClickInAppButton::inAppButton: " + inAppButton.toJSON());
        DynamicActionProvider.INSTANCE.handleAction(activity, dynamicAction);
    }

    public static void showPendingMessage(BaseActivity activity) {
        // A pending toast takes priority, and the early return leaves any pending CustomerIO
        // message for the next call.
        if (mToastItem != null) {
            activity.showInAppToast(ToastItem.copy(mToastItem));
            // Clearing after showing ensures each pending item is delivered only once.
            mToastItem = null;
            return;
        }

        if (mCustomerIO != null) {
            EventBusProvider.INSTANCE.post(new NotificationEvent(1, mCustomerIO.toJSON()));
            mCustomerIO = null;
        }
    }
}
