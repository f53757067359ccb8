/*
 * Keeps an in-memory list of in-app notification descriptions and shows it in a dialog.
 * addNotification inserts each entry at index 0 with a time-of-day prefix, so the list runs newest
 * first. showHistoryDialog copies the list into an array when the dialog is built. Its Clear
 * history button empties the shared list.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * MidoDebug component that used to display the in-app message history
 */
public final class MidoDebugInAppNotificationHistory {
    /**
     * Held only in memory and shared by both static methods, so entries last only while the class
     * stays loaded.
     */
    private static List<String> notificationList = new ArrayList<>();

    public static void addNotification(String description) {
        // Also runs when the list is merely empty, which just swaps one empty list for a new one.
        if (CollectionUtils.isNullOrEmpty(notificationList)) {
            notificationList = new ArrayList<>();
        }

        // newest entry first, prefixed with the time of day
        Calendar calendar = Calendar.getInstance();
        // The fields are not zero-padded, so 9 h 5 min 7 s becomes "9:5:7".
        String timeInfo = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        notificationList.add(0, timeInfo + ": " + description);
    }

    public static MaterialDialog showHistoryDialog(Activity activity) {
        // The dialog gets a snapshot, so entries added or cleared while it is open do not change
        // the items it shows.
        final String[] items = notificationList.toArray(new String[notificationList.size()]);
        final MaterialDialog dialog = new MaterialDialog.Builder(activity).title("In-App notification history")
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {

                    }
                })
                .positiveText("Ok").neutralText("Clear history")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        // Clearing changes only the shared list; the open dialog keeps showing its
                        // earlier items.
                        if (CollectionUtils.isNotEmpty(notificationList))
                            notificationList.clear();
                    }
                }).build();
        dialog.show();
        return dialog;
    }
}
