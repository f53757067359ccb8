/*
 * Stores messages by event type and then by language code, plus a per-event count of how often a
 * message has been shown. parseJson fills the event map from JSON and starts an empty count map.
 * findMessage picks a message, fillPlayerName puts the logged-in player's names into it, and
 * consumeDisplay decides whether it may be shown and counts the showing. clear drops both maps,
 * after which findMessage returns null and counting restarts at zero.
 */
package com.quaretix.model.dyk;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quaretix.AndroidApp;
import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class DYKMessageObject extends BaseObject {
    private Map<String, Integer> mapNumberDisplay;
    private Map<String, Map<String, DYKMessage>> mapEvents;

    public static DYKMessageObject parseJson(String content){
        DYKMessageObject object = new DYKMessageObject();
        // The raw Map cast lets the Type-based parse result be assigned. Outer keys are event
        // types and inner keys are language codes.
        object.setMapEvents((Map) GsonUtils.fromJsonType(content, new TypeToken<Map<String, Map<String, DYKMessage>>>(){}.getType()));
        object.setMapNumberDisplay(new HashMap<String, Integer>());
        return object;
    }

    public boolean consumeDisplay(String eventType, DYKMessage message){
        if (!message.isDisplay() || TextUtils.isEmpty(message.getBody())) {
            return false;
        }
        if (mapNumberDisplay == null) {
            mapNumberDisplay = new HashMap<>();
        }
        Integer countDisplay = mapNumberDisplay.get(eventType);
        if (countDisplay == null) {
            countDisplay = 0;
        }
        // Example: with a cap of 2, the first two calls for an event store 1 and then 2 and return
        // true. The third call sees 2, which is not below 2, and returns false. A cap of 0 or less
        // never allows a display.
        if (countDisplay < message.getMaxNumberInSession()) {
            ++countDisplay;
            mapNumberDisplay.put(eventType, countDisplay);
            return true;
        }
        return false;
    }

    public DYKMessage findMessage(String eventType, String language){
        if (TextUtils.isEmpty(eventType)) {
            return null;
        }
        if (mapEvents != null) {
            Map<String, DYKMessage> map = mapEvents.get(eventType);
            if (map != null) {
                DYKMessage message = null;
                if (!TextUtils.isEmpty(language)) {
                    // Lower-casing makes "EN" and "en" find the same entry. A missing entry falls
                    // back to "en", and null is returned if that is absent too.
                    message = map.get(language.toLowerCase());
                }
                if (message == null) {
                    message = map.get("en");
                }
                return message;
            }
        }
        return null;
    }

    public void clear(){
        if (mapNumberDisplay != null) {
            mapNumberDisplay.clear();
            mapNumberDisplay = null;
        }
        if (mapEvents != null) {
            mapEvents.clear();
            mapEvents = null;
        }
    }

    public void fillPlayerName(DYKMessage message){
        if (AndroidApp.getLoginResponse() == null) {
            return;
        }
        String playerName = AndroidApp.getLoginResponse().getFullName();
        String firstName = AndroidApp.getLoginResponse().firstName;
        if (playerName == null) {
            playerName = "";
        }
        if (firstName == null) {
            firstName = "";
        }
        message.replacePlaceholders(playerName, firstName);
    }

    public void setMapEvents(Map<String, Map<String, DYKMessage>> mapEvents) {
        this.mapEvents = mapEvents;
    }

    public void setMapNumberDisplay(Map<String, Integer> mapNumberDisplay) {
        this.mapNumberDisplay = mapNumberDisplay;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
