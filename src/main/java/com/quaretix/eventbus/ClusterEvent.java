/*
 * Cluster event with a cluster id and a ClusterChecked value, both changeable through setters;
 * codes 1 to 4 have labels and all others read NULL.
 */
package com.quaretix.eventbus;

import com.quaretix.model.ClusterChecked;

public class ClusterEvent extends BaseEvent {
    private ClusterChecked clusterChecked;
    private String clusterId;

    public ClusterEvent(int action) {
        super(action);
        // The form without an id starts with an empty string rather than null, so getClusterId
        // never returns null until setClusterId is called.
        clusterId = "";
    }

    public ClusterEvent(int action, String clusterId) {
        super(action);
        // This form stores the given id as is, null included.
        this.clusterId = clusterId;
    }

    /**
     * Null until setClusterChecked is called.
     */
    public ClusterChecked getClusterChecked() {
        return clusterChecked;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getActionName() {
        switch (action) {
            case 1:
                return "CLUSTER_REMOVE_SUCCESS";
            case 2:
                return "CLUSTER_TICKET_UPDATE";
            case 3:
                return "CLUSTER_UPDATE_WINNING_CLAIMED";
            case 4:
                return "CLUSTER_CHECKED";
            default:
                return "NULL";
        }
    }

    public void setClusterChecked(ClusterChecked clusterChecked) {
        this.clusterChecked = clusterChecked;
    }

    public void setClusterId(String clusterId) {
        this.clusterId = clusterId;
    }
}
