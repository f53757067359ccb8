/*
 * Paged offer list response whose accessors turn absent fields into empty or zero defaults, so
 * callers need no null checks.
 */
package com.quaretix.api.response

import com.quaretix.model.BaseObject
import com.quaretix.model.offer.Offer
import com.quaretix.utils.GsonUtils
import java.util.ArrayList

class OffersResponse(
    private val totalPages: Int?,
    private val totalElements: Int?,
    private val content: ArrayList<Offer>?
): BaseObject() {
    fun content(): ArrayList<Offer> {
        // When content is absent this is a new empty list each call, so anything added to it is
        // not kept.
        return content ?: ArrayList()
    }

    override fun toJSON(): String {
        return GsonUtils.toJsonString(this)
    }

    fun totalElements(): Int {
        return totalElements ?: 0
    }

    fun totalPages(): Int {
        return totalPages ?: 0
    }

}
