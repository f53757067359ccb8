/*
 * Wallet load event with event name, user id, type, amount and rtag, all as strings.
 */
package com.quaretix.api.request.resources;

public class WalletLoadResource {
	public String event;
	public String userId;
	public String type;
	public String amount;
	public String rtag;
}
