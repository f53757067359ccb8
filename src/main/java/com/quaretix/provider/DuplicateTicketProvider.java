package com.quaretix.provider;

import android.content.Context;

import com.quaretix.R;
import com.quaretix.model.DuplicateObject;

/**
 * Title, message and button texts of the duplicate-ticket dialogs shown before checkout.
 */
public class DuplicateTicketProvider {

    private static DuplicateObject create(Context context, int messageResId) {
        return new DuplicateObject(context.getString(R.string.duplicate_hot_numbers_title), context.getString(messageResId),
                context.getString(R.string.dialog_yes), context.getString(R.string.dialog_no));
    }

    /** The same numbers are in the cart more than once. */
    public static DuplicateObject duplicateInCart(Context context) {
        return create(context, R.string.duplicate_hot_numbers_in_cart_message);
    }

    /** The numbers were bought already. */
    public static DuplicateObject duplicateAlreadyPurchase(Context context) {
        return create(context, R.string.duplicate_hot_numbers_purchased_message);
    }

    /** A ticket repeats a regular number; its only button is OK. */
    public static DuplicateObject duplicateRegularNumberInTicket(Context context) {
        DuplicateObject object = create(context, R.string.duplicate_hot_numbers_in_cart_message);
        object.buttonYes = context.getString(R.string.dialog_ok);
        return object;
    }
}
