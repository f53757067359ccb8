/*
 * Maps user keys to ClientFlags and converts the whole object to and from JSON with GsonFactory's
 * Gson. The map is created only on the first putFlags, so getFlags returns null for an empty
 * instance as well as for a missing key.
 */
package com.quaretix.model;

import com.quaretix.api.GsonFactory;

import java.util.HashMap;
import java.util.Map;

public class MapClientFlags {
    private Map<String, ClientFlags> mapClientFlags;

    public static MapClientFlags fromJson(String value) {
        return GsonFactory.getGson().fromJson(value, MapClientFlags.class);
    }

    public ClientFlags getFlags(String keyUser) {
        if (this.mapClientFlags != null) {
            return this.mapClientFlags.get(keyUser);
        } else {
            return null;
        }
    }

    public void putFlags(String key, ClientFlags clientFlags) {
        if (this.mapClientFlags == null) {
            this.mapClientFlags = new HashMap<>();
        }

        this.mapClientFlags.put(key, clientFlags);
    }

    public String toJson() {
        return GsonFactory.getGson().toJson(this);
    }
}
