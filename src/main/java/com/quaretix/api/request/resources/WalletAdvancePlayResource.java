/*
 * Serializable request holding only the order id to act on.
 */
package com.quaretix.api.request.resources;

import java.io.Serializable;

public class WalletAdvancePlayResource implements Serializable {
	public String orderId;
}
