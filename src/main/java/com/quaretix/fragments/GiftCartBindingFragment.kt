/*
 * Declares what a fragment built on BaseKotlinBindingFragment must implement to drive a
 * gift-and-cart screen: refreshing draws, groups, clusters and tickets, showing labels, notices
 * and errors, and handling gift acceptance, referrals and promo redemption. Every member is
 * abstract except shouldRetryLoad.
 */
package com.quaretix.fragments

import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Draw
import com.quaretix.api.data.Gift
import callback.DialogCallback2

abstract class GiftCartBindingFragment : BaseKotlinBindingFragment() {
    abstract fun updateGroupDraw(groupId: String, drawId: String)
    abstract fun showLabel(clusterId: String)
    abstract fun showOption(clusterId: String, callback: DialogCallback2?)
    abstract fun refreshAdapter()
    abstract fun hideLoading()
    abstract fun refreshTickets()
    abstract fun showDraw(draw: Draw)
    abstract fun onResultMessage(code: Int, message: String?)
    abstract fun isGiftAccepted(): Boolean
    abstract fun setGift(gift: Gift)
    abstract fun showNotice(noticeNumbers: String?)
    abstract fun showCartError(message: String?)
    abstract fun showGiftError(message: String?)
    abstract fun getClusters(): ArrayList<Cluster>
    abstract fun getGiftSendThanks(): Gift?
    abstract fun updateGift(giftId: String)
    abstract fun clearGiftSendThanks()
    abstract fun clearToastItemSendThanks()
    abstract fun openGiftCluster(cluster: Cluster, isAccept: Boolean)
    abstract fun setForceBindingFlag(isForceBinding: Boolean)
    abstract fun updateDraw(drawId: String)
    abstract fun handleGiftReference(giftRefId: String, isAccept: Boolean, from: String)
    abstract fun updateReferralButton(isCartVisible: Boolean)
    abstract fun changeClusterToGift(clusterId: String)
    abstract fun redeemPromo(clusterId: String?)
    abstract fun updateGroup(groupId: String?)

    /**
     * Returns false by default, so a reload is retried only in subclasses that override this.
     */
    open fun shouldRetryLoad(): Boolean {
        return false
    }
}
