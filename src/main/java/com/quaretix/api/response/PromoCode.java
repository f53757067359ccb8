/*
 * Describes a promo code with its claim state, redemption limits and type-specific values, and
 * classifies promoCodeType against three known type strings.
 */
package com.quaretix.api.response;

import android.text.TextUtils;

public class PromoCode {

    public boolean allowClaim;
    public String promoCodeId;
    public String linkUrl;
    public String promoCodeNumber;

    private static final String TYPE_FREE_TICKETS = "FREE_TICKETS";
    public double discountPercent;
    public String gameDisplayName;
    public String gameId;
    public int numberOfFreeTickets;

    private static final String TYPE_REFERRAL = "REFERRAL";
    public String promoCodeName;
    public String qrCodeImage;

    private static final String TYPE_WALLET_LOAD = "WALLET_LOAD";
    public double amount;
    public String promoCodeType;
    public int maxRedeemtions;
    public int redeemCount;
    public String expiredDate;

    public boolean forSpecificPlayers;

    /**
     * Exact, case-sensitive match, so "free_tickets" is not recognised; an empty or null type
     * gives false.
     */
    public boolean isFreeTicketsType() {
        return !TextUtils.isEmpty(promoCodeType) && promoCodeType.equals(TYPE_FREE_TICKETS);
    }

    public boolean isReferralType() {
        return !TextUtils.isEmpty(promoCodeType) && promoCodeType.equals(TYPE_REFERRAL);
    }

    public boolean isWalletLoadType() {
        return !TextUtils.isEmpty(promoCodeType) && promoCodeType.equals(TYPE_WALLET_LOAD);
    }

    /**
     * The emptiness check comes first because a switch on a null String throws. Any type other
     * than the three constants, including one in a different case, returns false.
     */
    public boolean isValidType() {
        if (!TextUtils.isEmpty(promoCodeType)) {
            switch (promoCodeType) {
                case TYPE_FREE_TICKETS:
                case TYPE_WALLET_LOAD:
                case TYPE_REFERRAL:
                    return true;
            }
        }

        return false;
    }
}
