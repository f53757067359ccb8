/*
 * Callbacks for a cart item at a list position: quantity changes, clicks, and selection changes
 * that carry a quantity.
 */
package com.quaretix.interfaces;

import android.view.View;

public interface CartItemAPListener {
    void onQuantityChanged(View view, int position, int quantity);

    void onItemClicked(View view, int position);

    void onItemSelected(View view, int position, int quantity, boolean selected);
}
