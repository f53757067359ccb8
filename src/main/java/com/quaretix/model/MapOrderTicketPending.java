/*
 * Keeps one OrderTicketPending per key and converts the whole map to and from JSON with
 * GsonFactory's Gson. The map stays null until the first putPending, so getPending returns null
 * both for an empty instance and for a missing key, and putPending replaces any earlier entry
 * under the same key.
 */
package com.quaretix.model;

import com.quaretix.api.GsonFactory;

import java.util.HashMap;
import java.util.Map;

public class MapOrderTicketPending {
    private Map<String, OrderTicketPending> orderTicketPendingMap;

    public static MapOrderTicketPending fromJson(String value) {
        return GsonFactory.getGson().fromJson(value, MapOrderTicketPending.class);
    }

    public OrderTicketPending getPending(String keyUser) {
        if (this.orderTicketPendingMap != null) {
            return this.orderTicketPendingMap.get(keyUser);
        } else {
            return null;
        }
    }

    public void putPending(String key, OrderTicketPending orderTicketPending) {
        if (this.orderTicketPendingMap == null) {
            this.orderTicketPendingMap = new HashMap<>();
        }
        this.orderTicketPendingMap.put(key, orderTicketPending);
    }

    public String toJson() {
        return GsonFactory.getGson().toJson(this);
    }
}
