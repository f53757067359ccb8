/*
 * Holds locally persisted cart state: a current cart id and a list of pending cart ids, serialized
 * with Gson. The static helpers load the stored instance from CartProvider, change it and save it
 * back, and the add helper creates a fresh instance when none is stored. The instance methods
 * change only memory, so a save is needed afterwards for the change to persist.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.provider.CartProvider;
import com.quaretix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CartLocal extends BaseObject {
    public String cartId;
    public List<String> pendingCartIds;

    public static CartLocal fromJson(String jsonString) {
        return GsonUtils.fromJson(jsonString, CartLocal.class);
    }

    /**
     * Read-modify-write: the save must follow the add, or the new id is missing on the next load.
     */
    public static void addPendingCart(String cartId) {
        CartLocal cartLocal = CartProvider.getCartLocal();
        if(cartLocal == null) {
            cartLocal = new CartLocal();
        }
        cartLocal.addPendingCartId(cartId);
        CartProvider.saveCartLocal(cartLocal);
    }

    /**
     * Clears only the current cart id and keeps the pending ids; nothing is saved when there is no
     * stored cart or no id.
     */
    public static void clearCart() {
        CartLocal cartLocal = CartProvider.getCartLocal();
        if(cartLocal != null && cartLocal.cartId != null) {
            cartLocal.cartId = null;
            CartProvider.saveCartLocal(cartLocal);
        }
    }

    /**
     * The list is created on first use. The contains check stops a second copy of an id that is
     * already listed; a null id is not rejected.
     */
    public void addPendingCartId(String cartId) {
        if(pendingCartIds == null) {
            pendingCartIds = new ArrayList<>();
            pendingCartIds.add(cartId);
        }else {
            if (!pendingCartIds.contains(cartId)) {
                pendingCartIds.add(cartId);
            }
        }
    }

    /**
     * Removes one occurrence of the id. When the removed id is also the current cart id, the
     * current id is cleared too, but only if the id was pending.
     */
    public void removePendingCartId(String cartId) {
        if(TextUtils.isEmpty(cartId)) return;
        if(pendingCartIds != null && pendingCartIds.size() > 0) {
            int foundIndex = pendingCartIds.indexOf(cartId);
            if(foundIndex >= 0) {
                pendingCartIds.remove(foundIndex);
                if(!TextUtils.isEmpty(this.cartId) && this.cartId.equals(cartId)) {
                    this.cartId = null;
                }
            }
        }
    }

    /**
     * Returns false for a null or empty id, or when nothing is pending.
     */
    public boolean hasPendingCartId(String cartId) {
        if(TextUtils.isEmpty(cartId)) return false;
        return pendingCartIds != null && pendingCartIds.size() > 0
                && pendingCartIds.contains(cartId);
    }

    public boolean isPendingEmpty() {
        return pendingCartIds == null || pendingCartIds.size() == 0;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
