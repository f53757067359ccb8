/*
 * Mutable result of a ticket data load, with non-null empty defaults for clusters and local state.
 */
package com.quaretix.model

import com.quaretix.api.data.Cluster
import com.quaretix.api.response.CartResponse

class LoadDataTicket {
    var isSuccess = false
    var clusters: List<Cluster> = ArrayList()
    var loadLocalObject = LoadLocalObject()
    var cartResponse: CartResponse? = null

    companion object
}
