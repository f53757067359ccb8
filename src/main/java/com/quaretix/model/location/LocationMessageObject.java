/*
 * Holds location messages keyed by event name and decides whether each may be shown. getMessage
 * looks a message up, and tryDisplay then checks its display flag and counts showings against
 * maxNumberInSession. When reset_session_when marks reinstall, counting goes to
 * LocationMessageStored, which persists counts; otherwise counts live in mapNumberDisplay and last
 * only as long as this instance.
 */
package com.quaretix.model.location;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaretix.constant.ResetSessionWhen;
import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LocationMessageObject extends BaseObject {
    private Map<String, LocationMessage> mapEvents;
    /**
     * Per-event display counts for this instance; fromJson starts it empty rather than reading it
     * from the JSON.
     */
    private Map<String, Integer> mapNumberDisplay;

    public static LocationMessageObject fromJson(String jsonString) {
        LocationMessageObject object = null;
        // A null or empty string yields null rather than an empty object, so callers must check
        // the result.
        if (!TextUtils.isEmpty(jsonString)) {
            object = new LocationMessageObject();
            // The JSON is read as a map from event name to message, not in this class's own field
            // layout.
            Type type = new TypeToken<Map<String, LocationMessage>>() {
            }.getType();
            Map<String, LocationMessage> map = GsonUtils.fromJsonType(jsonString, type);
            object.mapEvents = map;
            object.mapNumberDisplay = new HashMap<>();
        }
        return object;
    }

    /**
     * data must be non-null, since its fields are read directly. Example with maxNumberInSession 2
     * and no reinstall reset: three calls return true, true, false as the count goes 0 to 1, 1 to
     * 2, and then 2 is not below 2.
     */
    public boolean tryDisplay(String eventName, LocationMessage data) {
        boolean canDisplay = false;
        if (data.display) {
            if (ResetSessionWhen.isReinstall(data.resetSessionWhen)) {
                canDisplay = LocationMessageStored.canDisplay(eventName, data);
            }
            else {
                // The counter map is created lazily in case this instance was not built by
                // fromJson.
                if (mapNumberDisplay == null) {
                    mapNumberDisplay = new HashMap<>();
                }
                Integer number = mapNumberDisplay.get(eventName);
                if (number == null) {
                    number = 0;
                }
                if (number < data.maxNumberInSession) {
                    number += 1;
                    mapNumberDisplay.put(eventName, number);
                    canDisplay = true;
                }
            }
        }
        return canDisplay;
    }

    public LocationMessage getMessage(String eventName) {
        if (!TextUtils.isEmpty(eventName) && mapEvents != null) {
            return mapEvents.get(eventName);
        }
        return null;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
