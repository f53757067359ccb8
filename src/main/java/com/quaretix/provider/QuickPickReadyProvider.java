/*
 * Turns a quick-pick-ready trigger into a queued in-app notification. The event is first recorded
 * for the user and cluster, then the time string is parsed, and finally a toast item carrying the
 * ticket details as JSON is put on IANPending.
 */
package com.quaretix.provider;

import android.content.Context;

import com.quaretix.R;
import com.quaretix.model.local.ClusterEventStored;
import com.quaretix.model.notification.IANItem;
import com.quaretix.model.notification.IANPending;
import com.quaretix.model.notification.QuickPickTicketReady;
import com.quaretix.notification.ToastItem;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DateTimeUtils;

import java.util.Date;

public class QuickPickReadyProvider {

    private static final String TAG = "QuickPickReadyProvider";

    public static void notifyQuickPickReady(Context context, String userId, String clusterId, String displayName,
                                            String value, long timeTriggered) {
        boolean savedEvent = ClusterEventStored.recordEvent(userId, clusterId, timeTriggered);
        ALog.infoObject(TAG, "saveEvent::savedEvent: " + savedEvent);
        // Only triggers that recordEvent accepts continue; a false result queues nothing.
        if (!savedEvent) {
            return;
        }
        // The value must match the pattern with a literal T and a trailing Z; any other form
        // parses to null and nothing is queued.
        Date date = DateTimeUtils.parseDate(value, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        if (date == null) {
            return;
        }
        QuickPickTicketReady ticketReady = new QuickPickTicketReady(clusterId, displayName, value);
        ToastItem toastItem = new ToastItem();
        toastItem.title = context.getString(R.string.base_mido_message);
        // The parsed date appears as weekday, month name and day of month, followed by the display
        // name.
        toastItem.content = context.getString(R.string.audit_trail_quick_pick_fulfilled, DateTimeUtils.formatDate(date,
                "EEEE, MMMM dd"), displayName);
        toastItem.resIconLarge = R.drawable.group_default_pic;
        toastItem.textButtonPositive = context.getString(R.string.dialog_ok);

        // The ticket JSON carries the raw value string, not the reformatted date.
        IANItem item = new IANItem("QUICK_PICK_NUMBERS_READY", ticketReady.toJSON(), toastItem);

        IANPending.enqueue(item);
    }
}
