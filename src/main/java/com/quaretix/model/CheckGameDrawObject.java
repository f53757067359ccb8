/*
 * Persists a list of CheckGameDrawEvent records as one JSON string in shared preferences under the
 * key CHECK_GAME_DRAW_EVENT. load and parse rebuild the object from that JSON and return null when
 * nothing is stored or parsing fails. saveEvent appends one event by reading, extending and
 * writing back the whole list. clearEvents empties the list and overwrites the stored value.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.api.GsonFactory;
import com.quaretix.eventbus.CheckGameDrawEvent;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckGameDrawObject implements Serializable {

    public List<CheckGameDrawEvent> checkGameDrawEvents;

    /**
     * Returns null rather than an empty object when no value is stored, so callers must check for
     * null.
     */
    public static CheckGameDrawObject load() {
        String json = MidoSharedPreferences.getStringValue(
                AndroidApp.getInstance(),
                "CHECK_GAME_DRAW_EVENT");
        if(!TextUtils.isEmpty(json)) {
            return parse(json);
        }else {
            return null;
        }
    }

    /**
     * Any Gson failure is caught and reported as null, the same result as an empty string.
     */
    public static CheckGameDrawObject parse(String json) {
        if(!TextUtils.isEmpty(json)) {
            try {
                return GsonFactory.getGson().fromJson(json, CheckGameDrawObject.class);
            }catch(Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * A stored value that cannot be parsed becomes null and is replaced by a new object, so
     * earlier events are dropped and only the new event is written.
     */
    public static void saveEvent(CheckGameDrawEvent gameDrawEvent) {
        String json = MidoSharedPreferences.getStringValue(
                AndroidApp.getInstance(),
                "CHECK_GAME_DRAW_EVENT");
        CheckGameDrawObject checkGameDrawObject = null;
        if(!TextUtils.isEmpty(json)) {
            checkGameDrawObject = parse(json);
        }
        if(checkGameDrawObject == null) {
            checkGameDrawObject = new CheckGameDrawObject();
        }
        checkGameDrawObject.addEvent(gameDrawEvent);
        MidoSharedPreferences.setString(
                AndroidApp.getInstance(),
                "CHECK_GAME_DRAW_EVENT",
                checkGameDrawObject.toJsonString());
    }

    /**
     * Duplicates are allowed, and the list is created on the first add.
     */
    public void addEvent(CheckGameDrawEvent gameDrawEvent) {
        if(checkGameDrawEvents == null) {
            checkGameDrawEvents = new ArrayList<>();
        }
        checkGameDrawEvents.add(gameDrawEvent);
    }

    /**
     * After clearing, the list is null, so a later load yields an object whose hasEvents returns
     * false.
     */
    public void clearEvents() {
        if(checkGameDrawEvents != null) {
            checkGameDrawEvents.clear();
            checkGameDrawEvents = null;
        }
        MidoSharedPreferences.setString(
                AndroidApp.getInstance(),
                "CHECK_GAME_DRAW_EVENT",
                toJsonString());
    }

    public boolean hasEvents() {
        return this.checkGameDrawEvents != null && this.checkGameDrawEvents.size() > 0;
    }

    public String toJsonString() {
        return GsonFactory.getGson().toJson(this);
    }
}
