/*
 * Cart section of the app settings. It resolves the checkout button, payment options visibility
 * and the walkthrough flag, with defaults for missing keys: a new default CheckoutButton, payment
 * options shown, and the walkthrough hidden.
 */
package com.quaretix.model.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class CartSetting implements Serializable{
    @SerializedName("checkout_button")
    private CheckoutButton checkoutButton;

    @SerializedName("payment_options")
    private PaymentOptions paymentOptions;
    /**
     * Fully qualified because an unqualified BaseDisplay in this package, as used by MenuSetting,
     * resolves to a different class.
     */
    @SerializedName("walkthrough")
    private com.quaretix.model.BaseDisplay walkthrough;

    public CheckoutButton getCheckoutButton() {
        return checkoutButton == null ? CheckoutButton.createDefault() : checkoutButton;
    }

    public boolean isPaymentOptionsDisplayed() {
        if(paymentOptions != null){
            return paymentOptions.isDisplayed();
        }

        return true;
    }

    public boolean isWalkthroughShown() {
        if(walkthrough != null){
           return walkthrough.getDisplayOrDefault(false);
        }

        return false;
    }
}
