/*
 * Map of ClusterChecked entries by key. The map is created on the first put, and get and remove
 * cope with it being missing. JSON conversion uses the shared Gson.
 */
package com.quaretix.model;

import com.quaretix.api.GsonFactory;

import java.util.HashMap;
import java.util.Map;

public class TicketClusterChecked {
    public Map<String, ClusterChecked> clusterCheckedMap;

    public void removeCluster(String key) {
        if (clusterCheckedMap != null) clusterCheckedMap.remove(key);
    }

    public ClusterChecked getClusterChecked(String key) {
        if (clusterCheckedMap != null) return clusterCheckedMap.get(key);
        return null;
    }

    public void putCluster(String key, ClusterChecked clusterChecked) {
        if (clusterCheckedMap == null) clusterCheckedMap = new HashMap<>();
        clusterCheckedMap.put(key, clusterChecked);
    }

    public static TicketClusterChecked fromJson(String json) {
        return GsonFactory.getGson().fromJson(json, TicketClusterChecked.class);
    }

    public String toJson() {
        return GsonFactory.getGson().toJson(this);
    }
}
