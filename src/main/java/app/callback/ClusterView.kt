/*
 * Callback contract for cluster editing events: quantity, check state, removal, reordering,
 * pricing, selection, value maps, reset, close and total. Group confirmation is given a
 * DialogCallback2 so the handler can answer later. The cluster id and the selected cluster may be
 * null.
 */
package app.callback

import callback.DialogCallback2
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Group
import com.quaretix.model.ClusterChecked

interface ClusterView {
    fun onQuantityChanged(clusterId: String, quantity: Int)
    fun onClusterChecked(clusterId: String, checked: ClusterChecked)
    fun onClusterRemoved(clusterId: String)
    fun onGroupConfirmed(
        position: Int,
        group: Group,
        ticketIds: List<String>,
        clusterId: String?,
        callback: DialogCallback2
    )

    fun onClusterUpdated(curPosition: Int, newPosition: Int, newCluster: Cluster)
    fun onClusterPriced(cluster: Cluster, eventType: String, amount: Double)
    fun onClusterSelected(clusterId: String?, selected: Cluster?)
    fun onMessage(clusterId: String?)
    fun onValuesChanged(values: Map<String, Any?>)
    fun onReset()
    fun onClose()
    fun onTotalChanged(total: Double)
}
