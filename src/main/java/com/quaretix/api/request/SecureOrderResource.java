/*
 * Order number, account external id and ticket count for one order.
 */
package com.quaretix.api.request;

public class SecureOrderResource {
    public String orderNumber;
    public String accountExternalId;
    public Long ticketsCount;
}
