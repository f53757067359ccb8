/*
 * A Callable that fetches a fresh copy of the given cluster by its id, using the application
 * instance and the stored login response.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.AndroidApp
import com.quaretix.api.data.Cluster
import java.util.concurrent.Callable
import loader.ClusterFetcher

class ClusterFetchTask(private val clusterChanged: Cluster): Callable<Cluster> {
    override fun call(): Cluster {
        return ClusterFetcher.fetchCluster(
            AndroidApp.getInstance(),
            AndroidApp.getLoginResponse(),
            clusterChanged.clusterId,
            false,
            true
        )
    }

}
