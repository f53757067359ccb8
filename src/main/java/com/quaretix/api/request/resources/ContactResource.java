package com.quaretix.api.request.resources;

/**
 * A contact invited into a group, with the invite message and a client-made reference id.
 */
public class ContactResource {
	public String referenceId;
	public String message;
	public Contact contact;

	public void setContact(Contact contact) {
		this.contact = contact;
	}
}
