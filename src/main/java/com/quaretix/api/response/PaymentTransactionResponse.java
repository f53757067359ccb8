/*
 * One Boolean flag telling whether a new payment transaction may start; it is null when never set.
 */
package com.quaretix.api.response;

public class PaymentTransactionResponse {
    public Boolean allowNewTransaction;
}
