/*
 * Pageable response whose items are GroupMember objects.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.GroupMember;

public class GroupMembersResponse extends AbstractPageableResponse<GroupMember> {
}
