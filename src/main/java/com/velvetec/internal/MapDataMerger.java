/*
 * Merges Data inputs by copying each input's key-value map, in list order, into one HashMap and
 * building a new Data from it.
 */
package com.velvetec.internal;

import com.velvetec.workmanager.datatypes.Data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapDataMerger extends DataMerger {
    @Override
    public final Data merge(List<Data> inputs) {
        Data.Builder builder = new Data.Builder();
        Map<String, Object> map = new HashMap<>();

        for (Data data : inputs) {
            // On a shared key the later input wins: inputs {a=1} then {a=2} give a=2. An empty
            // list gives an empty Data.
            map.putAll(data.getKeyValueMap());
        }

        builder.putAll(map);
        return builder.build();
    }
}
