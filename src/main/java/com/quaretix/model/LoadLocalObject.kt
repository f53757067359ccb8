/*
 * Mutable state gathered while loading the cart locally: the selected cluster, gift and claim
 * details, loading type, preview response, error details and retry or refresh markers.
 */
package com.quaretix.model

import com.quaretix.api.data.Cluster
import com.quaretix.api.response.PreviewResponse

class LoadLocalObject {
    var selectClusterId: String? = null
    var giftId: String? = null
    var giftClusterString: String? = null
    var isAcceptGift: Boolean = false
    var isGiftInvitation: Boolean = false
    var showOrderProcessing: Boolean = false
    var loadingType: Int = -1
    var previewResponse: PreviewResponse? = null
    private var giftCluster: MutableList<Cluster> = ArrayList()
    var errorCode: String? = null
    var errorClaimAccepted: Boolean = false
        private set
    var claimGiftReferenceId: String? = null

    var needRetryCheckCartOrder: Boolean = false
    var refreshGroupId: String? = null
    /**
     * Returns the backing list itself, so a caller's changes alter this object's gift clusters.
     */
    fun getGiftCluster(): MutableList<Cluster> {
        return giftCluster
    }
}
