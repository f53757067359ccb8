/*
 * Exposes one favorite's display fields for a list row. It looks the Favorite up through
 * findFavorite on first read and caches it together with its regular numbers split on single
 * spaces. Each getter calls loadFavorite first, so reads made before the favorite exists return
 * empty values and retry later. Clicks are forwarded to onCallback as maps carrying a flag key and
 * favoriteId.
 */
package com.quaretix.viewmodel.picknumber

import com.quaretix.api.data.Favorite
import com.quaretix.viewmodel.BaseViewModel

class ItemFavoriteViewModel(
    private val favoriteId: String,
    private val findFavorite: (String) -> Favorite?,
    private val onCallback: (Map<String, Any?>) -> Unit
) : BaseViewModel() {
    private var favorite: Favorite? = null
    private var regularNumbers: List<String>? = null

    val isSelected: Boolean
        get() {
            loadFavorite()
            // Read from the cached object on every access, so a toggle the parent makes on the
            // same Favorite shows on the next read.
            return favorite?.isSelected() ?: false
        }

    val favoriteName: String
        get() {
            loadFavorite()
            return favorite?.favoriteName ?: ""
        }

    val regularNumber1: String
        get() {
            loadFavorite()
            return regularNumbers?.get(0) ?: ""
        }

    val regularNumber2: String
        get() {
            loadFavorite()
            return regularNumbers?.get(1) ?: ""
        }

    val regularNumber3: String
        get() {
            loadFavorite()
            return regularNumbers?.get(2) ?: ""
        }

    val regularNumber4: String
        get() {
            loadFavorite()
            return regularNumbers?.get(3) ?: ""
        }

    val regularNumber5: String
        get() {
            loadFavorite()
            return regularNumbers?.get(4) ?: ""
        }

    val regularNumber6: String
        get() {
            loadFavorite()
            // The sixth number is optional and is empty unless the split gave more than five
            // parts; e.g. "3 14 22 35 41 9" gives "9".
            return if ((regularNumbers?.size ?: 0) > 5) regularNumbers?.get(5) ?: "" else ""
        }

    /**
     * JvmName makes the Java getter hasRegularNumber6 instead of getHasRegularNumber6.
     */
    @get:JvmName("hasRegularNumber6")
    val hasRegularNumber6: Boolean
        get() {
            loadFavorite()
            return (regularNumbers?.size ?: 0) > 5
        }

    @get:JvmName("hasSpecialNumber")
    val hasSpecialNumber: Boolean
        get() = specialNumber.isNotEmpty()

    val specialNumber: String
        get() {
            loadFavorite()
            val specialNumbers = favorite?.specialNumbers
            return if (specialNumbers.isNullOrEmpty()) {
                ""
            } else {
                // "0" and "00" count as no special number, so hasSpecialNumber is false for them.
                if (favorite?.specialNumbers == "0" || favorite?.specialNumbers == "00") {
                    ""
                } else {
                    favorite?.specialNumbers ?: ""
                }
            }
        }

    private fun loadFavorite() {
        if (this.favorite == null) {
            this.favorite = findFavorite(favoriteId)
        }

        // Retries the split while the list is null or empty, so numbers that appear later on the
        // same Favorite are picked up. Once the list is filled, it is never refreshed.
        if (this.regularNumbers == null || regularNumbers!!.isEmpty()) {
            val regularNumbers = favorite?.regularNumbers
            if (!regularNumbers.isNullOrEmpty()) {
                this.regularNumbers = regularNumbers.split(" ")
            }
        }
    }

    fun onDeleteClick() {
        onCallback(mapOf("onDeleteEventClick" to true, "favoriteId" to favoriteId))
    }

    fun onEditClick() {
        onCallback(mapOf("onEditEventClick" to true, "favoriteId" to favoriteId))
    }

    fun onItemClick() {
        onCallback(mapOf("onItemEventClick" to true, "favoriteId" to  this.favoriteId))
    }
}
