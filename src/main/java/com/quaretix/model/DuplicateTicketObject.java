/*
 * Groups three DuplicateObject texts, one for each duplicate case, read from the JSON keys
 * already_purchase, duplicate_regular_number_in_ticket and duplicate_in_cart.
 */
package com.quaretix.model;

import com.google.gson.annotations.SerializedName;
import com.quaretix.utils.GsonUtils;

public class DuplicateTicketObject extends BaseObject {
    @SerializedName("already_purchase")
    public DuplicateObject alreadyPurchase;
    @SerializedName("duplicate_regular_number_in_ticket")
    public DuplicateObject duplicateRegularNumberInTicket;
    @SerializedName("duplicate_in_cart")
    public DuplicateObject duplicateInCart;

    /**
     * Copies this object's non-null texts into the argument, so the stored entry overrides the
     * argument's values; the argument is unchanged when no entry is stored.
     */
    public void mergeAlreadyPurchase(DuplicateObject object) {
        if(this.alreadyPurchase != null) {
            object.merge(this.alreadyPurchase);
        }
    }

    /**
     * Works like mergeAlreadyPurchase, using the duplicate_in_cart entry.
     */
    public void mergeDuplicateInCart(DuplicateObject object) {
        if(this.duplicateInCart != null) {
            object.merge(this.duplicateInCart);
        }
    }

    /**
     * Works like mergeAlreadyPurchase, using the duplicate_regular_number_in_ticket entry.
     */
    public void mergeDuplicateRegularNumber(DuplicateObject object) {
        if(this.duplicateRegularNumberInTicket != null) {
            object.merge(this.duplicateRegularNumberInTicket);
        }
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
