package com.quaretix.fragments

import com.quaretix.api.data.Cluster
import com.quaretix.api.data.Draw
import com.quaretix.api.data.Gift
import callback.DialogCallback2

/**
 * The gift-cart screen implements this contract. The flow drives loading state, dialogs, cart
 * refresh, cluster selection and gift handling through these hooks.
 */
abstract class GiftCartBindingFragment : BaseKotlinBindingFragment() {
    abstract fun showPair(type1: String, type2: String)
    abstract fun showLabel(type: String)
    abstract fun showOption(optionType: String, callback: DialogCallback2?)
    abstract fun finishFlow()
    abstract fun hideLoading()
    abstract fun showLoading()
    abstract fun showDraw(draw: Draw)
    abstract fun onResultMessage(type1: Int, type2: String)
    abstract fun isGiftAccepted(): Boolean
    abstract fun setGift(gift: Gift)
    abstract fun showNotice(type: String)
    abstract fun showCartError(type: String)
    abstract fun showGiftError(type: String)
    abstract fun getClusters(): ArrayList<Cluster>
    abstract fun getGift(): Gift
    abstract fun removeGift(type: String)
    abstract fun refreshCart()
    abstract fun clearSelection()
    abstract fun selectCluster(cluster: Cluster, status: Boolean)
    abstract fun setRefreshing(status: Boolean)
    abstract fun openUrl(type: String)
    abstract fun showDialog(type1: String, status: Boolean, type2: String)
    abstract fun setLoading(status: Boolean)
    abstract fun showMessage(type: String)
    abstract fun showSubtitle(type: String)
    abstract fun showTitle(type: String)

    /**
     * The base class always answers false; subclasses override this to ask for a reload.
     */
    open fun shouldRetryLoad(): Boolean {
        return false
    }
}
