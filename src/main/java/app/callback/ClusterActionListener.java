/*
 * Callback contract through which cluster-level events reach a host: selection, count and check
 * changes, removal, group moves, amounts, opening and viewing a cluster, and intents and toasts
 * raised on a cluster's behalf.
 */
package app.callback;

import android.content.Intent;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Group;
import com.quaretix.model.ClusterChecked;
import com.quaretix.notification.ToastItem;

import java.util.List;

import callback.DialogCallback2;

/**
 * Most callbacks carry the id of the cluster they concern. onGroupAction
 * answers through the DialogCallback2 it is given.
 */
public interface ClusterActionListener {
    void onClusterSelected(String clusterId, Cluster cluster);

    void onCountChanged(String clusterId, int count);

    void onClusterChecked(String clusterId, ClusterChecked clusterChecked);

    void onRemove(String clusterId);

    /**
     * The result comes back through cb rather than a return value, so the caller must not expect
     * an answer when the call returns.
     */
    void onGroupAction(int position, Group group, List<String> ticketIds, String newClusterId, DialogCallback2 cb);

    void onClusterAmount(Cluster cluster, String eventType, double amount);

    void onIntent(Intent intent);

    void onClusterOpen(Cluster cluster);

    void onToast(ToastItem toastItem, boolean autoClose);

    void onClusterView(Cluster cluster);
}
