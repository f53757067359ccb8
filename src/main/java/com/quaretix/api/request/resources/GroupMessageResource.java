/*
 * Pairs a group id with the message text for that group.
 */
package com.quaretix.api.request.resources;

public class GroupMessageResource {
	public String groupId;
	public String groupMessage;
}
