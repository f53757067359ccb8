/*
 * Identifies a received thank-you by order, group, sender, recipient and gift ids.
 */
package com.quaretix.api.request.resources;

public class ReceivedThankResource {
	public String orderNumber;
	public String groupId;
	public String senderId;
	public String recipientId;
	public String giftExternalId;
}
