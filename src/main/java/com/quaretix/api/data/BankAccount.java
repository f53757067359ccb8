/*
 * Holds a single payment name string for a bank account.
 */
package com.quaretix.api.data;

public class BankAccount {
    public String paymentName;
}
