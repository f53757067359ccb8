/*
 * Request carrying a gift action status, addressed either by gift id or by reference and sender
 * ids.
 */
package com.quaretix.api.request.resources;

import com.quaretix.constant.StatusGiftActionENum;

public class ActionWithGiftResource {
	public String giftId;
	public String referenceId;
	public String senderId;
	public String status;

	/**
	 * status must be non-null because toString is called on it; the fields a constructor does not
	 * take stay null.
	 */
	public ActionWithGiftResource(String giftId, StatusGiftActionENum status) {
		this.giftId = giftId;
		this.status = status.toString();
	}

	public ActionWithGiftResource(String referenceId, String senderId, StatusGiftActionENum status) {
		this.referenceId = referenceId;
		this.senderId = senderId;
		this.status = status.toString();
	}
}
