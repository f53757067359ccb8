/*
 * Plain holder for one group member's ids, contact details, names, numeric status, reference id
 * and message.
 */
package com.quaretix.api.request.resources;

public class GroupMemberResource {
	public String userId;
	public String groupId;
	public String fbId;
	public String emailAddress;
	public String phoneNumber;
	public String firstName;
	public String lastName;
	public int memberStatus;
	public String referenceId;
	public String message;
}
