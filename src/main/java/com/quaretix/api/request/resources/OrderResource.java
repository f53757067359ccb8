/*
 * Bundles an Order with payment-method objects for credit card, wallet, bank account and bitcoin,
 * each null unless set.
 */
package com.quaretix.api.request.resources;

import com.quaretix.api.data.BankAccount;
import com.quaretix.api.data.BitCoin;
import com.quaretix.api.data.CreditCard;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.Order;

public class OrderResource {
	public Order order;
	public CreditCard creditCard;
	public MidoWallet midoWallet;
	public BankAccount bankAccount;
	public BitCoin bitcoin;
}
