/*
 * Keeps a player's saved number favorites in two places. Server favorites are fetched by
 * syncFavorites into AndroidApp.instance.favorites. Recent favorites live in RecentFavoriteTicket,
 * which is loaded and saved around each change. Ids that start with recent::<gameId> tell the two
 * kinds apart. removeFavorite and saveFavorites use that prefix to pick a store or to skip
 * entries. The other methods read or change the stored list for one game.
 */
package com.quaretix.provider

import app.api.ResultCallback
import com.quaretix.AndroidApp
import com.quaretix.api.data.Favorite
import com.quaretix.model.RecentFavoriteTicket
import com.quaretix.model.RecentTicket
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.ALog

object FavoriteProvider {
    private val TAG = FavoriteProvider::class.java

    /**
     * A null or empty list returns early, so an empty sync result leaves the favorites already
     * stored in place instead of clearing them.
     */
    private fun storeFavorites(items: List<Favorite>?) {
        //Check 'items' data
        if (items == null || items.isEmpty()) {
            return
        }

        //Save to store
        AndroidApp.instance.favorites = items
    }

    /**
     * Spaces in the regular numbers become underscores, and the special numbers are appended
     * unless they are empty, "0" or "00". For game "6001", numbers "1 2 3" and special "7" the id
     * is recent::6001::1_2_3_7. With special "00" the id stays recent::6001::1_2_3.
     */
    private fun makeFavoriteId(gameId: String, regularNumbers: String, specialNumbers: String): String {
        //Ex: recent::6001::1_2_3
        val numbers = regularNumbers.replace(" ", "_")

        var result = "recent::${gameId}::${numbers}"

        if(specialNumbers.isNotEmpty() && specialNumbers != "0" && specialNumbers != "00"){
            result += "_${specialNumbers}"
        }

        return result
    }

    /**
     * Adds an entry only if no stored recent favorite has the same game and the same trimmed
     * regular and special numbers. The callback fires only when a new entry is saved, never for a
     * duplicate.
     */
    fun addRecentFavorite(gameId: String, regularNumbers: String, specialNumbers: String, callback: ResultCallback<Favorite>) {
        val favoriteTicket = RecentFavoriteTicket.load()
        var allow = true
        if (favoriteTicket.recentFavorites.isNotEmpty()) {
            for (ticketWrapper in favoriteTicket.recentFavorites) {
                if (ticketWrapper.favorite != null && ticketWrapper.favorite!!.gameId == gameId
                    && ticketWrapper.favorite!!.regularNumbers == regularNumbers.trim()
                    && ticketWrapper.favorite!!.specialNumbers == specialNumbers.trim()) {
                    allow = false
                }
            }
        }

        if (allow) {
            val recent = RecentTicket()
            recent.isFavorited = false
            recent.favorite = Favorite()

            recent.favorite!!.id = makeFavoriteId(gameId, regularNumbers, specialNumbers)

            recent.favorite!!.favoriteName = ""
            recent.favorite!!.regularNumbers = regularNumbers
            recent.favorite!!.specialNumbers = specialNumbers
            recent.favorite!!.gameId = gameId
            favoriteTicket.recentFavorites.add(recent)
            favoriteTicket.save()

            callback.onCallback(recent.favorite)
        }
    }

    /**
     * An id with the recent::<gameId> prefix is removed from RecentFavoriteTicket, which is then
     * saved. Any other id is removed from the list returned by getFavorites, matching both game
     * and id. Each branch removes at most the first match.
     */
    fun removeFavorite(gameId: String, favoriteId: String) {
        //Check recent favorite first
        if (favoriteId.startsWith("recent::${gameId}")) {
            //Its recent favorite
            val info = RecentFavoriteTicket.load()
            for (item in info.recentFavorites) {
                if (item.favorite != null && item.favorite!!.id == favoriteId) {
                    // The loop breaks right after removing, so the changed list is not iterated
                    // any further.
                    info.recentFavorites.remove(item)
                    info.save()
                    break
                }
            }
        } else {
            //Find favorite in local, auto-remove
            val favorites = AndroidApp.instance.getFavorites()
            var index = 0
            if (favorites != null) {
                for (item in favorites) {
                    if (item.gameId == gameId && item.id == favoriteId) {
                        favorites.removeAt(index)
                        break
                    }

                    index++
                }
            }
        }
    }

    /**
     * Returns a new list, so adding or removing entries in it does not change the stored list.
     * When nothing is stored the result is empty.
     */
    fun getFavoritesForGame(gameId: String): ArrayList<Favorite> {
        val favorites = ArrayList<Favorite>()
        val localFavorites = AndroidApp.instance.getFavorites()

        if (localFavorites != null) {
            favorites.addAll(localFavorites.filter { it.gameId == gameId })
        }

        return favorites
    }

    /**
     * Collects the game's recent favorites. Any entry whose id is null or empty gets one from
     * makeFavoriteId. The ticket is saved once after the loop, and only if at least one id was
     * filled in.
     */
    fun getRecentFavorites(gameId: String): ArrayList<Favorite> {
        var shouldSave = false
        val favorites = ArrayList<Favorite>()

        val allFavorites = RecentFavoriteTicket.load()
        ALog.infoClass(TAG, "getRecentFavorites: ${allFavorites.toJson()}")

        if(allFavorites.recentFavorites.isNotEmpty()){
            for(item in allFavorites.recentFavorites){
                if(item.favorite?.gameId == gameId){
                    if(item.favorite?.id == null || item.favorite!!.id!!.isEmpty()){
                        val favRegularNumbers =  item.favorite!!.regularNumbers!!
                        val favSpecialNumbers =  item.favorite!!.specialNumbers!!

                        item.favorite!!.id = makeFavoriteId(gameId, favRegularNumbers, favSpecialNumbers)

                        shouldSave = true
                    }

                    favorites.add(item.favorite!!)
                }
            }

            if(shouldSave){
                allFavorites.save()
            }
        }

        return favorites
    }

    fun syncFavorites() {
        // Without a login response no request is made.
        val info = AndroidApp.getLoginResponse() ?: return

        ServiceHelper.getFavorites(info.authenticationInfo) {
            storeFavorites(it)
        }
    }

    /**
     * Replaces every stored favorite of this game with the given ones and keeps other games'
     * favorites. Items with a recent::<gameId> id are skipped, so they stay only in
     * RecentFavoriteTicket. An empty input returns before anything is removed.
     */
    fun saveFavorites(favorites: ArrayList<Favorite>, gameId: String) {
        if (favorites.isEmpty())
            return

        val storedFavorites = AndroidApp.instance.getFavorites() ?: ArrayList()
        storedFavorites.removeAll { it.gameId == gameId }

        for (item in favorites) {
            if(!item.id.startsWith("recent::${gameId}")) {
                storedFavorites.add(item)
            }
        }

        AndroidApp.instance.favorites = storedFavorites
    }

    /**
     * Replaces the first stored favorite with the same game and id in place. If none matches, or
     * nothing is stored, nothing changes.
     */
    fun updateFavorite(gameId: String, favoriteUpdate: Favorite) {
        val favorites = AndroidApp.instance.getFavorites()
        if (favorites != null) {
            var index = 0
            for (item in favorites) {
                if (item.gameId == gameId && item.id == favoriteUpdate.id) {
                    favorites[index] = favoriteUpdate
                    break
                }

                index++
            }
        }
    }
}
