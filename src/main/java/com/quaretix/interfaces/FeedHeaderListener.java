/*
 * Callback that receives the list position of a clicked header.
 */
package com.quaretix.interfaces;

public interface FeedHeaderListener {
    void onHeaderClicked(int position);
}
