/*
 * Pairs a saved favorite with a type code and formats its numbers for display.
 */
package com.quaretix.model;

import com.quaretix.api.data.Favorite;

public class FavoriteTicket {
    public Favorite favorite;
    public int favoriteType;

    public FavoriteTicket(Favorite favorite, int favoriteType) {
        this.favorite = favorite;
        this.favoriteType = favoriteType;
    }

    /**
     * Joins the regular and special numbers with one space; it returns an empty string unless the
     * favorite and both number fields are non-null.
     */
    public String getNumbersText() {
        if (this.favorite != null && this.favorite.regularNumbers != null && this.favorite.specialNumbers != null) {
            return this.favorite.regularNumbers + " " + this.favorite.specialNumbers;
        } else {
            return "";
        }
    }
}
