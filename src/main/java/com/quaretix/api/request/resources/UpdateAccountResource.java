/*
 * Account update body with names, legal names, contact details, time zone, push fields and a
 * promotion link id, all null by default.
 */
package com.quaretix.api.request.resources;

public class UpdateAccountResource {
	public String firstName;
	public String lastName;
	public String emailAddress;
	public String phoneNumber;
	public String legalFirstName;
	public String legalLastName;
	public String timezoneId;
	public String pushId;
	public String pushIdType;
	public String promotionShareLinkId;
}
