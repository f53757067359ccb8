/*
 * Persists popup display counters as JSON in device shared preferences under the single key
 * "POPUP_MESSAGES_EVENTS". Each static check loads the stored object, updates the count for its
 * event, and writes the object back only when the popup is allowed. Two pairs of maps live in the
 * same object: one pair for canDisplaySession and one for canDisplayAllSessions. Because each
 * check rewrites the whole object, a write by one check carries the other pair along unchanged.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PopupMessageStored extends BaseObject {
    private final static String TAG = PopupMessageStored.class.getSimpleName();

    /**
     * Last allowed message and its display count per event, used by canDisplaySession.
     */
    public Map<String, PopupMessage> mapEvents;
    public Map<String, Integer> mapNumberDisplay;
    /**
     * Display counts per event across sessions, with the last allowed message, used by
     * canDisplayAllSessions.
     */
    public Map<String, PopupMessage> restartMapEvents;
    public Map<String, Integer> restartMapNumberDisplay;

    /**
     * Allows the popup while the stored count is below maxNumberInSession and raises the count.
     * Once the cap is reached, a message with a different non-empty messageId replaces the stored
     * one and restarts the count at 1. For example, with cap 1 and a stored count of 1 for id "a",
     * id "b" is allowed and "a" again is refused.
     */
    public static boolean canDisplaySession(String event, PopupMessage popupMessage) {
        String jsonString = MidoDeviceSharedPreferences.getString(AndroidApp.getInstance(), "POPUP_MESSAGES_EVENTS");
        ALog.infoObject(TAG, "canDisplay::popupMessage: " + GsonUtils.toJsonString(popupMessage));
        ALog.infoObject(TAG, "canDisPlay::jsonString: " + jsonString);
        PopupMessageStored store = loadStored(jsonString);
        PopupMessage oldMsg = store.mapEvents.get(event);
        Integer numberDisplay = store.mapNumberDisplay.get(event);
        if (numberDisplay == null) numberDisplay = 0;
        boolean displayed = false;

        if (numberDisplay < popupMessage.maxNumberInSession) {
            numberDisplay++;
            store.mapNumberDisplay.put(event, numberDisplay);
            store.mapEvents.put(event, popupMessage);
            displayed = true;
        } else if (oldMsg != null && !TextUtils.isEmpty(oldMsg.messageId) && !TextUtils.isEmpty(popupMessage.messageId)) {
            if (!oldMsg.messageId.equals(popupMessage.messageId)) {
                store.mapEvents.put(event, popupMessage);
                store.mapNumberDisplay.put(event, 1);
                displayed = true;
            }
        }

        // Saving only when allowed means refused calls leave storage unchanged.
        if (displayed)
            MidoDeviceSharedPreferences.putString(AndroidApp.getInstance(), "POPUP_MESSAGES_EVENTS", store.toJSON());
        return displayed;
    }

    /**
     * A plain cap against maxNumberInAllSessions with no messageId reset: with a cap of 3, stored
     * counts 0, 1 and 2 are allowed and 3 is refused.
     */
    public static boolean canDisplayAllSessions(String event, PopupMessage popupMessage) {
        String jsonString = MidoDeviceSharedPreferences.getString(AndroidApp.getInstance(), "POPUP_MESSAGES_EVENTS");
        ALog.infoObject(TAG, "canDisplayMaxAllSessions::popupMessage: " + GsonUtils.toJsonString(popupMessage));
        ALog.infoObject(TAG, "canDisplayMaxAllSessions::jsonString: " + jsonString);
        PopupMessageStored store = loadStored(jsonString);
        Integer numberDisplay = store.restartMapNumberDisplay.get(event);
        if (numberDisplay == null) numberDisplay = 0;
        boolean displayed = false;

        if (numberDisplay < popupMessage.maxNumberInAllSessions) {
            numberDisplay++;
            store.restartMapNumberDisplay.put(event, numberDisplay);
            store.restartMapEvents.put(event, popupMessage);
            displayed = true;
        }

        if (displayed) {
            MidoDeviceSharedPreferences.putString(AndroidApp.getInstance(), "POPUP_MESSAGES_EVENTS", store.toJSON());
        }
        return displayed;
    }

    /**
     * An empty string or a null Gson result gives a fresh object, and initMaps then makes all four
     * maps non-null, so callers can get and put without checks.
     */
    private static PopupMessageStored loadStored(String jsonString) {
        PopupMessageStored store = null;
        if (!TextUtils.isEmpty(jsonString)) {
            store = GsonUtils.fromJson(jsonString, PopupMessageStored.class);
        }
        if (store == null) store = new PopupMessageStored();
        store.initMaps();
        return store;
    }

    private void initMaps() {
        if (mapEvents == null) mapEvents = new HashMap<>();
        if (mapNumberDisplay == null) mapNumberDisplay = new HashMap<>();
        if (restartMapEvents == null) restartMapEvents = new HashMap<>();
        if (restartMapNumberDisplay == null) restartMapNumberDisplay = new HashMap<>();
    }

    @Override
    public String toJSON() {
        // Serialises the whole object, all four maps included, which is what keeps both pairs of
        // counters together under the one key.
        return GsonUtils.toJsonString(this);
    }
}
