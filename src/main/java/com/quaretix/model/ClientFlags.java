/*
 * Plain record of client event flags and a checkout counter, all starting at false or zero.
 */
package com.quaretix.model;

public class ClientFlags {
    public boolean eventCartCheckout1st = false;
    public int eventCartCheckoutCounter = 0;
    public boolean goToCart1st = false;
    public boolean eventGoToWalletCart1st = false;
    public boolean updateBetSettingValue = false;
    public boolean viralLoopGive1st = false;
    public boolean verifyAgeScreenSuccess1st = false;
}
