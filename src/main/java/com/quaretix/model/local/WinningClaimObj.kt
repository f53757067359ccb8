/*
 * Pairs a cluster with its checked result, stored under a claim key.
 */
package com.quaretix.model.local

import com.quaretix.api.data.Cluster
import com.quaretix.model.ClusterChecked

class WinningClaimObj(
    val cluster: Cluster,
    val clusterChecked: ClusterChecked,
)
