// Stand-in for the geolocation-compliance SDK's Data (com.velvetec.workmanager: its renamed copy of
// a work scheduler), because that SDK is not served by any registry reachable here.
package com.velvetec.workmanager.datatypes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An unchangeable set of key-value pairs passed into and out of work. */
public final class Data {
    private final Map<String, Object> values;

    Data(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public Map<String, Object> getKeyValueMap() {
        return values;
    }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder putAll(Map<String, Object> values) {
            this.values.putAll(values);
            return this;
        }

        public Data build() {
            return new Data(values);
        }
    }
}
