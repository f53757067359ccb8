/*
 * Holds popup messages keyed by event and then by language, and decides whether a popup may be
 * shown. fromJson parses that nested map and starts an empty display counter, which lives only as
 * long as this object. getMessage picks the message in the user's language, falls back to "en",
 * and fills in the name placeholders. canDisplay then applies the display flag and the session
 * counter, and passes persistent counting to PopupMessageStored.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaretix.AndroidApp;
import com.quaretix.constant.ResetSessionWhen;
import com.quaretix.utils.GsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PopupMessageObject implements Serializable {
    /**
     * Event name mapped to lowercase language code mapped to message.
     */
    public Map<String, Map<String, PopupMessage>> mapEvents;
    /**
     * Counts of displays per event for this object's lifetime only; nothing here persists it.
     */
    public Map<String, Integer> mapNumberDisplay;

    public static PopupMessageObject fromJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            PopupMessageObject object = new PopupMessageObject();
            object.mapEvents = GsonUtils.fromJsonType(json, new TypeToken<Map<String, Map<String, PopupMessage>>>(){}.getType());
            object.mapNumberDisplay = new HashMap<>();
            return object;
        }
        return null;
    }

    /**
     * Returns null when there is no login response, the event is empty, the map is missing, the
     * event is unknown, or the lookup throws. The language is lowercased first, so "EN" finds
     * "en". The returned message is the instance stored in the map, so the placeholder replacement
     * changes it there too.
     */
    public PopupMessage getMessage(String event) {
        if (AndroidApp.getLoginResponse() == null) return null;
        if (TextUtils.isEmpty(event) || mapEvents == null) return null;
        try {
            Map<String, PopupMessage> mapSubEvent = mapEvents.get(event);
            if (mapSubEvent != null) {
                String language = AndroidApp.getLoginResponse().language;
                PopupMessage message = null;
                if (!TextUtils.isEmpty(language)) message = mapSubEvent.get(language.toLowerCase());
                if (message == null) message = mapSubEvent.get("en");
                if (message != null) {
                    message.replacePlaceholders(AndroidApp.getLoginResponse().firstName, AndroidApp.getLoginResponse().getFullName());
                }
                return message;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The message must be non-null because it is dereferenced at once. A reinstall reset rule
     * hands all counting to persistent storage. Otherwise the session count is raised before the
     * all-sessions check, so a refusal there still uses up a session slot. With maxNumberInSession
     * 2 and no all-sessions cap, the first two calls return true and the third returns false.
     */
    public boolean canDisplay(String event, PopupMessage message) {
        if (!message.display) return false;
        if (ResetSessionWhen.isReinstall(message.resetSessionWhen)) {
            return PopupMessageStored.canDisplaySession(event, message);
        }
        if (mapNumberDisplay == null) mapNumberDisplay = new HashMap<>();
        Integer numberDisplay = mapNumberDisplay.get(event);
        if (numberDisplay == null) numberDisplay = 0;
        if (numberDisplay < message.maxNumberInSession) {
            numberDisplay++;
            mapNumberDisplay.put(event, numberDisplay);
            if (message.maxNumberInAllSessions > 0) {
                return PopupMessageStored.canDisplayAllSessions(event, message);
            }
        } else {
            return false;
        }
        return true;
    }
}
