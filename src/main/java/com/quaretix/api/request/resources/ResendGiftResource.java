/*
 * Gift resend request with status defaulting to "no" and days to "0"; newInstance is the same as
 * the constructor.
 */
package com.quaretix.api.request.resources;

public class ResendGiftResource {
	public String giftId;
	public String status = "no";
	public String days = "0";

	public ResendGiftResource(String giftId) {
		this.giftId = giftId;
	}

	public static ResendGiftResource newInstance(String giftId) {
		return new ResendGiftResource(giftId);
	}
}
