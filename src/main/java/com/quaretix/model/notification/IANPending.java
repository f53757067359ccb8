/*
 * Queue of pending in-app notifications, kept as one JSON string under IAN_PENDING in shared
 * preferences. enqueue reads the stored list, appends an item and writes the whole list back.
 * clear drops the list from memory and storage, and load returns whatever was stored, possibly
 * null.
 */
package com.quaretix.model.notification;

import com.quaretix.AndroidApp;
import com.quaretix.model.BaseObject;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class IANPending extends BaseObject {
    public List<IANItem> items;

    public static void enqueue(IANItem item) {
        IANPending model = load();
        if (model == null) {
            model = new IANPending();
        }
        // Stored JSON without items leaves the list null, so it is created before adding.
        if (model.items == null) {
            model.items = new ArrayList<>();
        }
        model.items.add(item);
        MidoSharedPreferences.setString(AndroidApp.getInstance(), "IAN_PENDING", model.toJSON());
    }

    public static IANPending fromJson(String jsonString) {
        return GsonUtils.fromJson(jsonString, IANPending.class);
    }

    public static IANPending load() {
        return fromJson(MidoSharedPreferences.getStringValue(AndroidApp.getInstance(), "IAN_PENDING"));
    }

    public void clear() {
        if (items != null) {
            items.clear();
            items = null;
        }
        // The key is removed even when items was already null, so a cleared instance matches empty
        // storage.
        MidoSharedPreferences.removeKey("IAN_PENDING");
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
