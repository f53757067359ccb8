package app.callback;

import android.content.Intent;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Group;
import com.quaretix.model.ClusterChecked;
import com.quaretix.notification.ToastItem;

import java.util.List;

import callback.DialogCallback2;

/**
 * Most callbacks carry an action string so one listener can serve several triggers. onGroupAction
 * answers through the DialogCallback2 it is given.
 */
public interface ClusterActionListener {
    void onClusterSelected(String action, Cluster cluster);

    void onCountChanged(String action, int count);

    void onClusterChecked(String action, ClusterChecked clusterChecked);

    void onRemove(String action);

    void onGroupAction(int actionId, Group group, List<String> clusterKeys, String purchaseTime, DialogCallback2 cb);

    void onClusterAmount(Cluster cluster, String cycleType, double amount);

    void onIntent(Intent intent);

    void onClusterOpen(Cluster cluster);

    void onToast(ToastItem toastItem, boolean autoClose);

    void onClusterView(Cluster cluster);
}
