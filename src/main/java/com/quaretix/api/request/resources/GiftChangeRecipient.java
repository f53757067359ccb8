/*
 * Request pairing a gift reference id with the user id that should receive the gift, with both
 * kept private behind getters and setters.
 */
package com.quaretix.api.request.resources;

public class GiftChangeRecipient {
	/**
	 * Same as calling the two-argument constructor; the no-arg constructor leaves both fields
	 * null.
	 */
	public static GiftChangeRecipient newInstance(String giftReferenceId, String userId) {
		return new GiftChangeRecipient(giftReferenceId, userId);
	}

	private String giftReferenceId;
	private String userId;

	public GiftChangeRecipient() {}

	public GiftChangeRecipient(String giftReferenceId, String userId) {
		this.giftReferenceId = giftReferenceId;
		this.userId = userId;
	}

	public String getGiftReferenceId() {
		return this.giftReferenceId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setGiftReferenceId(String giftReferenceId) {
		this.giftReferenceId = giftReferenceId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
