/*
 * Callback invoked with the clicked Favorite, an int type and its position.
 */
package com.quaretix.interfaces;

import com.quaretix.api.data.Favorite;

public interface FavoriteListener {
    void onFavoriteClicked(Favorite favorite, int type, int position);
}
