/*
 * Result of a wallet promo redemption; isSuccess needs status to equal "SUCCESS" exactly.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.MidoWallet;

public class RedeemPromoWallet {

    public String status;
    public MidoWallet midoWallet;

    public boolean isSuccess() {
        return status != null && status.equals("SUCCESS");
    }
}
