/*
 * Home section of the app settings. Its getters return a default CheckoutButton or TopBarButton
 * when that key is missing, and report the offer tab as hidden when offer_tab is absent. Each
 * default is a new instance on every call.
 */
package com.quaretix.model.setting;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class HomeSetting implements Serializable{
    @SerializedName("top_bar_button")
    private TopBarButton topBarButton;

    @SerializedName("checkout_button")
    private CheckoutButton checkoutButton;

    @SerializedName("offer_tab")
    private OfferTab offerTab;

    public HomeSetting(){
    }

    public CheckoutButton getCheckoutButton() {
        return checkoutButton == null ? CheckoutButton.createDefault() : checkoutButton;
    }

    public TopBarButton getTopBarButton() {
        return topBarButton == null ? TopBarButton.create() : topBarButton;
    }

    public boolean isOfferTabVisible(){
        if(offerTab != null){
            return offerTab.isDisplay();
        }

        return false;
    }

}
