/*
 * Fetches a fresh copy of the given cluster by its id, using the app-wide instance and login
 * response.
 */
package com.quaretix.viewmodel.ticket

import com.quaretix.AndroidApp
import com.quaretix.api.data.Cluster
import loader.ClusterFetcher
import java.util.concurrent.Callable

internal class CheckClusterBgTask(
	val clusterChanged: Cluster
) : Callable<Cluster?> {
	override fun call(): Cluster? {
		val context = AndroidApp.instance
		val loginResponse = AndroidApp.loginResponse
		val clusterId = clusterChanged.clusterId
		val newCluster = ClusterFetcher.fetchCluster(
			context,
			loginResponse,
			clusterId,
			false,
			true
		)

		// The fetched cluster is returned as is, so a null result passes straight to the caller.
		return newCluster
	}
}
