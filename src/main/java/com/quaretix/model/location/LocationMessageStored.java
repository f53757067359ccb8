/*
 * Persists per-event display counts, and the last allowed message for each event, in device shared
 * preferences under LOCATION_MESSAGE_EVENTS so the limits survive restarts. canDisplay loads the
 * stored JSON and, if the event's count is below the message's maxNumberInSession, increments it.
 * It writes the whole object back only when a showing is allowed.
 */
package com.quaretix.model.location;

import com.quaretix.AndroidApp;
import com.quaretix.model.BaseObject;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class LocationMessageStored extends BaseObject {
    private static final String TAG = LocationMessageStored.class.getSimpleName();

    private Map<String, LocationMessage> mapEvents;
    private Map<String, Integer> mapDisplayNumbers;

    /**
     * Private, so instances come only from fromJson, which makes sure both maps exist.
     */
    private LocationMessageStored() {
    }

    public static LocationMessageStored fromJson(String jsonString) {
        // A null parse result is replaced by an empty instance, so the result is never null.
        LocationMessageStored object = GsonUtils.fromJson(jsonString, LocationMessageStored.class);
        if (object == null) {
            object = new LocationMessageStored();
        }
        // Needed because JSON missing either map leaves that field null, and canDisplay
        // dereferences both.
        object.initMaps();
        return object;
    }

    public static boolean canDisplay(String eventName, LocationMessage data) {
        boolean canDisPlay = false;
        String jsonString = MidoDeviceSharedPreferences.getString(AndroidApp.getInstance(), "LOCATION_MESSAGE_EVENTS");
        ALog.infoObject(TAG, "canDisplay::locationMessage: " + GsonUtils.toJsonString(data));
        ALog.infoObject(TAG, "canDisPlay::jsonString: " + jsonString);
        LocationMessageStored model = fromJson(jsonString);
        Integer value = model.mapDisplayNumbers.get(eventName);
        if (value == null) {
            value = 0;
        }
        // Example: a stored count of 1 with a max of 1 returns false and writes nothing; a stored
        // count of 0 with a max of 1 stores 1 and returns true.
        if (value < data.maxNumberInSession) {
            value += 1;
            model.mapDisplayNumbers.put(eventName, value);
            // The message passed in replaces any earlier entry stored for the event.
            model.mapEvents.put(eventName, data);
            canDisPlay = true;
        }
        if (canDisPlay) {
            MidoDeviceSharedPreferences.putString(AndroidApp.getInstance(), "LOCATION_MESSAGE_EVENTS", model.toJSON());
        }
        return canDisPlay;
    }

    private void initMaps() {
        if (mapEvents == null) {
            mapEvents = new HashMap<>();
        }
        if (mapDisplayNumbers == null) {
            mapDisplayNumbers = new HashMap<>();
        }
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
