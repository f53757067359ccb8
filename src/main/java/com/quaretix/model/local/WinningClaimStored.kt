/*
 * Keeps winning claims grouped first by user and then by claim key, and round-trips the whole
 * structure through JSON with the Gson helpers. addClaim creates the outer map lazily, so reads
 * and removals treat a missing map as empty.
 */
package com.quaretix.model.local

import com.quaretix.api.data.Cluster
import com.quaretix.model.ClusterChecked
import com.quaretix.utils.GsonUtils
import java.io.Serializable

class WinningClaimStored: Serializable {
    //key is userId, inner map is keyed by claim key
    private var mapObj: MutableMap<String, MutableMap<String, WinningClaimObj>>? = null

    fun getClaimsForUser(userId: String): List<WinningClaimObj> {
        // Returns a new list; an unknown user or a never-filled map gives an empty list.
        return this.mapObj?.get(userId)?.values?.toList() ?: ArrayList()
    }

    fun addClaim(userId: String, key: String, value: Cluster, payload: ClusterChecked) {
        if(mapObj == null) {
            mapObj = mutableMapOf()
        }

        val userArr = mapObj!![userId] ?: mutableMapOf()
        // Adding the same key again for the same user replaces the earlier claim.
        userArr[key] = WinningClaimObj(value, payload)
        mapObj!![userId] = userArr
    }

    fun removeClaim(userId: String, key: String) {
        this.mapObj?.get(userId)?.let {
            it.remove(key)
        }
    }

    fun toJson(): String {
        return GsonUtils.toJsonString(this)
    }

    companion object {
        fun fromJson(json: String?): WinningClaimStored? {
            return GsonUtils.fromJson(json, WinningClaimStored::class.java)
        }
    }
}
