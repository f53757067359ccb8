/*
 * Pairs a saved Favorite with a flag for whether it is currently marked as favourite; lists of
 * these make up RecentFavoriteTicket.
 */
package com.quaretix.model;

import com.quaretix.api.data.Favorite;

public class RecentTicket {
    public Favorite favorite;
    public boolean isFavorited;
}
