/*
 * Group creation body; groupMembers starts as an empty list and groupMessage as an empty string,
 * with other fields at their defaults.
 */
package com.quaretix.api.request.resources;

import com.quaretix.api.data.GroupMember;

import java.util.ArrayList;

public class CreateGroupResource {
	public String groupName;
	public ArrayList<GroupMember> groupMembers = new ArrayList<>();
	public String groupMessage = "";
	public int groupType;
	public String groupImage;
	public int buyIn;
	public String[] gameIds;
}
