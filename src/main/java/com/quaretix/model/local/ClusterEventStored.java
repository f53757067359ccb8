/*
 * Records, in device shared preferences under CLUSTER_EVENTS_STORED, the first time each named
 * event happened for each cluster. recordEvent validates its inputs and loads the stored map,
 * creating an empty one when nothing usable is stored. It adds the event only if its key is new,
 * and writes the whole map back as JSON only when something was added. Later calls for the same
 * cluster and event leave the first timestamp in place.
 */
package com.quaretix.model.local;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.model.BaseObject;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ClusterEventStored extends BaseObject {
    private static final String TAG = ClusterEventStored.class.getSimpleName();

    /**
     * Keys are clusterId + "::" + eventName; values are event times in milliseconds.
     */
    private Map<String, Long> mapEvents;

    private static ClusterEventStored fromJson(String jsonString) {
        return GsonUtils.fromJson(jsonString, ClusterEventStored.class);
    }

    public static ClusterEventStored load() {
        // May return null, which loadOrCreate replaces with an empty instance.
        return fromJson(MidoDeviceSharedPreferences.getString(AndroidApp.getInstance(), "CLUSTER_EVENTS_STORED"));
    }

    public static ClusterEventStored loadOrCreate() {
        ClusterEventStored model = load();
        if (model == null) {
            model = new ClusterEventStored();
        }
        // Stored JSON without mapEvents leaves the field null after parsing, so it is filled in
        // here.
        if (model.mapEvents == null) {
            model.mapEvents = new HashMap<>();
        }
        return model;
    }

    /**
     * Returns false for an empty event name or cluster id, a non-positive time, or an event
     * already recorded. Example: recordEvent("c1", "open", 1000) stores "c1::open" -> 1000 and
     * returns true; a second call with 2000 returns false and keeps 1000.
     */
    public static boolean recordEvent(String clusterId, String eventName, long eventTimeInMili) {
        boolean result;
        if (TextUtils.isEmpty(eventName)) {
            result = false;
        }
        else if (TextUtils.isEmpty(clusterId)) {
            result = false;
        }
        else if (eventTimeInMili <= 0) {
            result = false;
        }
        else {
            String eventKey = clusterId + "::" + eventName;
            ClusterEventStored stored = loadOrCreate();
            result = stored.saveEvent(eventKey, eventTimeInMili);
            if (result) {
                // Writing only on success avoids rewriting preferences when nothing changed.
                MidoDeviceSharedPreferences.putString(AndroidApp.getInstance(), "CLUSTER_EVENTS_STORED", stored.toJSON());
            }
        }
        return result;
    }

    public boolean saveEvent(String eventKey, long eventTimeInMili) {
        ALog.infoObject(TAG, "saveEvent::eventKey: " + eventKey);
        if (mapEvents == null) {
            mapEvents = new HashMap<>();
        }
        ALog.infoObject(TAG, "saveEvent::beforeSave:mapEvents: " + mapEvents.toString());
        boolean result;
        // Only a key with no value counts as new, so an existing entry is never overwritten.
        if (mapEvents.get(eventKey) == null) {
            mapEvents.put(eventKey, eventTimeInMili);
            result = true;
            ALog.infoObject(TAG, "saveEvent::afterSave:mapEvents: " + mapEvents.toString());
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
