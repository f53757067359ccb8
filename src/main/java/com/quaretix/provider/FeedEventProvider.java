package com.quaretix.provider;

import android.text.TextUtils;

import com.google.firebase.database.DataSnapshot;
import com.quaretix.AndroidApp;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.eventbus.FeedEvent;

import java.util.Map;

public class FeedEventProvider {
    /**
     * Checks whether the passed value is a numeric timestamp value or not
     */
    private static boolean isNumericTimestamp(String value) {
        // TextUtils.isDigitsOnly returns true for an empty string, so the explicit empty check is
        // needed.
        return value != null && !value.equals("") && TextUtils.isDigitsOnly(value);
    }

    /**
     * handle the feed snapshot: post a FeedEvent of [feedType] on the event bus
     * when the snapshot's running tag is newer than the login timestamp.
     */
    public static void handleFeedSnapshot(DataSnapshot snapshot, int feedType) {
        Object snapshotData = snapshot.getValue();

        if (snapshotData instanceof Map) {
            // The values are assumed to be strings. A snapshot map holding other value types would
            // fail when the values are read as String.
            Map<String, String> data = (Map<String, String>) snapshotData;

            //Compare running tag to loginTimeStamp
            String runningTag = data.get("rtag");

            if (isNumericTimestamp(runningTag)) {
                long timestamp = Long.parseLong(runningTag);
                LoginResponse loginResponse = AndroidApp.getLoginResponse();
                // Only feed changes strictly newer than this login are posted. With nobody logged
                // in, the snapshot is dropped.
                if (loginResponse != null && loginResponse.loginTimestamp < timestamp) {
                    FeedEvent feedEvent = new FeedEvent(feedType);
                    // Only feed type 4 carries an audit log id.
                    if (feedType == 4) {
                        feedEvent.auditLogId = data.get("lastAuditLogId");
                    }
                    EventBusProvider.INSTANCE.post(feedEvent);
                }
            }
        }
    }
}
