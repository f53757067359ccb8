/*
 * Holds one wallet load entry (a type, an amount, a payment name and a winnings flag) and turns
 * itself into JSON through GsonUtils.
 */
package com.quaretix.model.wallet;

import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;

public class WalletLoad extends BaseObject {
    public long id;
    public int type;
    public double amount;
    public String paymentName;
    public boolean isWinnings;

    public WalletLoad() {
        // The id is the creation time in milliseconds, so two loads made in the same millisecond
        // get equal ids.
        this.id = System.currentTimeMillis();
        this.type = 1;
    }

    public WalletLoad(int type, double amount, String paymentName) {
        this();
        this.type = type;
        this.amount = amount;
        this.paymentName = paymentName;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
