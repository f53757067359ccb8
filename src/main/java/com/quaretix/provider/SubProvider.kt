package com.quaretix.provider

import app.api.ResultCallback
import com.quaretix.AndroidApp
import com.quaretix.api.request.resources.PauseSubResource
import com.quaretix.api.request.resources.SubscriptionResource
import com.quaretix.model.subscription.Subscription
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.retrofit.ServiceHelper

/**
 * Holds the signed-in user's autoplay subscriptions once fetched (null until then) and the
 * autoplay buy flow's state: the chosen game and whether tickets are being added.
 */
class SubProvider {
    companion object {
        @JvmStatic
        var subscriptions: MutableList<Subscription>? = null
            private set
        private var selectedGameId: String? = null
        private var isAddTickets: Boolean? = null

        @JvmStatic
        fun setGameId(gameId: String?) {
            selectedGameId = gameId
        }

        @JvmStatic
        fun getGameId(): String? = selectedGameId

        @JvmStatic
        fun setIsAddTickets(addTickets: Boolean?) {
            isAddTickets = addTickets
        }

        /** An express pick closes the game overlay only while tickets are being added to an autoplay. */
        @JvmStatic
        fun shouldDismissAfterBuy(): Boolean = isAddTickets == true

        @JvmStatic
        fun saveSubscriptions(list: List<Subscription>?) {
            subscriptions = list?.toMutableList()
        }

        @JvmStatic
        fun clearSubscriptions() {
            subscriptions = null
        }

        @JvmStatic
        fun deleteSubscription(subscriptionId: String?) {
            subscriptions?.removeAll { it.subscriptionId == subscriptionId }
        }

        /** The game ids of the cached subscriptions, each once. */
        @JvmStatic
        fun getDistinctGameIds(): List<String> =
            subscriptions.orEmpty().mapNotNull { it.gameId }.distinct()

        /** Fetches and caches the subscriptions; the callback gets them (null on failure). */
        @JvmStatic
        fun fetchSubscriptions(callback: ResultCallback<List<Subscription>?>) {
            ServiceHelper.getSubscriptions(AndroidApp.getAuthorization()) { list ->
                if (list != null) saveSubscriptions(list)
                callback.onCallback(list)
            }
        }

        @JvmStatic
        fun fetchSubscription(subscriptionId: String, callback: ResultCallback<Subscription?>) {
            ServiceHelper.activateSubscription(AndroidApp.getAuthorization(), subscriptionId, callback)
        }

        @JvmStatic
        fun updateSubscription(subscriptionId: String, resource: SubscriptionResource, callback: ResultCallback<Subscription?>) {
            ServiceHelper.updateSubscription(AndroidApp.getAuthorization(), subscriptionId, resource, callback)
        }

        @JvmStatic
        fun pauseSubscription(subscriptionId: String, resource: PauseSubResource, callback: ResultCallback<MidoApiResponse?>) {
            ServiceHelper.pauseSubscription(AndroidApp.getAuthorization(), subscriptionId, resource, callback)
        }

        /** Sends the subscription's check (DELETE subscriptions/{id}?isChangeRegion=...) and reports the response. */
        @JvmStatic
        fun checkSubscription(subscriptionId: String, isChangeRegion: Boolean, callback: ResultCallback<MidoApiResponse?>) {
            ServiceHelper.cancelSubscription(AndroidApp.getAuthorization(), subscriptionId, isChangeRegion, callback)
        }
    }
}
