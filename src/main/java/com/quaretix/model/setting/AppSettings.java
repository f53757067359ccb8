/*
 * Root of the app settings JSON, with theme, home, menu, cart and tickets sections. fromJson
 * parses through a Gson instance that registers GsonFactory.BooleanTypeAdapter for Boolean values.
 * Each accessor delegates to its section, or returns a default object or a fixed flag when that
 * section is missing, so no accessor dereferences an absent section.
 */
package com.quaretix.model.setting;

import com.google.gson.GsonBuilder;
import com.quaretix.api.GsonFactory;
import com.quaretix.utils.GsonUtils;

import java.io.Serializable;

public class AppSettings implements Serializable{
    private ThemeSetting theme;
    private HomeSetting home;
    private MenuSetting menu;
    private CartSetting cart;
    private TicketSetting tickets;

    public static AppSettings fromJson(String json){
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registered for the boxed Boolean type, which covers fields declared as Boolean such as
        // PaymentOptions.display and ShareLink.display.
        gsonBuilder.registerTypeAdapter(Boolean.class, new GsonFactory.BooleanTypeAdapter());
        return GsonUtils.parseJson(gsonBuilder.create(), json, AppSettings.class);
    }

    public CheckoutButton getCartCheckoutButton() {
        if(cart != null){
            return cart.getCheckoutButton();
        }

        return CheckoutButton.createDefault();
    }

    public CheckoutButton getHomeCheckoutButton() {
        if(home != null){
            return home.getCheckoutButton();
        }

        return CheckoutButton.createDefault();
    }


    public TopBarButton getHomeTopBarButton() {
        if(home != null){
            return home.getTopBarButton();
        }

        return TopBarButton.create();
    }


    public ReferralButton getTicketReferralButton() {

        if(tickets != null){
            return tickets.getReferralButton();
        }

        // A missing tickets section uses TicketSetting's static default referral button instead of
        // a section instance.
        return TicketSetting.getDefaultReferralButton();
    }

    public ThemeSetting getTheme() {
        if(theme == null){
            return ThemeSetting.create();
        }

        return theme;
    }

    /**
     * A missing cart means payment options are visible, matching CartSetting and PaymentOptions,
     * which also return true at every missing level.
     */
    public boolean isPaymentOptionsVisible() {
        if(cart != null){
            return cart.isPaymentOptionsDisplayed();
        }

        return true;
    }

    /**
     * A missing cart means the walkthrough is not shown.
     */
    public boolean isCartWalkthroughShown() {
        if(cart != null){
            return cart.isWalkthroughShown();
        }

        return false;
    }

    public boolean isAutofundVisible(){
        if(menu != null){
            return menu.isAutofundVisible();
        }

        return false;
    }

    /**
     * A missing menu shows the share link, the same default as MenuSetting and ShareLink.
     */
    public boolean isShareLinkVisible(){
        if(menu != null){
            return menu.isShareLinkVisible();
        }

        return true;
    }

    public boolean isOfferTabVisible(){
        if(home != null){
            return home.isOfferTabVisible();
        }

        // A missing home section returns isDefaultDisabled, which is false, the same answer
        // HomeSetting gives when offer_tab is absent.
        return isDefaultDisabled();
    }

    /**
     * Fixed false, the same value isOfferTabVisible falls back to.
     */
    public static boolean isDefaultOfferTabVisible(){
        return false;
    }

    public static boolean isDefaultDisabled() {
        return false;
    }

}
