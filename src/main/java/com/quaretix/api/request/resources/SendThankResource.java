/*
 * Thank-you request whose status starts as "THANKED"; the factories target either one gift, or an
 * order within a group.
 */
package com.quaretix.api.request.resources;

public class SendThankResource {
	public static SendThankResource newInstance() {
		return new SendThankResource();
	}

	/**
	 * Each factory starts from a fresh instance, so the fields it does not set stay null.
	 */
	public static SendThankResource newInstance(String giftExternalId) {
		SendThankResource resource = SendThankResource.newInstance();
		resource.giftExternalId = giftExternalId;
		return resource;
	}

	public static SendThankResource newInstance(String orderNumber, String groupId) {
		SendThankResource resource = SendThankResource.newInstance();
		resource.orderNumber = orderNumber;
		resource.groupId = groupId;
		return resource;
	}

	public String status = "THANKED";
	public String giftExternalId;
	public String orderNumber;
	public String groupId;

	public SendThankResource() {
	}
}
