/*
 * Persists the user's winning-cluster claims as one JSON document in device shared preferences
 * under a fixed key. Every change loads the whole document, modifies it and writes it back, so
 * concurrent callers can overwrite each other's edits. Entries are scoped to the current
 * AndroidApp.userId, and within that user, to the cluster id.
 */
package com.quaretix.provider

import com.quaretix.AndroidApp
import com.quaretix.api.data.Cluster
import com.quaretix.model.ClusterChecked
import com.quaretix.model.local.WinningClaimObj
import com.quaretix.model.local.WinningClaimStored
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences

object WinningClaimStoredProvider {
    private val TAG = WinningClaimStoredProvider::class.java.simpleName

    private fun loadStored(): WinningClaimStored? {
        val jsonString = MidoDeviceSharedPreferences.getString(AndroidApp.getInstance(), "CLUSTER_WINNINGS_CLAIMED_STORED")
        return WinningClaimStored.fromJson(jsonString)
    }

    private fun saveStored(stored: WinningClaimStored) {
        MidoDeviceSharedPreferences.putString(AndroidApp.getInstance(), "CLUSTER_WINNINGS_CLAIMED_STORED", stored.toJson())
    }

    /**
     * Always returns a new mutable list; it is empty when nothing is stored or the JSON fails to
     * produce a store.
     */
    fun getWinningClaims(): MutableList<WinningClaimObj> {
        val stored = loadStored()
        if (stored != null) {
            val allClaims: MutableList<WinningClaimObj> = ArrayList()
            allClaims.addAll(stored.getClaimsForUser(AndroidApp.userId))
            return allClaims
        }
        return arrayListOf()
    }

    /**
     * Stores the instance returned by ClusterProvider.copyCluster rather than the caller's
     * cluster, and creates a new store on the first claim.
     */
    fun markClusterClaimed(cluster: Cluster, checked: ClusterChecked) {
        val clusterCopy = ClusterProvider.copyCluster(cluster)
        val stored = loadStored() ?: WinningClaimStored()
        stored.addClaim(AndroidApp.userId, clusterCopy.clusterId, clusterCopy, checked)
        saveStored(stored)
    }

    /**
     * When no store exists, nothing is written.
     */
    fun removeClusterClaim(clusterId: String) {
        val stored = loadStored()
        if (stored != null) {
            stored.removeClaim(AndroidApp.userId, clusterId)
            saveStored(stored)
        }
    }

}
