/*
 * Notification data saying a quick-pick ticket is ready, naming the cluster, game and draw date,
 * read from and written to JSON.
 */
package com.quaretix.model.notification;

import android.text.TextUtils;

import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;

public class QuickPickTicketReady extends BaseObject {
    public String clusterId;
    public String gameName;
    public String drawDate;

    /**
     * No-argument constructor for reflective JSON parsing; the fields stay null until filled.
     */
    public QuickPickTicketReady() {

    }

    public QuickPickTicketReady(String clusterId, String gameName, String drawDate) {
        this.clusterId = clusterId;
        this.gameName = gameName;
        this.drawDate = drawDate;
    }

    public static QuickPickTicketReady fromJson(String data) {
        return GsonUtils.fromJson(data, QuickPickTicketReady.class);
    }

    public boolean hasClusterId() {
        // TextUtils.isEmpty treats both a null and an empty cluster id as absent.
        return !TextUtils.isEmpty(this.clusterId);
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
