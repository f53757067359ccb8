package com.quaretix.api.request.resources;

/**
 * One phone number or email address of a request Contact.
 */
public class ContactInfoResource {
	public String value;

	public void setValue(String value) {
		this.value = value;
	}
}
