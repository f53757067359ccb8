/*
 * Result of redeeming a ticket promo; isSuccess is true only for the exact status "SUCCESS".
 */
package com.quaretix.api.response;

import android.text.TextUtils;

import com.quaretix.api.data.Cluster;

public class RedeemPromoTicket {

    public String status;
    public Cluster clusterStatus;

    public boolean isSuccess() {
        return !TextUtils.isEmpty(status) && status.equals("SUCCESS");
    }
}
